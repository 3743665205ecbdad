/*
 * Builds the inbox navigation drawer, and only kind 0 of switchId is handled. invoke casts the
 * five captured values and its three arguments. When composer.s agrees, it works out whether the
 * drawer is open or opening and picks a drawer-item flow from that. It then collects that flow and
 * several view model flows as state, and keeps one callback object per drawer action, rebuilt only
 * when its keys change or the slot holds Composer.Companion.a. Everything is passed by position to
 * NavigationDrawerContent; otherwise only composer.H() runs.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.o_2
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import collections.BridgeEntries
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.inbox.view.InboxSpaceUnreads
import com.fenlavel.chat.booper.inbox.view.NavigationDrawerContent
import com.fenlavel.chat.booper.inbox.view.ReminderRoom
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.datastore.LastSlowUploadFlow
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The five captured values and the three invoke arguments are cast by switchId: 0 expects
 * InboxViewModel, CoroutineScope, DrawerState, SharedViewModel and BeeperNavigationState. A
 * mismatch throws ClassCastException. Other kinds (an inbox preview row) are out of the build
 * (InboxScreenContent2Unbuilt.kt).
 */
class InboxScreenContent2(
    arg0: Any?,
    arg1: Any?,
    arg2: Any?,
    arg3: Any?,
    arg4: Any?,
    val switchId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Captures are kept untyped and cast only inside invoke, so a wrong type given at construction
     * shows up as a ClassCastException on the first call, not here.
     */
    val capture1: Any? = arg0
    val capture2: Any? = arg1
    val capture3: Any? = arg2
    val capture4: Any? = arg3
    val capture5: Any? = arg4

    /**
     * arg1 must be a Composer and arg2 an Int of changed flags, and the Int cast throws on null or
     * any other type. A switchId other than 0 goes to the else branch and throws
     * IllegalStateException before anything is read.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        when (switchId) {
                0 -> {
                    val viewModel = capture1 as InboxViewModel
                    val scope = capture2 as CoroutineScope
                    val drawerState = capture3 as DrawerState
                    val sharedViewModel = capture4 as SharedViewModel
                    val navigationState = capture5 as BeeperNavigationState
                    val columnScope = arg0 as ColumnScope
                    val composer = arg1 as Composer
                    val changed = arg2 as Int
                    // Infix and binds tighter than !=, so the second argument is (changed and 17)
                    // != 16. For changed = 16 that is 16 != 16, which is false, while changed = 0
                    // or 17 gives true. The first argument is bit 0, so 17 passes 1 and 16 passes
                    // 0.
                    if (composer.s(changed and 1, changed and 17 != 16)) {
                        var drawerOpenState = composer.B()
                        // The open-state value is built only when the slot read by composer.B()
                        // holds the Composer.Companion.a sentinel, and is then handed to
                        // composer.t. Later passes reuse it, so its lambda keeps reading the
                        // drawerState captured on that first pass.
                        if (drawerOpenState === Composer.Companion.a) {
                            // Open, or on its way open (material3's DrawerState, served).
                            drawerOpenState = o_2.g { drawerState.isOpen || drawerState.targetValue == DrawerValue.Open }
                            composer.t(drawerOpenState)
                        }
                        val drawerOpen = drawerOpenState as State<*>
                        // The open flag is read here and passed to composer.c, and that result,
                        // together with the sentinel check, decides whether the drawer-item flow
                        // is rebuilt.
                        val drawerOpenChanged = composer.c(drawerOpen.value as Boolean)
                        var drawerChangesFlow = composer.B()
                        // When open, Lazy.value on drawerItemChanges runs that lazy's initializer
                        // on its first read, so the drawer item source is created only once a pass
                        // sees the drawer open or opening. The Lazy and BeeperReactiveData casts
                        // throw if the view model holds other types.
                        if (drawerOpenChanged || drawerChangesFlow === Composer.Companion.a) {
                            // Drawer changes are only observed while the drawer is open.
                            drawerChangesFlow = if (drawerOpen.value as Boolean) {
                                ((viewModel.drawerItemChanges as Lazy<*>).value as BeeperReactiveData<*>).data
                            } else {
                                LastSlowUploadFlow(emptyList<Any?>(), 1)
                            }
                            // Storing the chosen flow keeps the same Flow object across passes
                            // while the open flag is unchanged. collectAsStateWithLifecycle
                            // therefore gets an unchanged flow instead of a new one each time.
                            composer.t(drawerChangesFlow)
                        }
                        // drawerItems is an empty list until the chosen flow emits, and again
                        // right after a switch to the closed-state flow.
                        // The flows are collected with lifecycle-runtime-compose's
                        // collectAsStateWithLifecycle (served).
                        val drawerItems = runComposable(composer, 0) { (drawerChangesFlow as Flow<*>).collectAsStateWithLifecycle(emptyList<Any?>()) }
                        val modifier = SizeKt.u(Modifier.Companion, 0f, 320f, 1)
                        val mode = runComposable(composer, 0) { viewModel.modeState.collectAsStateWithLifecycle() }.value
                        val previews = drawerItems.value as List<*>
                        val userDataChanges = runComposable(composer, 0) { viewModel.userDataSource().changes().collectAsStateWithLifecycle(emptyList<Any?>()) }.value
                        // inboxItemChanges is forced through Lazy.value on every pass, whether or
                        // not the drawer is open. The collected value is cast to List, which
                        // throws if the flow emits anything else.
                        val inboxItems = runComposable(composer, 0) { ((viewModel.inboxItemChanges as Lazy<*>).value as BeeperReactiveData<*>).data.collectAsStateWithLifecycle(emptyList<Any?>()) }.value as List<*>
                        val bridgeListFilter = o_2.c(viewModel.bridgeListFilter, composer, 0).value as BridgeEntries<*>
                        // Boolean or is a plain function call, so all three composer checks run on
                        // every pass, even after one returns true. Each handler below builds its
                        // key this way and is replaced only when a key check or the sentinel calls
                        // for it.
                        val refreshChanged = composer.D(scope) or composer.O(drawerState) or composer.O(viewModel)
                        var refreshAction = composer.B()
                        if (refreshChanged || refreshAction === Composer.Companion.a) {
                            // This action and the four handlers after it capture scope,
                            // drawerState and viewModel, so a stored instance keeps the values
                            // from the pass that built it.
                            refreshAction = InboxRefreshAction(scope, drawerState, viewModel)
                            composer.t(refreshAction)
                        }
                        val inboxRefreshAction = refreshAction as Function0<*>
                        val filterTypeChanged = composer.D(scope) or composer.O(drawerState) or composer.O(viewModel)
                        var filterTypeAction = composer.B()
                        if (filterTypeChanged || filterTypeAction === Composer.Companion.a) {
                            filterTypeAction = FilterTypeSelectHandler(scope, drawerState, viewModel)
                            composer.t(filterTypeAction)
                        }
                        val filterTypeSelect = filterTypeAction as Function1<*, *>
                        val networkChanged = composer.D(scope) or composer.O(drawerState) or composer.O(viewModel)
                        var networkAction = composer.B()
                        if (networkChanged || networkAction === Composer.Companion.a) {
                            networkAction = NetworkSelectHandler(scope, drawerState, viewModel)
                            composer.t(networkAction)
                        }
                        val networkSelect = networkAction as Function3<*, *, *, *>
                        val bridgeChanged = composer.D(scope) or composer.O(drawerState) or composer.O(viewModel)
                        var bridgeAction = composer.B()
                        if (bridgeChanged || bridgeAction === Composer.Companion.a) {
                            bridgeAction = BridgeSelectHandler(scope, drawerState, viewModel)
                            composer.t(bridgeAction)
                        }
                        val bridgeSelect = bridgeAction as Function3<*, *, *, *>
                        val itemClickChanged = composer.D(scope) or composer.O(drawerState) or composer.O(viewModel)
                        var itemClickAction = composer.B()
                        if (itemClickChanged || itemClickAction === Composer.Companion.a) {
                            itemClickAction = ItemClickHandler(scope, drawerState, viewModel)
                            composer.t(itemClickAction)
                        }
                        val itemClick = itemClickAction as Function1<*, *>
                        // The settings action is keyed on the same four values InboxSettingsAction
                        // is built from, sharedViewModel and navigationState instead of viewModel.
                        val settingsChanged = composer.D(scope) or composer.O(drawerState) or composer.D(sharedViewModel) or composer.D(navigationState)
                        var settingsAction = composer.B()
                        if (settingsChanged || settingsAction === Composer.Companion.a) {
                            settingsAction = InboxSettingsAction(scope, drawerState, sharedViewModel, navigationState)
                            composer.t(settingsAction)
                        }
                        val inboxSettingsAction = settingsAction as Function0<*>
                        // Keyed on viewModel alone because DrawerReorderAction is built from
                        // nothing else, so changes to scope or drawerState leave the stored
                        // instance in place.
                        val markAllChanged = composer.O(viewModel)
                        var markAllAction = composer.B()
                        if (markAllChanged || markAllAction === Composer.Companion.a) {
                            markAllAction = DrawerReorderAction(viewModel)
                            composer.t(markAllAction)
                        }
                        // The arguments are positional. previews, userDataChanges and inboxItems
                        // are all List values, so swapping them would still compile. The drawer is
                        // NavigationDrawerContent (InboxFilterBarKt.inboxFilterDrawer in the shipped build).
                        // Changed flags 0: the wrapping lambda runs on each pass (with 6 it skipped itself on every
                        // recomposition, so the drawer kept its first reminders, unread counts and entries).
                        @Suppress("UNCHECKED_CAST")
                        runComposable(composer, 0) {
                            // Because of type erasure, the unchecked casts check only the outer
                            // List or Function type at runtime. A list with the wrong element type
                            // fails later, when NavigationDrawerContent reads an element.
                            NavigationDrawerContent(
                                modifier, mode, previews as List<InboxSpaceUnreads>, userDataChanges as List<ReminderRoom>,
                                inboxItems as List<String>, inboxRefreshAction as () -> Unit, filterTypeSelect as (InboxMode) -> Unit,
                                networkSelect as (BridgeType, String, String?) -> Unit, bridgeSelect as (BridgeType, String, String?) -> Unit,
                                itemClick as (String) -> Unit, bridgeListFilter as BridgeEntries<InboxViewModel.SpaceListItem>,
                                inboxSettingsAction as () -> Unit, markAllAction as (List<InboxViewModel.SpaceListItem>) -> Unit,
                            )
                        }
                    } else {
                        // When composer.s returns false, nothing is stored or collected on this
                        // pass and only composer.H() is called.
                        composer.H()
                    }
                }
                else -> throw IllegalStateException("InboxScreenContent2: kind $switchId is out of the build (InboxScreenContent2Unbuilt.kt)")
            }
        // Kind 0 returns Unit on both branches, and other kinds never reach this line because the
        // else branch throws.
        return Unit
    }
}
