/*
 * Menu-item click listener that launches the intent of a TextClassification. It wraps the intent
 * in an activity PendingIntent and sends it, through i0_2.a on API 34 and above or directly below
 * that. Any failure is rethrown unchanged.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class n0_2 implements MenuItem.OnMenuItemClickListener {
    public final Context a;
    public final TextClassification b;

    public n0_2(Context context, TextClassification textClassification) {
        this.a = context;
        this.b = textClassification;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            TextClassification textClassification = this.b;
            String text = textClassification.getText();
            // The request code comes from the classified text's hashCode, so equal texts reuse the
            // same request code. Null text uses 0.
            int hashCode = text != null ? text.hashCode() : 0;
            Intent intent = textClassification.getIntent();
            PendingIntent activity = PendingIntent.getActivity(a, hashCode, intent, 201326592);
            // On API 34 and above, the PendingIntent goes to i0_2.a instead of being sent here.
            if (Build.VERSION.SDK_INT >= 34) {
                i0_2.a(activity);
            } else {
                activity.send();
            }
            return true;
        } catch (Throwable thrown) {
            // Every Throwable, including checked exceptions from send, reaches the caller as-is
            // rather than being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as PendingIntent.CanceledException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
