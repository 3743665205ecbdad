/*
 * Empty binder interface that adds no methods to IInterface.
 */
package app.maps.internal2;

import android.os.IInterface;

public interface MarkerDelegate extends IInterface {
}
