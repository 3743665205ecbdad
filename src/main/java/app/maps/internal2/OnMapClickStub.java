/*
 * Handles code 1 by reading a LatLng through LatLng.CREATOR, passing it to onMapClick and writing
 * the reply header. Other codes return false untouched, and the subclass must be
 * MapClickListenerStub for the cast to succeed.
 */
package app.maps.internal2;

import android.os.Parcel;

import com.google.android.gms.internal.maps.r_2;
import com.google.android.gms.maps.model.LatLng;

import app.maps.internal.MapClickListenerStub;

public abstract class OnMapClickStub extends com.google.android.gms.internal.maps.j {
    public OnMapClickStub(String str) {
        super(str);
    }

    @Override
    public final boolean t0(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        LatLng latLng = (LatLng) r_2.a(parcel, LatLng.CREATOR);
        r_2.b(parcel);
        ((MapClickListenerStub) this).listener.onMapClick(latLng);
        parcel2.writeNoException();
        return true;
    }
}
