/*
 * Holds static helpers used across the app: a debug label for any object, two navigation route
 * composables that wire view models and navigation callbacks into screens, a builder for expiring
 * capability cache entries, and analytics tracking with optional network context. The route
 * functions read the navigation state from a composition local and keep one callback across
 * recompositions, replacing it only when that state changes. The network-aware tracker gathers its
 * fields from ConnectivityManager and degrades to fixed placeholder values when the service or
 * active network is missing.
 */
package app.media.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.lowered.*
import androidx.compose.foundation.text.y2_2
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.bridges.CachedCapabilities
import com.fenlavel.chat.booper.bridges.api.ProvisioningCapabilities
import com.fenlavel.chat.booper.core.NetworkAnalyticsInitialInfo
import com.fenlavel.chat.booper.core.NetworkInfoUtils
import com.fenlavel.chat.booper.settings.DevToolsScreen
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.settings.NotificationKeywordsSettings
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.NavBackAction
import com.fenlavel.chat.booper.ui.navigation.NavigationLocals
import lifecycle.LocalOwners
import scope.ScopeProvider
import viewmodel.ViewModelExtras
import viewmodel.ViewModelResolver

open class AppHelpers : app.room.validation.ConnectionValidator {

    companion object {

        /**
         * Uses the full class name for anonymous classes because their simple name is empty; the
         * identity hash is zero-padded to at least seven hex digits, so hash 0x1a2b on class Foo
         * gives "Foo@0001a2b".
         */
        @JvmStatic
        fun identityString(value: Any): String {
            return (if (value.javaClass.isAnonymousClass) value.javaClass.name else value.javaClass.simpleName) + "@" +
                    String.format("%07x", System.identityHashCode(value))
        }

        // The composables below are written in their compiled form, with the composer passed explicitly.

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun DevToolsRoute(composer: androidx.compose.runtime.Composer, changed: Int) {
            val restartComposer = composer.i(-525360383)
            if (restartComposer.s(changed and 1, changed != 0)) {
                val navigationState = restartComposer.Q(NavigationLocals.LocalNavigationState)
                // A missing ViewModelStoreOwner throws IllegalStateException before any screen
                // content runs; the owner and scope are looked up separately for each of the two
                // view models.
                val settingsOwner = LocalOwners.current(restartComposer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val settingsExtras = ViewModelExtras.defaultExtras(settingsOwner)
                val settingsScope = ScopeProvider.currentScope(restartComposer)
                val settingsViewModel = ViewModelResolver.resolveViewModel(SettingsViewModel::class,
                    settingsOwner.viewModelStore, null, settingsExtras, null, settingsScope, null)
                val sharedOwner = LocalOwners.current(restartComposer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val sharedExtras = ViewModelExtras.defaultExtras(sharedOwner)
                val sharedScope = ScopeProvider.currentScope(restartComposer)
                val sharedViewModel = ViewModelResolver.resolveViewModel(SharedViewModel::class,
                    sharedOwner.viewModelStore, null, sharedExtras, null, sharedScope, null)
                // The navigate lambda is rebuilt only when D reports a change in navigationState
                // or the value from B equals the a_2.a sentinel; otherwise the value from B is
                // reused, so the screen sees the same callback instance.
                val stateChanged = restartComposer.D(navigationState)
                var onAction: Any? = restartComposer.B()
                if (stateChanged || onAction == androidx.compose.runtime.Composer.a_2.a) {
                    onAction = { route: NavigationRoute -> navigationState.navigate(route) }
                    restartComposer.t(onAction)
                }
                // Unchecked cast, hence the @Suppress on this function; it holds because only a
                // lambda of this type is passed to t.
                val onNavigate = onAction as (NavigationRoute) -> Unit
                runComposable(restartComposer, 0) { DevToolsScreen(settingsViewModel, sharedViewModel, onNavigate) }
            } else {
                restartComposer.H()
            }
            // The two route functions differ here only in the second argument to y2_2, 16 here and
            // 17 below.
            val scope = restartComposer.a0()
            if (scope != null) {
                scope.d = y2_2(changed, 16) as (androidx.compose.runtime.Composer, Int) -> Unit
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun NotificationKeywordsRoute(composer: androidx.compose.runtime.Composer, changed: Int) {
            val restartComposer = composer.i(1903644705)
            if (restartComposer.s(changed and 1, changed != 0)) {
                val navigationState = restartComposer.Q(NavigationLocals.LocalNavigationState)
                val stateChanged = restartComposer.D(navigationState)
                var onBack: Any? = restartComposer.B()
                if (stateChanged || onBack == androidx.compose.runtime.Composer.a_2.a) {
                    // The back handler is a NavBackAction rather than a lambda, so it must
                    // implement () -> Unit or the cast below throws ClassCastException.
                    onBack = NavBackAction(navigationState, 1)
                    restartComposer.t(onBack)
                }
                val onBackPressed = onBack as () -> Unit
                runComposable(restartComposer, 0) { NotificationKeywordsSettings.Content(onBackPressed = onBackPressed) }
            } else {
                restartComposer.H()
            }
            val scope = restartComposer.a0()
            if (scope != null) {
                scope.d = y2_2(changed, 17) as (androidx.compose.runtime.Composer, Int) -> Unit
            }
        }

        /** Fresh capabilities are kept for 30 minutes; a failed fetch falls back to the cached ones for 5 seconds. */
        @JvmStatic
        fun cacheCapabilities(fresh: ProvisioningCapabilities?, cached: CachedCapabilities?): CachedCapabilities {
            // When both arguments are null, the entry holds null capabilities and still expires
            // after 5 seconds.
            val capabilities = if (fresh == null) (if (cached != null) cached.capabilities else null) else fresh
            val ttl = if (fresh != null) 1800000L else 5000L
            // The timestamp is taken at call time, so the TTL counts from when the entry is built,
            // not when the fetch started.
            return CachedCapabilities(capabilities, System.currentTimeMillis(), ttl)
        }

        @JvmStatic
        fun trackInteraction(analytics: Analytics, vararg pairs: Pair<String, Any?>) {
            // Every event from this helper shares the name "Interaction"; callers tell events
            // apart only through their pairs.
            analytics.track("Interaction", *pairs)
        }

        /** Tracks the event together with the current network state compared to the initial one. */
        @JvmStatic
        fun logInteractionWithNetwork(analytics: Analytics, context: Context, networkInfo: NetworkAnalyticsInitialInfo,
                             interactionType: String, vararg pairs: Pair<String, Any?>) {
            var network: Network? = null
            var manager: ConnectivityManager? = null
            // If the service is absent or not a ConnectivityManager, the exception is swallowed
            // and manager stays null, so every later field falls back instead of failing the
            // tracking call.
            try {
                val systemService = context.getSystemService("connectivity")
                manager = systemService as ConnectivityManager
            } catch (e: Throwable) {
            }
            if (manager != null) {
                network = manager.activeNetwork
            }
            var connected = false
            val networkCapabilities: NetworkCapabilities? = manager?.getNetworkCapabilities(network)
            // Without a manager or capabilities, VPN is reported as false, not unknown.
            val vpnActive = if (manager != null && networkCapabilities != null) {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            } else {
                false
            }
            val initialNetwork = networkInfo.description
            // Placeholder strings keep the field present: "No ConnectivityManager" when the
            // service is missing, "null" when there is no active network.
            val activeNetwork = if (manager == null) "No ConnectivityManager"
            else if (network == null) "null" else NetworkInfoUtils.describe(manager, network)
            // Compares with equals against the network recorded at start; a null active network
            // also counts as switched when one was recorded.
            val switched = network != networkInfo.network
            if (manager != null) {
                // Connection state comes from activeNetworkInfo, separate from the Network and
                // capabilities checks above, so connected can be false while an active network is
                // described.
                val activeNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    connected = true
                }
            }
            // The five network fields come first and the caller's pairs are spread after them.
            analytics.track(interactionType,
                Pair("initial network", initialNetwork),
                Pair("active network", activeNetwork),
                Pair("network switched", switched),
                Pair("network connected", connected),
                Pair("vpn active", vpnActive),
                *pairs)
        }
    }

    fun setFraction(fraction: Float) {
        throw NullPointerException()
    }
}
