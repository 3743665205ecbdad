/*
 * Dispatches a two-argument call to one of seven bodies chosen by caseIndex. Each body uses the
 * two captured values arg1 and arg2 together with p1 and p2, cast to the types that body expects.
 * Index 0 is the restart callback that selectionContextMenu registers, and it calls that function
 * again with the same manager and menu items. Index 5 routes a popover action to a view model and
 * a host, while the other bodies draw content on the Composer in p1. Indexes above 5 or below 0
 * all run the final branch.
 */
package androidx.compose.foundation.text

import android.graphics.drawable.Icon
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.conversation.ui.components.message.MessageContextMenu
import com.fenlavel.inbox4.viewmodel.InboxEvent
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import com.fenlavel.inbox4.viewmodel.PopoverEvent
import com.fenlavel.inbox4.viewmodel.PopoverHost
import app.ui.compose.RoomPickerDialogs
import app.media.util.StringResources
import androidx.compose.runtime.lowered.*

/** Two-argument callback whose body is picked by [caseIndex]. */
class ComposeLambdaAdapter : Function2<Any?, Any?, Any?> {
    // Fixed at construction; any value outside 0 to 5 selects the room picker dialog branch.
    @JvmField
    val caseIndex: Int

    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    constructor(changed: Int, caseIndex: Int, arg1: Any?, arg2: Any?) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.arg2 = arg2
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val selectionManager = arg1 as SelectionManager
                val menuItems = arg2 as ComposableLambdaImpl
                val composer = p1 as Composer
                // updateChangedFlags(49) is passed rather than the incoming p2, which this branch
                // does not read.
                selectionContextMenu(selectionManager, menuItems, composer, StringResources.updateChangedFlags(49))
                return Unit
            }
            1 -> {
                val menuItem = arg1 as androidx.compose.foundation.text.contextmenu.internal.m0_2
                val icon = arg2 as Icon
                val composer = p1 as Composer
                menuItem.b(icon, composer, StringResources.updateChangedFlags(49))
                return Unit
            }
            2 -> {
                val content = arg1 as Function2<Any?, Any?, Any?>
                val trailingContent = arg2 as Function2<Any?, Any?, Any?>?
                val composer = p1 as Composer
                val changed = p2 as Int
                val zero: Int = 0
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    content.invoke(composer, zero)
                    // P gets one of two keys depending on whether trailingContent is null, and J
                    // follows on both paths; trailingContent receives the same zero flags as
                    // content.
                    if (trailingContent == null) {
                        composer.P(-1102003461)
                    } else {
                        composer.P(795735494)
                        trailingContent.invoke(composer, zero)
                    }
                    composer.J()
                } else {
                    composer.H()
                }
                return Unit
            }
            3 -> {
                val modifier = arg1 as Modifier
                val onDismiss = arg2 as Function0<Any?>
                val composer = p1 as Composer
                MessageContextMenu(modifier, onDismiss, composer, StringResources.updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val content = arg1 as Function3<Any?, Any?, Any?, Any?>
                val text = arg2 as String
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // content gets the captured text first, then the composer and zero flags.
                    content.invoke(text, composer, 0)
                } else {
                    composer.H()
                }
                return Unit
            }
            5 -> {
                val viewModel = arg1 as InboxViewModel2
                val popoverHost = arg2 as PopoverHost
                val kind = p1 as PopoverKind
                val action = p2 as String
                // Only this exact kind and action string take the bottom-sheet path, which sends
                // one event to the view model and another to the popover host. Any other pair,
                // including this kind with another action, becomes a PopoverEvent.Action.
                if (kind is PopoverKind.LabelsV2MigrationPromptPopover
                    && action == "open_spaces_bottom_sheet"
                ) {
                    viewModel.onEvent(PopoverEvent.OpenSpacesBottomSheet(kind))
                    popoverHost.send(InboxEvent.ShowSpacesBottomSheet)
                } else {
                    viewModel.onEvent(PopoverEvent.Action(kind, action))
                }
                return Unit
            }
            else -> {
                val onDismiss = arg1 as Function0<Any?>
                val onResult = arg2 as Function1<Any?, Any?>
                val composer = p1 as Composer
                // Note the argument order here: flags first, then the composer, then the two
                // callbacks.
                RoomPickerDialogs.Dialog(StringResources.updateChangedFlags(1), composer, onDismiss, onResult)
                return Unit
            }
        }
    }

    // Takes arg1, then caseIndex, then arg2; both constructors fill the same three fields.
    constructor(arg1: Any?, caseIndex: Int, arg2: Any?) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.arg2 = arg2
    }
}
