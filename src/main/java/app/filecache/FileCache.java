/*
 * Holds one process-wide u_2, built with 20, that maps cache keys to Files; LottieFetcher stores
 * fetched files in it.
 */
package app.filecache;

import androidx.collection.u_2;

import java.io.File;

public final class FileCache {
    public static final FileCache INSTANCE = new FileCache();
    public final u_2<String, File> cache = new u_2<>(20);
}
