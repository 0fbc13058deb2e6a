/*
 * Encrypts and decrypts with DES in CBC mode with PKCS5 padding, using a fixed 8-byte IV and one
 * static key shared by every call. The string methods turn UTF-8 text into bytes, pass them to the
 * byte methods and Base64-encode the result through DESBase64, or decode the Base64 first when
 * decrypting. The byte methods build the key from keyStr through DESKeySpec while the key is still
 * null. Failures are printed, and the method then returns an empty string for the string methods
 * or null for the byte methods.
 */
package com.rensabex;

import java.io.IOException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESencryption {

    private static final String ALGORITHM = "DES";
    /**
     * CBC needs the 8-byte IV below, and PKCS5 padding rounds output up to the next multiple of 8
     * bytes, so 5 plaintext bytes give 8 and 8 give 16.
     */
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * Both directions use this same IV, so ciphertext only decrypts here with this exact value and
     * the same key.
     */
    private static final byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
    private static final IvParameterSpec ivSpec = new IvParameterSpec(iv);

    // Built once from the first key string passed in and reused afterwards
    private static Key key = null;

    private static void createKey(String strKey) {
        try {
            KeyGenerator kg = KeyGenerator.getInstance(ALGORITHM);
            kg.init(new SecureRandom(strKey.getBytes()));
            key = kg.generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * DESKeySpec reads only the first 8 bytes of keyStr and throws when there are fewer; the
     * exception is printed and the key stays null.
     */
    private static void initKey(String keyStr) {
        try {
            key = toKey(keyStr.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Key toKey(byte[] key) throws Exception {

        DESKeySpec dks = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
        SecretKey secretKey = keyFactory.generateSecret(dks);
        return secretKey;
    }

    /**
     * Returns the Base64 form of the ciphertext, or an empty string if any step throws, for
     * example on a null strContent.
     */
    public static String getEncString(String strContent, String keyStr) {
        byte[] byteContent = null;
        byte[] byteCipherContent = null;
        try {
            byteContent = strContent.getBytes("UTF8");
            byteCipherContent = getEncCode(byteContent, keyStr);
            String strCipherContent = DESBase64.encode(byteCipherContent);
            byteContent = null;
            byteCipherContent = null;
            return strCipherContent;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            byteContent = null;
            byteCipherContent = null;
        }
    }

    /**
     * Reverses getEncString by Base64-decoding, decrypting and then reading the result as UTF-8;
     * any exception, such as a padding failure, yields an empty string.
     */
    public static String getDesString(String strCipherContent, String keyStr) {
        byte[] byteContent = null;
        byte[] byteCipherContent = null;
        try {
            byteCipherContent = DESBase64
                    .decode(strCipherContent);
            byteContent = getDesCode(byteCipherContent, keyStr);

            String strContent = new String(byteContent, "UTF8");
            byteContent = null;
            byteCipherContent = null;
            return strContent;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            byteContent = null;
            byteCipherContent = null;
        }
    }

    /**
     * Gets a new Cipher on each call and encrypts in a single doFinal; returns null when the key
     * is null or the cipher throws.
     */
    public static byte[] getEncCode(byte[] byteContent, String keyStr) {
        if (key == null) {
            initKey(keyStr);
        }
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            byte[] byteCipherContent = cipher.doFinal(byteContent);
            return byteCipherContent;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cipher = null;
        }
        return null;
    }

    /**
     * Counterpart of getEncCode with the same key and IV; returns null when decryption throws, for
     * example when the input length is not a multiple of 8.
     */
    public static byte[] getDesCode(byte[] byteCipherContent, String keyStr) {
        if (key == null) {
            initKey(keyStr);
        }
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            byte[] byteContent = cipher.doFinal(byteCipherContent);
            return byteContent;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            cipher = null;
        }
        return null;
    }

}
