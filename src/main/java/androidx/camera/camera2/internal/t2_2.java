/*
 * Capture-result listener that waits for a result whose external-flash AE state equals v2_2's h
 * and that passes r_2.q against the start timestamp. It then completes the completer with null and
 * returns true; until then it returns false.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class t2_2 implements r_2.c_2 {
    public final v2_2 a;
    public final long b;
    public final CallbackToFutureAdapter.a_2 c;

    public t2_2(v2_2 focusMeteringControl, long startTimestamp, CallbackToFutureAdapter.a_2 completer) {
        this.a = focusMeteringControl;
        this.b = startTimestamp;
        this.c = completer;
    }

    @Override
    public final boolean a(TotalCaptureResult result) {
        // AE mode 5 counts as external flash. Unboxing with intValue throws NullPointerException
        // if the result lacks CONTROL_AE_MODE.
        boolean isExternalFlash = result.get(CaptureResult.CONTROL_AE_MODE).intValue() == 5;
        androidx.camera.core.t0_2.a("FocusMeteringControl", "enableExternalFlashAeMode: isAeModeExternalFlash = " + isExternalFlash);
        if (isExternalFlash != this.a.h || !r_2.q(result, this.b)) {
            return false;
        }
        androidx.camera.core.t0_2.a("FocusMeteringControl", "enableExternalFlashAeMode: session updated with isAeModeExternalFlash = " + isExternalFlash);
        this.c.b(null);
        return true;
    }
}
