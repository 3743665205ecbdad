/*
 * Connects a BackPressHandler to one back dispatcher. It uses the NavigationEventDispatcher when
 * present and otherwise the OnBackPressedDispatcher, and removeCallback tests the same condition,
 * so it detaches the callback that addCallback attached.
 */
package back

import androidx.activity.OnBackPressedDispatcher
import navigationevent.NavigationEventDispatcher

class BackDispatchBinder(
    private val navigationDispatcher: NavigationEventDispatcher?,
    private val onBackPressedDispatcher: OnBackPressedDispatcher?
) {
    init {
        // Failing here when both are null means the checkNotNull calls in the else branches can
        // never throw.
        require(navigationDispatcher != null || onBackPressedDispatcher != null) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) " +
                    "must be non-null."
        }
    }

    fun addCallback(handler: BackPressHandler) {
        if (navigationDispatcher != null) {
            navigationDispatcher.addCallback(handler.navigationCallback)
        } else {
            checkNotNull(onBackPressedDispatcher) { "Unreachable" }.addCallback(handler.backPressedCallback)
        }
    }

    fun removeCallback(handler: BackPressHandler) {
        if (navigationDispatcher != null) {
            handler.navigationCallback.remove()
        } else {
            checkNotNull(onBackPressedDispatcher) { "Unreachable" }
            handler.backPressedCallback.remove()
        }
    }
}
