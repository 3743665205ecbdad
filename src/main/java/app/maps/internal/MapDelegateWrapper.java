/*
 * Front end over a MapDelegate. Each setter turns an app-level listener into a matching stub
 * object and hands it to the delegate, or hands over null to clear it. Every delegate call is
 * wrapped so that a checked RemoteException resurfaces as the unchecked RuntimeRemoteException,
 * which lets callers skip try blocks. The nested interfaces define the callbacks those stubs hold.
 * getProjection builds its object once and then reuses it, and moveCamera forwards the
 * WrappedObject held in a DelegateHolder. MapReadyCallbackStub builds one of these around the
 * delegate it receives.
 */
package app.maps.internal;

import android.location.Location;
import android.os.RemoteException;

import app.common.Preconditions;
import app.maps.internal2.MapDelegate;
import app.maps.model.BridgeLookup;
import app.maps.model.ChatWorkStatusMss;
import app.maps.model.FullyReadMarkerSender;
import app.maps.model.MarkerHandle;
import app.maps.model.PoiInfo;
import app.maps.model.RelationLoader;
import app.maps.model.SenderIdRoomIdPair;

import com.google.android.gms.internal.mlkit_entity_extraction.a2_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.HashMap;

public final class MapDelegateWrapper {

    /**
     * Target of every call this class makes, set once in the constructor after
     * Preconditions.checkNotNull has seen it.
     */
    public final MapDelegate delegate;

    // Lazily created in getProjection()
    public a2_2 cachedProjection;

    public MapDelegateWrapper(MapDelegate delegate) {
        new HashMap();
        new HashMap();
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    /**
     * Receives a PoiInfo; setOnPoiClickListener wraps it in PoiClickListenerStub.
     */
    public interface OnPoiClickListener {
        void onPoiClick(PoiInfo poi);
    }
    /**
     * Receives a BridgeLookup; setOnCircleClickListener wraps it in CircleClickListenerStub.
     */
    public interface OnCircleClickListener {
        void onCircleClick(BridgeLookup circle);
    }

    /**
     * This is the type that setOnLocationChangeListener takes and wraps in LinkPreviewFtsEntity.
     */
    public interface OnIndoorStateChangeListener {
        void onIndoorStateChange(ChatWorkStatusMss indoorBuilding);
    }
    /**
     * Its callback takes no arguments, and CameraMoveCanceledListenerStub wraps it.
     */
    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }
    /**
     * Each of the three info-window listeners receives a FullyReadMarkerSender and has its own
     * setter and stub, numbered 3, 2 and 1.
     */
    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(FullyReadMarkerSender marker);
    }
    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(FullyReadMarkerSender marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(FullyReadMarkerSender marker);
    }
    public interface OnMapEventListener {
        void onMapEvent();
    }

    /**
     * Receives an android.location.Location; setOnMyLocationClickListener wraps it in
     * MyLocationClickListenerStub.
     */
    public interface OnMyLocationClickListener {
        void onMyLocationClick(Location location);
    }

    /**
     * Unlike OnMarkerDragListener, its start callback takes a MarkerHandle and its end callback
     * takes nothing; setOnInfoWindowDragListener wraps it in InboxPreviewsState.
     */
    public interface OnInfoWindowDragListener {
        void onDragStart(MarkerHandle marker);
        void onDragEnd();
    }
    /**
     * Receives the LatLng of the click and is wrapped by MapClickListenerStub.
     */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
    public interface OnPolylineClickListener {
        void onPolylineClick(RelationLoader polyline);
    }
    /**
     * A single MarkerDragListenerStub carries all three callbacks, and each of them receives the
     * same marker type.
     */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(FullyReadMarkerSender marker);
        void onMarkerDrag(FullyReadMarkerSender marker);
        void onMarkerDragEnd(FullyReadMarkerSender marker);
    }
    /**
     * Along with onMarkerClick, one of only two callbacks here that return a value.
     */
    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }
    public interface OnMarkerClickListener {
        boolean onMarkerClick(FullyReadMarkerSender marker);
    }
    /**
     * Receives a SenderIdRoomIdPair and is wrapped by PolygonClickListenerStub.
     */
    public interface OnPolygonClickListener {
        void onPolygonClick(SenderIdRoomIdPair polygon);
    }
    public interface OnCameraMoveListener {
        void onCameraMove();
    }
    /**
     * Receives the LatLng of the long press and is wrapped by MapLongClickListenerStub.
     */
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
    /**
     * The only camera callback here that takes an argument.
     */
    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    /**
     * Built on the first call from delegate.getUiSettings() with the argument 3, then reused on
     * later calls; if getUiSettings throws, the field stays null and the next call tries again.
     */
    public a2_2 getProjection() {
        try {
            if (cachedProjection == null) {
                cachedProjection = new a2_2(delegate.getUiSettings(), 3);
            }
            return cachedProjection;
        } catch (RemoteException e) {
            // RemoteException is checked, so it is rethrown wrapped in RuntimeRemoteException, and
            // every method below does the same.
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * A null holder throws NullPointerException at update.delegate before the delegate is called.
     */
    public void moveCamera(DelegateHolder update) {
        try {
            delegate.moveCamera(update.delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Passing null clears the delegate's listener. Any other value is wrapped in a new
     * CameraIdleListenerStub on each call, so setting one listener twice hands the delegate two
     * distinct stubs.
     */
    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnCameraIdleListener(null);
            } else {
                delegate.setOnCameraIdleListener(new CameraIdleListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same null-or-wrap rule, with CameraMoveCanceledListenerStub as the wrapper.
     */
    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnCameraMoveCanceledListener(null);
            } else {
                delegate.setOnCameraMoveCanceledListener(new CameraMoveCanceledListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule, wrapping the listener in CameraMoveListenerStub.
     */
    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnCameraMoveListener(null);
            } else {
                delegate.setOnCameraMoveListener(new CameraMoveListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule, wrapping the listener in CameraMoveStartedListenerStub.
     */
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnCameraMoveStartedListener(null);
            } else {
                delegate.setOnCameraMoveStartedListener(new CameraMoveStartedListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule, wrapping the listener in CircleClickListenerStub.
     */
    public void setOnCircleClickListener(OnCircleClickListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnCircleClickListener(null);
            } else {
                delegate.setOnCircleClickListener(new CircleClickListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Accepts an OnIndoorStateChangeListener and wraps it in LinkPreviewFtsEntity before calling
     * the delegate's setOnLocationChangeListener; null clears it.
     */
    public void setOnLocationChangeListener(OnIndoorStateChangeListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnLocationChangeListener(null);
            } else {
                delegate.setOnLocationChangeListener(new LinkPreviewFtsEntity(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Wraps the listener in InboxPreviewsState rather than in one of the ListenerStub classes.
     */
    public void setOnInfoWindowDragListener(OnInfoWindowDragListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnInfoWindowDragListener(null);
            } else {
                delegate.setOnInfoWindowDragListener(new InboxPreviewsState(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule; the three info-window setters differ only in their listener type and
     * stub.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnInfoWindowClickListener(null);
            } else {
                delegate.setOnInfoWindowClickListener(new InfoWindowClickListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnInfoWindowCloseListener(null);
            } else {
                delegate.setOnInfoWindowCloseListener(new InfoWindowCloseListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnInfoWindowLongClickListener(null);
            } else {
                delegate.setOnInfoWindowLongClickListener(new InfoWindowLongClickListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule with MapClickListenerStub; the long-click setter below mirrors it with
     * MapLongClickListenerStub.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnMapClickListener(null);
            } else {
                delegate.setOnMapClickListener(new MapClickListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnMapLongClickListener(null);
            } else {
                delegate.setOnMapLongClickListener(new MapLongClickListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule, wrapping the listener in MarkerClickListenerStub.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnMarkerClickListener(null);
            } else {
                delegate.setOnMarkerClickListener(new MarkerClickListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule; one MarkerDragListenerStub carries all three drag callbacks.
     */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnMarkerDragListener(null);
            } else {
                delegate.setOnMarkerDragListener(new MarkerDragListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule, wrapping the listener in MyLocationButtonClickListenerStub.
     */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnMyLocationButtonClickListener(null);
            } else {
                delegate.setOnMyLocationButtonClickListener(new MyLocationButtonClickListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule, wrapping the listener in MyLocationClickListenerStub.
     */
    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnMyLocationClickListener(null);
            } else {
                delegate.setOnMyLocationClickListener(new MyLocationClickListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule, wrapping the listener in PoiClickListenerStub.
     */
    public void setOnPoiClickListener(OnPoiClickListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnPoiClickListener(null);
            } else {
                delegate.setOnPoiClickListener(new PoiClickListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule, wrapping the listener in PolygonClickListenerStub.
     */
    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnPolygonClickListener(null);
            } else {
                delegate.setOnPolygonClickListener(new PolygonClickListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same rule, wrapping the listener in PolylineClickListenerStub.
     */
    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        MapDelegate delegate = this.delegate;
        try {
            if (listener == null) {
                delegate.setOnPolylineClickListener(null);
            } else {
                delegate.setOnPolylineClickListener(new PolylineClickListenerStub(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
