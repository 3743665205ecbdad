/*
 * Builds the developer settings lazy list in order: an actions item, an expandable feature-flag
 * section, a tools item, a spacer, five navigation and context items, a divider, a state item, and
 * last an expandable hidden-rooms section. It holds no state of its own. Every MutableState it
 * receives is passed to the item lambdas, which read and write the states owned by the calling
 * composable.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ConnectLambda
import com.fenlavel.chat.booper.inbox.view.InboxViewLambda
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope

class SettingsLazyColumnLambda(
    @JvmField val isHiddenVisible: MutableState<Boolean>,
    @JvmField val hiddenRooms: List<Any?>,
    @JvmField val onToggleHidden: MutableState<Boolean>,
    @JvmField val viewModel: SharedViewModel,
    @JvmField val onNavigate: Function1<Any?, Unit>,
    @JvmField val viewModelState: SettingsViewModel2,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val context: Context,
    @JvmField val showDialog: MutableState<Boolean>,
    @JvmField val selectedItem: MutableState<Any?>,
    @JvmField val pendingAction: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    /**
     * Items are added in the order they appear on screen, so moving a call here reorders the list.
     */
    override fun invoke(p0: LazyListScope) {
        // The actions item gets showDialog, selectedItem and pendingAction, so it can set the
        // state that makes the caller show its dialog.
        val actionsItem = DevToolsActionsItem(context, showDialog, selectedItem, pendingAction, viewModelState, coroutineScope)
        p0.item(content = ComposableLambdaImpl(512758682, actionsItem, true))
        // Fifteen flags, shown in this order, each rendered by featureFlagRow.
        val featureFlags = listOf(
            com.fenlavel.datastore.FeatureFlagAlpha,
            com.fenlavel.datastore.FeatureFlagBravo,
            com.fenlavel.datastore.FeatureFlagCharlie,
            com.fenlavel.datastore.FeatureFlagDelta,
            com.fenlavel.datastore.FeatureFlagEcho,
            com.fenlavel.datastore.FeatureFlagFoxtrot,
            com.fenlavel.datastore.FeatureFlagGolf,
            com.fenlavel.datastore.FeatureFlagHotel,
            com.fenlavel.datastore.FeatureFlagIndia,
            com.fenlavel.datastore.FeatureFlagJuliett,
            com.fenlavel.datastore.FeatureFlagKilo,
            com.fenlavel.datastore.FeatureFlagLima,
            com.fenlavel.datastore.FeatureFlagMike,
            com.fenlavel.datastore.FeatureFlagNovember,
            com.fenlavel.datastore.FeatureFlagOscar,
        )
        p0.expandableSection(featureFlags, isHiddenVisible, "Feature flags", DevToolsComposables.featureFlagRow)
        // The tools item also gets selectedItem and pendingAction, so it can open the same caller
        // dialog as the actions item.
        val toolsItem = DevToolsToolsItem(viewModelState, context, coroutineScope, onNavigate, selectedItem, pendingAction)
        p0.item(content = ComposableLambdaImpl(124924227, toolsItem, true))
        p0.item(content = DevToolsComposables.spacerItem)
        // Each wrapper gets its own fixed key. The third argument is true here, while the wrappers
        // shared in SettingsComposables5 use false.
        p0.item(content = ComposableLambdaImpl(625126785, ConnectLambda(onNavigate, 1), true))
        p0.item(content = ComposableLambdaImpl(875228064, androidx.compose.foundation.lazy.l0_2(onNavigate, 1), true))
        p0.item(content = ComposableLambdaImpl(1125329343, androidx.compose.material.a3_2(onNavigate, 2), true))
        p0.item(content = ComposableLambdaImpl(1375430622, InboxViewLambda(onNavigate, 1), true))
        p0.item(content = ComposableLambdaImpl(1625531901, DevToolsContextItem(viewModelState, 1, context), true))
        p0.item(content = DevToolsComposables.dividerItem)
        p0.item(content = ComposableLambdaImpl(2125734459, DevToolsStateItem(viewModelState), true))
        val roomsToDelete = hiddenRooms
        // With 1 hidden room the header reads "View 1 hidden room". With 0 or 3 it reads "View 0
        // hidden rooms" or "View 3 hidden rooms".
        val visibilityChangedText =
            "View ${roomsToDelete.size} hidden " + if (roomsToDelete.size == 1) "room" else "rooms"
        val onViewClick = ComposableLambdaImpl(1262675382, HiddenRoomItem(viewModel, 0, onNavigate), true)
        // Each hidden room is rendered by a HiddenRoomItem built from the shared view model and
        // the navigation callback. The section stays expanded or collapsed according to
        // onToggleHidden.
        p0.expandableSection(roomsToDelete, onToggleHidden, visibilityChangedText, onViewClick)
    }
}
