/*
 * Reads a named asset file whole and decodes it as UTF-8 text, through one lazily created shared
 * instance.
 */
package com.melretix.mvvmframework.utils;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole text file from the app's assets.
 */
public class AssetTextReader {
    private static AssetTextReader instance;

    public static synchronized AssetTextReader getInstance() {
        if (instance == null) {
            instance = new AssetTextReader();
        }
        return instance;
    }

    public String readAsset(Resources resources, String fileName) {
        try (InputStream in = resources.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies up to 4096 bytes at a time until read returns -1 at the end of the stream; an
            // asset with zero bytes gives an empty string.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Any I/O failure, including a missing asset, becomes an unchecked
            // IllegalStateException that carries the file name.
            throw new IllegalStateException("Cannot read asset " + fileName, e);
        }
    }
}
