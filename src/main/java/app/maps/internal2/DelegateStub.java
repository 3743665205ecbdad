/*
 * Receives binder callbacks for many map listener kinds in one class, where the type field selects
 * which listener subclass the stub is. t0 switches first on type and then on the incoming call
 * code. It reads any argument from the request parcel, wraps it (marker, building, polygon,
 * polyline, circle or ground overlay) and forwards it to the subclass's listener field. Each
 * handled call writes a no-exception header to the reply and returns true. An unhandled code
 * returns false before either parcel is touched. Each case casts this to one concrete subclass, so
 * a type that does not match the creating subclass throws ClassCastException.
 */
package app.maps.internal2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.a0_2;
import com.google.android.gms.internal.maps.d_2;
import com.google.android.gms.internal.maps.r_2;
import com.google.android.gms.internal.maps.w_2;
import com.google.android.gms.internal.maps.x_2;
import com.google.android.gms.internal.maps.z_2;

import app.maps.internal.CameraIdleListenerStub;
import app.maps.internal.CameraMoveCanceledListenerStub;
import app.maps.internal.CameraMoveListenerStub;
import app.maps.internal.CameraMoveStartedListenerStub;
import app.maps.internal.ChatEventBase;
import app.maps.internal.CircleClickListenerStub;
import app.maps.internal.InboxPreviewsState;
import app.maps.internal.InfoWindowClickListenerStub;
import app.maps.internal.InfoWindowCloseListenerStub;
import app.maps.internal.InfoWindowLongClickListenerStub;
import app.maps.internal.LinkPreviewFtsEntity;
import app.maps.internal.MarkerClickListenerStub;
import app.maps.internal.MarkerDragListenerStub;
import app.maps.internal.MyLocationButtonClickListenerStub;
import app.maps.internal.PolygonClickListenerStub;
import app.maps.internal.PolylineClickListenerStub;
import mapobjects.BuildingWrapper;
import mapobjects.CircleWrapper;
import mapobjects.GroundOverlayWrapper;
import mapobjects.MarkerWrapper;
import mapobjects.PolygonWrapper;
import mapobjects.PolylineWrapper;

public abstract class DelegateStub extends com.google.android.gms.internal.maps.j {
    /**
     * Fixed at construction and read on every call. Values 0 to 14 have their own cases, and any
     * other value falls through to the ground-overlay branch.
     */
    public final int type;

    public DelegateStub(String str, int i) {
        super(str);
        this.type = i;
    }

    /**
     * i is the call code, parcel the request and parcel2 the reply. For example, type 6 with code
     * 2 reads a marker binder, wraps it in a MarkerWrapper, calls onDrag, writes the header and
     * returns true, while type 6 with code 4 returns false at once.
     */
    @Override
    public final boolean t0(int i, Parcel parcel, Parcel parcel2) {
        switch (this.type) {
            case 0:
                // Type 0 accepts two codes: code 1 carries no argument and calls onFocused, and
                // code 2 carries a building binder for onBuildingChanged.
                if (i != 1) {
                    if (i != 2) {
                        return false;
                    }
                    IBinder readStrongBinder = parcel.readStrongBinder();
                    com.google.android.gms.internal.maps.b_2 building;
                    // A null binder is allowed: it becomes a null building that is still wrapped
                    // and delivered to the listener.
                    if (readStrongBinder == null) {
                        building = null;
                    } else {
                        // queryLocalInterface returns the object itself when the binder is local
                        // to this process, and it is then used directly. Otherwise a new a0_2
                        // proxy is built over the binder with the same descriptor.
                        IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                        building = queryLocalInterface instanceof com.google.android.gms.internal.maps.b_2 ? (com.google.android.gms.internal.maps.b_2) queryLocalInterface : new a0_2(readStrongBinder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    }
                    // In every branch that reads arguments, r_2.b is called on the request after
                    // the last read and before the listener runs.
                    r_2.b(parcel);
                    ((InboxPreviewsState) this).listener.onBuildingChanged(new BuildingWrapper(building));
                } else {
                    ((InboxPreviewsState) this).listener.onFocused();
                }
                // Reached for both codes. If the listener throws, this line is skipped and the
                // exception propagates instead.
                parcel2.writeNoException();
                return true;
            // Types 1, 2 and 3 share one shape: code 1 reads one marker and calls the info-window
            // click, close or long-click method.
            case 1:
                if (i != 1) {
                    return false;
                }
                // d_2.Y0 turns the raw binder into the e_2 value that MarkerWrapper accepts.
                com.google.android.gms.internal.maps.e_2 infoWindowMarker = d_2.Y0(parcel.readStrongBinder());
                r_2.b(parcel);
                ((InfoWindowClickListenerStub) this).listener.onInfoWindowClick(new MarkerWrapper(infoWindowMarker));
                parcel2.writeNoException();
                return true;
            case 2:
                if (i != 1) {
                    return false;
                }
                com.google.android.gms.internal.maps.e_2 closedMarker = d_2.Y0(parcel.readStrongBinder());
                r_2.b(parcel);
                ((InfoWindowCloseListenerStub) this).listener.onInfoWindowClose(new MarkerWrapper(closedMarker));
                parcel2.writeNoException();
                return true;
            case 3:
                if (i != 1) {
                    return false;
                }
                com.google.android.gms.internal.maps.e_2 longClickedMarker = d_2.Y0(parcel.readStrongBinder());
                r_2.b(parcel);
                ((InfoWindowLongClickListenerStub) this).listener.onInfoWindowLongClick(new MarkerWrapper(longClickedMarker));
                parcel2.writeNoException();
                return true;
            case 4:
                if (i != 1) {
                    return false;
                }
                ((ChatEventBase) this).listener.onEvent();
                parcel2.writeNoException();
                return true;
            // Type 5 is the only marker case that returns a value to the caller.
            case 5:
                if (i != 1) {
                    return false;
                }
                com.google.android.gms.internal.maps.e_2 clickedMarker = d_2.Y0(parcel.readStrongBinder());
                r_2.b(parcel);
                boolean handled = ((MarkerClickListenerStub) this).listener.onMarkerClick(new MarkerWrapper(clickedMarker));
                parcel2.writeNoException();
                // The listener's boolean is written as 1 or 0 after the header, because the reply
                // is read header first.
                parcel2.writeInt(handled ? 1 : 0);
                return true;
            // Type 6 maps codes 1, 2 and 3 to onDragStart, onDrag and onDragEnd, and each code
            // reads the same single marker argument.
            case 6:
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            return false;
                        }
                        com.google.android.gms.internal.maps.e_2 draggedMarker = d_2.Y0(parcel.readStrongBinder());
                        r_2.b(parcel);
                        ((MarkerDragListenerStub) this).listener.onDragEnd(new MarkerWrapper(draggedMarker));
                    } else {
                        com.google.android.gms.internal.maps.e_2 draggedMarker = d_2.Y0(parcel.readStrongBinder());
                        r_2.b(parcel);
                        ((MarkerDragListenerStub) this).listener.onDrag(new MarkerWrapper(draggedMarker));
                    }
                } else {
                    com.google.android.gms.internal.maps.e_2 draggedMarker = d_2.Y0(parcel.readStrongBinder());
                    r_2.b(parcel);
                    ((MarkerDragListenerStub) this).listener.onDragStart(new MarkerWrapper(draggedMarker));
                }
                // One header write serves all three drag codes.
                parcel2.writeNoException();
                return true;
            // Type 7 reads no argument. The listener's boolean goes back as an int: true becomes
            // 1, and false leaves the initial 0.
            case 7:
                if (i != 1) {
                    return false;
                }
                int result = 0;
                boolean consumed = ((MyLocationButtonClickListenerStub) this).listener.onMyLocationButtonClick();
                parcel2.writeNoException();
                int defaultFlag = r_2.a;
                if (consumed) {
                    result = 1;
                }
                parcel2.writeInt(result);
                return true;
            // Types 8, 9 and 14 and the default branch repeat the building pattern for polygon,
            // polyline, circle and ground overlay. A null binder stays null, a local interface is
            // reused, and any other binder gets a proxy with the matching descriptor.
            case 8:
                if (i != 1) {
                    return false;
                }
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                com.google.android.gms.internal.maps.g_2 polygon;
                if (readStrongBinder2 == null) {
                    polygon = null;
                } else {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                    polygon = queryLocalInterface2 instanceof com.google.android.gms.internal.maps.g_2 ? (com.google.android.gms.internal.maps.g_2) queryLocalInterface2 : new com.google.android.gms.internal.maps.f_2(readStrongBinder2, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
                }
                r_2.b(parcel);
                ((PolygonClickListenerStub) this).listener.onPolygonClick(new PolygonWrapper(polygon));
                parcel2.writeNoException();
                return true;
            case 9:
                if (i != 1) {
                    return false;
                }
                IBinder readStrongBinder3 = parcel.readStrongBinder();
                com.google.android.gms.internal.maps.i_2 polyline;
                if (readStrongBinder3 == null) {
                    polyline = null;
                } else {
                    IInterface queryLocalInterface3 = readStrongBinder3.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                    polyline = queryLocalInterface3 instanceof com.google.android.gms.internal.maps.i_2 ? (com.google.android.gms.internal.maps.i_2) queryLocalInterface3 : new com.google.android.gms.internal.maps.h_2(readStrongBinder3, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
                }
                r_2.b(parcel);
                ((PolylineClickListenerStub) this).listener.onPolylineClick(new PolylineWrapper(polyline));
                parcel2.writeNoException();
                return true;
            // Types 10, 11 and 12 carry no arguments and call the idle, move-canceled and move
            // methods of their camera listeners.
            case 10:
                if (i != 1) {
                    return false;
                }
                ((CameraIdleListenerStub) this).listener.onCameraIdle();
                parcel2.writeNoException();
                return true;
            case 11:
                if (i != 1) {
                    return false;
                }
                ((CameraMoveCanceledListenerStub) this).listener.onCameraMoveCanceled();
                parcel2.writeNoException();
                return true;
            case 12:
                if (i != 1) {
                    return false;
                }
                ((CameraMoveListenerStub) this).listener.onCameraMove();
                parcel2.writeNoException();
                return true;
            // Type 13 reads one int from the request and passes it unchanged to
            // onCameraMoveStarted.
            case 13:
                if (i != 1) {
                    return false;
                }
                int readInt = parcel.readInt();
                r_2.b(parcel);
                ((CameraMoveStartedListenerStub) this).listener.onCameraMoveStarted(readInt);
                parcel2.writeNoException();
                return true;
            case 14:
                if (i != 1) {
                    return false;
                }
                IBinder readStrongBinder4 = parcel.readStrongBinder();
                x_2 circle;
                if (readStrongBinder4 == null) {
                    circle = null;
                } else {
                    IInterface queryLocalInterface4 = readStrongBinder4.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                    circle = queryLocalInterface4 instanceof x_2 ? (x_2) queryLocalInterface4 : new w_2(readStrongBinder4, "com.google.android.gms.maps.model.internal.ICircleDelegate");
                }
                r_2.b(parcel);
                ((CircleClickListenerStub) this).listener.onCircleClick(new CircleWrapper(circle));
                parcel2.writeNoException();
                return true;
            // Any type outside 0 to 14 lands here, so a stub built with such a value must be a
            // LinkPreviewFtsEntity or the cast below throws.
            default:
                if (i != 1) {
                    return false;
                }
                IBinder readStrongBinder5 = parcel.readStrongBinder();
                z_2 groundOverlay;
                if (readStrongBinder5 == null) {
                    groundOverlay = null;
                } else {
                    IInterface queryLocalInterface5 = readStrongBinder5.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
                    groundOverlay = queryLocalInterface5 instanceof z_2 ? (z_2) queryLocalInterface5 : new com.google.android.gms.internal.maps.y_2(readStrongBinder5, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
                }
                r_2.b(parcel);
                ((LinkPreviewFtsEntity) this).listener.onGroundOverlayClick(new GroundOverlayWrapper(groundOverlay));
                parcel2.writeNoException();
                return true;
        }
    }
}
