/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, and carries the ciphertext
 * as uppercase hex. The key comes from AppConfig.clientKey and is read into the shared static key
 * when getInstance first builds the singleton. The IV is the bytes of AppConfig.clientSecret. Both
 * directions reuse that key and IV, so text encrypted here decrypts back under the same
 * configuration. encrypt turns UTF-8 bytes into cipher bytes and then hex, and decrypt reverses
 * this through fromHex, the cipher and UTF-8 decoding.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * CBC needs exactly 16 IV bytes, or Cipher.init throws InvalidAlgorithmParameterException.
     */
    private static final byte[] iv = AppConfig.clientSecret.getBytes();
    /**
     * Assigned only in the constructor, so it is filled once getInstance has run; AES needs 16, 24
     * or 32 bytes here, or Cipher.init throws InvalidKeyException.
     */
    private static byte[] key;

    private static AesCipher instance;

    protected AesCipher() {
        try {
            key = AppConfig.clientKey.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static String toHex(byte[] data) {
        char[] out = new char[data.length * 2];

        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF undoes sign extension, so byte -1 becomes 255 and writes "FF",
            // while 0x3A writes "3" then "A".
            int c = data[i] & 0xFF;
            out[i * 2] = HEX_DIGITS[c >>> 4];
            out[i * 2 + 1] = HEX_DIGITS[c & 0x0F];
        }

        return new String(out);
    }

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }

    public static byte[] fromHex(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len/2];
        // Each pair of characters gives one byte, so "3A" gives (3 << 4) + 10 = 58; an odd-length
        // string makes charAt(i+1) run past the end and throw.
        for (int i = 0; i < len; i+=2) {
            data[i/2] = (byte) ((Character
                    .digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i+1), 16));
        }

        return data;
    }

    public String decrypt(String encrypted) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        String ret = null;
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
        // The PKCS5 padding is checked here, so hex from a different key or IV can throw
        // BadPaddingException instead of returning text.
        byte[] decrypted = cipher.doFinal(fromHex(encrypted));
        // Always ends in the catch block, which returns the decoded text
        try {
            ret = new String(decrypted, "UTF8");
            throw new UnsupportedEncodingException("Decrypt");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return ret;
        }
    }

    /**
     * The bytes, read as UTF-8 text, encrypted as encrypt(String) does; "" when that fails.
     */
    public static String encrypt(byte[] data) {
        try {
            return getInstance().encrypt(new String(data, "UTF8"));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String encrypt(String cleartext) throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException {
        byte[] clear = cleartext.getBytes("UTF8");
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(clear);
        return toHex(encrypted);
    }
}
