/*
 * Function2 that replays one of two composable calls with eight captured objects. Kind 0 treats f
 * as a ComposableLambdaImpl and passes the other seven to its invoke; every other kind renders an
 * inbox room preview from the eight objects in order. Both paths take the composer from invoke and
 * discard the incoming changed value after its Integer cast. They build flags from the stored d,
 * but in different ways.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import com.fenlavel.compose.InboxRoomPreviewKt;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.datetime.CurrentDayOfYear;
import com.fenlavel.datetime.Timezone;

import app.inbox.InboxPreview;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class i_2 implements Function2 {
    /**
     * Only 0 is checked, so any other value goes to the inbox preview branch.
     */
    public final int c;
    public final Object f;
    public final Object g;
    public final Object n;
    public final Object p;
    public final Object s;
    public final Object t;
    public final Object v;
    public final Object w;
    public final int d;

    public i_2(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7,
            int changed, int kind) {
        c = kind;
        f = arg0;
        g = arg1;
        n = arg2;
        p = arg3;
        s = arg4;
        t = arg5;
        v = arg6;
        w = arg7;
        d = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (c) {
            case 0:
                {
                    ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.f;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The low bit is OR'd after updateChangedFlags, unlike the preview branch,
                    // which sets it on d before the call.
                    int flags = StringResources.updateChangedFlags(d) | 1;
                    lambda.invoke(this.g, this.n, this.p, this.s, this.t, this.v, this.w, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Each object is cast by its constructor position, so arg0 must be the
                    // preview, arg5 the day and arg6 the timezone; a wrong order fails here with
                    // ClassCastException.
                    InboxPreview preview = (InboxPreview) this.f;
                    InboxUISettings settings = (InboxUISettings) this.g;
                    Function1 first = (Function1) this.n;
                    Function1 second = (Function1) this.p;
                    Function1 third = (Function1) this.s;
                    CurrentDayOfYear today = (CurrentDayOfYear) this.t;
                    Timezone timezone = (Timezone) this.v;
                    Function1 fourth = (Function1) this.w;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    InboxRoomPreviewKt.InboxRoomPreview(preview, settings, first, second, third, today, timezone, fourth,
                            composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
