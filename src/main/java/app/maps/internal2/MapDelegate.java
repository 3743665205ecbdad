/*
 * Interface for driving a map. Through it a caller adds markers, clears the map, reads and moves
 * the camera, sets map type, style, color scheme, padding, zoom limits and target bounds, toggles
 * buildings, traffic and my-location, and stops animation. Each set method registers one callback
 * object, taken as a listener stub from app.maps.internal. It extends IInterface, so a caller may
 * hold either a binder proxy or a local implementation. UI controls are not set here but on the
 * separate UiSettingsDelegate returned by getUiSettings.
 */
package app.maps.internal2;

import android.os.IInterface;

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
import dynamic.WrappedObject;
import mapobjects.MapConfig;
import mapobjects.MarkerConfig;

public interface MapDelegate extends IInterface {
    /**
     * Returns the e_2 delegate of the new marker, the same type that DelegateStub wraps in
     * MarkerWrapper when marker callbacks arrive.
     */
    com.google.android.gms.internal.maps.e_2 addMarker(MarkerConfig markerConfig);

    void clear();

    CameraPosition getCameraPosition();

    UiSettingsDelegate getUiSettings();

    boolean isIndoorEnabled(boolean z);

    /**
     * The camera change is passed as a WrappedObject, the type that
     * CameraPositionProvider.getCameraView returns, so that result can be handed straight here.
     */
    void moveCamera(WrappedObject wrappedObject);

    void setBuildingsEnabled(boolean z);

    boolean setInfoWindowAdapter(MapConfig mapConfig);

    /**
     * Takes a LatLngBounds for the camera target, while the zoom limits below are two separate
     * float setters.
     */
    void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds);

    void setLocationSource(MyLocationClickListenerStub myLocationClickListenerStub);

    void setMapColorScheme(int i);

    void setMapStyle(String str);

    void setMapType(int i);

    void setMaxZoomPreference(float f);

    void setMinZoomPreference(float f);

    void setMyLocationEnabled(boolean z);

    void setOnCameraChangeListener(PolylineClickListenerStub polylineClickListenerStub);

    void setOnCameraIdleListener(PolygonClickListenerStub polygonClickListenerStub);

    void setOnCameraMoveListener(CircleClickListenerStub circleClickListenerStub);

    void setOnCircleClickListener(MarkerClickListenerStub markerClickListenerStub);

    void setInfoWindowClickListener(InfoWindowClickListenerStub infoWindowClickListenerStub);

    void setOnInfoWindowCloseListener(InfoWindowCloseListenerStub infoWindowCloseListenerStub);

    void setOnGroundOverlayClickListener(LinkPreviewFtsEntity linkPreviewFtsEntity);

    void setOnIndoorStateChangeListener(MyLocationButtonClickListenerStub myLocationButtonClickListenerStub);

    void setOnInfoWindowClickListener(CameraMoveListenerStub cameraMoveListenerStub);

    void setOnMapClickListener(CameraMoveStartedListenerStub cameraMoveStartedListenerStub);

    void setOnMapDragListener(MapLongClickListenerStub mapLongClickListenerStub);

    void setOnMapLoadedCallback(InfoWindowAdapterStub infoWindowAdapterStub);

    void setOnMapLongClickListener(CameraMoveCanceledListenerStub cameraMoveCanceledListenerStub);

    void setOnMarkerClickListener(LocationSourceStub locationSourceStub);

    void setOnIndoorBuildingListener(InboxPreviewsState inboxPreviewsState);

    void setOnMarkerDragListener(MapClickListenerStub mapClickListenerStub);

    void setOnMyLocationButtonClickListener(ChatEventBase chatEventBase);

    void setOnMyLocationClickListener(InfoWindowLongClickListenerStub infoWindowLongClickListenerStub);

    void setOnPoiClickListener(CameraIdleListenerStub cameraIdleListenerStub);

    void setOnPolygonClickListener(MarkerDragListenerStub markerDragListenerStub);

    void setOnPolylineClickListener(PoiClickListenerStub poiClickListenerStub);

    /**
     * All four padding values are supplied together in one call, so changing one side means
     * passing the other three again.
     */
    void setPadding(int i, int i2, int i3, int i4);

    void setTrafficEnabled(boolean z);

    void stopAnimation();
}
