/*
 * Abstracts the current time, elapsed realtime and handler creation on a given looper, with one
 * shared DEFAULT instance.
 */
package app.media.util;

import android.os.Handler;
import android.os.Looper;

public interface Clock2 {
    public static final InboxPreviewsState DEFAULT = new InboxPreviewsState();

    long getCurrentTimeMs();

    LinkPreviewFtsEntity createHandler(Looper looper, Handler.Callback callback);

    long getElapsedRealtimeMs();
}
