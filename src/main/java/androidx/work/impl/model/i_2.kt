/*
 * Dispatches one-argument callbacks by the integer kind in c. Each case casts the captured values
 * d, f and g and the argument p1 to the types it expects, then writes Compose state, declares lazy
 * list content or runs a single-row SQLite query. The class keeps no mutable state of its own. A
 * kind must be paired with captured values of matching types, or the cast throws
 * ClassCastException; kinds outside 1 to 6 throw IllegalArgumentException.
 */
package androidx.work.impl.model


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.MutableState
import androidx.work.e_2
import app.accessibility.InboxNavigator
import com.fenlavel.chat.booper.inbox.view.InboxScrollAction
import com.fenlavel.chat.booper.inbox.view.InboxSearchLayoutCallback
import com.fenlavel.chat.booper.search.viewmodel.AccountFilter
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsLambda
import com.fenlavel.compose.ListItemContent
import com.fenlavel.compose.ListItemContentType
import com.fenlavel.compose.ListItemKey
import com.fenlavel.conversation.ui.ConversationEvents
import com.fenlavel.datastore.BeeperIntPref
import io.ItemCallback
import no.MathUtils
import app.inbox.ListTarget
import androidx.sqlite.SQLiteConnection

/**
 * Several lambda bodies merged into one class; [c] selects the body that runs on [invoke],
 * [d], [f] and [g] hold the captured values.
 */
class i_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
) : Function1<Any?, Any?> {

    /**
     * The result type varies by kind: 1, 2, 3 and 6 give Unit, 4 gives a Long or null, and 5 gives
     * a String or null.
     */
    override fun invoke(p1: Any?): Any? = when (c) {
        1 -> run {
            // Stores a scroll action for the chosen item in the given state.
            val inboxQueryParams = d as MutableState<Any?>
            val inboxState = f as ItemCallback
            val scrollState = g as LazyListState
            val target = p1 as ListTarget
            // Assigning value replaces whatever action was stored before, so only the latest
            // target is kept.
            inboxQueryParams.value = InboxScrollAction(inboxState, 0, target, scrollState)
        }

        2 -> run {
            // Content of the pill row: a leading "all" pill followed by one item per list entry.
            val currentList = d as List<*>
            val inboxLayout = f as AccountFilter
            val scrollToItem = g as InboxSearchLayoutCallback
            val conversationSearchState = p1 as LazyListScope
            val conversationSearchStateKt = AppearanceSettingsLambda(inboxLayout, 2, scrollToItem)
            // The pill is declared before the entries, so it precedes them in the row; it is built
            // from the same filter and callback that the entries receive.
            LazyListScope.b(conversationSearchState, "pill_all", ComposableLambdaImpl(1951131968, conversationSearchStateKt, true), 2)
            val previewClickHandler = androidx.compose.foundation.gestures.e_2(14)
            // The count is read from the list at this call, and ListItemKey and
            // ListItemContentType are given the same list that is counted.
            val j = currentList.size
            val itemKey = ListItemKey(previewClickHandler, currentList)
            val itemContentType = ListItemContentType(currentList, 0)
            val itemContent = ListItemContent(currentList, inboxLayout, scrollToItem)
            conversationSearchState.d(j, itemKey, itemContentType, ComposableLambdaImpl(802480018, itemContent, true))
            Unit
        }

        3 -> run {
            val appNavigator = d as InboxNavigator
            val shouldConversationEventsToDb = f as MutableState<Boolean>
            val filteredEventsState = g as MutableState<ConversationEvents?>
            val unfilteredMessage = p1 as ConversationEvents
            // The flag and the event are both written before perform is called, so anything that
            // call triggers finds them already set.
            shouldConversationEventsToDb.value = true
            filteredEventsState.value = unfilteredMessage
            appNavigator.perform(0)
            Unit
        }

        4 -> run {
            // Reads the stored power level for a room permission, or null if there is none.
            val roomId = d as String
            val permission = f as String
            val permissionCategory = g as String
            val connection = p1 as SQLiteConnection
            // The placeholders are bound in order from roomId, permission and permissionCategory;
            // only the first row is read, so if several rows match, one value is returned.
            val statement = connection.prepare("\n        SELECT powerLevel\n        FROM RoomPowerLevels\n        WHERE roomId = ? AND permission = ? AND permissionCategory = ?\n    ")
            try {
                statement.bindText(1, roomId)
                statement.bindText(2, permission)
                statement.bindText(3, permissionCategory)
                // A missing row and a stored NULL both give null, so callers cannot tell them
                // apart.
                if (statement.step() && !statement.isNull(0)) {
                    statement.getLong(0)
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                statement.close()
            }
        }

        5 -> run {
            // Runs the given query with one leading argument and the list values bound after it.
            val query = d as String
            val username = f as String
            val accountIds = g as List<String>
            val connection = p1 as SQLiteConnection
            // The caller's query must hold one placeholder for username and then one per account
            // id, in that order; with two ids, username binds to index 1 and the ids to 2 and 3.
            val statement = connection.prepare(query)
            try {
                statement.bindText(1, username)
                var index = 2
                for (value in accountIds) {
                    // An empty accountIds list binds nothing after index 1.
                    statement.bindText(index++, value)
                }
                // Only the first column of the first row is returned, as text.
                if (statement.step() && !statement.isNull(0)) {
                    statement.getText(0)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

        6 -> run {
            // Rounds the slider value, keeps it within the preference's bounds and reports it.
            val intRegionPref = d as BeeperIntPref
            val onValueChange = f as Function1<Int, Any?>?
            val intState = g as j1_2
            val clampedValue = MathUtils.clamp(ko.a_2.c((p1 as Float)), intRegionPref.minValue, intRegionPref.maxValue)
            intState.h(clampedValue)
            // The callback gets the value read back from intState, not clampedValue directly; when
            // onValueChange is null the state is still updated.
            onValueChange?.invoke(intState.y())
            Unit
        }

        else -> throw IllegalArgumentException("i_2: kind $c is a library lambda (i_2Library.kt)")
    }
}
