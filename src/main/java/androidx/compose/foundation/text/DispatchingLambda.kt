/*
 * Packs several unrelated callbacks into one function class. The integer kind picks which branch
 * invoke runs, and the three captured slots are cast back to the types that branch expects. The
 * branches do the following: replace a span style in an annotated string, fill a text context
 * menu, handle a mouse selection drag, open a chat for a remote user, save a boolean setting,
 * label a sticky header, and read an image pack row or a pagination token from an SQLite
 * connection. Any other kind resolves a color rule. Slots are fixed at construction, so each kind
 * must be paired with values of the right types in the right slots, or invoke throws at the first
 * failing cast.
 */
package androidx.compose.foundation.text

import android.content.Context
import android.os.Build
import androidx.compose.foundation.ContextMenuClickAction
import androidx.compose.foundation.text.contextmenu.internal.ContextMenuContentLambda
import androidx.compose.foundation.text.contextmenu.internal.DropdownProviderContent
import androidx.compose.foundation.text.contextmenu.internal.RemoteActionMenuItems
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.fenlavel.chat.booper.inbox.view.InboxSearchHandler
import com.fenlavel.chat.booper.inbox.view.openRemoteUserChat
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel2
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.message.formatItemLabel
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.messages.MessageBatchDao
import com.fenlavel.database.persistent.messages.MessageBatchDirection
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.PreferenceScopes
import com.fenlavel.inbox.model.RemoteUser
import androidx.room.util.lowered.CursorUtil
import com.materialkolor.dynamiccolor.ColorRule
import com.materialkolor.dynamiccolor.ColorSpec
import com.materialkolor.dynamiccolor.DynamicColorSpecs
import com.materialkolor.scheme.DynamicScheme
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import logging.Logger
import menu.MenuElement
import menu.MenuScope
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import textcontext.TextContextMenuComponent
import textcontext.TextContextMenuData
import textcontext.TextContextMenuItem
import textcontext.TextContextMenuRemoteActionItem
import textcontext.TextContextMenuSeparator
import textcontext.TextContextMenuSession
import textlog.LogMessages
import textutil.StringConcat

/**
 * Shared function object whose behaviour is chosen by [kind]; [first], [second] and [third]
 * hold the values captured for that behaviour.
 */
internal class DispatchingLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : (Any?) -> Any? {

    /**
     * Builds the kind 2 drag handler. The flag goes into the first slot, and the observer and
     * adjustment go into the second and third, which is the order the kind 2 branch casts them in.
     */
    constructor(
        observer: MouseSelectionObserver,
        adjustment: SelectionAdjustment,
        dragConsumed: Ref.BooleanRef
    ) : this(dragConsumed, 2, observer, adjustment)

    /**
     * Builds the kind 7 token lookup, with the room id, timeline id and direction placed in the
     * first, second and third slots that branch reads.
     */
    constructor(
        roomId: String,
        timelineId: String,
        dao: MessageBatchDao,
        direction: MessageBatchDirection
    ) : this(roomId, 7, timelineId, direction)

    /**
     * The argument is cast to the input type of the chosen branch. Branches that only cause side
     * effects return Unit, and lookups return their value or null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Any kind outside 0 through 7 falls into the color-rule branch, so an unknown kind is
        // treated as that one rather than rejected.
        when (kind) {
            0 -> {
                // The flag carries state from one call to the next: it records whether the range
                // passed on the previous call equalled the target. Results therefore depend on the
                // order in which ranges are passed in.
                val previousMatched = first as Ref.BooleanRef
                val targetRange = second as AnnotatedString.Range<*>
                val replacementStyle = third as SpanStyle?
                val spanStyleRange = o as AnnotatedString.Range<*>
                val result: AnnotatedString.Range<*>
                // A range is replaced only when it directly follows the target, holds a SpanStyle
                // and has exactly the target's start and end. Example: with target (0, 5), a
                // following SpanStyle range (0, 5) becomes the replacement style over (0, 5). A
                // following range (0, 4), or a (0, 5) range not preceded by the target, passes
                // through unchanged.
                if (previousMatched.element) {
                    val item = spanStyleRange.item
                    val rEnd = spanStyleRange.end
                    val rStart = spanStyleRange.start
                    if (item is SpanStyle && rStart == targetRange.start && rEnd == targetRange.end) {
                        // A null replacement style yields a default SpanStyle over the same
                        // bounds, so the range is kept but stripped of its styling.
                        result = AnnotatedString.Range(replacementStyle ?: SpanStyle(), rStart, rEnd)
                    } else {
                        result = spanStyleRange
                    }
                } else {
                    result = spanStyleRange
                }
                // The flag is updated only after the decision, and it uses whole-range equality
                // including the item. It therefore affects the next call, not this one.
                previousMatched.element = targetRange == spanStyleRange
                return result
            }
            1 -> {
                val data = first as TextContextMenuData
                val context = second as Context
                val session = third as TextContextMenuSession
                val menuScope = o as MenuScope
                val components: List<TextContextMenuComponent> = data.components
                val size = components.size
                // Components are visited in list order, so the menu keeps that order. Any
                // component of another type adds nothing.
                for (i in 0 until size) {
                    val component = components[i]
                    if (component is TextContextMenuItem) {
                        val label = ContextMenuContentLambda(component, 0)
                        // A leadingIcon of 0 means no icon, so the item gets no leading content.
                        val leadingIcon: ComposableLambda? = if (component.leadingIcon == 0) {
                            null
                        } else {
                            composableLambdaInstance(-1930700965, true, DropdownProviderContent(component))
                        }
                        MenuScope.item(menuScope, label, leadingIcon, ContextMenuClickAction(component, 1, session), 6)
                    } else if (component is TextContextMenuRemoteActionItem) {
                        // Remote action items are added only on API level 28 or higher; on older
                        // devices they are skipped without a placeholder.
                        if (Build.VERSION.SDK_INT >= 28) {
                            RemoteActionMenuItems.addRemoteAction(menuScope, context, component)
                        }
                    } else if (component is TextContextMenuSeparator) {
                        menuScope.items.add(MenuElement.Separator)
                    }
                }
                return Unit
            }
            2 -> {
                val observer = second as MouseSelectionObserver
                val adjustment = third as SelectionAdjustment
                val dragConsumed = first as Ref.BooleanRef
                val change = o as PointerInputChange
                // The change is consumed only when the observer reports that it handled the drag.
                // Setting the shared flag lets whoever holds the same Ref see that a drag
                // happened. This branch never sets it back to false.
                if (observer.onDrag(change.position, adjustment)) {
                    change.consume()
                    dragConsumed.element = true
                }
                return Unit
            }
            3 -> {
                val inboxModeState = first as MutableState<*>
                val onOpenChat = second as Function3<Any?, Any?, Any?, Unit>
                val searchHandler = third as InboxSearchHandler
                val user = o as RemoteUser
                // The inbox mode is read from the state at call time, so the mode current when the
                // user is tapped is used, not the one at construction.
                openRemoteUserChat(user, inboxModeState.value as InboxMode, onOpenChat, searchHandler)
                return Unit
            }
            4 -> {
                val pref = first as BeeperBoolPref
                val viewModel = second as AppearanceSettingsViewModel2
                val scope = third as PreferenceScopes.PreferenceScope
                val enabled = o as Boolean
                val remoteKey = pref.remoteKey
                // The remote preference is updated only when the preference has a remote key. The
                // local SetBoolPref action below is dispatched in either case, after any remote
                // update.
                if (remoteKey != null) {
                    viewModel.updateRemotePref(remoteKey, enabled, scope)
                }
                viewModel.onAction(AppearanceSettingsViewModel2.Action.SetBoolPref(pref, enabled, scope))
                return Unit
            }
            5 -> {
                val itemAt = first as (Any?) -> Any?
                val context = second as Context
                val timeFormatter = third as TimeFormatter
                val index = o as Int
                var position: Int = index
                // The item at the given index labels the header. If it is null, a message is
                // logged and the lookahead below is tried.
                val current = itemAt.invoke(index) as ConversationItem?
                var attempts = 0
                if (current == null) {
                    val logger = Logger.forest
                    logger.log(
                        StringConcat.appendInt(
                            position,
                            ")!",
                            LogMessages.taggedPrefix(logger, "StickyHeader", "Current visible item is null (", position, " -> ")
                        )
                    )
                }
                // A current item whose label comes back null also falls through to the lookahead
                // instead of returning null.
                if (current != null) {
                    val label = formatItemLabel(current, context, timeFormatter)
                    if (label != null) {
                        return label
                    }
                }
                // With remaining at 1 and step at 1, the lookahead walks forward one position at a
                // time and stops at the first Message or Event item.
                var remaining = abs(1)
                val step = Integer.signum(1)
                var found = Pair<ConversationItem?, Int?>(null, null)
                // Looks ahead a few items for the nearest one that can label the sticky header.
                while (true) {
                    position += step
                    val candidate = itemAt.invoke(position) as ConversationItem? ?: break
                    // Because of short-circuiting, remaining is decremented only for Message or
                    // Event items; other item types just count as attempts.
                    if ((candidate is ConversationItem.Message || candidate is ConversationItem.Event) &&
                        --remaining == 0
                    ) {
                        found = Pair(candidate, position)
                        break
                    }
                    // Trace: at index 10, positions 11 through 16 are checked, and a sixth
                    // non-matching candidate (attempts already 5) ends the search. A null item at
                    // any position ends the search sooner.
                    if (attempts == 5) {
                        break
                    }
                    attempts++
                }
                val nearest = found.first
                // The result is null when no Message or Event was found, or when that item's label
                // is null.
                return if (nearest != null) formatItemLabel(nearest, context, timeFormatter) else null
            }
            6 -> {
                val roomId = first as String
                val stateKey = second as String
                val eventType = third as String
                val connection = o as SQLiteConnection
                val statement: SQLiteStatement =
                    connection.prepare("SELECT * FROM ImagePack WHERE roomId = ? AND stateKey = ? AND eventType = ?")
                try {
                    statement.bindText(1, roomId)
                    statement.bindText(2, stateKey)
                    statement.bindText(3, eventType)
                    // Column indices are resolved by name before stepping, and a missing column
                    // throws here.
                    val packIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "packId")
                    val roomIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "roomId")
                    val stateKeyIndex = CursorUtil.getColumnIndexOrThrow(statement, "stateKey")
                    val eventTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "eventType")
                    val eventIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "eventId")
                    val senderIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "senderId")
                    val originServerTsIndex = CursorUtil.getColumnIndexOrThrow(statement, "originServerTs")
                    val displayNameIndex = CursorUtil.getColumnIndexOrThrow(statement, "displayName")
                    val avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(statement, "avatarUrl")
                    val attributionIndex = CursorUtil.getColumnIndexOrThrow(statement, "attribution")
                    val bridgedPackNetworkIndex = CursorUtil.getColumnIndexOrThrow(statement, "bridgedPackNetwork")
                    val bridgedPackUrlIndex = CursorUtil.getColumnIndexOrThrow(statement, "bridgedPackUrl")
                    val combinedPackKeyIndex = CursorUtil.getColumnIndexOrThrow(statement, "combinedPackKey")
                    val combinedPackIndexIndex = CursorUtil.getColumnIndexOrThrow(statement, "combinedPackIndex")
                    val combinedPackCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "combinedPackCount")
                    val rawUsageJsonIndex = CursorUtil.getColumnIndexOrThrow(statement, "rawUsageJson")
                    val supportsEmoticonIndex = CursorUtil.getColumnIndexOrThrow(statement, "supportsEmoticon")
                    val supportsStickerIndex = CursorUtil.getColumnIndexOrThrow(statement, "supportsSticker")
                    val isDeletedIndex = CursorUtil.getColumnIndexOrThrow(statement, "isDeleted")
                    var entity: ImagePackEntity? = null
                    // Only the first matching row is read, and any further rows are ignored.
                    if (statement.step()) {
                        val packId = statement.getText(packIdIndex)
                        val packRoomId = statement.getText(roomIdIndex)
                        val packStateKey = statement.getText(stateKeyIndex)
                        val packEventType = statement.getText(eventTypeIndex)
                        // Nullable columns are checked with isNull before reading; the first four
                        // text columns and the three flags are read without that check.
                        val eventId = if (statement.isNull(eventIdIndex)) null else statement.getText(eventIdIndex)
                        val senderId = if (statement.isNull(senderIdIndex)) null else statement.getText(senderIdIndex)
                        val originServerTs =
                            if (statement.isNull(originServerTsIndex)) null else statement.getLong(originServerTsIndex)
                        val displayName =
                            if (statement.isNull(displayNameIndex)) null else statement.getText(displayNameIndex)
                        val avatarUrl = if (statement.isNull(avatarUrlIndex)) null else statement.getText(avatarUrlIndex)
                        val attribution =
                            if (statement.isNull(attributionIndex)) null else statement.getText(attributionIndex)
                        val bridgedPackNetwork =
                            if (statement.isNull(bridgedPackNetworkIndex)) null else statement.getText(bridgedPackNetworkIndex)
                        val bridgedPackUrl =
                            if (statement.isNull(bridgedPackUrlIndex)) null else statement.getText(bridgedPackUrlIndex)
                        val combinedPackKey =
                            if (statement.isNull(combinedPackKeyIndex)) null else statement.getText(combinedPackKeyIndex)
                        val combinedPackIndex =
                            if (statement.isNull(combinedPackIndexIndex)) null else statement.getLong(combinedPackIndexIndex).toInt()
                        val combinedPackCount =
                            if (statement.isNull(combinedPackCountIndex)) null else statement.getLong(combinedPackCountIndex).toInt()
                        val rawUsageJson =
                            if (statement.isNull(rawUsageJsonIndex)) null else statement.getText(rawUsageJsonIndex)
                        // The flags are stored as integers: 0 means false and any other value
                        // means true.
                        val supportsEmoticon = statement.getLong(supportsEmoticonIndex).toInt() != 0
                        val supportsSticker = statement.getLong(supportsStickerIndex).toInt() != 0
                        val isDeleted = statement.getLong(isDeletedIndex).toInt() != 0
                        entity = ImagePackEntity(
                            packId, packRoomId, packStateKey, packEventType, eventId, senderId, originServerTs,
                            displayName, avatarUrl, attribution, bridgedPackNetwork, bridgedPackUrl, combinedPackKey,
                            combinedPackIndex, combinedPackCount, rawUsageJson, supportsEmoticon, supportsSticker, isDeleted
                        )
                    }
                    // The result is null when no row matches.
                    return entity
                } finally {
                    // The statement is closed on every path, including a throw from binding,
                    // column lookup or reading.
                    statement.close()
                }
            }
            7 -> {
                val roomId = first as String
                val timelineId = second as String
                val direction = third as MessageBatchDirection
                val connection = o as SQLiteConnection
                val statement: SQLiteStatement =
                    connection.prepare("SELECT token FROM MessageBatchToken WHERE roomId = ? AND timelineId = ? AND direction = ?")
                try {
                    statement.bindText(1, roomId)
                    statement.bindText(2, timelineId)
                    // The direction is bound in the text form produced by the DAO helper, so it
                    // matches what was stored under that form.
                    statement.bindText(3, MessageBatchDao.directionToString(direction))
                    // The result is null both when no row matches and when the stored token is
                    // NULL.
                    return if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
                } finally {
                    statement.close()
                }
            }
            else -> {
                val specVersion = first as ColorSpec.SpecVersion
                val primarySpec = second as DynamicColorSpecs
                val fallbackSpec = third as DynamicColorSpecs.Group.Entry
                val scheme = o as DynamicScheme
                // The primary spec's resolver is used only when the scheme's spec version equals
                // the captured one; any other version uses the fallback entry.
                val resolver = if (scheme.specVersion == specVersion) {
                    primarySpec.resolver
                } else {
                    fallbackSpec.resolver
                }
                // A missing resolver gives null rather than a rule.
                return if (resolver != null) resolver.invoke(scheme) as ColorRule? else null
            }
        }
    }
}
