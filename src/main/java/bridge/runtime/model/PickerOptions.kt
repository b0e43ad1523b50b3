/*
 * Picker settings: mediaTypes and sourceType are required; maxCount defaults to 1, and the rest
 * default to false, zero or empty.
 */
package bridge.runtime.model

class PickerOptions(
    val mediaTypes: List<String>,
    val sourceType: String,
    val maxCount: Int = 1,
    val editable: Boolean = false,
    val compressed: Boolean = false,
    val cameraType: String = "",
    val showCamera: Boolean = false,
    val maxSize: Int = 0,
    val maxDuration: Int = 0
)
