/*
 * Maps an integer selector to one of many small functions, each taking one untyped argument and
 * returning an untyped result. The functions include database readers that run a fixed SQL query
 * on a SQLiteConnection and turn rows into entities, animation and transition builders, semantics
 * setters, string formatting and colour-scheme lookups. MultiLambda keeps only the selector, and
 * invoke switches on it and casts its argument to the type that branch expects, so each kind must
 * be paired with a matching argument or a ClassCastException follows. The two room queries share
 * one row-to-entity mapping, written inline for one and in a private helper for the other. Every
 * database branch closes its prepared statement in a finally block, whether the read succeeds or
 * throws.
 */
package androidx.compose.animation.core


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.m0_2
import androidx.sqlite.SQLiteConnection
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.chat.booper.connect.ui.sheet.DynamicLoginUIKt
import com.fenlavel.chat.booper.inbox.view.AnimatedFloat
import com.fenlavel.core.changes.Change
import com.fenlavel.database.persistent.bridges.BridgeEntry
import com.fenlavel.database.persistent.matrix.members.SenderIdentifier
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomConverters
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.database.persistent.messages.MessageIndexInTimeline
import com.fenlavel.database.persistent.system.RecoveryCodeInfo
import com.fenlavel.media.sticker.ImagePackCreator
import com.fenlavel.messages.MessageRepositoryHelpers
import com.fenlavel.perf.ForegroundEvent
import com.fenlavel.perf.database.AppForegroundKind
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.dynamiccolor.ContrastCurve
import com.materialkolor.scheme.DynamicScheme
import events.AppEvent
import app.util.InteropUtils
import navigation.NavTransitionSpecs
import app.media.util.StringResources
import shapes.BubbleShape

/**
 * The selector is fixed for the instance's lifetime, and each call to invoke runs exactly one
 * branch. Any kind above 28 or below 0 falls through to the last branch, which expects a
 * DynamicScheme.
 */
class MultiLambda(
	val kind: Int,
) : (Any?) -> Any? {

	/**
	 * Discards its first argument and keeps only the selector, so both constructors give instances
	 * that behave the same for the same kind.
	 */
	constructor(unused: Any?, kind: Int) : this(kind)

	/**
	 * Returns every Rooms row that has no ChatPreview matched through relatedChatId. In SQL an
	 * equality with NULL is never true, so a room whose relatedChatId is NULL finds no match and
	 * is included. The list is empty, never null, when no row qualifies.
	 */
	private fun loadRoomsWithoutChatPreview(p1: Any?): Any? {
		// The connection is the only input; a non-connection argument fails this cast before any
		// statement is prepared.
		val connection = p1 as SQLiteConnection
		val _stmt =
			connection.prepare("SELECT * FROM Rooms WHERE NOT EXISTS (SELECT chatId FROM ChatPreview WHERE Rooms.relatedChatId = ChatPreview.chatId)")
		try {
			// Column positions are resolved once before the row loop and reused for every row. The
			// names ending in _1 keep the embedded network and message-expiry columns apart from
			// the room's own columns of similar names.
			val _columnIndexOfRoomId = db_2.G(_stmt, "roomId")
			val _columnIndexOfType = db_2.G(_stmt, "type")
			val _columnIndexOfRoomVersion = db_2.G(_stmt, "roomVersion")
			val _columnIndexOfCreatorIds = db_2.G(_stmt, "roomCreatorIds")
			val _columnIndexOfTitle = db_2.G(_stmt, "title")
			val _columnIndexOfShortTitle = db_2.G(_stmt, "shortTitle")
			val _columnIndexOfIsGroupChat = db_2.G(_stmt, "isGroupChat")
			val _columnIndexOfSenderId = db_2.G(_stmt, "senderId")
			val _columnIndexOfAvatarKey = db_2.G(_stmt, "avatarKey")
			val _columnIndexOfAvatarUrl = db_2.G(_stmt, "avatarUrl")
			val _columnIndexOfIsComputedTitle = db_2.G(_stmt, "isComputedTitle")
			val _columnIndexOfOtherDMSenderId = db_2.G(_stmt, "otherDMSenderId")
			val _columnIndexOfIsComputedAvatar = db_2.G(_stmt, "isComputedAvatar")
			val _columnIndexOfLastUpdateMs = db_2.G(_stmt, "lastUpdateMs")
			val _columnIndexOfRelatedChatId = db_2.G(_stmt, "relatedChatId")
			val _columnIndexOfProtocol = db_2.G(_stmt, "protocol")
			val _columnIndexOfBridgebot = db_2.G(_stmt, "bridgebot")
			val _columnIndexOfBridgeStateSender = db_2.G(_stmt, "bridgeStateSender")
			val _columnIndexOfBridgeName = db_2.G(_stmt, "bridgeName")
			val _columnIndexOfIsMuted = db_2.G(_stmt, "isMuted")
			val _columnIndexOfBridgeChannelId = db_2.G(_stmt, "bridgeChannelId")
			val _columnIndexOfMembersHeroes = db_2.G(_stmt, "heroes")
			val _columnIndexOfMemberCount = db_2.G(_stmt, "memberCount")
			val _columnIndexOfBridgeRoomType = db_2.G(_stmt, "bridgeRoomType")
			val _columnIndexOfIsInvite = db_2.G(_stmt, "isInvite")
			val _columnIndexOfIsMessageRequest = db_2.G(_stmt, "isMessageRequest")
			val _columnIndexOfJoinRule = db_2.G(_stmt, "joinRule")
			val _columnIndexOfFeatures = db_2.G(_stmt, "featuresId")
			val _columnIndexOfReplacedByRoomId = db_2.G(_stmt, "replacedByRoomId")
			val _columnIndexOfBridgeStateTimestamp = db_2.G(_stmt, "bridgeStateTimestamp")
			val _columnIndexOfPendingRoomStateFixupMask =
				db_2.G(_stmt, "pendingRoomStateFixupMask")
			val _columnIndexOfAccountId = db_2.G(_stmt, "accountId")
			val _columnIndexOfLoginId = db_2.G(_stmt, "loginId")
			val _columnIndexOfIsReadOnly = db_2.G(_stmt, "isReadOnly")
			val _columnIndexOfLocallyCreatedAt = db_2.G(_stmt, "locallyCreatedAt")
			// These network_ prefixed columns belong to one embedded network object, which is read
			// as a unit further down.
			val _columnIndexOfId = db_2.G(_stmt, "network_id")
			val _columnIndexOfDisplayName = db_2.G(_stmt, "network_displayName")
			val _columnIndexOfAvatarUrl_1 = db_2.G(_stmt, "network_avatarUrl")
			val _columnIndexOfExternalUrl = db_2.G(_stmt, "network_externalUrl")
			val _columnIndexOfMigrated = db_2.G(_stmt, "network__migrated")
			val _columnIndexOfType_1 = db_2.G(_stmt, "message_expiry_type")
			val _columnIndexOfExpiryTimerMs = db_2.G(_stmt, "message_expiry_timer")
			// Rows are added in the order the statement yields them. This query has no ORDER BY,
			// so callers get no defined ordering.
			val _result = ArrayList<BeeperRoomEntity>()
			// step returns false once the rows run out, which ends the loop; with no matching rows
			// the body never runs.
			while (_stmt.step()) {
				val _item: BeeperRoomEntity
				val _tmpRoomId: String
				// roomId is read without a null check, so the mapping treats it as always present.
				_tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
				val _tmpType: String?
				if (_stmt.isNull(_columnIndexOfType)) {
					_tmpType = null
				} else {
					_tmpType = _stmt.getText(_columnIndexOfType)
				}
				val _tmpRoomVersion: String?
				if (_stmt.isNull(_columnIndexOfRoomVersion)) {
					_tmpRoomVersion = null
				} else {
					_tmpRoomVersion = _stmt.getText(_columnIndexOfRoomVersion)
				}
				val _tmp: String?
				if (_stmt.isNull(_columnIndexOfCreatorIds)) {
					_tmp = null
				} else {
					_tmp = _stmt.getText(_columnIndexOfCreatorIds)
				}
				val _tmpCreatorIds: kotlin.collections.List<String>
				// Unlike the other nullable text columns, creator ids go to the decoder even when
				// NULL, and the result is typed as a non-null list.
				_tmpCreatorIds = InteropUtils.decodeStringList(_tmp)
				val _tmpTitle: String?
				if (_stmt.isNull(_columnIndexOfTitle)) {
					_tmpTitle = null
				} else {
					_tmpTitle = _stmt.getText(_columnIndexOfTitle)
				}
				val _tmpShortTitle: String?
				if (_stmt.isNull(_columnIndexOfShortTitle)) {
					_tmpShortTitle = null
				} else {
					_tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle)
				}
				val _tmp_1: Int?
				if (_stmt.isNull(_columnIndexOfIsGroupChat)) {
					_tmp_1 = null
				} else {
					// A nullable integer flag: NULL stays null, 0 becomes false and any other
					// value becomes true, so a stored 2 maps to true.
					_tmp_1 = _stmt.getLong(_columnIndexOfIsGroupChat).toInt()
				}
				val _tmpIsGroupChat: Boolean?
				if (_tmp_1 != null) {
					_tmpIsGroupChat = _tmp_1.toInt() != 0
				} else {
					_tmpIsGroupChat = null
				}
				val _tmpSenderId: String?
				if (_stmt.isNull(_columnIndexOfSenderId)) {
					_tmpSenderId = null
				} else {
					_tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
				}
				val _tmpAvatarKey: String?
				if (_stmt.isNull(_columnIndexOfAvatarKey)) {
					_tmpAvatarKey = null
				} else {
					_tmpAvatarKey = _stmt.getText(_columnIndexOfAvatarKey)
				}
				val _tmpAvatarUrl: String?
				if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
					_tmpAvatarUrl = null
				} else {
					_tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
				}
				val _tmpIsComputedTitle: Boolean
				// Non-nullable flag columns skip the null check and use the same nonzero rule.
				_tmpIsComputedTitle = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt() != 0
				val _tmpOtherDMSenderId: String?
				if (_stmt.isNull(_columnIndexOfOtherDMSenderId)) {
					_tmpOtherDMSenderId = null
				} else {
					_tmpOtherDMSenderId = _stmt.getText(_columnIndexOfOtherDMSenderId)
				}
				val _tmpIsComputedAvatar: Boolean
				_tmpIsComputedAvatar = _stmt.getLong(_columnIndexOfIsComputedAvatar).toInt() != 0
				val _tmpLastUpdateMs: Long
				_tmpLastUpdateMs = _stmt.getLong(_columnIndexOfLastUpdateMs)
				val _tmp_2: Int?
				if (_stmt.isNull(_columnIndexOfRelatedChatId)) {
					_tmp_2 = null
				} else {
					// The stored Long is narrowed with toInt before it becomes the related chat
					// id.
					_tmp_2 = _stmt.getLong(_columnIndexOfRelatedChatId).toInt()
				}
				val _tmpRelatedChatId: Int?
				_tmpRelatedChatId = _tmp_2
				val _tmpProtocol: String?
				if (_stmt.isNull(_columnIndexOfProtocol)) {
					_tmpProtocol = null
				} else {
					_tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
				}
				val _tmpBridgebot: String?
				if (_stmt.isNull(_columnIndexOfBridgebot)) {
					_tmpBridgebot = null
				} else {
					_tmpBridgebot = _stmt.getText(_columnIndexOfBridgebot)
				}
				val _tmpBridgeStateSender: String?
				if (_stmt.isNull(_columnIndexOfBridgeStateSender)) {
					_tmpBridgeStateSender = null
				} else {
					_tmpBridgeStateSender = _stmt.getText(_columnIndexOfBridgeStateSender)
				}
				val _tmpBridgeName: String?
				if (_stmt.isNull(_columnIndexOfBridgeName)) {
					_tmpBridgeName = null
				} else {
					_tmpBridgeName = _stmt.getText(_columnIndexOfBridgeName)
				}
				val _tmp_3: Int?
				if (_stmt.isNull(_columnIndexOfIsMuted)) {
					_tmp_3 = null
				} else {
					_tmp_3 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
				}
				val _tmpIsMuted: Boolean?
				if (_tmp_3 != null) {
					_tmpIsMuted = _tmp_3.toInt() != 0
				} else {
					_tmpIsMuted = null
				}
				val _tmpBridgeChannelId: String?
				if (_stmt.isNull(_columnIndexOfBridgeChannelId)) {
					_tmpBridgeChannelId = null
				} else {
					_tmpBridgeChannelId = _stmt.getText(_columnIndexOfBridgeChannelId)
				}
				val _tmp_4: String?
				if (_stmt.isNull(_columnIndexOfMembersHeroes)) {
					_tmp_4 = null
				} else {
					_tmp_4 = _stmt.getText(_columnIndexOfMembersHeroes)
				}
				val _tmpMembersHeroes: kotlin.collections.List<String>?
				if (_tmp_4 == null) {
					_tmpMembersHeroes = null
				} else {
					_tmpMembersHeroes = StringResources.decodeStringList(_tmp_4)
				}
				val _tmpMemberCount: Long?
				if (_stmt.isNull(_columnIndexOfMemberCount)) {
					_tmpMemberCount = null
				} else {
					_tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount)
				}
				val _tmpBridgeRoomType: String?
				if (_stmt.isNull(_columnIndexOfBridgeRoomType)) {
					_tmpBridgeRoomType = null
				} else {
					_tmpBridgeRoomType = _stmt.getText(_columnIndexOfBridgeRoomType)
				}
				val _tmpIsInvite: Boolean
				_tmpIsInvite = _stmt.getLong(_columnIndexOfIsInvite).toInt() != 0
				val _tmpIsMessageRequest: Boolean
				_tmpIsMessageRequest = _stmt.getLong(_columnIndexOfIsMessageRequest).toInt() != 0
				val _tmpJoinRule: String?
				if (_stmt.isNull(_columnIndexOfJoinRule)) {
					_tmpJoinRule = null
				} else {
					_tmpJoinRule = _stmt.getText(_columnIndexOfJoinRule)
				}
				val _tmpFeatures: String?
				if (_stmt.isNull(_columnIndexOfFeatures)) {
					_tmpFeatures = null
				} else {
					_tmpFeatures = _stmt.getText(_columnIndexOfFeatures)
				}
				val _tmpReplacedByRoomId: String?
				if (_stmt.isNull(_columnIndexOfReplacedByRoomId)) {
					_tmpReplacedByRoomId = null
				} else {
					_tmpReplacedByRoomId = _stmt.getText(_columnIndexOfReplacedByRoomId)
				}
				val _tmpBridgeStateTimestamp: Long
				_tmpBridgeStateTimestamp = _stmt.getLong(_columnIndexOfBridgeStateTimestamp)
				val _tmpPendingRoomStateFixupMask: Long
				_tmpPendingRoomStateFixupMask =
					_stmt.getLong(_columnIndexOfPendingRoomStateFixupMask)
				val _tmpAccountId: String?
				if (_stmt.isNull(_columnIndexOfAccountId)) {
					_tmpAccountId = null
				} else {
					_tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
				}
				val _tmpLoginId: String?
				if (_stmt.isNull(_columnIndexOfLoginId)) {
					_tmpLoginId = null
				} else {
					_tmpLoginId = _stmt.getText(_columnIndexOfLoginId)
				}
				val _tmpIsReadOnly: Boolean
				_tmpIsReadOnly = _stmt.getLong(_columnIndexOfIsReadOnly).toInt() != 0
				val _tmpLocallyCreatedAt: Long
				_tmpLocallyCreatedAt = _stmt.getLong(_columnIndexOfLocallyCreatedAt)
				// The network object is null only when all five of its columns are NULL. If any
				// one is set, the object is built, and network_id and network__migrated are then
				// read as non-null values.
				val _tmpNetwork: NetworkInfo2?
				if (_stmt.isNull(_columnIndexOfId) &&
					_stmt.isNull(_columnIndexOfDisplayName) &&
					_stmt.isNull(_columnIndexOfAvatarUrl_1) &&
					_stmt.isNull(_columnIndexOfExternalUrl) &&
					_stmt.isNull(_columnIndexOfMigrated)
				) {
					_tmpNetwork = null
				} else {
					val _tmpId: String
					_tmpId = _stmt.getText(_columnIndexOfId)
					val _tmpDisplayName: String?
					if (_stmt.isNull(_columnIndexOfDisplayName)) {
						_tmpDisplayName = null
					} else {
						_tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
					}
					val _tmpAvatarUrl_1: String?
					if (_stmt.isNull(_columnIndexOfAvatarUrl_1)) {
						_tmpAvatarUrl_1 = null
					} else {
						_tmpAvatarUrl_1 = _stmt.getText(_columnIndexOfAvatarUrl_1)
					}
					val _tmpExternalUrl: String?
					if (_stmt.isNull(_columnIndexOfExternalUrl)) {
						_tmpExternalUrl = null
					} else {
						_tmpExternalUrl = _stmt.getText(_columnIndexOfExternalUrl)
					}
					val _tmpMigrated: Int
					_tmpMigrated = _stmt.getLong(_columnIndexOfMigrated).toInt()
					_tmpNetwork = NetworkInfo2(
						_tmpId,
						_tmpDisplayName,
						_tmpAvatarUrl_1,
						_tmpExternalUrl,
						_tmpMigrated
					)
				}
				val _tmpMessageExpiry: RoomMessageExpiryEntity?
				if (_stmt.isNull(_columnIndexOfType_1) && _stmt.isNull(_columnIndexOfExpiryTimerMs)) {
					_tmpMessageExpiry = null
				} else {
					val _tmpType_1: MessageExpiryType
					val _tmp_5: String
					_tmp_5 = _stmt.getText(_columnIndexOfType_1)
					_tmpType_1 = RoomDaoImpl.messageExpiryTypeFromString(_tmp_5)
					val _tmpExpiryTimerMs: Long
					_tmpExpiryTimerMs = _stmt.getLong(_columnIndexOfExpiryTimerMs)
					_tmpMessageExpiry = RoomMessageExpiryEntity(_tmpType_1, _tmpExpiryTimerMs)
				}
				// The constructor arguments do not follow column order. network comes right after
				// isMuted, and message expiry sits between loginId and isReadOnly, so a schema
				// change must keep these positions matched to the entity's parameters.
				_item = BeeperRoomEntity(
					_tmpRoomId,
					_tmpType,
					_tmpRoomVersion,
					_tmpCreatorIds,
					_tmpTitle,
					_tmpShortTitle,
					_tmpIsGroupChat,
					_tmpSenderId,
					_tmpAvatarKey,
					_tmpAvatarUrl,
					_tmpIsComputedTitle,
					_tmpOtherDMSenderId,
					_tmpIsComputedAvatar,
					_tmpLastUpdateMs,
					_tmpRelatedChatId,
					_tmpProtocol,
					_tmpBridgebot,
					_tmpBridgeStateSender,
					_tmpBridgeName,
					_tmpIsMuted,
					_tmpNetwork,
					_tmpBridgeChannelId,
					_tmpMembersHeroes,
					_tmpMemberCount,
					_tmpBridgeRoomType,
					_tmpIsInvite,
					_tmpIsMessageRequest,
					_tmpJoinRule,
					_tmpFeatures,
					_tmpReplacedByRoomId,
					_tmpBridgeStateTimestamp,
					_tmpPendingRoomStateFixupMask,
					_tmpAccountId,
					_tmpLoginId,
					_tmpMessageExpiry,
					_tmpIsReadOnly,
					_tmpLocallyCreatedAt,
				)
				_result.add(_item)
			}
			// Returning from inside try still runs the finally block, so the list comes back only
			// after the statement is closed.
			return _result
		} finally {
			// Runs on both normal return and exception, so the prepared statement is not left
			// open.
			_stmt.close()
		}
	}

	/**
	 * Each branch casts p1 to the type it needs, so a null or mistyped argument throws before any
	 * work is done.
	 */
	override fun invoke(p1: Any?): Any? = when (kind) {
		0 -> {
			// Packs both components into one long, first component in the high 32 bits.
			val vector = p1 as AnimationVector2D
			// The mask on the second component matters because toLong sign-extends. With v2 = -1f
			// the raw bits form a negative Int, and without the mask the upper 32 bits would fill
			// with ones and overwrite v1. With v1 = 1f and v2 = 2f the packed value is
			// 0x3F800000_40000000.
			val packed = (vector.v1.toRawBits().toLong() shl 32) or
				(vector.v2.toRawBits().toLong() and 0xffffffffL)
			y1.f_2(packed)
		}

		1 -> {
			// Expects a list whose first two entries are IntArrays. A shorter list throws
			// IndexOutOfBoundsException before the state is built.
			val list = p1 as kotlin.collections.List<*>
			val visibleItemsInfo = list[0] as IntArray
			val viewportSize = list[1] as IntArray
			LazyStaggeredGridState(
				visibleItemsInfo,
				viewportSize
			)
		}

		2 -> {
			// The call's result is discarded and Unit is returned, so this branch yields nothing
			// for its receiver-style use.
			androidx.compose.ui.semantics.z_2.n(p1 as SemanticsPropertyReceiver, 0)
			Unit
		}

		3 -> {
			val list = p1 as kotlin.collections.List<Any?>
			// The url entry must be non-null; a null first element throws NullPointerException at
			// the not-null assertion.
			val url = (list[0] as String?)!!
			val stylesValue = list[1]
			// A second entry of false and one of null both mean no styles. Any other value is
			// converted and cast, and a conversion result of another type throws
			// ClassCastException.
			val styles = if (stylesValue == false || stylesValue == null) {
				null
			} else {
				(androidx.compose.ui.text.b0_2.j.d as (Any?) -> Any?).invoke(stylesValue) as m0_2
			}
			androidx.compose.ui.text.i_2.b_2(url, styles, null)
		}

		4 -> {
			val list = p1 as kotlin.collections.List<Any?>
			// Each of the three entries is converted on its own and its a field taken. A null
			// entry reaches the not-null assertion and throws, so all three must be present.
			val alignmentValue = list[0]
			val alignment = (if (alignmentValue != null) {
				androidx.compose.ui.text.b0_2.D.d.invoke(alignmentValue) as v2.f_2.a_2
			} else {
				null
			})!!.a
			val trimValue = list[1]
			val trim = (if (trimValue != null) {
				androidx.compose.ui.text.b0_2.E.d.invoke(trimValue) as v2.f_2.c_2
			} else {
				null
			})!!.a
			val modeValue = list[2]
			val mode = (if (modeValue != null) {
				androidx.compose.ui.text.b0_2.F.d.invoke(modeValue) as v2.f_2.b_2
			} else {
				null
			})!!.a
			// The list holds alignment, trim and mode in that order, but the constructor takes
			// trim, mode and alignment. Keep both orders in step when editing.
			v2.f_2(trim, mode, alignment)
		}

		5 -> AvatarShape.circleShape(p1 as BubbleShape)
		6 -> DynamicLoginUIKt.attachmentsPreviewTextSubmitNoOp(p1 as String)

		7 -> {
			// Returns true as soon as one element is a Change.Event.Group.Target. An empty set
			// gives false.
			val incoming = p1 as Set<Change>
			incoming.any { it is Change.Event.Group.Target }
		}

		8 -> {
			val scope = p1 as androidx.compose.animation.f_2
			// Each call must yield a Pair whose second value is a Boolean, or the casts throw. The
			// first enter value is used only when both flags are false. The exit value is the same
			// in both branches, so the flags change only how content enters.
			if (!((scope.d() as Pair<*, *>).second as Boolean) && !((scope.g() as Pair<*, *>).second as Boolean)) {
				androidx.compose.animation.ContentTransform(
					androidx.compose.animation.s.a,
					EnterExitTransitionKt.g(null, 3)
				)
			} else {
				androidx.compose.animation.ContentTransform(
					EnterExitTransitionKt.f(null, 3),
					EnterExitTransitionKt.g(null, 3)
				)
			}
		}

		9 -> {
			val initial = p1 as Float
			// Starts the animatable at the given float. A non-Float argument, even an Int, fails
			// the cast.
			AnimatedFloat(Animatable(initial, u2_2.a))
		}

		// Delegates to the transition spec at index 2. The result is cast to ContentTransform,
		// which throws if that spec returns anything else.
		10 -> NavTransitionSpecs.forIndex(2)
			.invoke(p1 as androidx.compose.animation.f_2) as androidx.compose.animation.ContentTransform

		// Returns the id of the bridge held by the entry.
		11 -> (p1 as BridgeEntry).bridge.id

		12 -> {
			val receiver = p1 as SemanticsPropertyReceiver
			// Passes a fixed English label, not a resource, so this code does no localisation of
			// it.
			androidx.compose.ui.semantics.z_2.g(receiver, "Delete voice note")
			Unit
		}

		13 -> {
			val receiver = p1 as SemanticsPropertyReceiver
			// Applies the same call as kind 2 and then adds a fixed label, both on the same
			// receiver in this order.
			androidx.compose.ui.semantics.z_2.n(receiver, 0)
			androidx.compose.ui.semantics.z_2.g(receiver, "Attachment")
			Unit
		}

		14 -> {
			val creator = p1 as ImagePackCreator
			val id = creator.id
			// Starts from the bare id and adds a name only when one is usable. A null or blank
			// displayName, or one equal to the id, leaves the id alone. Example: id "u1" with
			// displayName "Cats" gives "Cats (u1)", while displayName "u1" or "  " gives "u1".
			var idAndMaybeName = id
			var creatorName = creator.displayName
			if (creatorName != null) {
				if (creatorName.isBlank() || creatorName == id) {
					creatorName = null
				}
				if (creatorName != null) {
					idAndMaybeName = "$creatorName ($id)"
				}
			}
			idAndMaybeName
		}

		15 -> {
			val connection = p1 as SQLiteConnection
			// Reads every SenderIdentifier row with no filter. All three columns are read as text
			// without null checks, so each is treated as always present.
			val _stmt = connection.prepare("select * from SenderIdentifier")
			try {
				val _columnIndexOfRoomId = db_2.G(_stmt, "roomId")
				val _columnIndexOfSenderId = db_2.G(_stmt, "senderId")
				val _columnIndexOfIdentifier = db_2.G(_stmt, "identifier")
				val _result = ArrayList<SenderIdentifier>()
				while (_stmt.step()) {
					val _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
					val _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
					val _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
					_result.add(SenderIdentifier(_tmpRoomId, _tmpSenderId, _tmpIdentifier))
				}
				_result
			} finally {
				_stmt.close()
			}
		}

		16 -> {
			val connection = p1 as SQLiteConnection
			val _stmt =
				connection.prepare("SELECT * FROM Rooms WHERE \n    type = 'm.space' AND\n    protocol IS NULL AND\n    NOT EXISTS (SELECT 1 FROM SpaceLabel label where label.roomId = Rooms.roomId AND label.isBeeperLabel = 1)\n AND NOT EXISTS (SELECT parentRoomId FROM MatrixSpaceChild WHERE childRoomId = Rooms.roomId AND isDeleted = 0) ORDER BY title")
			try {
				val _columnIndexOfRoomId = db_2.G(_stmt, "roomId")
				val _columnIndexOfType = db_2.G(_stmt, "type")
				val _columnIndexOfRoomVersion = db_2.G(_stmt, "roomVersion")
				val _columnIndexOfCreatorIds = db_2.G(_stmt, "roomCreatorIds")
				val _columnIndexOfTitle = db_2.G(_stmt, "title")
				val _columnIndexOfShortTitle = db_2.G(_stmt, "shortTitle")
				val _columnIndexOfIsGroupChat = db_2.G(_stmt, "isGroupChat")
				val _columnIndexOfSenderId = db_2.G(_stmt, "senderId")
				val _columnIndexOfAvatarKey = db_2.G(_stmt, "avatarKey")
				val _columnIndexOfAvatarUrl = db_2.G(_stmt, "avatarUrl")
				val _columnIndexOfIsComputedTitle = db_2.G(_stmt, "isComputedTitle")
				val _columnIndexOfOtherDMSenderId = db_2.G(_stmt, "otherDMSenderId")
				val _columnIndexOfIsComputedAvatar = db_2.G(_stmt, "isComputedAvatar")
				val _columnIndexOfLastUpdateMs = db_2.G(_stmt, "lastUpdateMs")
				val _columnIndexOfRelatedChatId = db_2.G(_stmt, "relatedChatId")
				val _columnIndexOfProtocol = db_2.G(_stmt, "protocol")
				val _columnIndexOfBridgebot = db_2.G(_stmt, "bridgebot")
				val _columnIndexOfBridgeStateSender = db_2.G(_stmt, "bridgeStateSender")
				val _columnIndexOfBridgeName = db_2.G(_stmt, "bridgeName")
				val _columnIndexOfIsMuted = db_2.G(_stmt, "isMuted")
				val _columnIndexOfBridgeChannelId = db_2.G(_stmt, "bridgeChannelId")
				val _columnIndexOfMembersHeroes = db_2.G(_stmt, "heroes")
				val _columnIndexOfMemberCount = db_2.G(_stmt, "memberCount")
				val _columnIndexOfBridgeRoomType = db_2.G(_stmt, "bridgeRoomType")
				val _columnIndexOfIsInvite = db_2.G(_stmt, "isInvite")
				val _columnIndexOfIsMessageRequest = db_2.G(_stmt, "isMessageRequest")
				val _columnIndexOfJoinRule = db_2.G(_stmt, "joinRule")
				val _columnIndexOfFeatures = db_2.G(_stmt, "featuresId")
				val _columnIndexOfReplacedByRoomId = db_2.G(_stmt, "replacedByRoomId")
				val _columnIndexOfBridgeStateTimestamp = db_2.G(_stmt, "bridgeStateTimestamp")
				val _columnIndexOfPendingRoomStateFixupMask =
					db_2.G(_stmt, "pendingRoomStateFixupMask")
				val _columnIndexOfAccountId = db_2.G(_stmt, "accountId")
				val _columnIndexOfLoginId = db_2.G(_stmt, "loginId")
				val _columnIndexOfIsReadOnly = db_2.G(_stmt, "isReadOnly")
				val _columnIndexOfLocallyCreatedAt = db_2.G(_stmt, "locallyCreatedAt")
				val _columnIndexOfId = db_2.G(_stmt, "network_id")
				val _columnIndexOfDisplayName = db_2.G(_stmt, "network_displayName")
				val _columnIndexOfAvatarUrl_1 = db_2.G(_stmt, "network_avatarUrl")
				val _columnIndexOfExternalUrl = db_2.G(_stmt, "network_externalUrl")
				val _columnIndexOfMigrated = db_2.G(_stmt, "network__migrated")
				val _columnIndexOfType_1 = db_2.G(_stmt, "message_expiry_type")
				val _columnIndexOfExpiryTimerMs = db_2.G(_stmt, "message_expiry_timer")
				val _result = ArrayList<BeeperRoomEntity>()
				// This row mapping repeats the one in loadRoomsWithoutChatPreview field for field,
				// so a change to the entity's columns must be made in both places.
				while (_stmt.step()) {
					val _item: BeeperRoomEntity
					val _tmpRoomId: String
					_tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
					val _tmpType: String?
					if (_stmt.isNull(_columnIndexOfType)) {
						_tmpType = null
					} else {
						_tmpType = _stmt.getText(_columnIndexOfType)
					}
					val _tmpRoomVersion: String?
					if (_stmt.isNull(_columnIndexOfRoomVersion)) {
						_tmpRoomVersion = null
					} else {
						_tmpRoomVersion = _stmt.getText(_columnIndexOfRoomVersion)
					}
					val _tmp: String?
					if (_stmt.isNull(_columnIndexOfCreatorIds)) {
						_tmp = null
					} else {
						_tmp = _stmt.getText(_columnIndexOfCreatorIds)
					}
					val _tmpCreatorIds: kotlin.collections.List<String>
					_tmpCreatorIds = InteropUtils.decodeStringList(_tmp)
					val _tmpTitle: String?
					if (_stmt.isNull(_columnIndexOfTitle)) {
						_tmpTitle = null
					} else {
						_tmpTitle = _stmt.getText(_columnIndexOfTitle)
					}
					val _tmpShortTitle: String?
					if (_stmt.isNull(_columnIndexOfShortTitle)) {
						_tmpShortTitle = null
					} else {
						_tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle)
					}
					val _tmp_1: Int?
					if (_stmt.isNull(_columnIndexOfIsGroupChat)) {
						_tmp_1 = null
					} else {
						_tmp_1 = _stmt.getLong(_columnIndexOfIsGroupChat).toInt()
					}
					val _tmpIsGroupChat: Boolean?
					if (_tmp_1 != null) {
						_tmpIsGroupChat = _tmp_1.toInt() != 0
					} else {
						_tmpIsGroupChat = null
					}
					val _tmpSenderId: String?
					if (_stmt.isNull(_columnIndexOfSenderId)) {
						_tmpSenderId = null
					} else {
						_tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
					}
					val _tmpAvatarKey: String?
					if (_stmt.isNull(_columnIndexOfAvatarKey)) {
						_tmpAvatarKey = null
					} else {
						_tmpAvatarKey = _stmt.getText(_columnIndexOfAvatarKey)
					}
					val _tmpAvatarUrl: String?
					if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
						_tmpAvatarUrl = null
					} else {
						_tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
					}
					val _tmpIsComputedTitle: Boolean
					_tmpIsComputedTitle = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt() != 0
					val _tmpOtherDMSenderId: String?
					if (_stmt.isNull(_columnIndexOfOtherDMSenderId)) {
						_tmpOtherDMSenderId = null
					} else {
						_tmpOtherDMSenderId = _stmt.getText(_columnIndexOfOtherDMSenderId)
					}
					val _tmpIsComputedAvatar: Boolean
					_tmpIsComputedAvatar = _stmt.getLong(_columnIndexOfIsComputedAvatar).toInt() != 0
					val _tmpLastUpdateMs: Long
					_tmpLastUpdateMs = _stmt.getLong(_columnIndexOfLastUpdateMs)
					val _tmp_2: Int?
					if (_stmt.isNull(_columnIndexOfRelatedChatId)) {
						_tmp_2 = null
					} else {
						_tmp_2 = _stmt.getLong(_columnIndexOfRelatedChatId).toInt()
					}
					val _tmpRelatedChatId: Int?
					_tmpRelatedChatId = _tmp_2
					val _tmpProtocol: String?
					if (_stmt.isNull(_columnIndexOfProtocol)) {
						_tmpProtocol = null
					} else {
						_tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
					}
					val _tmpBridgebot: String?
					if (_stmt.isNull(_columnIndexOfBridgebot)) {
						_tmpBridgebot = null
					} else {
						_tmpBridgebot = _stmt.getText(_columnIndexOfBridgebot)
					}
					val _tmpBridgeStateSender: String?
					if (_stmt.isNull(_columnIndexOfBridgeStateSender)) {
						_tmpBridgeStateSender = null
					} else {
						_tmpBridgeStateSender = _stmt.getText(_columnIndexOfBridgeStateSender)
					}
					val _tmpBridgeName: String?
					if (_stmt.isNull(_columnIndexOfBridgeName)) {
						_tmpBridgeName = null
					} else {
						_tmpBridgeName = _stmt.getText(_columnIndexOfBridgeName)
					}
					val _tmp_3: Int?
					if (_stmt.isNull(_columnIndexOfIsMuted)) {
						_tmp_3 = null
					} else {
						_tmp_3 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
					}
					val _tmpIsMuted: Boolean?
					if (_tmp_3 != null) {
						_tmpIsMuted = _tmp_3.toInt() != 0
					} else {
						_tmpIsMuted = null
					}
					val _tmpBridgeChannelId: String?
					if (_stmt.isNull(_columnIndexOfBridgeChannelId)) {
						_tmpBridgeChannelId = null
					} else {
						_tmpBridgeChannelId = _stmt.getText(_columnIndexOfBridgeChannelId)
					}
					val _tmp_4: String?
					if (_stmt.isNull(_columnIndexOfMembersHeroes)) {
						_tmp_4 = null
					} else {
						_tmp_4 = _stmt.getText(_columnIndexOfMembersHeroes)
					}
					val _tmpMembersHeroes: kotlin.collections.List<String>?
					if (_tmp_4 == null) {
						_tmpMembersHeroes = null
					} else {
						_tmpMembersHeroes = StringResources.decodeStringList(_tmp_4)
					}
					val _tmpMemberCount: Long?
					if (_stmt.isNull(_columnIndexOfMemberCount)) {
						_tmpMemberCount = null
					} else {
						_tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount)
					}
					val _tmpBridgeRoomType: String?
					if (_stmt.isNull(_columnIndexOfBridgeRoomType)) {
						_tmpBridgeRoomType = null
					} else {
						_tmpBridgeRoomType = _stmt.getText(_columnIndexOfBridgeRoomType)
					}
					val _tmpIsInvite: Boolean
					_tmpIsInvite = _stmt.getLong(_columnIndexOfIsInvite).toInt() != 0
					val _tmpIsMessageRequest: Boolean
					_tmpIsMessageRequest = _stmt.getLong(_columnIndexOfIsMessageRequest).toInt() != 0
					val _tmpJoinRule: String?
					if (_stmt.isNull(_columnIndexOfJoinRule)) {
						_tmpJoinRule = null
					} else {
						_tmpJoinRule = _stmt.getText(_columnIndexOfJoinRule)
					}
					val _tmpFeatures: String?
					if (_stmt.isNull(_columnIndexOfFeatures)) {
						_tmpFeatures = null
					} else {
						_tmpFeatures = _stmt.getText(_columnIndexOfFeatures)
					}
					val _tmpReplacedByRoomId: String?
					if (_stmt.isNull(_columnIndexOfReplacedByRoomId)) {
						_tmpReplacedByRoomId = null
					} else {
						_tmpReplacedByRoomId = _stmt.getText(_columnIndexOfReplacedByRoomId)
					}
					val _tmpBridgeStateTimestamp: Long
					_tmpBridgeStateTimestamp = _stmt.getLong(_columnIndexOfBridgeStateTimestamp)
					val _tmpPendingRoomStateFixupMask: Long
					_tmpPendingRoomStateFixupMask =
						_stmt.getLong(_columnIndexOfPendingRoomStateFixupMask)
					val _tmpAccountId: String?
					if (_stmt.isNull(_columnIndexOfAccountId)) {
						_tmpAccountId = null
					} else {
						_tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
					}
					val _tmpLoginId: String?
					if (_stmt.isNull(_columnIndexOfLoginId)) {
						_tmpLoginId = null
					} else {
						_tmpLoginId = _stmt.getText(_columnIndexOfLoginId)
					}
					val _tmpIsReadOnly: Boolean
					_tmpIsReadOnly = _stmt.getLong(_columnIndexOfIsReadOnly).toInt() != 0
					val _tmpLocallyCreatedAt: Long
					_tmpLocallyCreatedAt = _stmt.getLong(_columnIndexOfLocallyCreatedAt)
					val _tmpNetwork: NetworkInfo2?
					if (_stmt.isNull(_columnIndexOfId) &&
						_stmt.isNull(_columnIndexOfDisplayName) &&
						_stmt.isNull(_columnIndexOfAvatarUrl_1) &&
						_stmt.isNull(_columnIndexOfExternalUrl) &&
						_stmt.isNull(_columnIndexOfMigrated)
					) {
						_tmpNetwork = null
					} else {
						val _tmpId: String
						_tmpId = _stmt.getText(_columnIndexOfId)
						val _tmpDisplayName: String?
						if (_stmt.isNull(_columnIndexOfDisplayName)) {
							_tmpDisplayName = null
						} else {
							_tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
						}
						val _tmpAvatarUrl_1: String?
						if (_stmt.isNull(_columnIndexOfAvatarUrl_1)) {
							_tmpAvatarUrl_1 = null
						} else {
							_tmpAvatarUrl_1 = _stmt.getText(_columnIndexOfAvatarUrl_1)
						}
						val _tmpExternalUrl: String?
						if (_stmt.isNull(_columnIndexOfExternalUrl)) {
							_tmpExternalUrl = null
						} else {
							_tmpExternalUrl = _stmt.getText(_columnIndexOfExternalUrl)
						}
						val _tmpMigrated: Int
						_tmpMigrated = _stmt.getLong(_columnIndexOfMigrated).toInt()
						_tmpNetwork = NetworkInfo2(
							_tmpId,
							_tmpDisplayName,
							_tmpAvatarUrl_1,
							_tmpExternalUrl,
							_tmpMigrated
						)
					}
					val _tmpMessageExpiry: RoomMessageExpiryEntity?
					if (_stmt.isNull(_columnIndexOfType_1) && _stmt.isNull(_columnIndexOfExpiryTimerMs)) {
						_tmpMessageExpiry = null
					} else {
						val _tmpType_1: MessageExpiryType
						val _tmp_5: String
						_tmp_5 = _stmt.getText(_columnIndexOfType_1)
						_tmpType_1 = RoomConverters.messageExpiryTypeFromString(_tmp_5)
						val _tmpExpiryTimerMs: Long
						_tmpExpiryTimerMs = _stmt.getLong(_columnIndexOfExpiryTimerMs)
						_tmpMessageExpiry = RoomMessageExpiryEntity(_tmpType_1, _tmpExpiryTimerMs)
					}
					_item = BeeperRoomEntity(
						_tmpRoomId,
						_tmpType,
						_tmpRoomVersion,
						_tmpCreatorIds,
						_tmpTitle,
						_tmpShortTitle,
						_tmpIsGroupChat,
						_tmpSenderId,
						_tmpAvatarKey,
						_tmpAvatarUrl,
						_tmpIsComputedTitle,
						_tmpOtherDMSenderId,
						_tmpIsComputedAvatar,
						_tmpLastUpdateMs,
						_tmpRelatedChatId,
						_tmpProtocol,
						_tmpBridgebot,
						_tmpBridgeStateSender,
						_tmpBridgeName,
						_tmpIsMuted,
						_tmpNetwork,
						_tmpBridgeChannelId,
						_tmpMembersHeroes,
						_tmpMemberCount,
						_tmpBridgeRoomType,
						_tmpIsInvite,
						_tmpIsMessageRequest,
						_tmpJoinRule,
						_tmpFeatures,
						_tmpReplacedByRoomId,
						_tmpBridgeStateTimestamp,
						_tmpPendingRoomStateFixupMask,
						_tmpAccountId,
						_tmpLoginId,
						_tmpMessageExpiry,
						_tmpIsReadOnly,
						_tmpLocallyCreatedAt,
					)
					_result.add(_item)
				}
				_result
			} finally {
				_stmt.close()
			}
		}

		// Uses the same mapping as kind 16, run through the private helper for the chat-preview
		// query.
		17 -> loadRoomsWithoutChatPreview(p1)

		18 -> {
			val connection = p1 as SQLiteConnection
			// Looks only at the row with id 1, and LIMIT 1 means at most one step can succeed.
			val _stmt = connection.prepare("SELECT * FROM RecoveryCodeInfo WHERE id = 1 LIMIT 1")
			try {
				val _columnIndexOfId = db_2.G(_stmt, "id")
				val _columnIndexOfClient = db_2.G(_stmt, "client")
				val _columnIndexOfTimestamp = db_2.G(_stmt, "timestamp")
				val _columnIndexOfLocation = db_2.G(_stmt, "location")
				// When no such row exists, the branch gives null rather than throwing.
				if (_stmt.step()) {
					val _tmpId = _stmt.getLong(_columnIndexOfId)
					val _tmpClient = _stmt.getText(_columnIndexOfClient)
					val _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
					val _tmpLocation = _stmt.getText(_columnIndexOfLocation)
					// The timestamp is passed before the client, unlike the column order, to match
					// the constructor's parameters.
					RecoveryCodeInfo(_tmpId, _tmpTimestamp, _tmpClient, _tmpLocation)
				} else {
					null
				}
			} finally {
				_stmt.close()
			}
		}

		19 -> {
			// The argument is only cast, never read, and the branch returns a new empty list on
			// every call.
			p1 as Context
			emptyList<Any?>()
		}

		20 -> {
			// The cast only checks the type; the event is otherwise ignored and Unit is returned.
			p1 as AppEvent
			Unit
		}

		// Delegates the spam check to the shared repository helper and returns its result as is.
		21 -> MessageRepositoryHelpers.filterSpam(p1 as MessageIndexInTimeline)

		// True only for events whose kind is PROCESS_LIFECYCLE; every other kind gives false.
		22 -> (p1 as ForegroundEvent).kind == AppForegroundKind.PROCESS_LIFECYCLE

		23 -> {
			// The scheme is type-checked but unused. Kinds 23 to 25 each return a new
			// ContrastCurve built from four constants, and within each curve the values never
			// decrease from first to last.
			p1 as DynamicScheme
			ContrastCurve(4.5, 7.0, 11.0, 21.0)
		}

		24 -> {
			p1 as DynamicScheme
			ContrastCurve(3.0, 4.5, 7.0, 7.0)
		}

		25 -> {
			p1 as DynamicScheme
			ContrastCurve(1.0, 1.0, 3.0, 4.5)
		}

		// Reads a nested property of the scheme and returns it unchanged, with no computation
		// here.
		26 -> (p1 as DynamicScheme).g.c.d

		// Chooses between two fixed numbers on the scheme's boolean c: true gives 80.0 and false
		// gives 40.0.
		27 -> if ((p1 as DynamicScheme).c) 80.0 else 40.0

		// Uses the same boolean as kind 27, giving 100.0 when set and 0.0 otherwise.
		28 -> if ((p1 as DynamicScheme).c) 100.0 else 0.0

		else -> (p1 as DynamicScheme).k
	}
}
