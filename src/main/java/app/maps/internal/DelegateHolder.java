/*
 * Carries the WrappedObject, passed through Preconditions.checkNotNull, that
 * MapDelegateWrapper.moveCamera hands to the map delegate.
 */
package app.maps.internal;

import app.common.Preconditions;
import app.maps.dynamic.WrappedObject;

public final class DelegateHolder {
    public final WrappedObject delegate;

    public DelegateHolder(WrappedObject delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }
}
