package app.bridge.storage

import app.json.JsonName

/**
 * e.g. {"type":“string","value":"32434"}
 */
data class StorageValue(
    @JsonName("type") val type: String,
    @JsonName("value") val value: String
)
