// Stand-in for the novel SDK's request encryption (com.bytedance.novel.encrypt.Encrypt), with javax.crypto:
// the request carries the sdk version and an RSA public key, AES/CBC-encrypted under a key drawn from the sdk
// version (SHA-256, first 16 bytes) with a random iv; the server answers with an AES key encrypted to that
// public key (RSA/OAEP) and data that is iv + AES/CBC(data).
package com.bytedance.novel.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Encrypt {

    public static final Encrypt b = new Encrypt();

    private static final String SDK_VERSION = "5.1.0";
    private final SecureRandom random = new SecureRandom();

    /** A new random 16-byte iv. */
    public byte[] a() {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        return iv;
    }

    /** A new RSA key pair. */
    public KeyPair i() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key, X.509-encoded, in Base64. */
    public String b(KeyPair keyPair) {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    public String h() {
        return SDK_VERSION;
    }

    /** The request: "version\npublic key" encrypted under the version's key with iv. */
    public byte[] d(String sdkVersion, byte[] iv, String pubKeyBase64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, versionKey(sdkVersion), new IvParameterSpec(iv));
            return cipher.doFinal((sdkVersion + "\n" + pubKeyBase64).getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An answer: the AES key encryptedKey (RSA/OAEP to keyPair) opens data, whose first 16 bytes are iv. */
    public byte[] c(byte[] encryptedKey, KeyPair keyPair, byte[] dataWithIv, byte[] iv) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] key = rsa.doFinal(encryptedKey);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return aes.doFinal(Arrays.copyOfRange(dataWithIv, 16, dataWithIv.length));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec versionKey(String sdkVersion) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(sdkVersion.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
