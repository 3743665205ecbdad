/*
 * Implements one function object whose behaviour is chosen by caseIndex, with up to three captured
 * values cast back to the types that case expects and the call argument supplying the rest. Cases
 * 0 to 3 adapt UI callbacks: one passes painters and a painter state to b, one opens a remote
 * user's chat with the current inbox mode, one stores a chosen number and forwards it with a
 * sender scope's key, and one reports attachment download progress. Cases 4 and 5 run a SQL query
 * on the given connection in two passes. The first pass collects bridge names into a map that a
 * DAO call receives, and the second builds one RoomWithRemoteStates per row. Every other caseIndex
 * picks between two values of the captured h1_2 objects by comparing spec versions, then applies
 * the pick to the DynamicScheme argument.
 */
package coil3.compose.internal

import androidx.collection.ArrayMap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter
import androidx.sqlite.SQLiteConnection
import app.media.util.StringResources
import app.util.InteropUtils
import coil3.compose.AsyncImagePainter
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.chat.booper.inbox.view.InboxSearchHandler
import com.fenlavel.chat.booper.inbox.view.openRemoteUserChat
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.database.persistent.bridges.BridgeAccountStateDaoImpl
import com.fenlavel.database.persistent.bridges.BridgeAccountStateEntity
import com.fenlavel.database.persistent.bridges.RoomWithRemoteStates
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.inbox.model.RemoteUser
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.dynamiccolor.ColorSpec
import com.materialkolor.dynamiccolor.ToneDeltaPair
import com.materialkolor.dynamiccolor.h1_2
import com.materialkolor.scheme.DynamicScheme

// Shared lambda implementation; caseIndex selects which body runs on the captured values.
class MultiCaseLambda(
    val captured0: Any?,
    val caseIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
) : (Any?) -> Any? {
    /**
     * Each cast throws ClassCastException when a capture or the argument has another runtime type,
     * so an instance must be built with the exact types its case expects. Generic casts such as
     * List<String>, MutableState<InboxMode> or function types check only the raw class, so a wrong
     * element or parameter type fails later, where the value is used. The result depends on the
     * case: Unit for 1 to 3, an ArrayList of RoomWithRemoteStates for 4 and 5, whatever b returns
     * for 0, and a ToneDeltaPair or null otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        // Case 0: the three captured painters may each be null, but arg must be a non-null
        // AsyncImagePainter.State. The painters go to b in capture order, followed by the state,
        // and b's return value becomes the result of invoke.
        0 -> b(
            captured0 as Painter?,
            captured1 as Painter?,
            captured2 as Painter?,
            arg as AsyncImagePainter.State,
        )

        // Case 1 expects arg to be a RemoteUser and the captures to be, in order, a state holding
        // the inbox mode, a three-argument callback and the search handler.
        1 -> {
            // The inbox mode is read from the state at each call, so the mode current at
            // invocation is used, not the one held when this object was built.
            openRemoteUserChat(
                remoteUser = arg as RemoteUser,
                inboxMode = (captured0 as MutableState<InboxMode>).value,
                onCloseSearch = captured1 as (Any?, Any?, Any?) -> Unit,
                searchHandler = captured2 as InboxSearchHandler,
            )
            // Unit is returned explicitly, so any value openRemoteUserChat returns is discarded.
            Unit
        }

        // Case 2 writes the number into the captured state first, so the state updates even when
        // the callback below is skipped. arg must be a non-null Int, because a null fails the cast
        // before anything is written.
        2 -> {
            (captured0 as androidx.compose.runtime.MutableState<Int?>).value = arg as Int
            // The sender scope and the callback are both nullable casts, so either one may be
            // absent without an exception.
            val scope = captured1 as PreferenceScope.MessageSenderScope?
            val onAnswer = captured2 as ((Any?, Int) -> Unit)?
            if (scope != null && onAnswer != null) {
                // This runs only when both are present. For example, with arg 3 and both present,
                // the state becomes 3 and then onAnswer(scope.key, 3) runs. With either one null,
                // only the state write takes effect.
                onAnswer(scope.key, arg)
            }
            Unit
        }

        // Case 3 forwards one progress report for an attachment. The id comes from the captured
        // thumbnail metadata, the first number from arg and the second from the third capture.
        3 -> {
            // The view model and the metadata casts are non-null, so a null capture for either
            // fails here.
            val viewModel = captured0 as AttachmentViewModel
            val metadata = captured1 as ThumbnailMetadata
            // arg must be a non-null Float, while the captured Float may be null and is passed
            // through as it is.
            viewModel.updateDownloadProgress(metadata.id, arg as Float, captured2 as Float?)
            Unit
        }

        // Case 4 expects the SQL text, its string arguments in placeholder order and the bridge
        // account state DAO, and it receives the open connection as arg. Because the connection is
        // the only input per call, one instance can run the same query on different connections.
        4 -> {
            val query = captured0 as String
            val bindings = captured1 as List<String>
            val dao = captured2 as BridgeAccountStateDaoImpl
            val _connection = arg as SQLiteConnection
            // This case owns the prepared statement. The finally block closes it whether both
            // passes finish or something throws, and any exception still reaches the caller.
            val stmt = _connection.prepare(query)
            try {
                // SQLite placeholders are numbered from 1, hence index + 1. For example, bindings
                // ["a", "b"] bind "a" to the first parameter and "b" to the second. Every argument
                // is bound as text.
                bindings.forEachIndexed { index, value ->
                    stmt.bindText(index + 1, value)
                }
                // Each db_2.G result is computed once per column name, before any row is read, and
                // is reused by both passes.
                val _columnIndexOfRoomId = db_2.G(stmt, "roomId")
                val _columnIndexOfType = db_2.G(stmt, "type")
                val _columnIndexOfRoomVersion = db_2.G(stmt, "roomVersion")
                val _columnIndexOfRoomCreatorIds = db_2.G(stmt, "roomCreatorIds")
                val _columnIndexOfTitle = db_2.G(stmt, "title")
                val _columnIndexOfShortTitle = db_2.G(stmt, "shortTitle")
                val _columnIndexOfIsGroupChat = db_2.G(stmt, "isGroupChat")
                val _columnIndexOfSenderId = db_2.G(stmt, "senderId")
                val _columnIndexOfAvatarKey = db_2.G(stmt, "avatarKey")
                val _columnIndexOfAvatarUrl = db_2.G(stmt, "avatarUrl")
                val _columnIndexOfIsComputedTitle = db_2.G(stmt, "isComputedTitle")
                val _columnIndexOfOtherDMSenderId = db_2.G(stmt, "otherDMSenderId")
                val _columnIndexOfIsComputedAvatar = db_2.G(stmt, "isComputedAvatar")
                val _columnIndexOfLastUpdateMs = db_2.G(stmt, "lastUpdateMs")
                val _columnIndexOfRelatedChatId = db_2.G(stmt, "relatedChatId")
                val _columnIndexOfProtocol = db_2.G(stmt, "protocol")
                val _columnIndexOfBridgebot = db_2.G(stmt, "bridgebot")
                val _columnIndexOfBridgeStateSender = db_2.G(stmt, "bridgeStateSender")
                val _columnIndexOfBridgeName = db_2.G(stmt, "bridgeName")
                val _columnIndexOfIsMuted = db_2.G(stmt, "isMuted")
                val _columnIndexOfBridgeChannelId = db_2.G(stmt, "bridgeChannelId")
                val _columnIndexOfHeroes = db_2.G(stmt, "heroes")
                val _columnIndexOfMemberCount = db_2.G(stmt, "memberCount")
                val _columnIndexOfBridgeRoomType = db_2.G(stmt, "bridgeRoomType")
                val _columnIndexOfIsInvite = db_2.G(stmt, "isInvite")
                val _columnIndexOfIsMessageRequest = db_2.G(stmt, "isMessageRequest")
                val _columnIndexOfJoinRule = db_2.G(stmt, "joinRule")
                val _columnIndexOfFeaturesId = db_2.G(stmt, "featuresId")
                val _columnIndexOfReplacedByRoomId = db_2.G(stmt, "replacedByRoomId")
                val _columnIndexOfBridgeStateTimestamp = db_2.G(stmt, "bridgeStateTimestamp")
                val _columnIndexOfPendingRoomStateFixupMask = db_2.G(stmt, "pendingRoomStateFixupMask")
                val _columnIndexOfAccountId = db_2.G(stmt, "accountId")
                val _columnIndexOfLoginId = db_2.G(stmt, "loginId")
                val _columnIndexOfIsReadOnly = db_2.G(stmt, "isReadOnly")
                val _columnIndexOfLocallyCreatedAt = db_2.G(stmt, "locallyCreatedAt")

                // The columns with a network_ prefix feed the nested network object built further
                // down.
                val _columnIndexOfNetworkId = db_2.G(stmt, "network_id")
                val _columnIndexOfNetworkDisplayName = db_2.G(stmt, "network_displayName")
                val _columnIndexOfNetworkAvatarUrl = db_2.G(stmt, "network_avatarUrl")
                val _columnIndexOfNetworkExternalUrl = db_2.G(stmt, "network_externalUrl")
                val _columnIndexOfNetworkMigrated = db_2.G(stmt, "network__migrated")

                // The two message_expiry_ columns feed messageExpiry, which is built from both of
                // them or left null.
                val _columnIndexOfMessageExpiryType = db_2.G(stmt, "message_expiry_type")
                val _columnIndexOfMessageExpiryTimer = db_2.G(stmt, "message_expiry_timer")
                // The map's keys are bridge names. The map is handed to the DAO call between the
                // passes, and its lists are what each row's remoteStates takes.
                val _collectionBridgeName = ArrayMap<String, ArrayList<BridgeAccountStateEntity>>()
                // First pass: walk every result row only to collect the distinct non-null bridge
                // names, without building any entities.
                while (stmt.step()) {
                    // The bridge name is checked for NULL here because rows without one must not
                    // create a key.
                    val _tmpKey = if (stmt.isNull(_columnIndexOfBridgeName)) {
                        null
                    } else {
                        stmt.getText(_columnIndexOfBridgeName)
                    }
                    // A row with a null bridge name adds nothing, and a name that is already
                    // present keeps its existing list. For example, three rows naming the same
                    // bridge leave one entry holding one list.
                    if (_tmpKey != null && !_collectionBridgeName.containsKey(_tmpKey)) {
                        // The list starts empty, and this same instance is later attached to every
                        // row with this bridge name.
                        _collectionBridgeName[_tmpKey] = arrayListOf()
                    }
                }
                // Rewinds the statement so the second pass reads the same rows from the start.
                // Without it, the next step() would report no row and the result would be empty.
                // SQLite's reset keeps the bound arguments, so the query runs again with the same
                // values.
                stmt.reset()
                // This runs between the passes with the full set of bridge names, so the related
                // states are fetched in one call rather than once per row.
                dao.fetchBridgeAccountStates(_connection, _collectionBridgeName)
                // Second pass: one RoomWithRemoteStates per row, in the order the query returns
                // them. An empty result set gives an empty list.
                val _result = arrayListOf<RoomWithRemoteStates>()
                // This loop starts again at the first row because of the reset above.
                while (stmt.step()) {
                    // Columns read without an isNull check, namely roomId and the required flag,
                    // timestamp and mask columns, are treated as always present. In SQLite a NULL
                    // read as an integer gives 0, which turns a flag into false.
                    val _item: RoomWithRemoteStates = RoomWithRemoteStates(
                        room = BeeperRoomEntity(
                            roomId = stmt.getText(_columnIndexOfRoomId),
                            type = if (stmt.isNull(_columnIndexOfType)) {
                                // Nullable text columns all follow one pattern: isNull is checked
                                // first, so a NULL cell becomes null rather than an empty or
                                // default value.
                                null
                            } else {
                                stmt.getText(_columnIndexOfType)
                            },
                            roomVersion = if (stmt.isNull(_columnIndexOfRoomVersion)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfRoomVersion)
                            },
                            roomCreatorIds = InteropUtils.deserializeList(if (stmt.isNull(_columnIndexOfRoomCreatorIds)) {
                                // For roomCreatorIds, the null or the text is handed to
                                // InteropUtils.deserializeList as it is, so that call also
                                // receives the null case.
                                null
                            } else {
                                stmt.getText(_columnIndexOfRoomCreatorIds)
                            }),
                            title = if (stmt.isNull(_columnIndexOfTitle)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfTitle)
                            },
                            shortTitle = if (stmt.isNull(_columnIndexOfShortTitle)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfShortTitle)
                            },
                            isGroupChat = if (stmt.isNull(_columnIndexOfIsGroupChat)) {
                                null
                            } else {
                                // Integer flags become booleans by comparing with 0. For example,
                                // 1 gives true, 0 gives false, and another non-zero value such as
                                // 2 also gives true. A NULL cell gives null here instead of false.
                                stmt.getLong(_columnIndexOfIsGroupChat).toInt() != 0
                            },
                            senderId = if (stmt.isNull(_columnIndexOfSenderId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfSenderId)
                            },
                            avatarKey = if (stmt.isNull(_columnIndexOfAvatarKey)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfAvatarKey)
                            },
                            avatarUrl = if (stmt.isNull(_columnIndexOfAvatarUrl)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfAvatarUrl)
                            },
                            isComputedTitle = stmt.getLong(_columnIndexOfIsComputedTitle).toInt() != 0,
                            otherDMSenderId = if (stmt.isNull(_columnIndexOfOtherDMSenderId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfOtherDMSenderId)
                            },
                            isComputedAvatar = stmt.getLong(_columnIndexOfIsComputedAvatar).toInt() != 0,
                            lastUpdateMs = stmt.getLong(_columnIndexOfLastUpdateMs),
                            relatedChatId = if (stmt.isNull(_columnIndexOfRelatedChatId)) {
                                null
                            } else {
                                // relatedChatId is read as a long and narrowed with toInt, because
                                // the field is an Int.
                                stmt.getLong(_columnIndexOfRelatedChatId).toInt()
                            },
                            protocol = if (stmt.isNull(_columnIndexOfProtocol)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfProtocol)
                            },
                            bridgebot = if (stmt.isNull(_columnIndexOfBridgebot)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfBridgebot)
                            },
                            bridgeStateSender = if (stmt.isNull(_columnIndexOfBridgeStateSender)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfBridgeStateSender)
                            },
                            bridgeName = if (stmt.isNull(_columnIndexOfBridgeName)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfBridgeName)
                            },
                            isMuted = if (stmt.isNull(_columnIndexOfIsMuted)) {
                                null
                            } else {
                                // isMuted is a nullable flag, unlike isInvite and
                                // isMessageRequest, which are read without a null check.
                                stmt.getLong(_columnIndexOfIsMuted).toInt() != 0
                            },
                            network = if (stmt.isNull(_columnIndexOfNetworkId) &&
                                stmt.isNull(_columnIndexOfNetworkDisplayName) &&
                                stmt.isNull(_columnIndexOfNetworkAvatarUrl) &&
                                stmt.isNull(_columnIndexOfNetworkExternalUrl) &&
                                stmt.isNull(_columnIndexOfNetworkMigrated)
                            ) {
                                // network is null only when all five network columns are NULL. A
                                // single non-null column among them, for example only
                                // network_displayName, is enough to build the object.
                                null
                            } else {
                                // Inside the object, the display name, avatar URL and external URL
                                // keep their own null checks, while id and migrated are read
                                // directly.
                                NetworkInfo2(
                                    id = stmt.getText(_columnIndexOfNetworkId),
                                    displayName = if (stmt.isNull(_columnIndexOfNetworkDisplayName)) {
                                        null
                                    } else {
                                        stmt.getText(_columnIndexOfNetworkDisplayName)
                                    },
                                    avatarUrl = if (stmt.isNull(_columnIndexOfNetworkAvatarUrl)) {
                                        null
                                    } else {
                                        stmt.getText(_columnIndexOfNetworkAvatarUrl)
                                    },
                                    externalUrl = if (stmt.isNull(_columnIndexOfNetworkExternalUrl)) {
                                        null
                                    } else {
                                        stmt.getText(_columnIndexOfNetworkExternalUrl)
                                    },
                                    migrated = stmt.getLong(_columnIndexOfNetworkMigrated).toInt(),
                                )
                            },
                            bridgeChannelId = if (stmt.isNull(_columnIndexOfBridgeChannelId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfBridgeChannelId)
                            },
                            heroes = if (stmt.isNull(_columnIndexOfHeroes)) {
                                null
                            } else {
                                // The heroes text is passed to StringResources.decodeList only
                                // when the cell is not NULL. Otherwise heroes stays null.
                                StringResources.decodeList(stmt.getText(_columnIndexOfHeroes))
                            },
                            memberCount = if (stmt.isNull(_columnIndexOfMemberCount)) {
                                null
                            } else {
                                // memberCount stays a Long, unlike relatedChatId, which is
                                // narrowed to Int.
                                stmt.getLong(_columnIndexOfMemberCount)
                            },
                            bridgeRoomType = if (stmt.isNull(_columnIndexOfBridgeRoomType)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfBridgeRoomType)
                            },
                            isInvite = stmt.getLong(_columnIndexOfIsInvite).toInt() != 0,
                            isMessageRequest = stmt.getLong(_columnIndexOfIsMessageRequest).toInt() != 0,
                            joinRule = if (stmt.isNull(_columnIndexOfJoinRule)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfJoinRule)
                            },
                            featuresId = if (stmt.isNull(_columnIndexOfFeaturesId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfFeaturesId)
                            },
                            replacedByRoomId = if (stmt.isNull(_columnIndexOfReplacedByRoomId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfReplacedByRoomId)
                            },
                            bridgeStateTimestamp = stmt.getLong(_columnIndexOfBridgeStateTimestamp),
                            pendingRoomStateFixupMask = stmt.getLong(_columnIndexOfPendingRoomStateFixupMask),
                            accountId = if (stmt.isNull(_columnIndexOfAccountId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfAccountId)
                            },
                            loginId = if (stmt.isNull(_columnIndexOfLoginId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfLoginId)
                            },
                            messageExpiry = if (stmt.isNull(_columnIndexOfMessageExpiryType) && stmt.isNull(_columnIndexOfMessageExpiryTimer)) {
                                // messageExpiry is null only when both the type and the timer
                                // columns are NULL. Otherwise both are read and combined.
                                null
                            } else {
                                // The type text is converted by
                                // BridgeAccountStateDaoImpl.toMessageExpiryType, and the timer is
                                // read as a Long.
                                RoomMessageExpiryEntity(
                                    type = BridgeAccountStateDaoImpl.toMessageExpiryType(stmt.getText(_columnIndexOfMessageExpiryType)),
                                    timer = stmt.getLong(_columnIndexOfMessageExpiryTimer),
                                )
                            },
                            isReadOnly = stmt.getLong(_columnIndexOfIsReadOnly).toInt() != 0,
                            locallyCreatedAt = stmt.getLong(_columnIndexOfLocallyCreatedAt),
                        ),
                        remoteStates = (
                            if (stmt.isNull(_columnIndexOfBridgeName)) {
                                // remoteStates is looked up by the same bridge-name column that
                                // the first pass collected.
                                null
                            } else {
                                // getValue throws when the key is missing, and the first pass put
                                // an entry for every non-null bridge name into the map passed to
                                // the DAO call. Rows with the same bridge name receive the same
                                // list object, so a change to one row's list shows in all of them.
                                // A row without a bridge name gets a fresh empty list.
                                stmt.getText(_columnIndexOfBridgeName)
                            }
                        )?.let { b -> _collectionBridgeName.getValue(b) } ?: arrayListOf<BridgeAccountStateEntity>(),
                    )
                    _result.add(_item)
                }
                // The list is the value of the try expression, and finally closes the statement
                // before invoke returns it.
                _result
            } finally {
                stmt.close()
            }
        }

        // Case 5 repeats case 4 step for step. It differs only in the DAO type, the DAO method
        // called between the passes and the type used to convert the message expiry type.
        5 -> {
            val query = captured0 as String
            val bindings = captured1 as List<String>
            // Here the third capture must be a RoomDaoImpl, not the bridge account state DAO of
            // case 4.
            val dao = captured2 as RoomDaoImpl
            val _connection = arg as SQLiteConnection
            // As in case 4, this case owns the statement and closes it in finally.
            val stmt = _connection.prepare(query)
            try {
                // Arguments bind as text to placeholders 1, 2 and so on, in list order.
                bindings.forEachIndexed { index, value ->
                    stmt.bindText(index + 1, value)
                }
                // This case reads the same column names as case 4, each looked up once before the
                // passes.
                val _columnIndexOfRoomId = db_2.G(stmt, "roomId")
                val _columnIndexOfType = db_2.G(stmt, "type")
                val _columnIndexOfRoomVersion = db_2.G(stmt, "roomVersion")
                val _columnIndexOfRoomCreatorIds = db_2.G(stmt, "roomCreatorIds")
                val _columnIndexOfTitle = db_2.G(stmt, "title")
                val _columnIndexOfShortTitle = db_2.G(stmt, "shortTitle")
                val _columnIndexOfIsGroupChat = db_2.G(stmt, "isGroupChat")
                val _columnIndexOfSenderId = db_2.G(stmt, "senderId")
                val _columnIndexOfAvatarKey = db_2.G(stmt, "avatarKey")
                val _columnIndexOfAvatarUrl = db_2.G(stmt, "avatarUrl")
                val _columnIndexOfIsComputedTitle = db_2.G(stmt, "isComputedTitle")
                val _columnIndexOfOtherDMSenderId = db_2.G(stmt, "otherDMSenderId")
                val _columnIndexOfIsComputedAvatar = db_2.G(stmt, "isComputedAvatar")
                val _columnIndexOfLastUpdateMs = db_2.G(stmt, "lastUpdateMs")
                val _columnIndexOfRelatedChatId = db_2.G(stmt, "relatedChatId")
                val _columnIndexOfProtocol = db_2.G(stmt, "protocol")
                val _columnIndexOfBridgebot = db_2.G(stmt, "bridgebot")
                val _columnIndexOfBridgeStateSender = db_2.G(stmt, "bridgeStateSender")
                val _columnIndexOfBridgeName = db_2.G(stmt, "bridgeName")
                val _columnIndexOfIsMuted = db_2.G(stmt, "isMuted")
                val _columnIndexOfBridgeChannelId = db_2.G(stmt, "bridgeChannelId")
                val _columnIndexOfHeroes = db_2.G(stmt, "heroes")
                val _columnIndexOfMemberCount = db_2.G(stmt, "memberCount")
                val _columnIndexOfBridgeRoomType = db_2.G(stmt, "bridgeRoomType")
                val _columnIndexOfIsInvite = db_2.G(stmt, "isInvite")
                val _columnIndexOfIsMessageRequest = db_2.G(stmt, "isMessageRequest")
                val _columnIndexOfJoinRule = db_2.G(stmt, "joinRule")
                val _columnIndexOfFeaturesId = db_2.G(stmt, "featuresId")
                val _columnIndexOfReplacedByRoomId = db_2.G(stmt, "replacedByRoomId")
                val _columnIndexOfBridgeStateTimestamp = db_2.G(stmt, "bridgeStateTimestamp")
                val _columnIndexOfPendingRoomStateFixupMask = db_2.G(stmt, "pendingRoomStateFixupMask")
                val _columnIndexOfAccountId = db_2.G(stmt, "accountId")
                val _columnIndexOfLoginId = db_2.G(stmt, "loginId")
                val _columnIndexOfIsReadOnly = db_2.G(stmt, "isReadOnly")
                val _columnIndexOfLocallyCreatedAt = db_2.G(stmt, "locallyCreatedAt")

                val _columnIndexOfNetworkId = db_2.G(stmt, "network_id")
                val _columnIndexOfNetworkDisplayName = db_2.G(stmt, "network_displayName")
                val _columnIndexOfNetworkAvatarUrl = db_2.G(stmt, "network_avatarUrl")
                val _columnIndexOfNetworkExternalUrl = db_2.G(stmt, "network_externalUrl")
                val _columnIndexOfNetworkMigrated = db_2.G(stmt, "network__migrated")

                val _columnIndexOfMessageExpiryType = db_2.G(stmt, "message_expiry_type")
                val _columnIndexOfMessageExpiryTimer = db_2.G(stmt, "message_expiry_timer")
                // This is the same bridge-name map as in case 4, with one entry and one empty list
                // per distinct non-null name.
                val _collectionBridgeName = ArrayMap<String, ArrayList<BridgeAccountStateEntity>>()
                while (stmt.step()) {
                    val _tmpKey = if (stmt.isNull(_columnIndexOfBridgeName)) {
                        null
                    } else {
                        stmt.getText(_columnIndexOfBridgeName)
                    }
                    if (_tmpKey != null && !_collectionBridgeName.containsKey(_tmpKey)) {
                        _collectionBridgeName[_tmpKey] = arrayListOf()
                    }
                }
                // Without this rewind, the second pass would see no rows and the result would be
                // empty.
                stmt.reset()
                // fetchRelationshipsMap receives the connection and the collected keys between the
                // passes, in the place where case 4 calls fetchBridgeAccountStates.
                dao.fetchRelationshipsMap(_connection, _collectionBridgeName)
                val _result = arrayListOf<RoomWithRemoteStates>()
                // Each row is mapped field by field exactly as in case 4, including the null
                // checks and the integer-to-boolean conversions.
                while (stmt.step()) {
                    val _item: RoomWithRemoteStates = RoomWithRemoteStates(
                        room = BeeperRoomEntity(
                            roomId = stmt.getText(_columnIndexOfRoomId),
                            type = if (stmt.isNull(_columnIndexOfType)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfType)
                            },
                            roomVersion = if (stmt.isNull(_columnIndexOfRoomVersion)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfRoomVersion)
                            },
                            roomCreatorIds = InteropUtils.deserializeList(if (stmt.isNull(_columnIndexOfRoomCreatorIds)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfRoomCreatorIds)
                            }),
                            title = if (stmt.isNull(_columnIndexOfTitle)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfTitle)
                            },
                            shortTitle = if (stmt.isNull(_columnIndexOfShortTitle)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfShortTitle)
                            },
                            isGroupChat = if (stmt.isNull(_columnIndexOfIsGroupChat)) {
                                null
                            } else {
                                stmt.getLong(_columnIndexOfIsGroupChat).toInt() != 0
                            },
                            senderId = if (stmt.isNull(_columnIndexOfSenderId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfSenderId)
                            },
                            avatarKey = if (stmt.isNull(_columnIndexOfAvatarKey)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfAvatarKey)
                            },
                            avatarUrl = if (stmt.isNull(_columnIndexOfAvatarUrl)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfAvatarUrl)
                            },
                            isComputedTitle = stmt.getLong(_columnIndexOfIsComputedTitle).toInt() != 0,
                            otherDMSenderId = if (stmt.isNull(_columnIndexOfOtherDMSenderId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfOtherDMSenderId)
                            },
                            isComputedAvatar = stmt.getLong(_columnIndexOfIsComputedAvatar).toInt() != 0,
                            lastUpdateMs = stmt.getLong(_columnIndexOfLastUpdateMs),
                            relatedChatId = if (stmt.isNull(_columnIndexOfRelatedChatId)) {
                                null
                            } else {
                                stmt.getLong(_columnIndexOfRelatedChatId).toInt()
                            },
                            protocol = if (stmt.isNull(_columnIndexOfProtocol)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfProtocol)
                            },
                            bridgebot = if (stmt.isNull(_columnIndexOfBridgebot)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfBridgebot)
                            },
                            bridgeStateSender = if (stmt.isNull(_columnIndexOfBridgeStateSender)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfBridgeStateSender)
                            },
                            bridgeName = if (stmt.isNull(_columnIndexOfBridgeName)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfBridgeName)
                            },
                            isMuted = if (stmt.isNull(_columnIndexOfIsMuted)) {
                                null
                            } else {
                                stmt.getLong(_columnIndexOfIsMuted).toInt() != 0
                            },
                            network = if (stmt.isNull(_columnIndexOfNetworkId) &&
                                stmt.isNull(_columnIndexOfNetworkDisplayName) &&
                                stmt.isNull(_columnIndexOfNetworkAvatarUrl) &&
                                stmt.isNull(_columnIndexOfNetworkExternalUrl) &&
                                stmt.isNull(_columnIndexOfNetworkMigrated)
                            ) {
                                // As in case 4, network is null only when all five network columns
                                // are NULL.
                                null
                            } else {
                                NetworkInfo2(
                                    id = stmt.getText(_columnIndexOfNetworkId),
                                    displayName = if (stmt.isNull(_columnIndexOfNetworkDisplayName)) {
                                        null
                                    } else {
                                        stmt.getText(_columnIndexOfNetworkDisplayName)
                                    },
                                    avatarUrl = if (stmt.isNull(_columnIndexOfNetworkAvatarUrl)) {
                                        null
                                    } else {
                                        stmt.getText(_columnIndexOfNetworkAvatarUrl)
                                    },
                                    externalUrl = if (stmt.isNull(_columnIndexOfNetworkExternalUrl)) {
                                        null
                                    } else {
                                        stmt.getText(_columnIndexOfNetworkExternalUrl)
                                    },
                                    migrated = stmt.getLong(_columnIndexOfNetworkMigrated).toInt(),
                                )
                            },
                            bridgeChannelId = if (stmt.isNull(_columnIndexOfBridgeChannelId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfBridgeChannelId)
                            },
                            heroes = if (stmt.isNull(_columnIndexOfHeroes)) {
                                null
                            } else {
                                StringResources.decodeList(stmt.getText(_columnIndexOfHeroes))
                            },
                            memberCount = if (stmt.isNull(_columnIndexOfMemberCount)) {
                                null
                            } else {
                                stmt.getLong(_columnIndexOfMemberCount)
                            },
                            bridgeRoomType = if (stmt.isNull(_columnIndexOfBridgeRoomType)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfBridgeRoomType)
                            },
                            isInvite = stmt.getLong(_columnIndexOfIsInvite).toInt() != 0,
                            isMessageRequest = stmt.getLong(_columnIndexOfIsMessageRequest).toInt() != 0,
                            joinRule = if (stmt.isNull(_columnIndexOfJoinRule)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfJoinRule)
                            },
                            featuresId = if (stmt.isNull(_columnIndexOfFeaturesId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfFeaturesId)
                            },
                            replacedByRoomId = if (stmt.isNull(_columnIndexOfReplacedByRoomId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfReplacedByRoomId)
                            },
                            bridgeStateTimestamp = stmt.getLong(_columnIndexOfBridgeStateTimestamp),
                            pendingRoomStateFixupMask = stmt.getLong(_columnIndexOfPendingRoomStateFixupMask),
                            accountId = if (stmt.isNull(_columnIndexOfAccountId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfAccountId)
                            },
                            loginId = if (stmt.isNull(_columnIndexOfLoginId)) {
                                null
                            } else {
                                stmt.getText(_columnIndexOfLoginId)
                            },
                            messageExpiry = if (stmt.isNull(_columnIndexOfMessageExpiryType) && stmt.isNull(_columnIndexOfMessageExpiryTimer)) {
                                null
                            } else {
                                // Here the message expiry type goes through
                                // RoomDaoImpl.toMessageExpiryType instead of the
                                // BridgeAccountStateDaoImpl one.
                                RoomMessageExpiryEntity(
                                    type = RoomDaoImpl.toMessageExpiryType(stmt.getText(_columnIndexOfMessageExpiryType)),
                                    timer = stmt.getLong(_columnIndexOfMessageExpiryTimer),
                                )
                            },
                            isReadOnly = stmt.getLong(_columnIndexOfIsReadOnly).toInt() != 0,
                            locallyCreatedAt = stmt.getLong(_columnIndexOfLocallyCreatedAt),
                        ),
                        remoteStates = (
                            if (stmt.isNull(_columnIndexOfBridgeName)) {
                                null
                            } else {
                                // A missing key makes getValue throw. The first pass placed every
                                // non-null name in the map, and rows sharing a name share one
                                // list.
                                stmt.getText(_columnIndexOfBridgeName)
                            }
                        )?.let { b -> _collectionBridgeName.getValue(b) } ?: arrayListOf<BridgeAccountStateEntity>(),
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is closed on every exit path, including exceptions raised while
                // binding or reading.
                stmt.close()
            }
        }

        else -> {
            // Any caseIndex other than 0 to 5, negative values included, lands here. The captures
            // are a spec version, an h1_2 value and an h1_2.a_2.a_3 value, and arg is the scheme.
            val specVersion = captured0 as ColorSpec.SpecVersion
            val color = captured1 as h1_2
            val entry = captured2 as h1_2.a_2.a_3
            // The scheme comes from the call argument, so one instance can serve many schemes, and
            // each one is compared against the captured version.
            val scheme = arg as DynamicScheme
            // When the scheme's specVersion equals the captured one, color.i is chosen, and any
            // other version picks entry.i. Whichever value is chosen is typed as a nullable
            // function from DynamicScheme to ToneDeltaPair.
            val block: ((DynamicScheme) -> ToneDeltaPair)? = if (scheme.specVersion == specVersion) {
                color.i
            } else {
                entry.i
            }
            // A null choice yields null without invoking anything. Otherwise the chosen function
            // runs on the same scheme that was compared, and its ToneDeltaPair becomes the result.
            block?.invoke(scheme)
        }
    }
}
