/*
 * Lifecycle interface for a map view. The host forwards start, resume, pause, stop, destroy,
 * low-memory and state-saving events, gets the view as a WrappedObject and requests the map
 * asynchronously through a ready callback.
 */
package app.maps.internal2;

import android.os.Bundle;
import android.os.IInterface;

import app.maps.internal.MapReadyCallbackStub;
import dynamic.WrappedObject;

public interface MapViewDelegate extends IInterface {
    void getMapAsync(MapReadyCallbackStub mapReadyCallbackStub);

    WrappedObject getView();

    void onDestroy();

    void onLowMemory();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void onStart();

    void onStop();
}
