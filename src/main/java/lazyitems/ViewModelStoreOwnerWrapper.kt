/*
 * Exposes a given ViewModelStore through the ViewModelStoreOwner interface, with no other
 * behavior.
 */
package lazyitems

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerWrapper(
    override val viewModelStore: ViewModelStore,
) : ViewModelStoreOwner
