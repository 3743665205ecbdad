/*
 * Handles the IOnMapReadyCallback transaction. It turns the received binder into a MapDelegate,
 * wraps that in a MapDelegateWrapper and passes the wrapper to the MapReadyCallback.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.internal2.MapDelegate;
import app.maps.internal2.MapDelegateProxy;

import com.google.android.gms.internal.maps.j;
import com.google.android.gms.internal.maps.r_2;

public final class MapReadyCallbackStub extends j {
    public final MapReadyCallback callback;
    public MapReadyCallbackStub(MapReadyCallback callback) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
        this.callback = callback;
    }

    @Override
    public final boolean t0(int code, Parcel data, Parcel reply) {
        // Only code 1 is handled; any other code returns false and leaves reply untouched.
        if (code != 1) {
            return false;
        }
        IInterface iInterface;
        IBinder strongBinder = data.readStrongBinder();
        // A null binder leaves iInterface null, and that null reaches the MapDelegateWrapper
        // constructor.
        if (strongBinder == null) {
            iInterface = null;
        } else {
            // queryLocalInterface returns an object only when the binder lives in this process; if
            // it returns nothing, or an object that isn't a MapDelegate, MapDelegateProxy wraps
            // the binder instead.
            iInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (!(iInterface instanceof MapDelegate)) {
                iInterface = new MapDelegateProxy(strongBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
            }
        }
        r_2.b(data);
        callback.onMapReady(new MapDelegateWrapper((MapDelegate) iInterface));
        reply.writeNoException();
        return true;
    }
}
