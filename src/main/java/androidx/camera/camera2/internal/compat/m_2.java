/*
 * Capture-session adapter that passes the SequentialExecutor straight to the executor-based
 * CameraCaptureSession calls captureBurstRequests and setSingleRepeatingRequest, instead of the
 * parent's Handler path. Both methods return the sequence id from the session and let
 * CameraAccessException propagate.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.utils.executor.SequentialExecutor;

import java.util.ArrayList;

public final class m_2 extends n_2 {
    @Override
    public final int a(ArrayList list, SequentialExecutor sequentialExecutor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        // No b_2.b_3 wrapper is built here, because the executor-based platform call posts the
        // callbacks to the executor itself.
        return a.captureBurstRequests(list, sequentialExecutor, captureCallback);
    }

    @Override
    public final int b(CaptureRequest captureRequest, SequentialExecutor sequentialExecutor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        return a.setSingleRepeatingRequest(captureRequest, sequentialExecutor, captureCallback);
    }

    public m_2(CameraCaptureSession cameraCaptureSession, n_2.a_2 handlerHolder) {
        super(cameraCaptureSession, handlerHolder);
    }
}
