/*
 * Holds a set of no-argument actions behind one function type: invoke switches on the tag c and
 * casts the two captures d and f to the types that branch needs. Most branches are click handlers
 * that call into view models, a navigator or a stored callback, and they return Unit. Tags 1, 8
 * and 10 instead return a value: a DrawerState, an optional time label and a StringValues pair.
 * The overload taking a SettingsViewModel and a Context fixes the tag at 5, the branch that casts
 * f and d to exactly those types.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.view.textclassifier.TextClassification

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import chatpreview.ChatPreview

import com.fenlavel.analytics.MergeChatAnalytics
import com.fenlavel.analytics.MergeChatSource
import com.fenlavel.analytics.PremiumCTASource
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.inbox.viewmodel.InboxDialog
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.Space
import com.fenlavel.chat.booper.inbox.viewmodel.SpaceStack
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.ui.navigation.Navigator
import com.fenlavel.chat.booper.ui.navigation.settings.PremiumRoute
import com.fenlavel.chat.booper.ui.navigation.settings.SettingsItem
import com.fenlavel.chat.booper.ui.navigation.settings.SettingsItemRoute
import com.fenlavel.emoji.EmojiSkinTone
import com.fenlavel.inbox4.ui.MergeChatsScreenKt
import com.fenlavel.inbox4.viewmodel.Inbox4Controller
import com.fenlavel.inbox4.viewmodel.Inbox4Event

import kotlinx.collections.immutable.ImmutableList
import immutable.ImmutableLists

import schedule.ScheduleOption

import app.report2.SettingsAction

import shared.StringValues

import util.Lists

class k0_2 : () -> Any? {
    /**
     * 0 to 12 have their own branches; any other value runs the merge-confirmation branch at the
     * end.
     */
    @JvmField
    val c: Int

    @JvmField
    val f: Any?

    @JvmField
    val d: Any?

    constructor(f: SettingsViewModel, d: Context) {
        c = 5
        this.f = f
        this.d = d
    }

    constructor(d: Any?, c: Int, f: Any?) {
        this.c = c
        this.d = d
        this.f = f
    }

    override fun invoke(): Any? {
        return when (c) {
            0 -> {
                val context = d as Context
                val textClassification = f as TextClassification
                val text = textClassification.text
                // The request code comes from the classified text's hash, or 0 when the text is
                // null, so equal texts share a code. A null intent throws NullPointerException
                // from the !! operator.
                val activity = PendingIntent.getActivity(
                    context, text?.hashCode() ?: 0, textClassification.intent!!, 201326592
                )
                // From API level 34 the PendingIntent goes through i0_2.a instead of a direct
                // send().
                if (Build.VERSION.SDK_INT >= 34) {
                    i0_2.a(activity)
                } else {
                    activity.send()
                }
                Unit
            }
            1 -> {
                val drawerValue = d as DrawerValue
                val confirmStateChange = f as (DrawerValue) -> Boolean
                DrawerState(drawerValue, confirmStateChange)
            }
            2 -> {
                val inboxViewModel = d as InboxViewModel
                val chatId = (f as ChatPreview).id
                // The merge is tracked with the context-menu source before the MergeChats dialog
                // for this chat is handed to dialogState.k.
                MergeChatAnalytics.trackMerge(inboxViewModel.analytics(), MergeChatSource.INBOX_CONTEXT_MENU)
                val dialogState = inboxViewModel.dialogState
                val dialog = InboxDialog.MergeChats(chatId)
                dialogState.k(null, dialog)
                Unit
            }
            3 -> {
                val callback = d as (Any?, Any?) -> Any?
                val option = f as ScheduleOption
                // The option is split into its value and its kind, passed to the callback in that
                // order.
                callback(option.value, option.kind)
                Unit
            }
            4 -> {
                (d as (Any?) -> Any?).invoke(f as PopoverKind)
                Unit
            }
            5 -> {
                val settingsViewModel = f as SettingsViewModel
                val context = d as Context
                // selectOption runs first; onAction then receives Select(3) together with the
                // captured Context.
                settingsViewModel.selectOption("dynamic")
                settingsViewModel.onAction(SettingsAction.Select(3), context)
                Unit
            }
            6 -> {
                val navigator = d as Navigator
                val item = f as SettingsItem
                navigator.navigate(SettingsItemRoute(item.id), false)
                Unit
            }
            7 -> {
                val connectViewModel = d as ConnectViewModel
                val navigator = f as Navigator
                // The click is tracked with the ADD_ACCOUNT source before navigating to
                // PremiumRoute.
                connectViewModel.trackPremiumCTAClick(PremiumCTASource.ADD_ACCOUNT)
                navigator.navigate(PremiumRoute, false)
                Unit
            }
            8 -> {
                val preview = d as ChatPreview
                val formatter = f as (Any?) -> Any?
                var timestamp: Number? = preview.timestamp
                var label: String? = null
                if (timestamp != null) {
                    // Only positive timestamps are formatted.
                    if (timestamp.toLong() <= 0L) {
                        timestamp = null
                    }
                    if (timestamp != null) {
                        label = formatter(timestamp) as String?
                    }
                }
                label
            }
            9 -> {
                val stack = d as SpaceStack
                val space = f as Space
                val spacesFlow = stack.spaces
                var current: Any?
                var spaces: ImmutableList<*>
                // Prepend the space, retrying until the compare-and-set succeeds.
                do {
                    // Each pass re-reads the current list and builds the new one from it, with
                    // space first, and the loop ends only when e returns true. No check is made
                    // whether space is already in the list.
                    current = spacesFlow.value
                    spaces = current as ImmutableList<*>
                } while (!spacesFlow.e(
                        current,
                        ImmutableLists.toImmutableList(kotlin.collections.t_2.c1(Lists.of(space) as Iterable<*>, spaces))
                    )
                )
                Unit
            }
            10 -> StringValues.of(d as String, f as String)
            11 -> {
                (d as (Any?) -> Any?).invoke(f as EmojiSkinTone)
                Unit
            }
            12 -> {
                val controller = d as Inbox4Controller
                val preview = f as ChatPreview
                controller.onEvent(Inbox4Event.PreviewSelected(preview))
                Unit
            }
            else -> {
                // The confirm flag is set to true only when isLoading reports false for the
                // loading state. While loading, the call changes nothing, and it never sets the
                // flag back to false.
                val loadingState = d as State<*>
                val confirmState = f as MutableState<Any?>
                if (!MergeChatsScreenKt.isLoading(loadingState)) {
                    confirmState.value = true
                }
                Unit
            }
        }
    }
}
