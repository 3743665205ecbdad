/*
 * Reads a PoiInfo through its CREATOR when the code is 1, delivers it to onPoiClick and writes the
 * reply header. Any other code returns false, and the cast requires the subclass to be
 * PoiClickListenerStub.
 */
package app.maps.internal2;

import android.os.Parcel;

import com.google.android.gms.internal.maps.r_2;

import app.maps.internal.PoiClickListenerStub;
import mapobjects.PoiInfo;

public abstract class OnPoiClickStub extends com.google.android.gms.internal.maps.j {
    public OnPoiClickStub(String str) {
        super(str);
    }

    @Override
    public final boolean t0(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        PoiInfo poi = (PoiInfo) r_2.a(parcel, PoiInfo.CREATOR);
        r_2.b(parcel);
        ((PoiClickListenerStub) this).listener.onPoiClick(poi);
        parcel2.writeNoException();
        return true;
    }
}
