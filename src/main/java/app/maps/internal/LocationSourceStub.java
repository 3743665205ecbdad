/*
 * Answers transactions for the ILocationSourceDelegate descriptor by calling the wrapped
 * LocationSource. Code 1 activates it, code 2 deactivates it, and any other code is declined.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.internal2.MarkerDelegate;

import com.google.android.gms.internal.maps.j;
import com.google.android.gms.internal.maps.r_2;

public final class LocationSourceStub extends j {
    public final LocationSource delegate;
    public LocationSourceStub(LocationSource delegate) {
        super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
        this.delegate = delegate;
    }

    @Override
    public final boolean t0(int code, Parcel data, Parcel reply) {
        // Codes other than 1 and 2 return false without writing anything to reply.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            delegate.deactivate();
        } else {
            IInterface iInterface;
            // Code 1 first consumes a strong binder from data, which may be null, and looks it up
            // as a local IOnLocationChangeListener; r_2.b then runs on data before activate is
            // called.
            IBinder strongBinder = data.readStrongBinder();
            if (strongBinder == null) {
                iInterface = null;
            } else {
                iInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                if (!(iInterface instanceof MarkerDelegate)) {
                } else {
                    MarkerDelegate markerDelegate = (MarkerDelegate) iInterface;
                }
            }
            r_2.b(data);
            delegate.activate();
        }
        // Both handled codes end here, recording success in reply before returning true.
        reply.writeNoException();
        return true;
    }
}
