package back

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import navigationevent.NavigationEvent
import back.NavigationEventHandler
import navigationevent.NavigationEventInfo

/**
 * Bridges one set of back hooks to two dispatch mechanisms, each with its own callback object.
 * Both callbacks start disabled, so isEnabled() is false until both are turned on. Subclasses must
 * implement onBackPressed; the other hooks default to doing nothing.
 */
abstract class BackPressHandler(navigationInfo: NavigationEventInfo) {

    /**
     * Callback for handling events related to back press navigation.
     *
     * Forwards the back press event to [BackPressHandler.onBackInvoked],
     * [BackPressHandler.onBackProgressed], [BackPressHandler.onBackCancelled] and
     * [BackPressHandler.onBackPressed] methods accordingly.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        // A completed back reaches subclasses as onBackInvoked, the same hook navigationCallback
        // uses for onBackInvoked.
        override fun handleOnBackPressed() {
            this@BackPressHandler.onBackInvoked()
        }

        override fun handleOnBackStarted(backEvent: BackEventCompat) {
            this@BackPressHandler.onBackProgressed(backEvent)
        }

        // The BackEventCompat is passed through unchanged; the navigation path builds an
        // equivalent one.
        override fun handleOnBackProgressed(backEvent: BackEventCompat) {
            this@BackPressHandler.onBackProgressed(backEvent)
        }

        override fun handleOnBackCancelled() {
            this@BackPressHandler.onBackCancelled()
        }
    }

    /**
     * Callback object that links the navigation event handling to the [BackPressHandler].
     *
     * This forwards the back press event to the appropriate methods of [BackPressHandler], such as
     * [BackPressHandler.onBackInvoked], [BackPressHandler.onBackProgressed], and
     * [BackPressHandler.onBackCancelled].
     */
    val navigationCallback: NavigationEventHandler<NavigationEventInfo> =
        object : NavigationEventHandler<NavigationEventInfo>(
            navigationInfo,
            isBackEnabledByDefault = false,
            0,
        ) {
            override fun onBackInvoked() {
                this@BackPressHandler.onBackInvoked()
            }

            override fun onBackPressed() {
                this@BackPressHandler.onBackPressed()
            }

            override fun onBackProgressed(navigationEvent: NavigationEvent) {
                // Converting here means onBackProgressed receives the same type whichever
                // dispatcher is in use.
                val backEvent = BackEventCompat(navigationEvent)
                this@BackPressHandler.onBackProgressed(backEvent)
            }

            // The NavigationEvent is dropped because onBackCancelled takes no arguments.
            override fun onBackCancelled(navigationEvent: NavigationEvent) {
                this@BackPressHandler.onBackCancelled()
            }
        }

    /**
     * Callback for handling back button press events.
     */
    abstract fun onBackPressed()

    /**
     * Callback for handling events when the back button is invoked.
     * This method is called when the predictive back is confirmed.
     */
    open fun onBackInvoked() {}

    /**
     * Callback for handling events when the back button is progressed.
     * This method is called periodically when a back gesture is in progress.
     *
     * @param backEvent The [BackEventCompat] object representing the current state of the back event.
     */
    open fun onBackProgressed(backEvent: BackEventCompat) {}

    /**
     * Callback for handling events when the back button is cancelled.
     */
    open fun onBackCancelled() {}

    /**
     * Returns `true` if both [navigationCallback] and [backPressedCallback] are enabled.
     */
    open fun isEnabled(): Boolean = backPressedCallback.isEnabled && navigationCallback.isEnabled
}
