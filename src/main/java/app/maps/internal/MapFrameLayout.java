/*
 * A FrameLayout whose only constructor, reachable only within this package, passes a null Context.
 */
package app.maps.internal;

import android.widget.FrameLayout;

public final class MapFrameLayout extends FrameLayout {
    protected MapFrameLayout() {
        super(null);
    }
}
