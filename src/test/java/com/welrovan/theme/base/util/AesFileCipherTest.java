/*
 * Round-trips a fixed text through AesFileCipher's stream-to-file and byte-array forms and shows
 * both give the same ciphertext for the same key and IV. The file methods' string key and IV act
 * like the byte methods given those strings' ASCII bytes. Failures come back as false or null in
 * the cases shown.
 */
package com.welrovan.theme.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AesFileCipherTest {
    private static final String KEY = "000102030405060708090a0b0c0d0e0f";
    private static final String IV = "f0e0d0c0b0a090807060504030201000";
    private static final byte[] TEXT = "Gold butterfly, neon flower: a theme's packed data.".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void filesAndBytesRoundTrip() throws Exception {
        // The theme subfolder does not exist yet, so a successful encryptToFile here means missing
        // parent folders are created.
        File encrypted = new File(folder.getRoot(), "theme/data.enc");
        assertTrue(AesFileCipher.encryptToFile(new ByteArrayInputStream(TEXT), encrypted.getPath(), KEY, IV));
        byte[] cipherText = Files.readAllBytes(encrypted.toPath());
        assertFalse(Arrays.equals(TEXT, cipherText));
        File decrypted = new File(folder.getRoot(), "out/data.txt");
        assertTrue(AesFileCipher.decryptToFile(new FileInputStream(encrypted), decrypted.getPath(), KEY, IV));
        assertArrayEquals(TEXT, Files.readAllBytes(decrypted.toPath()));

        byte[] key = KEY.getBytes(StandardCharsets.US_ASCII);
        byte[] iv = IV.getBytes(StandardCharsets.US_ASCII);
        byte[] bytes = AesFileCipher.encrypt(TEXT, key, iv);
        // Matching the file's bytes shows the output is deterministic for a fixed key and IV, and
        // that the string forms are used as their ASCII characters, not decoded from hex.
        assertArrayEquals(cipherText, bytes);
        assertArrayEquals(TEXT, AesFileCipher.decrypt(bytes, key, iv));
    }

    @Test
    public void badOutputPathOrKeyFails() {
        // A bare relative name with no parent folder makes encryptToFile return false.
        assertFalse(AesFileCipher.encryptToFile(new ByteArrayInputStream(TEXT), "no-parent.enc", KEY, IV));
        // Without a key the placeholder default is taken, which is no AES key.
        assertNull(AesFileCipher.encrypt(TEXT, null, null));
        byte[] bytes = AesFileCipher.encrypt(TEXT, KEY.getBytes(StandardCharsets.US_ASCII), IV.getBytes(StandardCharsets.US_ASCII));
        byte[] otherKey = "ffeeddccbbaa99887766554433221100".getBytes(StandardCharsets.US_ASCII);
        byte[] wrong = AesFileCipher.decrypt(bytes, otherKey, IV.getBytes(StandardCharsets.US_ASCII));
        // A wrong key may fail with null or give unrelated bytes, so both outcomes are accepted.
        assertTrue(wrong == null || !Arrays.equals(TEXT, wrong));
    }
}
