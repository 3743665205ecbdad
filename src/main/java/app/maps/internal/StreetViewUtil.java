/*
 * Declares listener interfaces for street-view panorama events, three of them without methods. It
 * also holds bind, which builds a StreetViewClickListenerStub around a NotifyContext.
 */
package app.maps.internal;

import android.os.RemoteException;

import app.maps.model.EventRef;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class StreetViewUtil {

    public interface StreetViewCameraChangeListener { }

    public interface NotifyContext {
        void onPanoramaClick(EventRef event);
    }

    public interface StreetViewChangeListener { }

    public interface RoomHolder { }

    public static void bind(NotifyContext listener) {
        // getClass() on a null listener throws NullPointerException before any stub is created.
        listener.getClass();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            new StreetViewClickListenerStub(listener);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // Always ends with a NullPointerException
        throw null;
    }

}
