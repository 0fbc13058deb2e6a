/*
 * Encrypts each command-line argument with Jni, prints the cipher and its decryption through
 * DESencryption, then prints a keyed URL built from the argument.
 */
import com.rensabex.DESencryption;
import com.rensabex.Jni;

public class Example {
    public static void main(String[] args) {
        Jni jni = Jni.getInstance();
        // Keying "a" appends Jni's suffix, and the first 8 characters become the DES key; with the
        // tests' suffix this gives "a/key=pl".
        String key = jni.getEncryptString_("a", true).substring(0, 8);
        for (String text : args) {
            String cipher = jni.encryptString(text);
            System.out.println("encrypted: " + cipher);
            System.out.println("decrypted: " + DESencryption.getDesString(cipher, key));
            System.out.println("keyed URL: " + jni.getEncryptString_("https://example.com/" + text, true));
        }
    }
}
