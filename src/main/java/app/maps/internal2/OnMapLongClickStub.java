/*
 * For code 1 it reads one LatLng through LatLng.CREATOR, hands it to onMapLongClick and then
 * writes the no-exception header. Every other code returns false without reading, and a subclass
 * other than MapLongClickListenerStub fails the cast.
 */
package app.maps.internal2;

import android.os.Parcel;

import com.google.android.gms.internal.maps.r_2;
import com.google.android.gms.maps.model.LatLng;

import app.maps.internal.MapLongClickListenerStub;

public abstract class OnMapLongClickStub extends com.google.android.gms.internal.maps.j {
    public OnMapLongClickStub(String str) {
        super(str);
    }

    @Override
    public final boolean t0(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        LatLng latLng = (LatLng) r_2.a(parcel, LatLng.CREATOR);
        r_2.b(parcel);
        ((MapLongClickListenerStub) this).listener.onMapLongClick(latLng);
        parcel2.writeNoException();
        return true;
    }
}
