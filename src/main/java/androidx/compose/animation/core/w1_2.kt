/*
 * Dispatches one single-argument callback to one of many unrelated actions picked by the constant
 * c, using the captured d and f and the argument p1, each cast inside its branch. The branches
 * cover UI state updates, a disposable effect that reports a chat being opened and closed, mapping
 * a list index onto loaded or paged timeline items, a permission result, several database writes
 * and one query that loads a label with its related rows. Database branches run on the connection
 * passed in by the caller. The query branch prepares, steps and closes its own statement within
 * the call, and no state is kept between calls.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.ConversationSearchDestination
import com.fenlavel.conversation.ui.components.message.ConversationItemUtils
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState
import com.fenlavel.database.persistent.chat.ChatDao2
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelsDaoImpl
import com.fenlavel.database.persistent.messages.MessageDao2
import com.fenlavel.database.persistent.messages.ReactionEntity
import com.fenlavel.perf.database.PerfDao_Impl
import com.fenlavel.perf.database.AppForegroundEventEntity
import app.inbox.db.InboxActionDaoImpl
import app.inbox.db.PinOrderInboxActionEntity
import java.util.ArrayList
import app.inbox.InboxPreview
import app.velsavio.SpaceDao
import app.velsavio.SpaceLabel
import app.velsavio.SpaceLabelWithSpaceChildren

/**
 * Callback whose work is chosen by [c]; [d] and [f] are the values it captured.
 */
public class w1_2(
    @JvmField public val d: Any?,
    @JvmField public val c: Int,
    @JvmField public val f: Any?,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts d, f and p1 to its own types, and a mismatch throws ClassCastException.
     * The branch's last expression is the result. Cases 0-3 are library lambdas (w1_2Library.kt)
     * and take the last branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (c) {
            4 -> {
                val expanded = d as MutableState<Boolean>
                val spatial = f as androidx.compose.runtime.j1_2
                val path = p1 as Int
                // The new index is stored only while the expanded flag is true; while collapsed,
                // the call has no effect.
                if (expanded.value) {
                    spatial.intValue = path
                }
                Unit
            }
            5 -> {
                val receiver = d as ConversationSearchDestination
                val `sharedViewModel` = f as SharedViewModel
                val `$this$DisposableEffect` = p1 as DisposableEffectScope
                run {
                    // A non-numeric chat id is skipped, but the following call still runs.
                    receiver.chatId.toIntOrNull()?.let {
                        `sharedViewModel`.onChatOpen(it)
                    }
                    // Registering onDispose makes onChatClosed run when the effect is disposed,
                    // even if onChatOpen was skipped. The branch's result is the value onDispose
                    // returns, because it is the last expression of run.
                    `$this$DisposableEffect`.onDispose { `sharedViewModel`.onChatClosed() }
                }
            }
            6 -> {
                val receiver = d as TimelineState
                val pagingItems = f as LazyPagingItems<*>?
                val `index` = p1 as Int
                // The cast requires the state to be Loaded; any other state throws
                // ClassCastException instead of giving null.
                val loadedState = receiver as TimelineState.Loaded
                val timelineItems = loadedState.items()

                when {
                    // The index is split into two ranges. With 5 loaded items, index 3 comes from
                    // the loaded list, index 7 maps to paged item 2, and a negative index gives
                    // null.
                    index >= 0 && index < timelineItems.size -> {
                        // Item from the already loaded list
                        ConversationItemUtils.withPosition(
                            timelineItems[index],
                            index,
                            loadedState,
                        )
                    }
                    index >= timelineItems.size -> {
                        // Item from the paged list, which may fail to load
                        val childIndex = index - timelineItems.size
                        val childItem = try {
                            // A null pagingItems gives null here, and any throwable from the paged
                            // get or from the cast is caught and also turned into null, so a
                            // missing paged item ends as a null result.
                            pagingItems?.get(childIndex) as ConversationItem?
                        } catch (e: Throwable) {
                            null
                        }
                        if (childItem != null) {
                            // The position passed on is the full index, not childIndex, so
                            // positions stay continuous across both lists.
                            ConversationItemUtils.withPosition(
                                childItem,
                                index,
                                loadedState,
                            )
                        } else {
                            null
                        }
                    }
                    else -> {
                        null
                    }
                }
            }
            7 -> {
                val allGranted = d as () -> Unit
                val atLeastOneDenied = f as () -> Unit
                val permissionsMap = p1 as Map<*, *>
                // An empty map counts as all granted. Otherwise the first false value calls
                // atLeastOneDenied and returns at once, so allGranted runs only when every value
                // is true; for example, {a=true, b=false} calls only atLeastOneDenied. A value
                // that is not a Boolean throws on the cast.
                if (permissionsMap.isNotEmpty()) {
                    for (result in permissionsMap.entries) {
                        if (!(result.value as Boolean)) {
                            atLeastOneDenied()
                            return Unit
                        }
                    }
                    allGranted()
                } else {
                    allGranted()
                }
                Unit
            }
            8 -> {
                val receiver = d as ChatDao2
                val chat = f as ChatEntity
                val it = p1 as SQLiteConnection
                // The upsert helper's result is the branch's result, since no Unit follows it.
                receiver.upsertHelper.upsertAndReturnId(it, chat)
            }
            9 -> {
                val receiver = d as PowerLevelsDaoImpl
                val syncProjection = f as List<*>
                val it = p1 as SQLiteConnection
                // The whole list is passed in a single call, on the connection supplied at call
                // time.
                receiver.upsertAdapter.upsert(it, syncProjection)
                Unit
            }
            10 -> {
                val receiver = d as MessageDao2
                val reaction = f as ReactionEntity
                val it = p1 as SQLiteConnection
                receiver.reactionAdapter.j(it, reaction)
                Unit
            }
            11 -> {
                val receiver = d as (InboxPreview) -> Any?
                val totalMutedState: State<InboxPreview> = f as MutableState<InboxPreview>
                val `$this$collect` = p1 as InboxPreview
                receiver.invoke(totalMutedState.value)
                Unit
            }
            12 -> {
                val receiver = d as PerfDao_Impl
                val event = f as AppForegroundEventEntity
                val it = p1 as SQLiteConnection
                receiver.__foregroundEventAdapter.insert(it, event)
                Unit
            }
            13 -> {
                val receiver = d as InboxActionDaoImpl
                val entity = f as PinOrderInboxActionEntity
                val it = p1 as SQLiteConnection
                receiver.__upsertAdapterOfPinOrderEntity.upsert(it, entity)
                Unit
            }
            else -> {
                // Looks up the label whose roomId equals d and returns it with its children and
                // accounts, or null when no row matches.
                val roomAlias = d as String
                val receiver = f as SpaceDao
                val connection = p1 as SQLiteConnection
                val _stmt: SQLiteStatement = connection.prepare("SELECT \n    label.roomId AS roomId,\n    label.name AS name,\n    label.labelIconId AS iconId,\n    label.labelColorIndex AS labelColorIndex,\n    label.isMuted AS isMuted,\n    label.inboxVisibility AS rawInboxVisibility,\n    label.labelV1Id as labelV1Id,\n    label.echoId as echoId\n FROM SpaceLabel label WHERE label.roomId = ?")
                try {
                    var _argIndex: Int = 1
                    // Statement parameters are numbered from 1, so the single placeholder is bound
                    // at index 1.
                    _stmt.bindText(_argIndex, roomAlias)
                    val _collectionChildren: androidx.collection.ArrayMap<String, MutableList<SpaceLabelWithSpaceChildren.SpaceLabelChild>> =
                        androidx.collection.ArrayMap<String, MutableList<SpaceLabelWithSpaceChildren.SpaceLabelChild>>()
                    val _collectionAccounts: androidx.collection.ArrayMap<String, MutableList<app.velsavio.SpaceLabelChildAccountEntity>> =
                        androidx.collection.ArrayMap<String, MutableList<app.velsavio.SpaceLabelChildAccountEntity>>()
                    // The first pass only collects each distinct roomId as a key with empty lists,
                    // so the relationship fetches below know which keys to fill; containsKey stops
                    // a repeated key from replacing its list.
                    while (_stmt.step()) {
                        val _tmpKey: String = _stmt.getText(0)
                        if (!_collectionChildren.containsKey(_tmpKey)) {
                            _collectionChildren.put(_tmpKey, ArrayList<SpaceLabelWithSpaceChildren.SpaceLabelChild>())
                        }
                        val _tmpKey_1: String = _stmt.getText(0)
                        if (!_collectionAccounts.containsKey(_tmpKey_1)) {
                            _collectionAccounts.put(_tmpKey_1, ArrayList<app.velsavio.SpaceLabelChildAccountEntity>())
                        }
                    }
                    // reset rewinds the statement, so the same result rows can be read again after
                    // the related rows are fetched.
                    _stmt.reset()
                    // Both maps are handed over keyed by roomId. The lists read from them
                    // afterwards are the same list objects, so anything these fetches add to them
                    // appears in the result, which is why the fetches must come before the second
                    // read.
                    receiver.fetchRelationshipMatrixSpaceChild(connection, _collectionChildren)
                    receiver.fetchRelationshipSpaceLabelChildAccount(connection, _collectionAccounts)
                    val _result: SpaceLabelWithSpaceChildren?
                    if (_stmt.step()) {
                        val _tmpRoomId: String
                        _tmpRoomId = _stmt.getText(0)
                        val _tmpName: String?
                        if (_stmt.isNull(1)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(1)
                        }
                        val _tmpIconId: String?
                        if (_stmt.isNull(2)) {
                            _tmpIconId = null
                        } else {
                            _tmpIconId = _stmt.getText(2)
                        }
                        val _tmpLabelColorIndex: Int?
                        if (_stmt.isNull(3)) {
                            _tmpLabelColorIndex = null
                        } else {
                            // Integer columns are read as Long and narrowed to Int.
                            _tmpLabelColorIndex = _stmt.getLong(3).toInt()
                        }
                        val _tmpIsMuted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(4).toInt()
                        // isMuted is stored as an integer and is read without a null check; any
                        // non-zero value means true.
                        _tmpIsMuted = _tmp != 0
                        val _tmpRawInboxVisibility: String?
                        if (_stmt.isNull(5)) {
                            _tmpRawInboxVisibility = null
                        } else {
                            _tmpRawInboxVisibility = _stmt.getText(5)
                        }
                        val _tmpLabelV1Id: String?
                        if (_stmt.isNull(6)) {
                            _tmpLabelV1Id = null
                        } else {
                            _tmpLabelV1Id = _stmt.getText(6)
                        }
                        val _tmpEchoId: String?
                        if (_stmt.isNull(7)) {
                            _tmpEchoId = null
                        } else {
                            _tmpEchoId = _stmt.getText(7)
                        }
                        val _tmpSpaceLabel: SpaceLabel
                        _tmpSpaceLabel = SpaceLabel(_tmpRoomId, _tmpName, _tmpIconId, _tmpLabelColorIndex,
                            _tmpIsMuted, _tmpRawInboxVisibility, _tmpLabelV1Id, _tmpEchoId)
                        val _tmpChildrenCollection: MutableList<SpaceLabelWithSpaceChildren.SpaceLabelChild>
                        val _tmpKey_2: String
                        _tmpKey_2 = _stmt.getText(0)
                        // getValue throws if the key is absent, but every key read here was added
                        // in the first pass from the same rows.
                        _tmpChildrenCollection = _collectionChildren.getValue(_tmpKey_2)
                        val _tmpAccountsCollection: MutableList<app.velsavio.SpaceLabelChildAccountEntity>
                        val _tmpKey_3: String
                        _tmpKey_3 = _stmt.getText(0)
                        _tmpAccountsCollection = _collectionAccounts.getValue(_tmpKey_3)
                        _result =
                            SpaceLabelWithSpaceChildren(_tmpSpaceLabel,_tmpChildrenCollection,_tmpAccountsCollection)

                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    // Closing in finally releases the statement even when a read or a fetch
                    // throws.
                    _stmt.close()
                }
            }
        }
    }
}
