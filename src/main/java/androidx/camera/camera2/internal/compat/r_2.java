/*
 * Wraps a CameraDevice in an implementation chosen once in the constructor: x_2 on API 28 and
 * later, otherwise w_2 built with the Handler in a y_2.a_2. The nested b_2 state callback forwards
 * each device event (opened, closed, disconnected and error) to the wrapped StateCallback. It does
 * so by posting a Runnable to its executor, so the wrapped callback runs on that executor's
 * thread.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class r_2 {
    public final w_2 a;

    public static final class b_2 extends CameraDevice.StateCallback {
        public final Executor b;
        public final CameraDevice.StateCallback a;

        public b_2(Executor executor, CameraDevice.StateCallback stateCallback) {
            this.b = executor;
            this.a = stateCallback;
        }

        @Override
        public final void onClosed(CameraDevice cameraDevice) {
            b.execute(new s(this, 0, cameraDevice));
        }

        @Override
        public final void onDisconnected(CameraDevice cameraDevice) {
            b.execute(new u_2(this, 0, cameraDevice));
        }

        @Override
        public final void onError(CameraDevice cameraDevice, int i) {
            // The error code is captured in the Runnable, so it is delivered unchanged when the
            // executor runs it.
            b.execute(new t_2(this, cameraDevice, i));
        }

        @Override
        public final void onOpened(CameraDevice cameraDevice) {
            b.execute(new androidx.activity.c_2(this, 1, cameraDevice));
        }
    }

    public interface a_2 {
        void a(sessionconfig.EditLabelStateHolderFactory config) throws CameraAccessExceptionCompat;
    }

    public r_2(CameraDevice cameraDevice, Handler handler) {
        if (Build.VERSION.SDK_INT >= 28) {
            // requireNonNull makes a null device fail here on API 28 and later.
            a = new x_2(Objects.requireNonNull(cameraDevice), null);
        } else {
            a = new w_2(cameraDevice, new y_2.a_2(handler));
        }
    }
}
