/*
 * The setters only fill this picker's fields. start copies them onto PhotoSelectManager and opens
 * it. The picked files then go through upload one at a time in list order, and each request is
 * sent only after the one before it succeeded. The callback gets either the full list or an empty
 * one.
 */
package common.base.core.media.picker

import app.module.main.core.api.LiveApi
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.photo.FileEntity
import com.quadalio.qfim.qiniu.uploadtoken.Position
import common.base.core.http.HttpCallback
import common.tools.util.ActivityStack
import lib.base.common.photo.select.PhotoSelectManager
import lib.common.http.HttpClient
import network.ResponseCall
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Picks pictures with the app's photo picker (PhotoSelectManager, from the top screen), uploads each
 * to the server for its position, and hands them on with the server's name for them (fileResponse).
 * A failed upload hands on no files.
 */
class PhotoPicker private constructor() {
    private var type = PhotoSelectManager.TYPE_IMAGE
    private var maxCount = 1
    private var crop = false
    private var position = Position.LIVE

    companion object {
        /**
         * Each call makes a new picker, so settings from one use never carry into the next.
         */
        @JvmStatic
        fun getInstance() = PhotoPicker()
    }

    fun setType(type: Int) = apply { this.type = type }
    fun setMaxCount(count: Int) = apply { maxCount = count }
    fun setCrop(crop: Boolean) = apply { this.crop = crop }
    fun setPosition(position: Position) = apply { this.position = position }

    fun start(callback: (List<FileEntity>) -> Unit) {
        val manager = PhotoSelectManager.getInstance()
        manager.mediaType = type
        manager.needCrop = crop
        manager.setMaxSelectCount(maxCount)
        manager.start(ActivityStack.getTopActivity(), object : PhotoSelectManager.SelectCallback {
            override fun onSelect(files: List<FileEntity>) = upload(files, 0, callback)
            // A cancelled pick never calls the callback.
            override fun cancel() {}
        })
    }

    private fun upload(files: List<FileEntity>, index: Int, callback: (List<FileEntity>) -> Unit) {
        // Example: with three files, indexes 0, 1 and 2 upload in turn, and index 3 hands on the
        // list. An empty selection is handed on at once as an empty list.
        if (index == files.size) return callback(files)
        // The cropped copy is sent when there is one.
        val file = File(files[index].cropPath ?: files[index].path)
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType()))
        // The server gets the position's enum name, such as LIVE.
        HttpClient.getInstance().create(LiveApi::class.java).uploadFile(position.name, part)
            .enqueue(object : HttpCallback<BaseEntity<FileEntity.FileResponse>>() {
                override fun onSuc(response: BaseEntity<FileEntity.FileResponse>?) {
                    // A null answer leaves fileResponse null and still moves on to the next file.
                    files[index].fileResponse = response?.data
                    upload(files, index + 1, callback)
                }

                override fun onAfter() {}
                // Either failure ends the chain: later files are not sent, and the files already
                // uploaded are not handed on.
                override fun onFail(call: ResponseCall<BaseEntity<FileEntity.FileResponse>>?, e: Throwable?, tag: Int) = callback(emptyList())
                override fun onOtherRet(response: BaseEntity<FileEntity.FileResponse>?, ret: Int) = callback(emptyList())
            })
    }
}
