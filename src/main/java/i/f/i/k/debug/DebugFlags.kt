/*
 * Reports whether API requests should be encrypted by reading a debug panel's static flag through
 * reflection.
 */
package i.f.i.k.debug

import com.bytedance.novel.pangolin.debug.Reflector

object DebugFlags {

    /**
     * 是否加密接口请求，读取失败时默认加密
     * @return true 加密、false 不加密
     */
    fun isApiEncrypted(): Boolean {
        return try {
            Reflector
                .on("com.novel.debug.DebugPanelFragment")
                .field("sApiEncrypt")
                .get() as Boolean
        } catch (t: Throwable) {
            // Any failure, including a missing class or a non-Boolean value, means encrypted.
            true
        }
    }
}
