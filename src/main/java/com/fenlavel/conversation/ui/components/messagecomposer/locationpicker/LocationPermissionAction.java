/*
 * Starts a location request for the location picker when invoked. It first calls setFlag with true
 * on hasLocationState, then builds hh.a_2 from the context, hh.c_2.a, a no-options value and a
 * settings object made from a cb_2 and the main looper, and calls g on it to get a task. Four
 * callbacks are attached to that task: three on the k_2.a executor and one without an executor,
 * and each of them receives hasLocationState. A SecurityException thrown anywhere in the try block
 * is logged under the ComposerLocation tag, and the flag is set back to false.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker;

import app.tasks.MultiCallbackAdapter;
import app.tasks.WrappedCallback;

import android.content.Context;
import android.os.Looper;

import androidx.compose.runtime.l1_2;
import androidx.media3.effect.w_2;
import androidx.media3.exoplayer.h0_2;

import com.fenlavel.conversation.ui.components.messagecomposer.ComposerLambda;

import com.google.android.gms.internal.mlkit_vision_common.cb_2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ph.k_2;
import ph.x_2;

public final class LocationPermissionAction implements Function0 {
    public final Context context;
    /**
     * Read only by the log message in the catch block, together with coarseGranted, so the log
     * records which permissions were held when access failed.
     */
    public final boolean fineGranted;
    public final boolean coarseGranted;
    public final l1_2 hasLocationState;
    public final com.google.maps.android.compose.a_2 cameraPositionState;
    public final l1_2 locationState;
    public final l1_2 permissionState;

    public LocationPermissionAction(Context context, boolean fineGranted, boolean coarseGranted, l1_2 hasLocationState,
                                    com.google.maps.android.compose.a_2 cameraPositionState, l1_2 locationState,
                                    l1_2 permissionState) {
        this.context = context;
        this.fineGranted = fineGranted;
        this.coarseGranted = coarseGranted;
        this.hasLocationState = hasLocationState;
        this.cameraPositionState = cameraPositionState;
        this.locationState = locationState;
        this.permissionState = permissionState;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        l1_2 hasLocation = this.hasLocationState;
        try {
            // Set before the request is built, so the flag is already true if building the task
            // throws; the catch block then resets it.
            LocationPickerKt.setFlag(hasLocation, true);
            // Ask the location client for the current location and attach the result listeners
            com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> api = hh.c_2.a;
            com.google.android.gms.common.api.a_2.d_2.c_2 noOptions = com.google.android.gms.common.api.a_2.d_2.r;
            cb_2 exceptionMapper = new cb_2();
            Looper mainLooper = Looper.getMainLooper();
            com.google.android.gms.common.api.c_2.a_2 settings =
                    new com.google.android.gms.common.api.c_2.a_2(exceptionMapper, mainLooper);
            x_2 task = new hh.a_2(context, null, api, noOptions, settings).g(new ph.a_2().a);

            // ComposerLambda mode 1 receives the camera, hasLocation, location and permission
            // states; it is passed with 1 to h0_2, and that object is attached through f.
            ComposerLambda composerLambda =
                    new ComposerLambda(this.cameraPositionState, hasLocation, this.locationState, this.permissionState, 1);
            h0_2 successListener = new h0_2(composerLambda, 1);
            task.getClass();
            androidx.core.os.e_2 executor = k_2.a;
            task.f(executor, successListener);
            task.d(executor, new w_2(hasLocation, 3));
            task.a(executor, new MultiCallbackAdapter(hasLocation));
            task.c(new WrappedCallback(hasLocation, 1));
        } catch (SecurityException e) {
            qs.a_2.a_3 logTree = qs.a_2.a;
            logTree.m("ComposerLocation");
            // For example, the message reads fine=false, coarse=true when only coarse access was
            // granted.
            logTree.l(e, "Cannot access location, granted location permissions: fine=" + this.fineGranted + ", coarse=" + this.coarseGranted);
            LocationPickerKt.setFlag(hasLocation, false);
        }
        return Unit.INSTANCE;
    }
}
