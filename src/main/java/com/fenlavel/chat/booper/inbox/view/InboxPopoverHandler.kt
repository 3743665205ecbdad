/*
 * Turns a single-argument callback into one of two inbox actions, fixed by which constructor built
 * it. Built with a merge dialog state, it takes a picked room id and launches mergeChats in the
 * given scope, pairing that id with the dialog's chatIdToMergeWith. Built with a navigation
 * handler and a list state, it takes a PopoverKind and then navigates through the handler, opens a
 * browser page or system settings, or passes the work to the view model.
 */
package com.fenlavel.chat.booper.inbox.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.InboxDialogState
import com.fenlavel.chat.booper.ui.navigation.IncomingVerificationDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InboxPopoverHandler : (Any?) -> Unit {
    /**
     * Holds 0 for the merge constructor and 1 for the popover one, and invoke branches on it. Each
     * constructor fills only the fields its mode reads, so scope stays null in mode 1 and state
     * stays null in mode 0.
     */
    private var mode = 0
    private var handler: Any? = null
    private var scope: CoroutineScope? = null
    private var viewModel: InboxViewModel? = null
    private var context: Context? = null
    private var state: Any? = null

    // Merge dialog: receives the picked room id.
    constructor(handler: InboxDialogState.MergeChats, scope: CoroutineScope, viewModel: InboxViewModel, context: Context) {
        mode = 0
        this.handler = handler
        this.scope = scope
        this.viewModel = viewModel
        this.context = context
    }

    // Popover: PopoverKind -> Unit.
    constructor(handler: (Any, InboxScrollPosition) -> Unit, viewModel: InboxViewModel, context: Context, state: LazyListState) {
        mode = 1
        this.handler = handler
        this.viewModel = viewModel
        this.context = context
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        if (mode == 0) {
            // In mode 0 the argument must be a String room id; anything else throws
            // ClassCastException.
            val roomId = p1 as String
            (handler as InboxDialogState.MergeChats).let { merge ->
                scope!!.launch { viewModel!!.mergeChats(merge.chatIdToMergeWith, roomId, context!!) }
            }
            // Mode 0 stops here. Below, the popover kind decides the action: verification
            // navigates with scroll position 0, 0, while the subscription warning passes the
            // list's first visible index and offset, for example 12 and 40 when item 12 is
            // scrolled 40 px past the top.
            return
        }

        (handler as (Any, InboxScrollPosition) -> Unit).let { handler ->
            (state as LazyListState).let { state ->
                (p1 as PopoverKind).let { kind ->
                    viewModel!!.let { viewModel ->
                        context!!.let { context ->
                            val result = when (kind) {
                                is PopoverKind.VerificationPopover ->
                                    handler(IncomingVerificationDestination, InboxScrollPosition(0, 0))
    
                                is PopoverKind.DoubleNotificationsPopover -> {
                                    // Acknowledges the popover first, then opens the help page
                                    // about double notifications in a browser.
                                    viewModel.acknowledgeNotificationsPopover()
                                    AppUtils.openInBrowser(
                                        context,
                                        "https://help.example/chat-networks/how-to-avoid-double-notifications-for-an-incoming-message",
                                    )
                                }
    
                                is PopoverKind.DisableDataRestrictionsPopover -> {
                                    // The package URI limits the settings screen to this app's own
                                    // background data setting.
                                    val intent = Intent(
                                        Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
                                        Uri.fromParts("package", context.packageName, null),
                                    )
                                    // Android requires this flag to start an activity from a
                                    // context that is not an Activity, and the context here may be
                                    // any Context.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    // The exception is swallowed, so the tap ends without a crash
                                    // or a message.
                                    try {
                                        context.startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        // No settings screen for this action on this device.
                                    }
    
                                }
                                is PopoverKind.RateBeeperPopover -> viewModel.reviewPromptController.handleAcceptReview(
                                    context,
                                    viewModel.viewModelScope,
                                    source = "inboxPopover",
                                )
    
                                is PopoverKind.RecoveryCodeReminderPopover ->
                                    viewModel.saveRecoveryCodeToPasswordManager(context)
    
                                is PopoverKind.SubscriptionWarningPopover ->
                                    handler(
                                        SubscriptionsDestination,
                                        InboxScrollPosition(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset),
                                    )
    
                                else -> viewModel.popovers.emit(kind)
                            }
                            result
                        }
                    }
                }
            }
        }
    }
}
