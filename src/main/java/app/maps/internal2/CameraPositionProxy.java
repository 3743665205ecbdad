/*
 * Client-side CameraPositionProvider built over a binder and descriptor string. Its one method
 * writes the position into a request parcel from Y0 and turns the binder in the reply into a
 * WrappedObject.
 */
package app.maps.internal2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.r_2;
import com.google.android.gms.maps.model.CameraPosition;

import dynamic.WrappedObject;

public final class CameraPositionProxy extends com.google.android.gms.internal.maps.a_2 implements CameraPositionProvider {
    public CameraPositionProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final WrappedObject getCameraView(CameraPosition cameraPosition) {
        Parcel data = Y0();
        r_2.c(data, cameraPosition);
        Parcel reply = t0(data, 7);
        WrappedObject wrapper = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its strong binder has been read, because a recycled
        // parcel must not be read again.
        reply.recycle();
        return wrapper;
    }
}
