/*
 * Packs several small UI callbacks into one zero-argument function object. Each instance holds
 * three captured values and a kind, and invoke casts the values back to what that kind expects
 * before acting. Most kinds call captured callbacks in a fixed order and return Unit. Kind 5
 * compares and updates stored scroll state, and any other kind builds a result from the captured
 * writer and TraceSource.
 */
package com.fenlavel.chat.booper.inbox.view

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.fenlavel.analytics.Analytics
import com.fenlavel.billing.BillingProduct
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.InboxDestination
import com.fenlavel.chat.booper.ui.navigation.Navigator
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.datastore.Environment
import com.fenlavel.ui.hideKeyboard
import app.inbox.InboxPreview
import tracing.TraceSource

/**
 * Holder for several small actions; [kind] selects which one [invoke] runs
 * and how the captured values are read.
 */
@Suppress("UNCHECKED_CAST")
class InboxActionLambda2(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?,
) : () -> Any {

    /**
     * Puts the previous index state first, the previous offset state second and the list state
     * last, which is where kind 5 reads them.
     */
    constructor(
        listState: LazyListState,
        onFastScrollingChanged: MutableIntState,
        onHeaderHeightChanged: MutableIntState,
    ) : this(onFastScrollingChanged, 5, onHeaderHeightChanged, listState)

    /**
     * The preview goes to second and the selection callback to third, the reverse of the parameter
     * order, because kind 4 reads them that way.
     */
    constructor(
        onDismiss: () -> Unit,
        onPreviewSelected: (InboxPreview) -> Unit,
        preview: InboxPreview,
    ) : this(onDismiss, 4, preview, onPreviewSelected)

    /**
     * Returns Unit for every kind except 5, which returns a Boolean, and the fallback branch; a
     * captured value of the wrong type for its kind can fail with a ClassCastException here.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val onConversationClicked = first as (ConversationDestination, ListPosition) -> Unit
                val preview = second as InboxPreview
                val listState = third as LazyListState
                val destination = ConversationDestination(preview.id.toString())
                // The scroll position is read when the action runs, not at construction, so the
                // conversation opens with the offset the list has when tapped.
                val index = listState.firstVisibleItemIndex
                val offset = listState.firstVisibleItemScrollOffset
                onConversationClicked(destination, ListPosition(index, offset))
                return Unit
            }
            1 -> {
                val onEnvironmentSelected = first as (Environment) -> Unit
                val environment = second as Environment
                val onVisibilityChanged = third as (Boolean) -> Unit
                // The environment is applied before the picker is hidden by passing false.
                onEnvironmentSelected(environment)
                onVisibilityChanged(false)
                return Unit
            }
            2 -> {
                val onPurchase = first as (BillingProduct, Any?) -> Unit
                val product = second as BillingProduct
                val selectedIndex = third as MutableIntState
                // The second argument is whatever t_2.K0 returns for the product's offers and the
                // index currently held in selectedIndex.
                onPurchase(product, kotlin.collections.t_2.K0(product.offers, selectedIndex.intValue))
                return Unit
            }
            3 -> {
                val analytics = first as Analytics
                val sharedViewModel = second as SharedViewModel
                val navigator = third as Navigator
                // The event is tracked before the migration is marked complete and before
                // navigation leaves the screen.
                analytics.track("Migration Screen Completed", Pair("type", "inbox"), Pair("bi", true))
                sharedViewModel.completeMigration()
                navigator.navigate(InboxDestination)
                return Unit
            }
            4 -> {
                val onDismiss = first as () -> Unit
                val onPreviewSelected = third as (InboxPreview) -> Unit
                val preview = second as InboxPreview
                onDismiss()
                onPreviewSelected(preview)
                return Unit
            }
            5 -> {
                val listState = third as LazyListState
                val onFastScrollingChanged = first as MutableIntState
                val onHeaderHeightChanged = second as MutableIntState
                // The two int states hold the index and offset seen on the previous call, and
                // scrolled is true when the list moved toward the top or stayed put. For example,
                // (3, 40) then (3, 20) gives 40 >= 20, which is true, while (3, 40) then (4, 0)
                // gives 3 > 4, which is false.
                val scrolled = if (onFastScrollingChanged.intValue == listState.firstVisibleItemIndex) {
                    onHeaderHeightChanged.intValue >= listState.firstVisibleItemScrollOffset
                } else {
                    onFastScrollingChanged.intValue > listState.firstVisibleItemIndex
                }

                // Storing the new position only after the comparison keeps the next call comparing
                // against this frame; storing it first would make every call compare equal values
                // and return true.
                onFastScrollingChanged.intValue =
                    listState.firstVisibleItemIndex
                onHeaderHeightChanged.intValue =
                    listState.firstVisibleItemScrollOffset
                return scrolled
            }
            6 -> {
                val context = first as Context
                val view = second as View
                val onDone = third as () -> Unit
                hideKeyboard(context, view)
                onDone()
                return Unit
            }
            7 -> {
                val onDismiss = first as () -> Unit
                val messageActions = second as MessageActions
                val message = third as Message
                onDismiss()
                messageActions.viewModel.selectMessage(message)
                return Unit
            }
            else -> {
                val anchor = first as androidx.compose.runtime.b_2?
                val writer = second as androidx.compose.runtime.h3_2
                val traceSource = third as TraceSource
                if (anchor != null) {
                    // Runs only when an anchor was captured, and before t is read below, so
                    // currentGroup reflects any change this call makes.
                    writer.a(writer.c(anchor) - writer.t)
                }
                val currentGroup = writer.t
                // parentKey stays null when the frame list has no last element, and framesFor is
                // then called with null.
                var parentKey: Int? = null
                val frames = androidx.compose.runtime.tooling.c_2.a(writer, null, currentGroup, null) as List<*>
                val lastFrame = kotlin.collections.t_2.S0(frames) as androidx.compose.runtime.tooling.d_2?
                if (lastFrame != null) {
                    parentKey = lastFrame.b
                }
                var parentFrames: List<*> = traceSource.framesFor(parentKey)
                // The first parent frame is swapped only when a key was found and framesFor
                // returned frames; otherwise parentFrames is combined unchanged.
                if (parentKey != null && parentFrames.isNotEmpty()) {
                    // Replace the first parent frame with one keyed to the current group.
                    val firstFrame = kotlin.collections.t_2.H0(parentFrames) as androidx.compose.runtime.tooling.d_2
                    val remaining = kotlin.collections.t_2.C0(parentFrames as Iterable<*>)
                    val replacement = listOf(androidx.compose.runtime.tooling.d_2(firstFrame.a, null, parentKey))
                    parentFrames = kotlin.collections.t_2.c1(remaining as Iterable<*>, replacement)
                }
                val combined = kotlin.collections.t_2.c1(parentFrames as Iterable<*>, frames)
                return androidx.compose.runtime.tooling.a_2(combined)
            }
        }
    }
}
