/*
 * Produces a LoadResult of a File. When useCache is set it first asks a_2 for a cached file.
 * Otherwise it fetches through a shared NetworkFetcher, parses a 2xx response with ResponseParser,
 * and turns other statuses or exceptions into error results. The fetch result is always closed,
 * and a resulting file is stored in FileCache under cacheKey.
 */
package app.filecache;

import app.loading.LoadResult;
import app.parsing.ResponseParser;

import io.sentry.android.core.q0_2;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;

public final class LottieFetcher implements Callable {
    public final boolean useCache;
    public final String cacheKey;

    public LottieFetcher(boolean z, String str) {
        this.useCache = z;
        this.cacheKey = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean useCache = this.useCache;
        String cacheKey = this.cacheKey;
        // lazily create the shared network fetcher
        CompositeHelper helper = com.aghajari.rlottie.a_2.c;
        if (helper == null) {
            // The field is read again under the class lock so that two threads racing past the
            // first null check build only one helper.
            synchronized (CompositeHelper.class) {
                helper = com.aghajari.rlottie.a_2.c;
                if (helper == null) {
                    helper = new CompositeHelper(new NetworkFetcher(), 0);
                    com.aghajari.rlottie.a_2.c = helper;
                }
            }
        }
        NetworkFetcher.FetchResult fetchResult = null;
        LoadResult result;
        try {
            File cachedFile = useCache ? com.aghajari.rlottie.a_2.a().a() : null;
            if (cachedFile != null) {
                result = new LoadResult<>(cachedFile);
            } else {
                fetchResult = ((NetworkFetcher) helper.delegate).fetch();
                HttpURLConnection connection = fetchResult.connection;
                boolean successful = false;
                try {
                    // Integer division maps the status to its hundreds digit, so 204 gives 2 and
                    // succeeds while 304 gives 3 and fails. An IOException while reading the
                    // status leaves the flag false.
                    if (connection.getErrorStream() == null && connection.getResponseCode() / 100 == 2) {
                        successful = true;
                    }
                } catch (IOException ignored) {
                }
                if (successful) {
                    result = ResponseParser.parse(fetchResult.connection.getInputStream(), fetchResult.connection.getContentType());
                } else {
                    result = new LoadResult<>(new IllegalArgumentException(fetchResult.errorMessage()));
                }
            }
        } catch (Exception e) {
            // Parse failures and network errors are returned as error results rather than thrown.
            result = new LoadResult<>(e);
        } finally {
            // A close failure is only logged, so the result computed above is still returned.
            if (fetchResult != null) {
                try {
                    fetchResult.close();
                } catch (IOException e) {
                    q0_2.d("j", "LottieFetchResult close failed ", e);
                }
            }
        }
        File file = (File) result.value;
        // Also runs for a file taken from the cache; nothing is stored without a key or when the
        // result is an error.
        if (file != null && cacheKey != null) {
            FileCache.INSTANCE.cache.b(cacheKey, file);
        }
        return result;
    }
}
