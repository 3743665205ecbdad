/*
 * Binder-facing interface whose single method turns a CameraPosition into a WrappedObject.
 */
package app.maps.internal2;

import android.os.IInterface;

import com.google.android.gms.maps.model.CameraPosition;

import dynamic.WrappedObject;

public interface CameraPositionProvider extends IInterface {
    WrappedObject getCameraView(CameraPosition cameraPosition);
}
