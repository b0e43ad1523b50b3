/*
 * Holds chosen media files; items is null until set, and each file's bytes are optional.
 */
package bridge.runtime.model

class SelectedMedia {

    var items: List<MediaFile>? = null

    class MediaFile(
        val tempFilePath: String,
        val size: Long,
        val mediaType: String,
        val data: ByteArray? = null
    )
}
