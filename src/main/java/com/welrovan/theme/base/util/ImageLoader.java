/*
 * Loads bitmaps from file paths and prefers a density variant in an hdpi/ or xxhdpi/ folder beside
 * the image. It falls back to the given path when that variant file is missing. Decoding goes
 * through decodeSampledFile, which retries at a coarser sample size after running out of memory.
 * Smaller helpers read a text file or open a file stream.
 */
package com.welrovan.theme.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ImageLoader {
    /**
     * When a variant file was found, its pixels are taken to match the screen, so inDensity equals
     * inTargetDensity and nothing is scaled. Otherwise BitmapFactory scales by curDensity /
     * targetDensity; for example, 480 / 240 doubles the size.
     */
    public static Bitmap decodeForDensity(Context context, String imagePath, int targetDensity) {
        Options opts = new Options();
        int curDensity = context.getResources().getDisplayMetrics().densityDpi;
        String path = toDensityPath(imagePath, curDensity);
        if (!path.equals(imagePath))
            targetDensity = curDensity;
        opts.inDensity = targetDensity;
        opts.inTargetDensity = curDensity;
        return decodeSampledFile(path, opts);
    }

    public static Bitmap decodeSampledFile(String file, Options opts) {
        boolean decoding = true;
        Bitmap bitmap = null;
        if (opts == null) {
            opts = new Options();
            opts.inSampleSize = 1;
        }
        // With default options this tries sample sizes 1, 2 and 4, then stops and returns null. A
        // missing or undecodable file returns null on the first pass without any exception.
        while (decoding) {
            try {
                bitmap = BitmapFactory.decodeFile(file, opts);
                decoding = false;
            } catch (OutOfMemoryError e) {
                // Retry with a coarser sample size, giving up past 4; an unset size counts as 1
                opts.inSampleSize = Math.max(opts.inSampleSize, 1) * 2;
                if (opts.inSampleSize > 4)
                    decoding = false;
            }
        }
        return bitmap;
    }

    /**
     * Above DENSITY_HIGH (240 dpi) the path is returned without any check. At or below it,
     * "themes/icon.png" becomes "themes/hdpi/icon.png" if baseDir plus that path exists. baseDir
     * is joined by plain concatenation, so it must end with its separator.
     */
    public static String resolveDensityPath(Context context, String baseDir, String relativePath) {
        String path = relativePath;
        if (context != null) {
            if (context.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_HIGH)
                return relativePath;
            int i = relativePath.lastIndexOf("/");
            String imageName = relativePath.substring(i + 1);
            path = relativePath.replace(imageName, "hdpi/" + imageName);
        }
        if (!new File(baseDir + path).exists())
            path = relativePath;
        return path;
    }

    /**
     * Every line, the last one included, gets "\n" appended, and the platform charset is used. A
     * missing file gives "", and a read error returns whatever was read so far.
     */
    public static String readTextFile(String filePath) {
        String str = "";
        FileInputStream fileInputStream = null;
        BufferedReader br = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            br = new BufferedReader(
                    new InputStreamReader(fileInputStream));
            while (true) {
                String line = br.readLine();
                if (line == null)
                    break;
                str = str + line;
                str = str + "\n";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null)
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            if (br != null)
                try {
                    br.close();
                } catch (IOException e) {
                }
        }

        return str;
    }

    public static String toDensityPath(String imagePath, int targetDensity)
    {
        String imageDensityPath = imagePath;
        // Densities up to 240 dpi look in hdpi/, 241 to 479 keep the path, and 480 or more look in
        // xxhdpi/. The existence check uses the path as given, with no base directory.
        if (targetDensity <= DisplayMetrics.DENSITY_HIGH) {
            String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
            imageDensityPath = imagePath.replace(imageName, "hdpi/" + imageName);
        } else if (targetDensity < DisplayMetrics.DENSITY_XXHIGH) {
            imageDensityPath = imagePath;
        } else {
            String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
            imageDensityPath = imagePath.replace(imageName, "xxhdpi/" + imageName);
        }
        if (!(new File(imageDensityPath).exists()))
            imageDensityPath = imagePath;
        return imageDensityPath;
    }

    /**
     * Returns null when the file cannot be opened. The caller must close the returned stream.
     */
    public static InputStream openStream(String localFile) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(localFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fileInputStream;
    }

    /**
     * inScaled false keeps the file's own pixel size, and inMutable lets the result be drawn on.
     */
    public static Bitmap decodeMutable(String path) {
        Options opts =  new Options();
        opts.inScaled = false;
        opts.inMutable = true;
        return decodeSampledFile(path, opts);
    }
}
