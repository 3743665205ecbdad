/*
 * Runnable with two constructors that each fix the kind. Kind 0 reports a failed IntentSender
 * launch to a result registry. Kind 1 forwards a window index, a media period id and an int to a
 * DRM component. The fields f, g and d hold different types depending on the kind.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

import f.ResultRegistry;

public final class q_2 implements Runnable {
    public final int c;
    public final Object f;
    public final int d;
    public final Object g;

    public q_2(o_2$f f1, int d, IntentSender.SendIntentException g) {
        c = 0;
        f = f1;
        this.d = d;
        this.g = g;
    }

    @Override
    public final void run() {
        switch (c) {
            case 0:
                {
                    // The exception is placed in an intent with the intent-sender request action.
                    // The intent is dispatched for request code d with result code 0, the
                    // platform's RESULT_CANCELED value, so the caller sees a cancelled result
                    // carrying the exception.
                    ResultRegistry registry = (o_2$f) f;
                    IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.g;
                    Intent intent = new Intent()
                            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                    registry.dispatchResult(d, 0, intent);
                    return;
                }
            default:
                {
                    androidx.media3.exoplayer.drm.a_2.a_3 eventDispatcher = (androidx.media3.exoplayer.drm.a_2.a_3) f;
                    int windowIndex = eventDispatcher.a;
                    androidx.media3.exoplayer.source.t_2.b_2 mediaPeriodId = eventDispatcher.b;
                    ((androidx.media3.exoplayer.drm.a_2) this.g).V(windowIndex, mediaPeriodId, d);
                    return;
                }
        }
    }

    public q_2(androidx.media3.exoplayer.drm.a_2.a_3 f1, androidx.media3.exoplayer.drm.a_2 g, int d) {
        c = 1;
        f = f1;
        this.g = g;
        this.d = d;
    }
}
