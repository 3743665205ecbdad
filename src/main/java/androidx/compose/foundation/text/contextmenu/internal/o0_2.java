/*
 * Menu-item click listener that fires the action PendingIntent of a RemoteAction. It uses i0_2.a
 * on API 34 and above and PendingIntent.send below that. Errors are rethrown unchanged.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.view.MenuItem;

public final class o0_2 implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction a;

    public o0_2(RemoteAction remoteAction) {
        this.a = remoteAction;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            PendingIntent actionIntent = a.getActionIntent();
            // The intent is read when the item is clicked, not when the listener is built.
            if (Build.VERSION.SDK_INT >= 34) {
                i0_2.a(actionIntent);
            } else {
                actionIntent.send();
            }
            return true;
        } catch (Throwable thrown) {
            // Failures reach the caller unwrapped, so a send failure surfaces as its original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as PendingIntent.CanceledException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
