/*
 * Runs one of several unrelated single-argument functions, picked by the c value fixed when the
 * instance is built, so a given instance always behaves as the same function. Some branches only
 * check the argument's type and return true or Unit, and some do small computations on app
 * objects. Others take an androidx.sqlite SQLiteConnection, run a fixed SQL statement inside use
 * so it is closed even if an exception is thrown, and map the result rows. The last branch turns a
 * regex match on message text into a SocialPostMatch, or into null when the link is not a
 * recognized post.
 */
package androidx.compose.animation.core

import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.Z1
import androidx.sqlite.e0
import androidx.work.WorkInfo
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.database.persistent.chat.RoomAccountData
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.formatting.SocialPostCollapseScope
import com.fenlavel.formatting.SocialPostParser
import com.fenlavel.formatting.SocialPostMatch
import com.fenlavel.formatting.SocialPostProvider
import com.fenlavel.perf.database.AppForegroundKind
import com.google.android.gms.internal.mlkit_vision_label.db_2
import java.net.URI
import java.util.Locale

/**
 * Each value of c selects an unrelated one-argument function, and p1 is cast to the type that
 * branch expects, so passing a different type throws ClassCastException. Cases 0, 3-5 and 20 up
 * are library lambdas (s2_2Library.kt).
 */
class s2_2(@JvmField val c: Int): Function1<Any?, Any?>  {
    /**
     * c is read on every call, and any c without a branch of its own reaches the final else and
     * throws IllegalArgumentException.
     */
    override fun invoke(p1: Any?): Any? = when (c) {
        1 -> {
            // The cast is the only check, so any Offset gives true.
            p1 as androidx.compose.ui.geometry.Offset
            true
        }
        2 -> {
            // Any TextLayoutResult gives Unit and the value itself is never read.
            p1 as androidx.compose.ui.text.TextLayoutResult
            Unit
        }
        6 -> {
            p1 as NavigationRoute
            Unit
        }
        // An empty set gives false, and elements of other types are skipped rather than rejected.
        7 -> (p1 as Set<*>).any { it is com.fenlavel.core.changes.Change2.RoomEvent.MessageEvent }
        // Any other foregroundKind, including another enum value, gives false.
        8 -> (p1 as com.fenlavel.perf.AppUsageClass).foregroundKind == AppForegroundKind.PROCESS_LIFECYCLE
        9, 10 -> throw IllegalArgumentException("s2_2: cases 9 and 10 wait for WorkState and InboxContact (s2_2Unbuilt.kt)")
        // Joins id and state with a slash, so a state of RUNNING gives "<id>/RUNNING", using the
        // default string forms of both values.
        11 -> (p1 as WorkInfo).let { "${it.id}/${it.state}" }
        // The as cast binds tighter than /, so this is (p1 as Int) / 4 in integer division that
        // truncates toward zero: 10 gives 2, -10 gives -2.
        12 -> p1 as Int / 4
        13 -> {
            // Star projections leave the keys and values unchecked, so any Map passes.
            p1 as Map<*, *>
            Unit
        }
        14 -> {
            // The label is fixed text, and whatever z_2.g returns is dropped in favour of Unit.
            androidx.compose.ui.semantics.z_2.g(p1 as androidx.compose.ui.semantics.c0_2, "Stop voice recording")
            Unit
        }
        // The DELETE has no WHERE clause, so every BridgeState row goes; the value returned by D2
        // is discarded.
        15 -> {
            (p1 as androidx.sqlite.SQLiteConnection).G2("DELETE FROM BridgeState").use { it.D2() }
            Unit
        }
        // Builds one RoomAccountData per row whose type equals the bound constant, in the order
        // the rows come back; when nothing matches the result is an empty list, not null.
        16 -> (p1 as androidx.sqlite.SQLiteConnection).let { it1 -> it1.G2("SELECT * FROM RoomAccountData WHERE type = ?").use { _stmt ->
    val _argIndex = 1
    // Binding starts at 1 because the query has a single ? placeholder.
    _stmt.e0(_argIndex, "com.fenlavel.chats.auto_archive")
    // The four column indexes are found once by name before the loop and reused for every row.
    val _columnIndexOfRoomId = db_2.G(_stmt, "roomId")
    val _columnIndexOfType = db_2.G(_stmt, "type")
    val _columnIndexOfData = db_2.G(_stmt, "data")
    val _columnIndexOfTimestamp = db_2.G(_stmt, "timestamp")
    val _result = mutableListOf<RoomAccountData>()
    while (_stmt.D2()) {
      val _item: RoomAccountData
      val _tmpRoomId: String
      _tmpRoomId = _stmt.Z1(_columnIndexOfRoomId)
      val _tmpType: String
      _tmpType = _stmt.Z1(_columnIndexOfType)
      val _tmpData: String
      _tmpData = _stmt.Z1(_columnIndexOfData)
      val _tmpTimestamp: Long
      // None of these four columns is checked with isNull, unlike the nullable columns in case 17.
      _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
      // The constructor takes the columns in the order of the reads above.
      _item = RoomAccountData(_tmpRoomId,_tmpType,_tmpData,_tmpTimestamp)
      _result.add(_item)
    }
    // The list leaves the use block as its value, so the statement is closed before the caller
    // gets the rows.
    _result
  } }
        // Joins each pack to its room so only packs in rooms of the bound type come back, skips
        // rows with isDeleted set, and sorts by displayName and then room title, both ignoring
        // case. In SQLite's ascending order NULL comes first, so a null displayName sorts to the
        // front.
        17 -> (p1 as androidx.sqlite.SQLiteConnection).let { it1 -> it1.G2(
            """
        SELECT p.*
        FROM ImagePack p
        JOIN Rooms r ON r.roomId = p.roomId
        WHERE r.type = ?
          AND p.stateKey = ''
          AND p.isDeleted = 0
        ORDER BY p.displayName COLLATE NOCASE, r.title COLLATE NOCASE
        """
        ).use { _stmt ->
    val _argIndex = 1
    // The bound value fills r.type, the only ? in the query.
    _stmt.e0(_argIndex, "com.fenlavel.image_pack")
    // SELECT p.* returns only ImagePack columns, so looking up roomId by name cannot pick up the
    // roomId of r.
    val _columnIndexOfPackId = db_2.G(_stmt, "packId")
    val _columnIndexOfRoomId = db_2.G(_stmt, "roomId")
    val _columnIndexOfStateKey = db_2.G(_stmt, "stateKey")
    val _columnIndexOfEventType = db_2.G(_stmt, "eventType")
    val _columnIndexOfEventId = db_2.G(_stmt, "eventId")
    val _columnIndexOfSenderId = db_2.G(_stmt, "senderId")
    val _columnIndexOfOriginServerTs = db_2.G(_stmt, "originServerTs")
    val _columnIndexOfDisplayName = db_2.G(_stmt, "displayName")
    val _columnIndexOfAvatarUrl = db_2.G(_stmt, "avatarUrl")
    val _columnIndexOfAttribution = db_2.G(_stmt, "attribution")
    val _columnIndexOfBridgedPackNetwork = db_2.G(_stmt, "bridgedPackNetwork")
    val _columnIndexOfBridgedPackUrl = db_2.G(_stmt, "bridgedPackUrl")
    val _columnIndexOfCombinedPackKey = db_2.G(_stmt, "combinedPackKey")
    val _columnIndexOfCombinedPackIndex = db_2.G(_stmt, "combinedPackIndex")
    val _columnIndexOfCombinedPackCount = db_2.G(_stmt, "combinedPackCount")
    val _columnIndexOfRawUsageJson = db_2.G(_stmt, "rawUsageJson")
    val _columnIndexOfSupportsEmoticon = db_2.G(_stmt, "supportsEmoticon")
    val _columnIndexOfSupportsSticker = db_2.G(_stmt, "supportsSticker")
    val _columnIndexOfIsDeleted = db_2.G(_stmt, "isDeleted")
    val _result = mutableListOf<ImagePackEntity>()
    while (_stmt.D2()) {
      val _item: ImagePackEntity
      val _tmpPackId: String
      _tmpPackId = _stmt.Z1(_columnIndexOfPackId)
      val _tmpRoomId: String
      _tmpRoomId = _stmt.Z1(_columnIndexOfRoomId)
      val _tmpStateKey: String
      _tmpStateKey = _stmt.Z1(_columnIndexOfStateKey)
      val _tmpEventType: String
      _tmpEventType = _stmt.Z1(_columnIndexOfEventType)
      val _tmpEventId: String?
      if (_stmt.isNull(_columnIndexOfEventId)) {
        _tmpEventId = null
      } else {
        _tmpEventId = _stmt.Z1(_columnIndexOfEventId)
      }
      val _tmpSenderId: String?
      if (_stmt.isNull(_columnIndexOfSenderId)) {
        _tmpSenderId = null
      } else {
        _tmpSenderId = _stmt.Z1(_columnIndexOfSenderId)
      }
      val _tmpOriginServerTs: Long?
      if (_stmt.isNull(_columnIndexOfOriginServerTs)) {
        _tmpOriginServerTs = null
      } else {
        _tmpOriginServerTs = _stmt.getLong(_columnIndexOfOriginServerTs)
      }
      val _tmpDisplayName: String?
      if (_stmt.isNull(_columnIndexOfDisplayName)) {
        _tmpDisplayName = null
      } else {
        _tmpDisplayName = _stmt.Z1(_columnIndexOfDisplayName)
      }
      val _tmpAvatarUrl: String?
      if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
        _tmpAvatarUrl = null
      } else {
        _tmpAvatarUrl = _stmt.Z1(_columnIndexOfAvatarUrl)
      }
      val _tmpAttribution: String?
      if (_stmt.isNull(_columnIndexOfAttribution)) {
        _tmpAttribution = null
      } else {
        _tmpAttribution = _stmt.Z1(_columnIndexOfAttribution)
      }
      val _tmpBridgedPackNetwork: String?
      if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) {
        _tmpBridgedPackNetwork = null
      } else {
        _tmpBridgedPackNetwork = _stmt.Z1(_columnIndexOfBridgedPackNetwork)
      }
      val _tmpBridgedPackUrl: String?
      if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) {
        _tmpBridgedPackUrl = null
      } else {
        _tmpBridgedPackUrl = _stmt.Z1(_columnIndexOfBridgedPackUrl)
      }
      val _tmpCombinedPackKey: String?
      if (_stmt.isNull(_columnIndexOfCombinedPackKey)) {
        _tmpCombinedPackKey = null
      } else {
        _tmpCombinedPackKey = _stmt.Z1(_columnIndexOfCombinedPackKey)
      }
      val _tmpCombinedPackIndex: Int?
      if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) {
        _tmpCombinedPackIndex = null
      } else {
        // toInt keeps only the low 32 bits of the stored Long.
        _tmpCombinedPackIndex = _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt()
      }
      val _tmpCombinedPackCount: Int?
      if (_stmt.isNull(_columnIndexOfCombinedPackCount)) {
        _tmpCombinedPackCount = null
      } else {
        _tmpCombinedPackCount = _stmt.getLong(_columnIndexOfCombinedPackCount).toInt()
      }
      val _tmpRawUsageJson: String?
      if (_stmt.isNull(_columnIndexOfRawUsageJson)) {
        _tmpRawUsageJson = null
      } else {
        _tmpRawUsageJson = _stmt.Z1(_columnIndexOfRawUsageJson)
      }
      val _tmpSupportsEmoticon: Boolean
      val _tmp: Int
      _tmp = _stmt.getLong(_columnIndexOfSupportsEmoticon).toInt()
      // Flags are stored as integers, and any non-zero value counts as true: 2 gives true, 0 gives
      // false.
      _tmpSupportsEmoticon = _tmp != 0
      val _tmpSupportsSticker: Boolean
      val _tmp_1: Int
      _tmp_1 = _stmt.getLong(_columnIndexOfSupportsSticker).toInt()
      _tmpSupportsSticker = _tmp_1 != 0
      val _tmpIsDeleted: Boolean
      val _tmp_2: Int
      _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
      _tmpIsDeleted = _tmp_2 != 0
      // The arguments follow the read order above, which must match the constructor's parameter
      // order; swapping two of the String? arguments would still compile.
      _item = ImagePackEntity(_tmpPackId,_tmpRoomId,_tmpStateKey,_tmpEventType,_tmpEventId,_tmpSenderId,_tmpOriginServerTs,_tmpDisplayName,_tmpAvatarUrl,_tmpAttribution,_tmpBridgedPackNetwork,_tmpBridgedPackUrl,_tmpCombinedPackKey,_tmpCombinedPackIndex,_tmpCombinedPackCount,_tmpRawUsageJson,_tmpSupportsEmoticon,_tmpSupportsSticker,_tmpIsDeleted)
      _result.add(_item)
    }
    _result
  } }
        18 -> {
            val it = p1 as androidx.sqlite.SQLiteConnection
            // Returns the roomId with the most messages. When several rooms tie, the one returned
            // depends on the order SQLite yields among equal counts.
            it.G2("select roomId, count(*) cnt from messages group by roomId order by cnt desc limit 1").use {
                // Gives null when there are no rows or when the top group's roomId is NULL; column
                // 0 is roomId.
                if (!it.D2() || it.isNull(0)) null else it.Z1(0)
            }
        }
        19 -> {
            val match = p1 as MatchResult
            // drop trailing punctuation picked up with the link
            val candidate = match.value.trim()
                .trimEnd('.', ',', '!', '?', ':', ';', ')', ']', '}', '"', '\'')
            val url = if (!candidate.startsWith("http://", ignoreCase = true)
                && !candidate.startsWith("https://", ignoreCase = true)) "https://$candidate" else candidate
            // runCatching turns a string that URI cannot parse into null instead of letting the
            // exception through.
            val uri = runCatching { URI(url) }.getOrNull() ?: return null
            val host = uri.host ?: return null
            val domain = host.lowercase(Locale.ROOT).removePrefix("www.")
            // rawPath keeps percent escapes as they are; "/a/Status/1" splits into "", "a",
            // "Status", "1", the blank piece is dropped and the rest become a, status, 1.
            val segments = uri.rawPath
                ?.split("/")
                ?.filter { !it.isBlank() }
                ?.map { it.lowercase(Locale.ROOT) }
                ?: emptyList()
            // twitter.com and x.com both need a status path, and instagram.com needs its first
            // segment to be in socialPathSegments; every other domain gives null.
            val provider = when (domain) {
                "twitter.com" -> if (with(SocialPostParser) { segments.isStatusPath() }) SocialPostProvider.TWITTER else return null
                "instagram.com" -> if (segments.firstOrNull() in SocialPostParser.socialPathSegments) SocialPostProvider.INSTAGRAM else return null
                "x.com" -> if (with(SocialPostParser) { segments.isStatusPath() }) SocialPostProvider.X else return null
                else -> return null
            }
            SocialPostMatch(provider, SocialPostCollapseScope.WHOLE_MESSAGE, candidate)
        }
        else -> throw IllegalArgumentException("s2_2: case $c is a library lambda (s2_2Library.kt)")
    }
}
