/*
 * Hex-encodes input text and splits it into 500-character blocks, appending a key string to the
 * last block only. That key string comes from Reflect.func on first use. The joined text is then
 * DES-encrypted through DESencryption, using an 8-character key cut from the same key string.
 * getInstance hands out one shared instance, which holds the key string once it is loaded.
 */
package com.rensabex;

import com.Reflect;

public class Jni {
    private static Jni myJni = null;
    private static final int blockLength = 500;
    private int mMaxSize = 2047;
    private boolean misEncInit = false;
    private String mEncStr = "/key=placeholder";
    private String mKey = null;

    /**
     * Loads mKey on the first call. Appends it only when flag is set and url plus mKey fit within
     * mMaxSize (2047); otherwise returns url unchanged.
     */
    public String getEncryptString_(String url, boolean flag) {
        String result = null;
        if (!misEncInit) {
            mKey = Reflect.func(10, mEncStr);
            misEncInit = true;
        }
        if (mKey.length() + url.length() > mMaxSize) {
            result = url;
        } else {
            if (flag) {
                result = url + mKey;
            } else {
                result = url;
            }
        }
        return result;
    }

    public static Jni getInstance() {
        if (myJni == null) {
            myJni = new Jni();
        }
        return myJni;
    }

    public String encryptString(String inStr) {
        if (inStr == null || inStr.length() == 0) {
            return "";
        }
        String in = encode(inStr);
        int i = 1;
        int length = in.length();
        StringBuffer rt = new StringBuffer();
        // Process the hex text in 500-char blocks; only the last block gets the key appended
        if (length >= blockLength) {
            // For length 1200 the loop appends blocks 0-500 and 500-1000 without the key and ends
            // with i = 3, so the tail 1000-1200 gets the key below. For length 1000, the second
            // pass takes the break branch with the key and no tail follows.
            for (i = 1; i < (length / blockLength) + 1; i++) {
                if (length % blockLength == 0 && i == length / blockLength) {
                    rt.append(getEncryptString_(in.substring(blockLength * (i - 1), blockLength
                            * i), true));
                    break;
                } else {
                    rt.append(getEncryptString_(in.substring(blockLength * (i - 1), blockLength
                            * i), false));
                }
            }
            if (length % blockLength != 0) {
                rt.append(getEncryptString_(
                        in.substring(blockLength * (i - 1), length), true));
            }
        } else {
            rt.append(getEncryptString_(in, true));
        }
        String Content = rt.toString();

        // The key is the first 8 characters of "a" followed by mKey, so mKey needs at least 7
        // characters or substring throws.
        String Key = getEncryptString_("a", true).substring(0, 8);
        return DESencryption.getEncString(Content, Key);
    }
    
    
    private static String hexString = "0123456789ABCDEF";

    // Upper-case hex encoding of the string's bytes in the default charset
    public String encode(String str) {
        // Each byte becomes two characters, high nibble first, so 3 bytes give 6 characters;
        // masking before the shift keeps negative bytes in the range 0 to 15.
        byte[] bytes = str.getBytes();
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            sb.append(hexString.charAt((bytes[i] & 0xf0) >> 4));
            sb.append(hexString.charAt((bytes[i] & 0x0f) >> 0));
        }
        return sb.toString();
    }
}
