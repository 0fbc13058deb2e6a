/*
 * Checks DESencryption against a DES/CBC/PKCS5Padding cipher built directly with JCE, using the
 * key's bytes and an IV of 1 through 8. It also checks round trips for text and raw bytes, and
 * that input which is not Base64 decrypts to an empty string.
 */
package com.rensabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.junit.Test;

public class DESencryptionTest {

    // DESencryption keeps the first key it is handed, so every test uses Jni's own key
    static final String KEY = "a/key=pl";

    @Test
    public void encryptsTextToBase64DesAndBack() throws Exception {
        String cipher = DESencryption.getEncString("hello world", KEY);
        // The expected cipher is built independently, so the test fixes algorithm, padding, IV and
        // Base64 form, not only the round trip.
        Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes())),
                new IvParameterSpec(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }));
        assertEquals(Base64.getEncoder().encodeToString(des.doFinal("hello world".getBytes("UTF8"))), cipher);
        assertEquals("hello world", DESencryption.getDesString(cipher, KEY));
    }

    @Test
    public void cipherThatIsNotBase64GivesEmptyText() {
        assertEquals("", DESencryption.getDesString("not base64!", KEY));
    }

    @Test
    public void encryptsBytesAndBack() {
        // Five bytes is not a multiple of DES's 8-byte block, so padding is exercised; 0 and 0xff
        // would not survive a lossy text conversion.
        byte[] data = { 0, 1, 2, (byte) 0xff, 42 };
        assertArrayEquals(data, DESencryption.getDesCode(DESencryption.getEncCode(data, KEY), KEY));
    }
}
