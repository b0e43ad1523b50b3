/*
 * Pairs a setting key with a non-null value; neither can be reassigned.
 */
package bridge.runtime.model

class SettingValue {

    val key: String
    val value: Any

    constructor(key: String, value: Any) {
        this.key = key
        this.value = value
    }
}
