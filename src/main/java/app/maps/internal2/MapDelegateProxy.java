/*
 * Client-side binder proxy for the map delegate. Each method fills the Parcel from Y0 with its
 * arguments and passes it to the base class together with an integer of its own. Setter-style
 * calls go through y2 and read nothing back. Calls with results go through t0, read the values
 * from the reply Parcel and then recycle it. Listener stubs and handles are written with r_2.d and
 * parcelable options with r_2.c. No state is kept beyond the binder and descriptor given to the
 * constructor.
 */
package app.maps.internal2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.a_2;
import com.google.android.gms.internal.maps.d_2;
import com.google.android.gms.internal.maps.e_2;
import com.google.android.gms.internal.maps.r_2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import app.maps.internal.CameraIdleListenerStub;
import app.maps.internal.CameraMoveCanceledListenerStub;
import app.maps.internal.CameraMoveListenerStub;
import app.maps.internal.CameraMoveStartedListenerStub;
import app.maps.internal.ChatEventBase;
import app.maps.internal.CircleClickListenerStub;
import app.maps.internal.InboxPreviewsState;
import app.maps.internal.InfoWindowAdapterStub;
import app.maps.internal.InfoWindowClickListenerStub;
import app.maps.internal.InfoWindowCloseListenerStub;
import app.maps.internal.InfoWindowLongClickListenerStub;
import app.maps.internal.LinkPreviewFtsEntity;
import app.maps.internal.LocationSourceStub;
import app.maps.internal.MapClickListenerStub;
import app.maps.internal.MapLongClickListenerStub;
import app.maps.internal.MarkerClickListenerStub;
import app.maps.internal.MarkerDragListenerStub;
import app.maps.internal.MyLocationButtonClickListenerStub;
import app.maps.internal.MyLocationClickListenerStub;
import app.maps.internal.PoiClickListenerStub;
import app.maps.internal.PolygonClickListenerStub;
import app.maps.internal.PolylineClickListenerStub;

import app.maps.model.InfoWindowAdapterParams;
import app.maps.model.MarkerParams;
import app.remote.RemoteObjectHandle;

public final class MapDelegateProxy extends a_2 implements MapDelegate {
  /**
   * The binder and descriptor go straight to the base class, which every call in this proxy
   * depends on.
   */
  public MapDelegateProxy(IBinder binder, String interfaceDescriptor) {
    super(binder, interfaceDescriptor);
  }

  @Override
  public void setOnCameraChangeListener(PolylineClickListenerStub polylineClickListenerStub) {
    // Apart from the listener object, the integer 87 is the only thing that sets this call apart
    // from the neighbouring setters. Every method here uses a different integer, so moving one to
    // another method sends that call's data under the wrong code.
    final Parcel parcel = Y0();
    r_2.d(parcel, polylineClickListenerStub);
    y2(parcel, 87);
  }

  @Override
  public void setOnMarkerDragListener(MapClickListenerStub mapClickListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, mapClickListenerStub);
    y2(parcel, 28);
  }

  @Override
  public void setOnCircleClickListener(MarkerClickListenerStub markerClickListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, markerClickListenerStub);
    y2(parcel, 30);
  }

  @Override
  public void setOnInfoWindowClickListener(CameraMoveListenerStub stub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, stub);
    y2(parcel, 97);
  }

  @Override
  public e_2 addMarker(
      MarkerParams markerOptions) {
    final Parcel parcel = Y0();
    r_2.c(parcel, markerOptions);
    // Unlike the setters, addMarker goes through t0 so a reply comes back, and the marker delegate
    // is built from the strong binder read from that reply.
    final Parcel reply = t0(parcel, 11);
    final e_2 markerDelegate = d_2.Y0(reply.readStrongBinder());
    // The reply is recycled only after the binder has been read, because a recycled Parcel must
    // not be read.
    reply.recycle();
    return markerDelegate;
  }

  @Override
  public void setPadding(int i, int j, int k, int l) {
    final Parcel parcel = Y0();
    // The four ints are written in parameter order i, j, k, l and a Parcel is read positionally,
    // so reordering these writes shifts every padding value.
    parcel.writeInt(i);
    parcel.writeInt(j);
    parcel.writeInt(k);
    parcel.writeInt(l);
    y2(parcel, 39);
  }

  @Override
  public void setOnMapClickListener(CameraMoveStartedListenerStub cameraMoveStartedListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, cameraMoveStartedListenerStub);
    y2(parcel, 96);
  }

  @Override
  public void setOnMapLongClickListener(CameraMoveCanceledListenerStub cameraMoveCanceledListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, cameraMoveCanceledListenerStub);
    y2(parcel, 98);
  }

  @Override
  public void setOnCameraMoveListener(CircleClickListenerStub circleClickListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, circleClickListenerStub);
    y2(parcel, 89);
  }

  @Override
  public CameraPosition getCameraPosition() {
    // Takes no arguments: the Parcel from Y0 goes out empty, and the camera position is read back
    // from the reply through CameraPosition.CREATOR.
    final Parcel reply = t0(Y0(), 1);
    final CameraPosition cameraPosition = (CameraPosition) r_2.a(reply, CameraPosition.CREATOR);
    reply.recycle();
    return cameraPosition;
  }

  @Override
  public void stopAnimation() {
    // Only the empty Parcel and the integer 8 are sent, and no reply is read.
    y2(Y0(), 8);
  }

  @Override
  public void setOnCameraIdleListener(PolygonClickListenerStub polygonClickListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, polygonClickListenerStub);
    y2(parcel, 85);
  }

  @Override
  public void setOnPoiClickListener(CameraIdleListenerStub cameraIdleListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, cameraIdleListenerStub);
    y2(parcel, 99);
  }

  @Override
  public void setOnMyLocationButtonClickListener(ChatEventBase chatEventBase) {
    final Parcel parcel = Y0();
    r_2.d(parcel, chatEventBase);
    y2(parcel, 42);
  }

  @Override
  public boolean setInfoWindowAdapter(InfoWindowAdapterParams options) {
    final Parcel parcel = Y0();
    r_2.c(parcel, options);
    final Parcel reply = t0(parcel, 91);
    // The boolean result travels as an int: any nonzero value reads as true, and 0 reads as false.
    final boolean result = reply.readInt() != 0;
    reply.recycle();
    return result;
  }

  @Override
  public void setOnMarkerClickListener(LocationSourceStub locationSourceStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, locationSourceStub);
    y2(parcel, 24);
  }

  @Override
  public void setMinZoomPreference(float f) {
    final Parcel parcel = Y0();
    // The zoom value is written with writeFloat, so the receiving side must read a float at this
    // position, not an int.
    parcel.writeFloat(f);
    y2(parcel, 93);
  }

  @Override
  public void setOnGroundOverlayClickListener(InfoWindowCloseListenerStub infoWindowCloseListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, infoWindowCloseListenerStub);
    y2(parcel, 86);
  }

  @Override
  public void setOnIndoorStateChangeListener(MyLocationButtonClickListenerStub myLocationButtonClickListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, myLocationButtonClickListenerStub);
    y2(parcel, 37);
  }

  @Override
  public void setLocationSource(MyLocationClickListenerStub myLocationClickListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, myLocationClickListenerStub);
    y2(parcel, 107);
  }

  @Override
  public void setMapType(int i) {
    final Parcel parcel = Y0();
    parcel.writeInt(i);
    y2(parcel, 16);
  }

  @Override
  public void setTrafficEnabled(boolean z) {
    final Parcel parcel = Y0();
    int i = r_2.a;
    // Booleans are sent as the int 1 for true and 0 for false, the same encoding that
    // isIndoorEnabled and setInfoWindowAdapter decode from their replies.
    parcel.writeInt(z ? 1 : 0);
    y2(parcel, 22);
  }

  @Override
  public void setMapStyle(String string) {
    final Parcel parcel = Y0();
    // The style string is written unchanged, and a null argument is handed to writeString as it
    // is.
    parcel.writeString(string);
    y2(parcel, 61);
  }

  @Override
  public void clear() {
    // Like stopAnimation, clear sends an empty argument Parcel and expects nothing back.
    y2(Y0(), 14);
  }

  @Override
  public void setOnPolygonClickListener(MarkerDragListenerStub markerDragListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, markerDragListenerStub);
    y2(parcel, 31);
  }

  @Override
  public void setOnPolylineClickListener(PoiClickListenerStub poiclicklistenerstub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, poiclicklistenerstub);
    y2(parcel, 80);
  }

  @Override
  public void setBuildingsEnabled(boolean z) {
    final Parcel parcel = Y0();
    int i = r_2.a;
    parcel.writeInt(z ? 1 : 0);
    y2(parcel, 18);
  }

  @Override
  public void setOnMyLocationClickListener(InfoWindowLongClickListenerStub infoWindowLongClickListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, infoWindowLongClickListenerStub);
    y2(parcel, 84);
  }

  @Override
  public void setOnMapDragListener(MapLongClickListenerStub mapLongClickListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, mapLongClickListenerStub);
    y2(parcel, 29);
  }

  @Override
  public void setMyLocationEnabled(boolean z) {
    final Parcel parcel = Y0();
    int i = r_2.a;
    parcel.writeInt(z ? 1 : 0);
    y2(parcel, 41);
  }

  @Override
  public void setMaxZoomPreference(float f) {
    final Parcel parcel = Y0();
    parcel.writeFloat(f);
    y2(parcel, 92);
  }

  @Override
  public void setLinkPreviewFtsEntity(LinkPreviewFtsEntity linkPreviewFtsEntity) {
    final Parcel parcel = Y0();
    r_2.d(parcel, linkPreviewFtsEntity);
    y2(parcel, 83);
  }

  @Override
  public void moveCamera(RemoteObjectHandle update) {
    final Parcel parcel = Y0();
    // The camera update is written with r_2.d, the same helper used for listener stubs, rather
    // than with r_2.c as a parcelable.
    r_2.d(parcel, update);
    y2(parcel, 4);
  }

  @Override
  public void setInfoWindowClickListener(InfoWindowClickListenerStub infoWindowClickListenerStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, infoWindowClickListenerStub);
    y2(parcel, 32);
  }

  @Override
  public boolean isIndoorEnabled(boolean z) {
    final Parcel parcel = Y0();
    int i = r_2.a;
    parcel.writeInt(z ? 1 : 0);
    // This is the one call here that both sends a boolean and reads one back; it uses t0 so that
    // the reply's int can become the result.
    final Parcel reply = t0(parcel, 20);
    final boolean result = reply.readInt() != 0;
    reply.recycle();
    return result;
  }

  @Override
  public void setInboxPreviewsState(InboxPreviewsState inboxPreviewsState) {
    final Parcel parcel = Y0();
    r_2.d(parcel, inboxPreviewsState);
    y2(parcel, 45);
  }

  @Override
  public void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) {
    final Parcel parcel = Y0();
    // The bounds are a parcelable value, so they go through r_2.c like the marker and info-window
    // options, not through r_2.d.
    r_2.c(parcel, latLngBounds);
    y2(parcel, 95);
  }

  @Override
  public void setMapColorScheme(int i) {
    final Parcel parcel = Y0();
    parcel.writeInt(i);
    // The color scheme is sent as a raw int, and nothing on this side checks its range.
    y2(parcel, 113);
  }

  @Override
  public UiSettingsDelegate getUiSettings() {
    // If the reply carries a null binder, the result is a null UiSettingsDelegate rather than a
    // proxy, so callers must handle null.
    final Parcel reply = t0(Y0(), 25);
    final IBinder strongBinder = reply.readStrongBinder();
    UiSettingsDelegate uiSettingsDelegate;
    if (strongBinder == null) {
      uiSettingsDelegate = null;
    } else {
      // Use the local implementation when the binder lives in this process, otherwise wrap it in a proxy.
      final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
      if (queryLocalInterface instanceof UiSettingsDelegate) {
        uiSettingsDelegate = (UiSettingsDelegate) queryLocalInterface;
      } else {
        uiSettingsDelegate = new StickerPack(strongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
      }
    }
    // The reply is recycled on every path, and only after its binder has been turned into a
    // delegate.
    reply.recycle();
    return uiSettingsDelegate;
  }

  @Override
  public void setOnMapLoadedCallback(InfoWindowAdapterStub infoWindowAdapterStub) {
    final Parcel parcel = Y0();
    // The adapter stub is written with r_2.d like the other listener stubs, and the integer 33
    // marks this call.
    r_2.d(parcel, infoWindowAdapterStub);
    y2(parcel, 33);
  }
}
