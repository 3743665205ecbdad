/*
 * A FrameLayout that builds its MapOptionsController from itself, its Context and the options,
 * then marks itself clickable.
 */
package app.maps.internal;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapView extends FrameLayout {
    public final MapOptionsController mapImpl;

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        mapImpl = new MapOptionsController(this, context, options);
        setClickable(true);
    }
}
