/*
 * Client-side binder proxy for the map view delegate. Lifecycle methods send a Parcel from Y0
 * through y2 and read no reply. onSaveInstanceState and getView go through t0 and read from the
 * reply before recycling it.
 */
package app.maps.internal2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.a_2;
import com.google.android.gms.internal.maps.r_2;

import app.maps.internal.MapReadyCallbackStub;
import app.remote.RemoteObjectHandle;

public final class MapViewProxy extends a_2 implements MapViewDelegate {
  public MapViewProxy(IBinder binder, String interfaceDescriptor) {
    super(binder, interfaceDescriptor);
  }

  @Override
  public void onStart() {
    y2(Y0(), 3);
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    final Parcel parcel = Y0();
    r_2.c(parcel, bundle);
    // If the reply starts with a nonzero int, the returned state is loaded into the caller's own
    // bundle; a 0 leaves that bundle unchanged.
    final Parcel reply = t0(parcel, 7);
    if (reply.readInt() != 0) {
      bundle.readFromParcel(reply);
    }
    reply.recycle();
  }

  @Override
  public void onResume() {
    y2(Y0(), 4);
  }

  @Override
  public void onPause() {
    y2(Y0(), 12);
  }

  @Override
  public void onStop() {
    y2(Y0(), 13);
  }

  @Override
  public RemoteObjectHandle getView() {
    final Parcel reply = t0(Y0(), 8);
    // The view comes back as a strong binder and is wrapped with
    // RemoteObjectHandle.Stub.fromBinder before the reply is recycled.
    final RemoteObjectHandle view = RemoteObjectHandle.Stub.fromBinder(reply.readStrongBinder());
    reply.recycle();
    return view;
  }

  @Override
  public void onDestroy() {
    y2(Y0(), 5);
  }

  @Override
  public void onLowMemory() {
    y2(Y0(), 6);
  }

  @Override
  public void getMapAsync(MapReadyCallbackStub mapReadyCallbackStub) {
    final Parcel parcel = Y0();
    r_2.d(parcel, mapReadyCallbackStub);
    y2(parcel, 9);
  }
}
