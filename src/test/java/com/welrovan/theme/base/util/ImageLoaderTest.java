/*
 * Writes blank square PNGs into a temp folder, each with its own width, so the width of a decoded
 * bitmap shows which file was read. wing.png is 10 px at the base, 20 px in hdpi and 40 px in
 * xxhdpi, and flower.png is 12 px with no density copies. The tests check how ImageLoader maps a
 * density to a subfolder, falls back to the base file, and reads text files and streams.
 */
package com.welrovan.theme.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String dir;

    /**
     * Parent folders are created first so the density subfolders exist before ImageIO writes.
     */
    private void image(String path, int size) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB), "png", file);
    }

    @Before
    public void setUp() throws Exception {
        // The trailing slash lets paths be built by plain concatenation.
        dir = folder.getRoot().getPath() + "/";
        image("wing.png", 10);
        image("hdpi/wing.png", 20);
        image("xxhdpi/wing.png", 40);
        image("flower.png", 12);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void densityFilesAreChosenAndDecoded() {
        // 240 picks the hdpi copy and 480 the xxhdpi copy. 320 returns the base path, with no
        // xhdpi copy present. flower.png has no copies and stays at its base path for 480.
        assertEquals(dir + "hdpi/wing.png", ImageLoader.toDensityPath(dir + "wing.png", 240));
        assertEquals(dir + "wing.png", ImageLoader.toDensityPath(dir + "wing.png", 320));
        assertEquals(dir + "xxhdpi/wing.png", ImageLoader.toDensityPath(dir + "wing.png", 480));
        assertEquals(dir + "flower.png", ImageLoader.toDensityPath(dir + "flower.png", 480));

        Context context = RuntimeEnvironment.getApplication();
        // The 40 px width comes back for a 160 argument under the xxhdpi configuration.
        assertEquals(40, ImageLoader.decodeForDensity(context, dir + "wing.png", 160).getWidth());
        // The result is relative to dir. Under xxhdpi it stays "wing.png" even though an xxhdpi
        // copy exists, while under hdpi it becomes "hdpi/wing.png".
        assertEquals("wing.png", ImageLoader.resolveDensityPath(context, dir, "wing.png"));
        Bitmap mutable = ImageLoader.decodeMutable(dir + "flower.png");
        // The bitmap is mutable and keeps the file's own 12 px width.
        assertTrue(mutable.isMutable());
        assertEquals(12, mutable.getWidth());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void lowDensityLooksInHdpi() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("hdpi/wing.png", ImageLoader.resolveDensityPath(context, dir, "wing.png"));
        assertEquals("flower.png", ImageLoader.resolveDensityPath(context, dir, "flower.png"));
    }

    @Test
    public void textAndStreams() throws Exception {
        File text = new File(dir, "shader.vert");
        try (FileWriter writer = new FileWriter(text)) {
            writer.write("line one\nline two");
        }
        // Each line gets a newline, including the last. A missing file reads as an empty string,
        // while openStream on a missing file returns null.
        assertEquals("line one\nline two\n", ImageLoader.readTextFile(text.getPath()));
        assertEquals("", ImageLoader.readTextFile(dir + "missing.vert"));
        try (InputStream in = ImageLoader.openStream(text.getPath())) {
            assertEquals('l', in.read());
        }
        assertNull(ImageLoader.openStream(dir + "missing.vert"));
    }
}
