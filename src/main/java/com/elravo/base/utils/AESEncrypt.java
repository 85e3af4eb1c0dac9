/*
 * Encrypts a text with a UTF-8 key and returns the cipher bytes as one Base64 line, or null when
 * anything fails.
 */
package com.elravo.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the parameters handed to the H5 pages (AES/ECB/PKCS5Padding, Base64).
 */
public class AESEncrypt {

    public static String encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws and encrypt returns
            // null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // PKCS5 padding always adds bytes, so a 5-byte text gives 16 cipher bytes (24 Base64
            // chars) and a 16-byte text gives 32 (44 chars).
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
