/*
 * Builds a request token and later turns response payloads back into text, using a key pair and IV
 * that generateToken stores in the instance's fields. generateToken must run on the same instance
 * before decryptHeader does any decryption, because decryptPayload reads the lateinit keyPair,
 * which throws until it is assigned.
 */
package app.crypto.token

import android.util.Base64
import com.bytedance.novel.encrypt.Encrypt
import com.bytedance.novel.encrypt.b
import java.security.KeyPair

class TokenCrypto {

    private lateinit var randomIv: ByteArray
    private lateinit var keyPair: KeyPair


    private fun decryptPayload(c:String,key:String,data:String) : String{
        val intEncType = c.toIntOrNull()
        // Decryption runs only when c parses to an integer equal to b.NORMAL.a() and key is
        // non-empty. For example, c = "abc" or an empty key returns data unchanged.
        val result = if (intEncType != null && intEncType == b.NORMAL.a() && key.isNotEmpty()) {
            //获取data中的iv
            val ciphertextWithIv =  Base64.decode(data, Base64.DEFAULT)
            // slice(0..15) takes the leading 16 bytes and throws IndexOutOfBoundsException if the
            // decoded data is shorter.
            val randomIv: ByteArray = ciphertextWithIv.slice(0..15).toByteArray()
            //解密数据
            val encryptedKey = Base64.decode(key, Base64.DEFAULT)
            val decrypted = Encrypt.b.c(encryptedKey, keyPair, ciphertextWithIv, randomIv)
            String(decrypted, Charsets.UTF_8)
        }else{
            data
        }
        return result
    }

    fun decryptHeader(headerMap: Map<String,List<String>>,value:String): String {
        val c = headerMap["c"]?.let {
            // Only the first value of each header is used, and a missing or empty header becomes
            // "".
            if (it.isEmpty()) "" else it[0]
        } ?: ""
        val key = headerMap["y"]?.let {
            if (it.isEmpty()) "" else it[0]
        } ?: ""
        return decryptPayload(c,key,value)
    }

    fun generateToken() : Pair<String,String> {

        keyPair = Encrypt.b.i()
        randomIv = Encrypt.b.a()

        //编码一次keypair
        val pubKeyBase64 = Encrypt.b.b(keyPair)
        val sdkVersion = Encrypt.b.h()

        val encryptedRequest = Encrypt.b.d(sdkVersion, randomIv, pubKeyBase64)

        //在密文前拼接iv后进行Base64编码
        val symCryptoRequestBytes = Base64.encode((randomIv + encryptedRequest), Base64.NO_WRAP)
        val symCryptoRequestBase64 = String(symCryptoRequestBytes, Charsets.UTF_8)

        // The name "y" matches the header that decryptHeader reads the key from.
        return Pair("y",symCryptoRequestBase64)
    }

}
