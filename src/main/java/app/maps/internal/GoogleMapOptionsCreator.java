/*
 * Rebuilds a GoogleMapOptions from a parcel. A loop reads one field header at a time and uses its
 * field id to choose which local receives the value. After the loop, the locals are copied onto a
 * fresh GoogleMapOptions. A field that never appears keeps its local's starting value, so every
 * option still gets a defined value. newArray supplies typed arrays for the Parcelable.Creator
 * contract.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    public GoogleMapOptionsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop, since fields are read only while the parcel position is below it.
        int end = SafeParcelReader.w(parcel);
        int i = 0;
        int i1 = 0;
        // Each byte local starts at -1 and keeps that value when its field id is absent, and that
        // -1 is what later reaches b_2.B.
        byte b = -1;
        byte b2 = -1;
        CameraPosition cameraPosition = null;
        byte b3 = -1;
        byte b4 = -1;
        byte b5 = -1;
        byte b6 = -1;
        byte b7 = -1;
        byte b8 = -1;
        byte b9 = -1;
        byte b10 = -1;
        byte b11 = -1;
        // The boxed Float, Integer, String and object locals stay null when absent rather than
        // becoming 0, unlike the two int locals i and i1.
        Float f = null;
        Float f2 = null;
        LatLngBounds latLngBounds = null;
        byte b12 = -1;
        Integer integer = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The (char) cast keeps only the low 16 bits of the header as the field id, so a
            // header whose low 16 bits are 5 selects the CameraPosition case whatever its upper
            // bits hold.
            switch ((char) readInt) {
                case 2:
                    b = SafeParcelReader.l(parcel, readInt);
                    break;
                case 3:
                    b2 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 4:
                    // Ids 4 and 23 are the only int fields, and each defaults to 0 when missing.
                    i = SafeParcelReader.q(parcel, readInt);
                    break;
                case 5:
                    cameraPosition = SafeParcelReader.d(parcel, readInt, CameraPosition.CREATOR);
                    break;
                case 6:
                    b3 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 7:
                    b4 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 8:
                    b5 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 9:
                    b6 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 10:
                    b7 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 11:
                    b8 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 12:
                    b9 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 14:
                    b10 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 15:
                    b11 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 16:
                    f = SafeParcelReader.o(parcel, readInt);
                    break;
                case 17:
                    f2 = SafeParcelReader.o(parcel, readInt);
                    break;
                case 18:
                    latLngBounds = SafeParcelReader.d(parcel, readInt, LatLngBounds.CREATOR);
                    break;
                case 19:
                    b12 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 20:
                    integer = SafeParcelReader.r(parcel, readInt);
                    break;
                case 21:
                    str = SafeParcelReader.e(parcel, readInt);
                    break;
                case 23:
                    i1 = SafeParcelReader.q(parcel, readInt);
                    break;
                // Every id not listed above, for instance 1, 13 or 22, goes to SafeParcelReader.v
                // with its header and sets no local.
                default:
                    SafeParcelReader.v(parcel, readInt);
                    break;
            }
        }
        // Runs once after the loop, given the same end position that bounded it.
        SafeParcelReader.j(parcel, end);
        GoogleMapOptions googleMapOptions = new GoogleMapOptions(0);
        // These -1 and null writes to f, A, B, C, L and M are all overwritten by the parsed values
        // below, so the result depends only on what the loop read; for example, f ends at 0, not
        // -1, when id 4 never appears.
        googleMapOptions.f = -1;
        googleMapOptions.A = null;
        googleMapOptions.B = null;
        googleMapOptions.C = null;
        googleMapOptions.L = null;
        googleMapOptions.M = null;
        // Every byte field, whether read or left at -1, passes through b_2.B before it is stored.
        googleMapOptions.c = com.google.mlkit.common.sdkinternal.b_2.B(b);
        googleMapOptions.d = com.google.mlkit.common.sdkinternal.b_2.B(b2);
        googleMapOptions.f = i;
        googleMapOptions.g = cameraPosition;
        googleMapOptions.n = com.google.mlkit.common.sdkinternal.b_2.B(b3);
        googleMapOptions.p = com.google.mlkit.common.sdkinternal.b_2.B(b4);
        googleMapOptions.s = com.google.mlkit.common.sdkinternal.b_2.B(b5);
        googleMapOptions.t = com.google.mlkit.common.sdkinternal.b_2.B(b6);
        googleMapOptions.v = com.google.mlkit.common.sdkinternal.b_2.B(b7);
        googleMapOptions.w = com.google.mlkit.common.sdkinternal.b_2.B(b8);
        googleMapOptions.x = com.google.mlkit.common.sdkinternal.b_2.B(b9);
        googleMapOptions.y = com.google.mlkit.common.sdkinternal.b_2.B(b10);
        googleMapOptions.z = com.google.mlkit.common.sdkinternal.b_2.B(b11);
        googleMapOptions.A = f;
        googleMapOptions.B = f2;
        googleMapOptions.C = latLngBounds;
        googleMapOptions.H = com.google.mlkit.common.sdkinternal.b_2.B(b12);
        googleMapOptions.L = integer;
        googleMapOptions.M = str;
        // Id 23 lands in Q, which is set here only and gets no reset above.
        googleMapOptions.Q = i1;
        return googleMapOptions;
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of i nulls, typed as GoogleMapOptions so callers can cast it to that
        // array type.
        return new GoogleMapOptions[i];
    }
}
