/*
 * Holds what a MapView was created with: the view itself, its Context and its GoogleMapOptions,
 * plus a list for pending callbacks that starts empty.
 */
package app.maps.internal;

import android.content.Context;

import app.maps.dynamic.DelegateHelper;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;

public final class MapOptionsController extends DelegateHelper {

    /**
     * Starts null, and nothing in this class assigns it.
     */
    public androidx.compose.foundation.gestures.snapping.c_2 locationSource;
    public final MapView mapView;
    public final Context context;
    public final GoogleMapOptions options;
    public final ArrayList pendingCallbacks;

    public MapOptionsController(MapView mapView, Context context, GoogleMapOptions options) {
        this.mapView = mapView;
        this.pendingCallbacks = new ArrayList();
        this.context = context;
        this.options = options;
    }

}
