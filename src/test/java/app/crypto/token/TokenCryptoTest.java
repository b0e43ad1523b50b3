/*
 * Plays the server's side of the token exchange to check TokenCrypto end to end. The helper
 * AES-CBC decrypts the token with the first 16 bytes of the SHA-256 of Encrypt.b.h() as key and
 * the token's first 16 bytes as IV. It checks the first plaintext line and reads the second as a
 * Base64 X.509 RSA public key. It then seals the data with a fresh AES key into the body and
 * returns headers that carry that key, wrapped with RSA-OAEP. TokenCrypto must recover the data
 * from those headers and the Base64 body, and must return the data unchanged when the headers are
 * missing or name an unknown type.
 */
package app.crypto.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.novel.encrypt.Encrypt;
import com.bytedance.novel.proguard.bu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;
import novel.reader.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class TokenCryptoTest {

    /** The server's side: reads the client's public key from the token and answers data for it. */
    private static Map<String, List<String>> answer(String token, String data, byte[] body) throws Exception {
        byte[] raw = Base64.getDecoder().decode(token);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(Encrypt.b.h().getBytes(StandardCharsets.UTF_8));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 bytes of the token serve as the IV; the ciphertext follows them.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"), new IvParameterSpec(raw, 0, 16));
        // The plaintext is split on newlines: the first line is checked, and the second holds the
        // client's public key.
        String[] request = new String(aes.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8).split("\n");
        assertEquals(Encrypt.b.h(), request[0]);

        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(request[1]))));
        // The body's random first 16 bytes are reused as the IV and stay in place, so the client
        // can read them back.
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(body, 0, 16));
        byte[] sealed = aes.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // The ciphertext is written in place after the IV. The JSON is 20 UTF-8 bytes, which PKCS5
        // pads to 32, exactly filling a 16 + 32 byte body.
        System.arraycopy(sealed, 0, body, 16, sealed.length);
        // The "y" entry carries the AES key, RSA-encrypted and Base64-encoded.
        return NetworkUtils.INSTANCE.groupHeaders(Arrays.asList(new bu("C", "1"),
                new bu("y", Base64.getEncoder().encodeToString(rsa.doFinal(key)))));
    }

    @Test
    public void aTokensAnswerDecryptsWithItsKeys() throws Exception {
        TokenCrypto crypto = new TokenCrypto();
        Pair<String, String> token = crypto.generateToken();
        // The token is returned under the header name "y".
        assertEquals("y", token.getFirst());
        byte[] body = new byte[16 + 32];
        new SecureRandom().nextBytes(body);
        Map<String, List<String>> headers = answer(token.getSecond(), "{\"book\":\"山中草\"}", body);
        String data = Base64.getEncoder().encodeToString(body);
        assertEquals("{\"book\":\"山中草\"}", crypto.decryptHeader(headers, data));
        // With no headers, the data comes back as given, still Base64.
        assertTrue(crypto.decryptHeader(Collections.emptyMap(), data).equals(data));
    }

    @Test
    public void anUnknownEncryptionTypePassesDataThrough() {
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("c", Collections.singletonList("9"));
        headers.put("y", Collections.singletonList("a2V5"));
        // A "c" value of 9 is not a type TokenCrypto decrypts, so the plain text passes through.
        assertEquals("plain", new TokenCrypto().decryptHeader(headers, "plain"));
    }
}
