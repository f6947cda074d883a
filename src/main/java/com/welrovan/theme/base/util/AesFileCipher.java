/*
 * AES/CBC/PKCS5Padding encryption and decryption, either of byte arrays in memory or of an input
 * stream written to a file. Key and IV arrive as hex text. hexToBytes turns them into bytes, and
 * createCipher builds the initialised Cipher that every entry point uses. Errors come back as a
 * false or null result, not as exceptions.
 */
package com.welrovan.theme.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesFileCipher {
    public static final String DEFAULT_KEY = "YOUR_AES_KEY_HEX";
    public static final String DEFAULT_IV = "YOUR_AES_IV_HEX";

    /**
     * The key hex must decode to 16, 24 or 32 bytes. The IV hex must decode to at least 16, since
     * only the first getBlockSize() bytes (16 for AES) are used. If a step throws, the trace is
     * printed and the variable is returned as it stands; it is null only when the failure came
     * before or inside getInstance.
     */
    private static Cipher createCipher(int mode, String keyHex, String ivHex) {
        Cipher cipher = null;
        try {
            byte[] keyBytes = hexToBytes(keyHex);
            byte[] ivBytes = hexToBytes(ivHex);
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            cipher
                    .init(mode, keySpec, new IvParameterSpec(ivBytes, 0, cipher
                            .getBlockSize()));
            return cipher;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipher;
    }

    /**
     * type matches Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE. Any other value closes
     * input and returns false. The input stream is closed on every path.
     */
    private static boolean processStream(int type, InputStream input, String output, String key,
            String iv) {
        if ((type != Cipher.ENCRYPT_MODE) && (type != Cipher.DECRYPT_MODE)) {
            if (input != null)
                try {
                    input.close();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            return false;
        }
        FileOutputStream outputStream = null;
        byte[] buffer;
        try {
            Cipher cipher = createCipher(type, key, iv);
            File file = new File(output);
            // output must name a parent directory. With a bare file name, getParentFile() is null,
            // the exception lands in the catch, and the result is false.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            // The file is created before any byte is read, so it exists even when the method later
            // returns false.
            outputStream = new FileOutputStream(file);
            CipherInputStream cipherInput = new CipherInputStream(input, cipher);
            buffer = new byte[2048];
            // CipherInputStream runs the cipher's final step when the input ends, so padding is
            // added or stripped on the last reads. An empty input still yields one padding block
            // when encrypting.
            while (true) {
                int read = cipherInput.read(buffer);
                if (read < 0)
                    break;
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (input != null)
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (outputStream != null)
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return true;
    }

    public static boolean decryptToFile(InputStream input, String output, String key, String iv) {
        return processStream(Cipher.DECRYPT_MODE, input, output, key, iv);
    }

    /**
     * Each pair of characters becomes one byte, high digit first: "a0ff" gives 0xA0, 0xFF. An odd
     * length makes charAt(i + 1) run past the end and throw StringIndexOutOfBoundsException.
     */
    private static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2)
            bytes[(i / 2)] = ((byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character
                    .digit(hex.charAt(i + 1), 16)));
        return bytes;
    }

    /**
     * The key and iv arrays become Strings in the platform charset and are then parsed as hex, so
     * they must hold hex text, not raw key bytes. A null array falls back to DEFAULT_KEY or
     * DEFAULT_IV. Any exception is dropped silently and gives null.
     */
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE,
                    key == null ? DEFAULT_KEY : new String(key), iv == null ? DEFAULT_IV
                            : new String(iv));
            if (cipher != null) {
                return cipher.doFinal(data);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean encryptToFile(InputStream input, String output, String key, String iv) {
        return processStream(Cipher.ENCRYPT_MODE, input, output, key, iv);
    }

    /**
     * Key and iv are handled as in encrypt. A null cipher, a wrong key or IV, or bad padding all
     * end in the catch, which prints the trace and returns null.
     */
    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE,
                    key == null ? DEFAULT_KEY : new String(key), iv == null ? DEFAULT_IV
                            : new String(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
