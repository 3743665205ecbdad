/*
 * Binder interface for map UI options, each set through its own boolean setter. It covers
 * gestures, either all at once or one kind at a time, plus the compass, indoor level picker,
 * toolbar, my-location button and zoom controls.
 */
package app.maps.internal2;

import android.os.IInterface;

public interface UiSettingsDelegate extends IInterface {
    void setAllGesturesEnabled(boolean z);

    void setCompassEnabled(boolean z);

    void setIndoorLevelPickerEnabled(boolean z);

    void setMapToolbarEnabled(boolean z);

    void setMyLocationButtonEnabled(boolean z);

    void setRotateGesturesEnabled(boolean z);

    void setScrollGesturesEnabled(boolean z);

    void setTiltGesturesEnabled(boolean z);

    void setZoomControlsEnabled(boolean z);

    void setZoomGesturesEnabled(boolean z);
}
