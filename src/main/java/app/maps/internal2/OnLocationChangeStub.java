/*
 * Handles a binder call with code 1 that carries a Location. It reads the Location with the
 * platform's Location.CREATOR, calls r_2.b, forwards it to onMyLocationClick and writes the reply
 * header. Any other code returns false, and a subclass other than MyLocationClickListenerStub
 * fails the cast.
 */
package app.maps.internal2;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.internal.maps.r_2;

import app.maps.internal.MyLocationClickListenerStub;

public abstract class OnLocationChangeStub extends com.google.android.gms.internal.maps.j {
    public OnLocationChangeStub(String str) {
        super(str);
    }

    @Override
    public final boolean t0(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        Location location = (Location) r_2.a(parcel, Location.CREATOR);
        r_2.b(parcel);
        ((MyLocationClickListenerStub) this).listener.onMyLocationClick(location);
        parcel2.writeNoException();
        return true;
    }
}
