// Stand-in for Reservoir: a disk cache of objects, each stored as JSON (Gson) in a file of the
// "Reservoir" directory under the app's files dir; past the size given to init, the oldest go first.
package com.anupcowkur.reservoir;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

public class Reservoir {
    private static final Gson GSON = new Gson();
    private static File directory;
    private static long maxSize;

    public static synchronized void init(Context context, long maxSize) throws IOException {
        File dir = new File(context.getFilesDir(), "Reservoir");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        directory = dir;
        Reservoir.maxSize = maxSize;
    }

    public static synchronized boolean contains(String key) throws IOException {
        return file(key).exists();
    }

    /**
     * Reading does not refresh a file's age here, so eviction follows write order, unlike the
     * library's least-recently-used disk cache.
     */
    public static synchronized <T> T get(String key, Class<T> type) throws IOException {
        File file = file(key);
        if (!file.exists()) throw new IOException("Nothing is stored under " + key);
        return GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
    }

    public static synchronized void put(String key, Object object) throws IOException {
        File written = file(key);
        Files.write(written.toPath(), GSON.toJson(object).getBytes(StandardCharsets.UTF_8));
        File[] files = directory.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) size += f.length();
        for (File f : files) {
            if (size <= maxSize) break;
            if (f.equals(written)) continue;
            size -= f.length();
            f.delete();
        }
    }

    private static File file(String key) throws IOException {
        if (directory == null) throw new IOException("Reservoir.init has not been called");
        return new File(directory, Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
    }
}
