/*
 * A single Function1 whose invoke runs one of 29 unrelated lambda bodies, chosen by the selector
 * fixed at construction. The branches pack and unpack two-float animation vectors, apply
 * semantics, rebuild TextLinkStyles from a list, run SQLite queries and map the rows to entities,
 * and read values off a DynamicScheme. An instance holds no state besides the selector, so the
 * same input on the same instance always takes the same branch. Each branch casts the argument to
 * the type it expects, so passing the wrong type throws ClassCastException. Any selector outside 0
 * to 28, including a negative one, falls through to the DynamicScheme branch at the end.
 */
package androidx.compose.animation.core


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import app.media.util.StringResources
import app.util.InteropUtils
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.foundation.text.selection.a1_2
import androidx.compose.material.DrawerValue
import androidx.compose.material.p0_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.z_2
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.b0_2
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.sheet.attachmentsPreviewNetworkNoOp
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.LabelChangeSource
import com.fenlavel.database.persistent.chat.MutedRoomsEntity
import com.fenlavel.database.persistent.matrix.members.SenderIdentifierRow
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixRoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.database.persistent.messages.MessageSearchResultTuple
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant
import androidx.navigation3.runtime.NavEntry
import app.inbox.InboxPreview
import v2.Dimension
import androidx.compose.ui.input.pointer.PointerEvent
import z2.BubbleShape
import androidx.sqlite.SQLiteConnection

// Single function object whose behaviour is chosen by the selector passed at construction.
class DispatchingFunction2(val selector: Int) : Function1<Any?, Any?> {

  /**
   * Whatever DAO is passed, the instance gets selector 25, so every invoke call runs the top-level
   * space rooms query and needs a SQLiteConnection argument.
   */
  constructor(dao: MatrixRoomDaoImpl) : this(25)

  /**
   * The selector is a val, so the branch is fixed for the instance's lifetime. The return type is
   * Any?, and callers must cast the result to what the chosen branch produces: Unit, Boolean, a
   * list, an entity or a number.
   */
  override fun invoke(value: Any?): Any? {
    when (selector) {
      0 -> {
        val vector = value as AnimationVector2D
        val x = vector.v1
        val y = vector.v2
        // Packs the two floats into one Long, with x's raw bits in the high 32 bits and y's in the
        // low 32. The mask matters because toLong sign-extends. For example, y = -1.0f has raw
        // bits 0xBF800000, a negative Int, and without the mask it would fill the high half with
        // ones and erase x. With x = 1.0f and y = 2.0f the result is 0x3F800000_40000000.
        val packedValue = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        return PointerEvent(packedValue)
      }
      1 -> {
        // The mask clears the sign bit of each half, so NaN halves match whatever their sign. Only
        // the exact canonical quiet-NaN pattern in both halves counts as unspecified. Any other
        // bit pattern is decoded as a vector.
        val packedValue = (value as PointerEvent).packedOffset
        // Both halves NaN marks an unspecified offset.
        if ((packedValue and 0x7FFFFFFF_7FFFFFFFL) != 0x7FC0_0000_7FC0_0000L) {
          // Reverses the packing: the upper 32 bits become v1 and the lower 32 become v2. The Long
          // stored for (1.0f, 2.0f) comes back as exactly those two floats, because only raw bits
          // are moved.
          return AnimationVector2D(Float.fromBits((packedValue shr 32).toInt()),
              Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()))
        } else {
          // Unspecified offsets map to the shared a1_2.a value rather than to a vector built from
          // NaNs.
          return a1_2.a
        }
      }
      2 -> {
        val it = value as DrawerValue
        // Gives true for every DrawerValue. The branch's only other step is reading p0_2.a.
        p0_2.a
        return true
      }
      3 -> {
        z_2.n(value as SemanticsPropertyReceiver, 0)
        return Unit
      }
      4 -> {
        z_2.s(value as SemanticsPropertyReceiver)
        return Unit
      }
      5 -> {
        // The list must hold at least four entries, or the indexing below throws
        // IndexOutOfBoundsException. Entries past the fourth are ignored.
        val values = value as List<Any?>
        val v0 = values[0]
        // Both false and null mean "no style" for a slot. Any other value goes through the
        // function held in b0_2.i.d, and the result is cast to SpanStyle?. For example, [false, a,
        // null, b] yields TextLinkStyles(null, converted a, null, converted b).
        val t0 = if (v0 != false && v0 != null) (b0_2.i.d as (Any?) -> Any?).invoke(v0) as SpanStyle? else null
        val v1 = values[1]
        val t1 = if (v1 != false && v1 != null) (b0_2.i.d as (Any?) -> Any?).invoke(v1) as SpanStyle? else null
        val v2 = values[2]
        val t2 = if (v2 != false && v2 != null) (b0_2.i.d as (Any?) -> Any?).invoke(v2) as SpanStyle? else null
        val v3 = values[3]
        val t3 = if (v3 != false && v3 != null) (b0_2.i.d as (Any?) -> Any?).invoke(v3) as SpanStyle? else null
        // The four results are passed by position, so list slots 0 to 3 map to the constructor's
        // first to fourth style parameters. Reordering the list breaks this mapping.
        return TextLinkStyles(t0, t1, t2, t3)
      }
      6 -> {
        val it = value as Float
        // Validation runs on the raw float before it is wrapped, so it sees exactly the value that
        // gets stored.
        Dimension.Value.validate(it)
        return Dimension.Value(it)
      }
      7 -> {
        val connection = value as SQLiteConnection
        // The aggregate always produces one row holding 0 or 1, so LIMIT 1 does not change the
        // result. The state numbers are compared as the query states them.
        val _stmt = connection.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1")
        try {
          val _result: Boolean
          // If step() returns no row, the result falls back to false instead of reading a column
          // from a missing row.
          if (_stmt.step()) {
            _result = _stmt.getLong(0).toInt() != 0
          } else {
            _result = false
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      8 -> return AvatarShape.roundedSquare3Shape(value as BubbleShape)
      9 -> return attachmentsPreviewNetworkNoOp(value as Network)
      10 -> {
        val changes = value as Set<Change2>
        // An empty set gives false. any() stops at the first LabelChangeSource it finds.
        return changes.any { it is LabelChangeSource }
      }
      11 -> {
        val it = value as MessageEntity
        return it.originalId
      }
      12 -> {
        val it = value as MessageSearchResultTuple
        // Prefers the related id and uses the matched id only when the related one is null. If
        // both are null, the result is null.
        return it.relatedOriginalId ?: it.matchedOriginalId
      }
      13 -> {
        value as Set<*>
        // Any Set, including an empty one, yields true. A non-Set argument throws on the cast.
        return true
      }
      14 -> {
        // The nullable cast accepts a null entry, which gets the fixed "EmptyDetailPane" key. A
        // non-null entry returns its destination.
        val entry = value as NavEntry<*>?
        return entry?.destination ?: "EmptyDetailPane"
      }
      15 -> {
        val it = value as Int
        // Integer division truncates toward zero: 7 gives 1, 3 gives 0 and -7 gives -1.
        return it / 4
      }
      16 -> {
        // This branch, like the BubbleCoordinates, Boolean and DrawScope branches, only checks the
        // argument's type and returns Unit. A value of any other type throws ClassCastException.
        value as InboxPreview
        return Unit
      }
      17 -> {
        val it = value as BubbleCoordinates
        return Unit
      }
      18 -> {
        value as Boolean
        return Unit
      }
      19 -> {
        val it = value as SemanticsPropertyReceiver
        z_2.g(it, "Chat info")
        return Unit
      }
      20 -> {
        val it = value as Pair<*, *>
        // Returns the pair's second element as a Comparable. A null second element passes through
        // as null, while a non-null value that is not Comparable throws on the cast.
        return it.second as Comparable<*>?
      }
      21 -> {
        val it = value as AnimatedContentTransitionScope<*>
        val enter = EnterExitTransitionKt.f(null, 3)
        val exit = EnterExitTransitionKt.g(null, 3)
        AnimatedContentKt.b
        return ContentTransform(enter, exit)
      }
      22 -> {
        value as DrawScope
        return Unit
      }
      23 -> {
        val connection = value as SQLiteConnection
        // Reads every row of the table. An empty table yields an empty list, never null.
        val _stmt = connection.prepare("SELECT * FROM MutedRoomsEntity")
        try {
          // The column position is looked up once, before the loop, and reused for every row.
          val _columnIndexOfRoomId = db_2.G(_stmt, "id")
          val _result = mutableListOf<MutedRoomsEntity>()
          while (_stmt.step()) {
            val _item: MutedRoomsEntity
            val _tmpRoomId: String
            // id is read as non-null text with no isNull check.
            _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
            _item = MutedRoomsEntity(_tmpRoomId)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      24 -> {
        val connection = value as SQLiteConnection
        // The WHERE test on Sender.isPerMessageProfile drops any SenderIdentifier row that has no
        // matching Sender, because the joined columns are NULL there and NULL = 0 is not true.
        // Every returned row therefore has a Sender, and reading Sender.id as non-null below
        // depends on that.
        val _stmt = connection.prepare(
            "\n        SELECT Sender.id, Sender.linkedContactId, SenderIdentifier.identifier, SenderIdentifier.roomId\n        FROM SenderIdentifier LEFT JOIN Sender ON SenderIdentifier.senderId = Sender.id AND SenderIdentifier.roomId = Sender.roomOrScopeId\n        WHERE Sender.isPerMessageProfile = 0\n        ")
        try {
          val _result = mutableListOf<SenderIdentifierRow>()
          while (_stmt.step()) {
            val _item: SenderIdentifierRow
            val _tmpId: String
            // Columns are read by position, so indexes 0 to 3 must follow the SELECT list order:
            // Sender.id, linkedContactId, identifier, roomId.
            _tmpId = _stmt.getText(0)
            val _tmpLinkedContactId: String?
            if (_stmt.isNull(1)) {
              _tmpLinkedContactId = null
            } else {
              _tmpLinkedContactId = _stmt.getText(1)
            }
            val _tmpIdentifier: String?
            if (_stmt.isNull(2)) {
              _tmpIdentifier = null
            } else {
              _tmpIdentifier = _stmt.getText(2)
            }
            val _tmpRoomId: String
            _tmpRoomId = _stmt.getText(3)
            _item = SenderIdentifierRow(_tmpId, _tmpLinkedContactId, _tmpIdentifier, _tmpRoomId)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      25 -> {
        val connection = value as SQLiteConnection
        // Selects space rooms with no protocol, skipping rooms that have a SpaceLabel row with the
        // flag column set to 1. It also skips rooms listed as a child in MatrixSpaceChild with
        // isDeleted = 0, which leaves only spaces that no live parent claims. Results are ordered
        // by title.
        val _stmt = connection.prepare(
            "SELECT * FROM Rooms WHERE \n    type = 'm.space' AND\n    protocol IS NULL AND\n    NOT EXISTS (SELECT 1 FROM SpaceLabel label where label.roomId = Rooms.roomId AND label.isBeeperLabel = 1)\n AND NOT EXISTS (SELECT parentRoomId FROM MatrixSpaceChild WHERE childRoomId = Rooms.roomId AND isDeleted = 0) ORDER BY title")
        try {
          // Every column position is resolved once by name before the loop. Because of this, the
          // SELECT * column order in the table does not affect the mapping.
          val _columnIndexOfRoomId = db_2.G(_stmt, "roomId")
          val _columnIndexOfType = db_2.G(_stmt, "type")
          val _columnIndexOfRoomVersion = db_2.G(_stmt, "roomVersion")
          val _columnIndexOfRoomCreatorIds = db_2.G(_stmt, "roomCreatorIds")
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
          val _columnIndexOfHeroes = db_2.G(_stmt, "heroes")
          val _columnIndexOfMemberCount = db_2.G(_stmt, "memberCount")
          val _columnIndexOfBridgeRoomType = db_2.G(_stmt, "bridgeRoomType")
          val _columnIndexOfIsInvite = db_2.G(_stmt, "isInvite")
          val _columnIndexOfIsMessageRequest = db_2.G(_stmt, "isMessageRequest")
          val _columnIndexOfJoinRule = db_2.G(_stmt, "joinRule")
          val _columnIndexOfFeaturesId = db_2.G(_stmt, "featuresId")
          val _columnIndexOfReplacedByRoomId = db_2.G(_stmt, "replacedByRoomId")
          val _columnIndexOfBridgeStateTimestamp = db_2.G(_stmt, "bridgeStateTimestamp")
          val _columnIndexOfPendingRoomStateFixupMask = db_2.G(_stmt, "pendingRoomStateFixupMask")
          val _columnIndexOfAccountId = db_2.G(_stmt, "accountId")
          val _columnIndexOfLoginId = db_2.G(_stmt, "loginId")
          val _columnIndexOfIsReadOnly = db_2.G(_stmt, "isReadOnly")
          val _columnIndexOfLocallyCreatedAt = db_2.G(_stmt, "locallyCreatedAt")
          val _columnIndexOfId = db_2.G(_stmt, "network_id")
          val _columnIndexOfDisplayName = db_2.G(_stmt, "network_displayName")
          val _columnIndexOfAvatarUrl_1 = db_2.G(_stmt, "network_avatarUrl")
          val _columnIndexOfExternalUrl = db_2.G(_stmt, "network_externalUrl")
          val _columnIndexOfMigrated = db_2.G(_stmt, "network__migrated")
          val _columnIndexOfMessageExpiryType = db_2.G(_stmt, "message_expiry_type")
          val _columnIndexOfMessageExpiryTimer = db_2.G(_stmt, "message_expiry_timer")
          val _result = mutableListOf<BeeperRoomEntity>()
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
            val _tmpRoomCreatorIds: String?
            if (_stmt.isNull(_columnIndexOfRoomCreatorIds)) {
              _tmpRoomCreatorIds = null
            } else {
              _tmpRoomCreatorIds = _stmt.getText(_columnIndexOfRoomCreatorIds)
            }
            // The raw text, possibly null, goes to InteropUtils.deserializeList, which produces
            // the creator id list.
            val _tmpRoomCreatorIds_1: List<String>? = InteropUtils.deserializeList(_tmpRoomCreatorIds)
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
            val _tmp: Int?
            if (_stmt.isNull(_columnIndexOfIsGroupChat)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfIsGroupChat).toInt()
            }
            val _tmpIsGroupChat: Boolean?
            if (_tmp == null) {
              _tmpIsGroupChat = null
            } else {
              _tmpIsGroupChat = _tmp != 0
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
            // Non-null flag columns are read without an isNull check, and any nonzero value
            // becomes true.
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
            val _tmpRelatedChatId: Int?
            if (_stmt.isNull(_columnIndexOfRelatedChatId)) {
              _tmpRelatedChatId = null
            } else {
              // The stored 64-bit value is narrowed with toInt(), which keeps only its low 32
              // bits.
              _tmpRelatedChatId = _stmt.getLong(_columnIndexOfRelatedChatId).toInt()
            }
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
            val _tmp_2: Int?
            if (_stmt.isNull(_columnIndexOfIsMuted)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
            }
            val _tmpIsMuted: Boolean?
            if (_tmp_2 == null) {
              _tmpIsMuted = null
            } else {
              _tmpIsMuted = _tmp_2 != 0
            }
            val _tmpBridgeChannelId: String?
            if (_stmt.isNull(_columnIndexOfBridgeChannelId)) {
              _tmpBridgeChannelId = null
            } else {
              _tmpBridgeChannelId = _stmt.getText(_columnIndexOfBridgeChannelId)
            }
            val _tmpHeroes: String?
            if (_stmt.isNull(_columnIndexOfHeroes)) {
              _tmpHeroes = null
            } else {
              _tmpHeroes = _stmt.getText(_columnIndexOfHeroes)
            }
            val _tmpHeroes_1: List<String>?
            if ((_tmpHeroes) == null) {
              _tmpHeroes_1 = null
            } else {
              _tmpHeroes_1 = StringResources.stringToList(_tmpHeroes)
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
            val _tmpFeaturesId: String?
            if (_stmt.isNull(_columnIndexOfFeaturesId)) {
              _tmpFeaturesId = null
            } else {
              _tmpFeaturesId = _stmt.getText(_columnIndexOfFeaturesId)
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
            _tmpPendingRoomStateFixupMask = _stmt.getLong(_columnIndexOfPendingRoomStateFixupMask)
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
            if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfDisplayName) && _stmt.isNull(_columnIndexOfAvatarUrl_1) && _stmt.isNull(_columnIndexOfExternalUrl) && _stmt.isNull(_columnIndexOfMigrated)) {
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
              // network__migrated is read as an integer and narrowed to Int.
              _tmpMigrated = _stmt.getLong(_columnIndexOfMigrated).toInt()
              _tmpNetwork = NetworkInfo2(_tmpId, _tmpDisplayName, _tmpAvatarUrl_1, _tmpExternalUrl,
                  _tmpMigrated)
            }
            val _tmpMessageExpiry: RoomMessageExpiryEntity?
            if (_stmt.isNull(_columnIndexOfMessageExpiryType) && _stmt.isNull(_columnIndexOfMessageExpiryTimer)) {
              _tmpMessageExpiry = null
            } else {
              val _tmpType_1: MessageExpiryType
              val _tmp_3: String?
              _tmp_3 = _stmt.getText(_columnIndexOfMessageExpiryType)
              // The stored type text is turned into a MessageExpiryType by
              // MatrixRoomDaoImpl.parseExpiryType.
              _tmpType_1 = MatrixRoomDaoImpl.parseExpiryType(_tmp_3)
              val _tmpTimer: Long
              _tmpTimer = _stmt.getLong(_columnIndexOfMessageExpiryTimer)
              _tmpMessageExpiry = RoomMessageExpiryEntity(_tmpType_1, _tmpTimer)
            }
            // Arguments are passed by position and must follow the constructor's order, which
            // differs from the column order. The network object goes right after isMuted, and the
            // expiry goes after loginId, before isReadOnly.
            _item = BeeperRoomEntity(_tmpRoomId, _tmpType, _tmpRoomVersion, _tmpRoomCreatorIds_1,
                _tmpTitle, _tmpShortTitle, _tmpIsGroupChat, _tmpSenderId, _tmpAvatarKey,
                _tmpAvatarUrl, _tmpIsComputedTitle, _tmpOtherDMSenderId, _tmpIsComputedAvatar,
                _tmpLastUpdateMs, _tmpRelatedChatId, _tmpProtocol, _tmpBridgebot,
                _tmpBridgeStateSender, _tmpBridgeName, _tmpIsMuted, _tmpNetwork,
                _tmpBridgeChannelId, _tmpHeroes_1, _tmpMemberCount, _tmpBridgeRoomType,
                _tmpIsInvite, _tmpIsMessageRequest, _tmpJoinRule, _tmpFeaturesId,
                _tmpReplacedByRoomId, _tmpBridgeStateTimestamp, _tmpPendingRoomStateFixupMask,
                _tmpAccountId, _tmpLoginId, _tmpMessageExpiry, _tmpIsReadOnly, _tmpLocallyCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      26 -> {
        val connection = value as SQLiteConnection
        // Returns every room id. The query has no ORDER BY, so the list order is whatever SQLite
        // produces.
        val _stmt = connection.prepare("SELECT roomId FROM Rooms")
        try {
          val _result = mutableListOf<String>()
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      27 -> {
        val connection = value as SQLiteConnection
        // Returns a room once for each matching sender, with no DISTINCT. A room with two such
        // senders therefore appears twice. The sender's scope column must equal the room id or the
        // other literal given in the query.
        val _stmt = connection.prepare("\n        SELECT Rooms.roomId FROM Rooms\n        INNER JOIN SenderRoomCrossRef ON Rooms.roomId = SenderRoomCrossRef.roomId\n        INNER JOIN Sender ON Sender.id = SenderRoomCrossRef.senderId AND Sender.isPerMessageProfile = 0 AND (Sender.roomOrScopeId = SenderRoomCrossRef.roomId OR Sender.roomOrScopeId = \"\")\n        WHERE Sender.displayName = \"Empty Name\"\n    ")
        try {
          val _result = mutableListOf<String>()
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      28 -> {
        val scheme = value as DynamicScheme
        // Chooses between the two constants by an identity comparison of scheme.b against
        // Variant.MONOCHROME, giving 30.0 on a match and 80.0 otherwise.
        return if (scheme.b === Variant.MONOCHROME) 30.0 else 80.0
      }
      else -> {
        // Catch-all branch: selector 29 and above, and any negative selector, land here and return
        // scheme.h. The argument must be a DynamicScheme, or the cast throws.
        val scheme = value as DynamicScheme
        return scheme.h
      }
    }
  }
}
