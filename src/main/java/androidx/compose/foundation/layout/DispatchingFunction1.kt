/*
 * Implements a one-argument function whose work is picked by kind. Each branch casts the fixed
 * target and the per-call arg to the types that kind expects, then does one job: report an error,
 * set a request URL, move a search bar offset, store the drawer order, navigate, record a height,
 * build a list key, forward a selection, or copy a UI state. Any kind outside 4 to 12 throws
 * IllegalArgumentException. A target or arg of the wrong type for the kind fails with
 * ClassCastException.
 */
package androidx.compose.foundation.layout

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutLambdaDispatcher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.ui.compose.components.EnterAlwaysSearchBarScrollBehavior
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import com.google.android.gms.internal.mlkit_common.KoinAccess
import errors.ErrorReporter
import io.ktor.client.request.HttpRequestBuilder
import listing.ItemList
import logging.Logger2
import preview.ChatPreview
import textutil.joinKey
import uistate.UiState

// Single-argument function whose behaviour is selected by [kind].
class DispatchingFunction1(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Most branches return Unit, so the result carries a value only for kind 10 (the joinKey
     * result) and kind 12 (the copied state).
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        4 -> {
            val application = target as BooperApplication
            // The ErrorReporter is looked up from the application's Koin container on every call,
            // so it must be registered before any error is reported.
            val error = arg as Throwable
            (KoinAccess.getKoin(application).get(ErrorReporter::class, null, null) as ErrorReporter).report(error)
            Unit
        }
        5 -> {
            val client = target as ApiServerClient
            val builder = arg as HttpRequestBuilder
            // The URL is set through a LazyLayoutLambdaDispatcher of kind 2 that holds both the
            // client and the same builder it configures.
            builder.url(LazyLayoutLambdaDispatcher(client, 2, builder))
            Unit
        }
        6 -> {
            val scope = arg as AnimationScope<*, *>
            (target as EnterAlwaysSearchBarScrollBehavior).setOffset((scope.value as Number).toFloat())
            Unit
        }
        7 -> {
            val model = target as InboxViewModel
            val entries = arg as List<*>
            val drawerOrder = model.drawerOrder
            // Only the keys are kept, in list order; entries with keys a and b give [a, b], which
            // is logged and then stored.
            val order = entries.map { (it as InboxViewModel.DrawerEntry).key }
            Logger2.tag("DrawerOrder")
            Logger2.log("setDrawerOrder: $order")
            // This replaces the whole stored list rather than merging with the old order.
            drawerOrder.value = order
            Unit
        }
        8 -> {
            (target as BeeperNavigationState).navigate(arg as NavigationRoute, false)
            Unit
        }
        9 -> {
            val heightState = target as MutableIntState
            val coordinates = arg as LayoutCoordinates
            // LayoutCoordinates.size is an IntSize in pixels, so only the height in pixels is
            // kept.
            heightState.intValue = coordinates.size.height
            Unit
        }
        10 -> {
            val previews = target as State<*>
            val index = arg as Int
            // The list is read from the state's current value at call time, and the preview's id
            // is joined with the "fc_" prefix.
            joinKey(((previews.value as ItemList).get(index) as ChatPreview).id, "fc_")
        }
        11 -> {
            val viewModel = target as MergeChatSuggestionsViewModel
            val preview = arg as ChatPreview
            viewModel.onAction(InboxAction.PreviewSelected(preview))
            Unit
        }
        // The result is a copy of the target Ready state made by copyWithDefaults with fixed
        // literal arguments. The target itself is left unchanged.
        12 -> UiState.Ready.copyWithDefaults(
            target as UiState.Ready,
            null,
            null,
            null,
            true,
            null,
            null,
            false,
            null,
            false,
            false,
            31615,
        )
        else -> throw IllegalArgumentException("DispatchingFunction1: kind $kind is a library lambda (DispatchingFunction1Library.kt)")
    }
}
