/*
 * Runs one of several deferred actions on the object it was built with, chosen by an integer kind
 * fixed at construction. Each branch casts the target to the type that action needs, so the caller
 * must pair kind and target correctly, or run() throws ClassCastException. Any kind other than 0
 * through 11 falls to the default branch, which treats the target as a TextInputLayout. Actions
 * range from closing a camera device or cancelling a future to writing joined strings into
 * SharedPreferences.
 */
package app.tasks;

import android.content.SharedPreferences;
import android.hardware.camera2.CameraDevice;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.c1_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.drm.DefaultDrmSession;
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ClosingFuture;

import java.util.Objects;
import java.util.logging.Level;

/** Runnable whose action is selected by {@code kind}. */
public final class CleanupRunnable implements Runnable {
    /**
     * Selects the branch of run(); fixed for the object's lifetime.
     */
    public final int kind;
    /**
     * The object acted on; its runtime type must match what the branch for kind casts it to.
     */
    public final Object target;

    public CleanupRunnable(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                c1_2 analyzer = (c1_2) target;
                if (analyzer != null) {
                    analyzer.f();
                }
                break;
            case 5:
                ProgressiveMediaPeriod progressiveMediaPeriod = (ProgressiveMediaPeriod) target;
                // The callback is notified only while the period's r0 flag is false;
                // requireNonNull makes a missing callback fail fast with NullPointerException
                // instead of being skipped.
                if (!progressiveMediaPeriod.r0) {
                    androidx.media3.exoplayer.source.f0_2.a_2 callback = progressiveMediaPeriod.M;
                    Objects.requireNonNull(callback);
                    callback.h(progressiveMediaPeriod);
                    break;
                }
                break;
            case 4:
                androidx.media3.effect.l0_2 stage = (androidx.media3.effect.l0_2) target;
                stage.a.f(new androidx.media3.effect.f0_2(stage), true);
                break;
            case 3:
                ((CallbackToFutureAdapter.c_2) target).cancel(true);
                break;
            case 2:
                ((CameraDevice) target).close();
                break;
            case 1:
                androidx.activity.o_2.e_2 holder = (androidx.activity.o_2.e_2) target;
                Runnable runnable = holder.d;
                if (runnable != null) {
                    runnable.run();
                    // Clearing the field after running makes the holder's runnable fire at most
                    // once; a later run of this kind finds null and does nothing.
                    holder.d = null;
                }
                break;
            case 0:
                // Persists the items as one string, each followed by the separator.
                PrefsStringSaver prefsStringSaver = (PrefsStringSaver) target;
                // Locking the list keeps code that synchronizes on the same list from changing it
                // while it is joined and written.
                synchronized (prefsStringSaver.items) {
                    SharedPreferences.Editor editor = prefsStringSaver.preferences.edit();
                    String key = prefsStringSaver.key;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Example: items "a" and "b" with separator "," store "a,b,", keeping the
                    // trailing separator; an empty list stores an empty string.
                    for (String item : prefsStringSaver.items) {
                        stringBuilder.append(item);
                        stringBuilder.append(prefsStringSaver.separator);
                    }
                    // commit() writes synchronously on the calling thread; its boolean result is
                    // not checked.
                    editor.putString(key, stringBuilder.toString()).commit();
                }
                break;
            case 7:
                ((com.airbnb.lottie.w_2) target).c();
                break;
            case 8:
                AutoCloseable autoCloseable = (AutoCloseable) target;
                try {
                    androidx.biometric.internal.viewmodel.e_2.o(autoCloseable);
                    break;
                } catch (Exception e) {
                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // set again for code further up the stack.
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    // A failed close is only logged at WARNING, so run() still returns normally.
                    ClosingFuture.a.a().log(Level.WARNING, "thrown by close()", e);
                    break;
                }
            case 9:
                Toolbar.f_2 presenter = ((Toolbar) target).p0;
                // With no presenter or no item there is nothing to collapse, and the branch does
                // nothing.
                androidx.appcompat.view.menu.h_2 menuItem = presenter == null ? null : presenter.d;
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
                break;
            case 10:
                ((androidx.emoji2.text.d_2.f_2) target).a.b();
                break;
            case 11:
                ((DefaultDrmSession) target).g(null);
                break;
            default:
                ((TextInputLayout) target).g.requestLayout();
                break;
        }
    }
}
