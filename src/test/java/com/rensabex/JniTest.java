/*
 * Tests Jni by decrypting its output with DESencryption under the key shared with
 * DESencryptionTest. encryptString gives upper-case hex of the text plus the key suffix,
 * encrypted. getEncryptString_ appends the suffix only when asked, and leaves a URL unchanged when
 * the suffix would push it to 2048 characters.
 */
package com.rensabex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JniTest {

    private static final String SUFFIX = "/key=placeholder";
    private final Jni jni = Jni.getInstance();

    private String decrypt(String cipher) {
        return DESencryption.getDesString(cipher, DESencryptionTest.KEY);
    }

    @Test
    public void encryptsHexOfTextWithKeySuffix() {
        // "hello" is 68 65 6C 6C 6F in hex.
        assertEquals("68656C6C6F" + SUFFIX, decrypt(jni.encryptString("hello")));
    }

    @Test
    public void longTextGoesInBlocksWithSuffixOnlyAtTheEnd() {
        String exact = "x".repeat(250); // 500 hex chars
        String longer = "y".repeat(300); // 600 hex chars
        // However the text is split internally, decryption must yield the full hex followed by a
        // single suffix.
        assertEquals(jni.encode(exact) + SUFFIX, decrypt(jni.encryptString(exact)));
        assertEquals(jni.encode(longer) + SUFFIX, decrypt(jni.encryptString(longer)));
    }

    @Test
    public void nullOrEmptyTextGivesEmpty() {
        assertEquals("", jni.encryptString(null));
        assertEquals("", jni.encryptString(""));
    }

    @Test
    public void keysUrlOnlyWhenAskedAndShortEnough() {
        assertEquals("http://host/a" + SUFFIX, jni.getEncryptString_("http://host/a", true));
        assertEquals("http://host/a", jni.getEncryptString_("http://host/a", false));
        // 2047 - 16 + 1 = 2032 characters, so adding the 16-character suffix would give 2048.
        String tooLong = "u".repeat(2047 - SUFFIX.length() + 1);
        assertEquals(tooLong, jni.getEncryptString_(tooLong, true));
    }

    @Test
    public void encodesUpperCaseHex() {
        // 'A'=41, 'z'=7A, '0'=30, '9'=39, '~'=7E, each written as two upper-case hex digits.
        assertEquals("417A30397E", jni.encode("Az09~"));
    }
}
