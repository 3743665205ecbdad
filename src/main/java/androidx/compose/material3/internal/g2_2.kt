/*
 * Serves seven SQL statements and one semantics call from one object; since c and d are vals, an
 * instance always runs the same branch. Each database branch casts the input to an
 * SQLiteConnection, gets a statement from constant SQL before entering try, supplies d at
 * parameter index 1 and closes the statement in finally on every exit. Where columns are read by
 * name, the ints db_2.G returns for each name serve as column indices for getLong, getBlob and
 * isNull. Single-row branches yield an entity or null, list branches a new ArrayList that may be
 * empty, and the delete branch Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.material3.internal

import app.util.InteropUtils
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.lowered.a
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.o0_2
import com.fenlavel.database.persistent.chat.FullyReadMarkerDaoImpl
import com.fenlavel.database.persistent.chat.FullyReadMarkerEntity
import com.fenlavel.database.persistent.chat.FullyReadMarkerLocalState
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.PollResponseDaoImpl
import com.fenlavel.database.persistent.messages.PollResponseEntity
import com.fenlavel.database.persistent.messages.SendStatusInfoEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2
import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.I
import androidx.sqlite.K
import androidx.sqlite.Z1
import androidx.sqlite.e0

// Function object dispatching on [c]: case 0 sets a semantics property to [d],
// the other cases run a database query with [d] bound as the first argument
class g2_2(
    @JvmField val d: String,
    @JvmField val c: Int
) : (Any?) -> Any? {

    /**
     * The third parameter is accepted and thrown away, so an object built this way behaves exactly
     * like one built from d and c alone; it only widens the set of call shapes that can create
     * this class.
     */
    constructor(d: String, c: Int, ignored: Any?) : this(d, c)

    /**
     * The runtime type of the result depends on c: Unit for 0 and 5, WorkSpec? for 1,
     * FullyReadMarkerEntity? for 2, PollResponseEntity? for 6, and a MutableList for 3, 4 and
     * every other value. Callers must cast the result to the type that matches the c they built
     * the object with.
     */
    override fun invoke(input: Any?): Any? {
        // Each branch leaves invoke through its own return statement, so the value of the when
        // itself is never used. Any c outside 0 to 6, including negative numbers, falls to the
        // else branch, the sender name search.
        return when (c) {
            0 -> { // sets a semantics property to the argument
                // The cast throws ClassCastException when input is not a c0_2. This branch needs a
                // different input type from every other branch, so a c chosen for the wrong input
                // fails here before anything else runs.
                val scope = input as androidx.compose.ui.semantics.c0_2
                // With c = 0, d is not a query argument; it is the value handed over together with
                // the SemanticsProperties.Error key.
                scope.a(SemanticsProperties.Error, this.d)
                return Unit
            }
            1 -> { // workspec row by id
                // The cast and the statement creation on the next line both sit outside the try. A
                // ClassCastException here therefore leaves finally with nothing to close, because
                // no statement exists yet.
                val db = input as androidx.sqlite.SQLiteConnection
                val _sql: String = "SELECT * FROM workspec WHERE id=?"
                val _stmt: androidx.sqlite.SQLiteStatement = db.G2(_sql)
                try {
                    // SQL parameters are numbered from 1, and this query has a single ?, so index
                    // 1 is the one that takes d.
                    var _argIndex: kotlin.Int = 1
                    _stmt.e0(_argIndex, d)
                    // Every name in this block must appear in the SELECT * output of workspec.
                    // Each position is looked up once, before any row is read, and then reused for
                    // the single row read below.
                    val _columnIndexOfId: kotlin.Int = db_2.G(_stmt, "id")
                    val _columnIndexOfState: kotlin.Int = db_2.G(_stmt, "state")
                    val _columnIndexOfWorkerClassName: kotlin.Int = db_2.G(_stmt, "worker_class_name")
                    val _columnIndexOfInputMergerClassName: kotlin.Int = db_2.G(_stmt,
                            "input_merger_class_name")
                    val _columnIndexOfInput: kotlin.Int = db_2.G(_stmt, "input")
                    val _columnIndexOfOutput: kotlin.Int = db_2.G(_stmt, "output")
                    val _columnIndexOfInitialDelay: kotlin.Int = db_2.G(_stmt, "initial_delay")
                    val _columnIndexOfIntervalDuration: kotlin.Int = db_2.G(_stmt, "interval_duration")
                    val _columnIndexOfFlexDuration: kotlin.Int = db_2.G(_stmt, "flex_duration")
                    val _columnIndexOfRunAttemptCount: kotlin.Int = db_2.G(_stmt, "run_attempt_count")
                    val _columnIndexOfBackoffPolicy: kotlin.Int = db_2.G(_stmt, "backoff_policy")
                    val _columnIndexOfBackoffDelayDuration: kotlin.Int = db_2.G(_stmt,
                            "backoff_delay_duration")
                    val _columnIndexOfLastEnqueueTime: kotlin.Int = db_2.G(_stmt, "last_enqueue_time")
                    val _columnIndexOfMinimumRetentionDuration: kotlin.Int = db_2.G(_stmt,
                            "minimum_retention_duration")
                    val _columnIndexOfScheduleRequestedAt: kotlin.Int = db_2.G(_stmt,
                            "schedule_requested_at")
                    val _columnIndexOfRunInForeground: kotlin.Int = db_2.G(_stmt, "run_in_foreground")
                    val _columnIndexOfOutOfQuotaPolicy: kotlin.Int = db_2.G(_stmt, "out_of_quota_policy")
                    val _columnIndexOfPeriodCount: kotlin.Int = db_2.G(_stmt, "period_count")
                    val _columnIndexOfGeneration: kotlin.Int = db_2.G(_stmt, "generation")
                    val _columnIndexOfNextScheduleTimeOverride: kotlin.Int = db_2.G(_stmt,
                            "next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration:
                            kotlin.Int = db_2.G(_stmt,
                            "next_schedule_time_override_generation")
                    val _columnIndexOfStopReason: kotlin.Int = db_2.G(_stmt, "stop_reason")
                    val _columnIndexOfTraceTag: kotlin.Int = db_2.G(_stmt, "trace_tag")
                    val _columnIndexOfBackoffOnSystemInterruptions:
                            kotlin.Int = db_2.G(_stmt,
                            "backoff_on_system_interruptions")
                    val _columnIndexOfRequiredNetworkType: kotlin.Int = db_2.G(_stmt,
                            "required_network_type")
                    val _columnIndexOfRequiredNetworkRequest: kotlin.Int = db_2.G(_stmt,
                            "required_network_request")
                    val _columnIndexOfRequiresCharging: kotlin.Int = db_2.G(_stmt, "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle: kotlin.Int = db_2.G(_stmt,
                            "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow: kotlin.Int = db_2.G(_stmt,
                            "requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow: kotlin.Int = db_2.G(_stmt,
                            "requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay:
                            kotlin.Int = db_2.G(_stmt,
                            "trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay: kotlin.Int = db_2.G(_stmt,
                            "trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers: kotlin.Int = db_2.G(_stmt,
                            "content_uri_triggers")
                    // The result is built only if the first call to D2 returns true, and is null
                    // otherwise. Any rows after the first are never read.
                    val _result: WorkSpec? = if (_stmt.D2()) {
                        val _tmpId: kotlin.String
                        // id, state, the two class names and the blobs are read with no isNull
                        // check and are typed non-null. Only trace_tag and
                        // backoff_on_system_interruptions further down are allowed to be NULL.
                        _tmpId = _stmt.Z1(_columnIndexOfId)
                        val _tmpState: WorkInfo.State
                        // state is stored as an integer. The Long from getLong is narrowed with
                        // toInt() before o0_2.f yields the WorkInfo.State. toInt keeps only the
                        // low 32 bits, so a stored 4294967297 would arrive as 1.
                        _tmpState = o0_2.f(_stmt.getLong(_columnIndexOfState).toInt())
                        val _tmpWorkerClassName: kotlin.String
                        _tmpWorkerClassName = _stmt.Z1(_columnIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: kotlin.String
                        _tmpInputMergerClassName = _stmt.Z1(_columnIndexOfInputMergerClassName)
                        val _tmpInput: kotlin.ByteArray
                        // The input and output blobs are each rebuilt into androidx.work.Data with
                        // Data.fromByteArray. A blob that cannot be read that way surfaces as an
                        // exception here, and finally still closes the statement.
                        _tmpInput = _stmt.getBlob(_columnIndexOfInput)
                        val _tmpInput_1: androidx.work.Data
                        _tmpInput_1 = androidx.work.Data.fromByteArray(_tmpInput)
                        val _tmpOutput: kotlin.ByteArray
                        _tmpOutput = _stmt.getBlob(_columnIndexOfOutput)
                        val _tmpOutput_1: androidx.work.Data
                        _tmpOutput_1 = androidx.work.Data.fromByteArray(_tmpOutput)
                        val _tmpInitialDelay: kotlin.Long
                        // initial_delay, interval_duration and flex_duration are taken as raw
                        // Longs. No unit conversion happens, so WorkSpec receives exactly the
                        // stored numbers.
                        _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                        val _tmpIntervalDuration: kotlin.Long
                        _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                        val _tmpFlexDuration: kotlin.Long
                        _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                        val _tmpRunAttemptCount: kotlin.Int
                        _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                        val _tmp: kotlin.Int
                        // backoff_policy, out_of_quota_policy and required_network_type are all
                        // stored as integers. Each one is narrowed to Int and then passed to its
                        // own o0_2 method (c, e and d) to get its enum type.
                        _tmp = _stmt.getLong(_columnIndexOfBackoffPolicy).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        _tmpBackoffPolicy = o0_2.c(_tmp)
                        val _tmpBackoffDelayDuration: kotlin.Long
                        _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: kotlin.Long
                        _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: kotlin.Long
                        _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: kotlin.Long
                        _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                        val _tmp_1: kotlin.Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfRunInForeground).toInt()
                        val _tmpRunInForeground: kotlin.Boolean
                        // The integer-to-Boolean pattern used here and below maps only 0 to false.
                        // Any other value, for example 2 or -1, reads as true.
                        _tmpRunInForeground = _tmp_1 != 0
                        val _tmp_2: kotlin.Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt()
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy = o0_2.e(_tmp_2)
                        val _tmpPeriodCount: kotlin.Int
                        _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                        val _tmpGeneration: kotlin.Int
                        _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: kotlin.Long
                        _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: kotlin.Int
                        _tmpNextScheduleTimeOverrideGeneration =
                                _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: kotlin.Int
                        _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                        // trace_tag is the nullable text column. isNull is checked first so that a
                        // NULL column becomes null instead of being read as text.
                        val _tmpTraceTag: kotlin.String?
                        _tmpTraceTag = if (_stmt.isNull(_columnIndexOfTraceTag)) null else _stmt.Z1(_columnIndexOfTraceTag)
                        // This is a three-state Boolean?: a NULL column gives null, 0 gives false
                        // and any other stored value gives true.
                        val _tmpBackoffOnSystemInterruptions: kotlin.Boolean?
                        _tmpBackoffOnSystemInterruptions = if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) null else _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt() != 0
                        val _tmp_3: kotlin.Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfRequiredNetworkType).toInt()
                        val _tmpRequiredNetworkType: NetworkType
                        _tmpRequiredNetworkType = o0_2.d(_tmp_3)
                        val _tmpRequiredNetworkRequest: kotlin.ByteArray
                        // The network request blob passes through o0_2.j, which yields an
                        // androidx.work.impl.utils.h_2. That value goes into Constraints next to
                        // the plain network type enum.
                        _tmpRequiredNetworkRequest = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
                        val _tmpRequiredNetworkRequest_1: androidx.work.impl.utils.h_2
                        _tmpRequiredNetworkRequest_1 =
                                o0_2.j(_tmpRequiredNetworkRequest)
                        val _tmp_4: kotlin.Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfRequiresCharging).toInt()
                        val _tmpRequiresCharging: kotlin.Boolean
                        _tmpRequiresCharging = _tmp_4 != 0
                        val _tmp_5: kotlin.Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                        val _tmpRequiresDeviceIdle: kotlin.Boolean
                        _tmpRequiresDeviceIdle = _tmp_5 != 0
                        val _tmp_6: kotlin.Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                        val _tmpRequiresBatteryNotLow: kotlin.Boolean
                        _tmpRequiresBatteryNotLow = _tmp_6 != 0
                        val _tmp_7: kotlin.Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                        val _tmpRequiresStorageNotLow: kotlin.Boolean
                        _tmpRequiresStorageNotLow = _tmp_7 != 0
                        val _tmpTriggerContentUpdateDelay: kotlin.Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: kotlin.Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                        val _tmpContentUriTriggers: kotlin.ByteArray
                        _tmpContentUriTriggers = _stmt.getBlob(_columnIndexOfContentUriTriggers)
                        // The content_uri_triggers blob is passed to o0_2.a. Its result type is
                        // inferred rather than declared, and it becomes the last Constraints
                        // argument.
                        val _tmpContentUriTriggers_1 = o0_2.a(_tmpContentUriTriggers)
                        val _tmpConstraints: Constraints
                        // Constraints takes nine row-derived values, starting with the network
                        // request, and WorkSpec then takes it as its tenth argument. Several
                        // neighbouring arguments share a type, such as the four requirement
                        // Booleans and the two trigger delay Longs, so a swapped pair would still
                        // compile. The order must therefore follow the constructor.
                        _tmpConstraints = Constraints(_tmpRequiredNetworkRequest_1,
                                _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle,
                                _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow,
                                _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay,
                                _tmpContentUriTriggers_1)
                        // WorkSpec gets 25 arguments. The order in which columns are read differs
                        // from the order of the arguments: run_attempt_count is read before the
                        // backoff columns but is passed as the eleventh argument, right after
                        // Constraints.
                        WorkSpec(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName,
                                _tmpInput_1, _tmpOutput_1, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration,
                                _tmpConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration,
                                _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt,
                                _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration,
                                _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason,
                                _tmpTraceTag, _tmpBackoffOnSystemInterruptions)
                    } else {
                        null
                    }
                    // Returning inside try still runs finally, so the statement is closed before
                    // the caller receives the WorkSpec or null.
                    return _result
                } finally {
                    // close runs on every way out of the try, including exceptions thrown by the
                    // enum mapping, by Data.fromByteArray or by the constructors.
                    _stmt.close()
                }
            }
            2 -> { // fully read marker by room id
                val db = input as androidx.sqlite.SQLiteConnection
                val _sql: String = "SELECT * FROM FullyReadMarker WHERE roomId = ?"
                val _stmt: androidx.sqlite.SQLiteStatement = db.G2(_sql)
                try {
                    var _argIndex: kotlin.Int = 1
                    _stmt.e0(_argIndex, d)
                    val _columnIndexOfRoomId: kotlin.Int = db_2.G(_stmt, "roomId")
                    val _columnIndexOfEventId: kotlin.Int = db_2.G(_stmt, "eventId")
                    val _columnIndexOfOrder: kotlin.Int = db_2.G(_stmt, "order")
                    val _columnIndexOfTimestamp: kotlin.Int = db_2.G(_stmt, "timestamp")
                    val _columnIndexOfUpdatedAt: kotlin.Int = db_2.G(_stmt, "updatedAt")
                    val _columnIndexOfEchoSetExplicitly: kotlin.Int = db_2.G(_stmt,
                            "echoSetExplicitly")
                    val _columnIndexOfLocalState: kotlin.Int = db_2.G(_stmt, "local_state")
                    val _columnIndexOfMarksAsUnread: kotlin.Int = db_2.G(_stmt, "local_marksAsUnread")
                    // As in the workspec branch, only the first row is read. The result is null
                    // when the first D2 call returns false.
                    val _result: FullyReadMarkerEntity? = if (_stmt.D2()) {
                        val _tmpRoomId: kotlin.String
                        _tmpRoomId = _stmt.Z1(_columnIndexOfRoomId)
                        val _tmpEventId: kotlin.String
                        _tmpEventId = _stmt.Z1(_columnIndexOfEventId)
                        // order and timestamp are Long? and keep NULL as null, while updatedAt and
                        // echoSetExplicitly are read without isNull checks and are typed non-null.
                        val _tmpOrder: kotlin.Long?
                        if (_stmt.isNull(_columnIndexOfOrder)) {
                            _tmpOrder = null
                        } else {
                            _tmpOrder = _stmt.getLong(_columnIndexOfOrder)
                        }
                        val _tmpTimestamp: kotlin.Long?
                        if (_stmt.isNull(_columnIndexOfTimestamp)) {
                            _tmpTimestamp = null
                        } else {
                            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                        }
                        val _tmpUpdatedAt: kotlin.Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmp: kotlin.Int
                        _tmp = _stmt.getLong(_columnIndexOfEchoSetExplicitly).toInt()
                        val _tmpEchoSetExplicitly: kotlin.Boolean
                        _tmpEchoSetExplicitly = _tmp != 0
                        // The two local_ columns together make up the nested
                        // FullyReadMarkerLocalState. It is null only when both columns are NULL;
                        // if either one holds a value, the else branch reads both and builds the
                        // object.
                        val _tmpLocalState: FullyReadMarkerLocalState?
                        if (_stmt.isNull(_columnIndexOfLocalState) &&
                                _stmt.isNull(_columnIndexOfMarksAsUnread)) {
                            _tmpLocalState = null
                        } else {
                            val _tmpState:
                                    com.fenlavel.database.persistent.chat.FullyReadMarkerSendState
                            // local_state holds the name of an enum constant. valueOf is
                            // case-sensitive and throws IllegalArgumentException for any text that
                            // is not exactly a FullyReadMarkerSendState name, so a lowercase
                            // spelling of a valid name also fails.
                            _tmpState =
                                    com.fenlavel.database.persistent.chat.FullyReadMarkerSendState.valueOf(_stmt.Z1(_columnIndexOfLocalState))
                            val _tmpMarksAsUnread: kotlin.Boolean
                            val _tmp_1: kotlin.Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfMarksAsUnread).toInt()
                            _tmpMarksAsUnread = _tmp_1 != 0
                            _tmpLocalState =
                                    FullyReadMarkerLocalState(_tmpState, _tmpMarksAsUnread)
                        }
                        // The entity receives the nullable order and timestamp values as they are,
                        // so it sees null wherever the row held NULL.
                        FullyReadMarkerEntity(_tmpRoomId, _tmpEventId, _tmpOrder, _tmpTimestamp, _tmpUpdatedAt,
                                _tmpEchoSetExplicitly, _tmpLocalState)
                    } else {
                        null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> { // labels assigned to a room
                val db = input as androidx.sqlite.SQLiteConnection
                // The query returns only RoomLabels columns, one row per assignment row for room
                // d. No DISTINCT is applied, so the list has as many entries as there are matching
                // assignment rows.
                val _sql: String =
                        "SELECT RoomLabels.* FROM RoomLabelAssignments JOIN RoomLabels ON RoomLabels.labelId = RoomLabelAssignments.labelId WHERE RoomLabelAssignments.roomId = ?"
                val _stmt: androidx.sqlite.SQLiteStatement = db.G2(_sql)
                try {
                    var _argIndex: kotlin.Int = 1
                    _stmt.e0(_argIndex, d)
                    // The lookups resolve against the RoomLabels.* output. labelId therefore
                    // refers to the RoomLabels column, even though both joined tables have a
                    // column with that name.
                    val _columnIndexOfLabelId: kotlin.Int = db_2.G(_stmt, "labelId")
                    val _columnIndexOfTitle: kotlin.Int = db_2.G(_stmt, "title")
                    val _columnIndexOfCreatedAt: kotlin.Int = db_2.G(_stmt, "createdAt")
                    val _columnIndexOfShowInInbox: kotlin.Int = db_2.G(_stmt, "showInInbox")
                    val _result: kotlin.collections.MutableList<RoomLabelEntity>
                    // A new list is created on each call. When the room has no labels the caller
                    // receives an empty list, never null.
                    _result = kotlin.collections.ArrayList()
                    // Unlike the single-row branches, this loop reads rows until D2 returns false.
                    while (_stmt.D2()) {
                        val _item: RoomLabelEntity
                        val _tmpLabelId: kotlin.String
                        _tmpLabelId = _stmt.Z1(_columnIndexOfLabelId)
                        val _tmpTitle: kotlin.String
                        _tmpTitle = _stmt.Z1(_columnIndexOfTitle)
                        val _tmpCreatedAt: kotlin.Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpShowInInbox: kotlin.Boolean
                        val _tmp: kotlin.Int
                        _tmp = _stmt.getLong(_columnIndexOfShowInInbox).toInt()
                        // showInInbox follows the same rule as the other integer flags: only 0
                        // reads as false.
                        _tmpShowInInbox = _tmp != 0
                        _item = RoomLabelEntity(_tmpLabelId, _tmpTitle, _tmpCreatedAt, _tmpShowInInbox)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            4 -> { // room members with their membership type
                val db = input as androidx.sqlite.SQLiteConnection
                // The join keeps Sender rows linked to room d through SenderRoomCrossRef and drops
                // per-message profiles inside the join condition. The WHERE clause treats a NULL
                // isBridgeBot like 0, so only senders whose isBridgeBot holds a nonzero value are
                // removed.
                val _sql: String =
                        "SELECT Sender.*, SenderRoomCrossRef.membershipType FROM Sender\n        INNER JOIN SenderRoomCrossRef ON Sender.id = SenderRoomCrossRef.senderId AND Sender.isPerMessageProfile = 0 AND (Sender.roomOrScopeId = SenderRoomCrossRef.roomId OR Sender.roomOrScopeId = \"\")\n        WHERE SenderRoomCrossRef.roomId = ?\n        AND (Sender.isBridgeBot IS NULL OR Sender.isBridgeBot = 0)\n    "
                val _stmt: androidx.sqlite.SQLiteStatement = db.G2(_sql)
                try {
                    var _argIndex: kotlin.Int = 1
                    _stmt.e0(_argIndex, d)
                    // The result row holds every Sender column plus membershipType from
                    // SenderRoomCrossRef. All of them are looked up by name in the same way.
                    val _columnIndexOfId: kotlin.Int = db_2.G(_stmt, "id")
                    val _columnIndexOfRoomOrScopeId: kotlin.Int = db_2.G(_stmt, "roomOrScopeId")
                    val _columnIndexOfAccountId: kotlin.Int = db_2.G(_stmt, "accountId")
                    val _columnIndexOfDisplayName: kotlin.Int = db_2.G(_stmt, "displayName")
                    val _columnIndexOfAvatarKey: kotlin.Int = db_2.G(_stmt, "avatarKey")
                    val _columnIndexOfAvatarPath: kotlin.Int = db_2.G(_stmt, "avatarPath")
                    val _columnIndexOfLinkedToContacts: kotlin.Int = db_2.G(_stmt, "linkedToContacts")
                    val _columnIndexOfLastUpdateMs: kotlin.Int = db_2.G(_stmt, "lastUpdateMs")
                    val _columnIndexOfLinkedContactId: kotlin.Int = db_2.G(_stmt, "linkedContactId")
                    val _columnIndexOfShortName: kotlin.Int = db_2.G(_stmt, "shortName")
                    val _columnIndexOfItsMe: kotlin.Int = db_2.G(_stmt, "itsMe")
                    val _columnIndexOfAvatarUrl: kotlin.Int = db_2.G(_stmt, "avatarUrl")
                    val _columnIndexOfContactAvatarUrl: kotlin.Int = db_2.G(_stmt, "contactAvatarUrl")
                    val _columnIndexOfContactDisplayName: kotlin.Int = db_2.G(_stmt, "contactDisplayName")
                    val _columnIndexOfIsComputedAvatar: kotlin.Int = db_2.G(_stmt, "isComputedAvatar")
                    val _columnIndexOfProtocol: kotlin.Int = db_2.G(_stmt, "protocol")
                    val _columnIndexOfIsNetworkBot: kotlin.Int = db_2.G(_stmt, "isNetworkBot")
                    val _columnIndexOfIsBridgeBot: kotlin.Int = db_2.G(_stmt, "isBridgeBot")
                    val _columnIndexOfIsPerMessageProfile: kotlin.Int = db_2.G(_stmt, "isPerMessageProfile")
                    val _columnIndexOfMembershipType: kotlin.Int = db_2.G(_stmt, "membershipType")
                    // The list holds RoomDao2.RoomMember values, each pairing a MemberEntity with
                    // its membership type, rather than bare entities.
                    val _result: kotlin.collections.MutableList<RoomDao2.RoomMember>
                    _result = kotlin.collections.ArrayList()
                    while (_stmt.D2()) {
                        val _item: MemberEntity
                        // Of the Sender columns, id, roomOrScopeId, displayName, linkedToContacts,
                        // lastUpdateMs and isPerMessageProfile are read without an isNull check.
                        // Every other column keeps NULL as null.
                        val _tmpId: kotlin.String
                        _tmpId = _stmt.Z1(_columnIndexOfId)
                        val _tmpRoomOrScopeId: kotlin.String
                        _tmpRoomOrScopeId = _stmt.Z1(_columnIndexOfRoomOrScopeId)
                        val _tmpAccountId: kotlin.String?
                        _tmpAccountId = if (_stmt.isNull(_columnIndexOfAccountId)) null else _stmt.Z1(_columnIndexOfAccountId)
                        val _tmpDisplayName: kotlin.String
                        _tmpDisplayName = _stmt.Z1(_columnIndexOfDisplayName)
                        val _tmpAvatarKey: kotlin.String?
                        _tmpAvatarKey = if (_stmt.isNull(_columnIndexOfAvatarKey)) null else _stmt.Z1(_columnIndexOfAvatarKey)
                        val _tmpAvatarPath: kotlin.String?
                        _tmpAvatarPath = if (_stmt.isNull(_columnIndexOfAvatarPath)) null else _stmt.Z1(_columnIndexOfAvatarPath)
                        val _tmpLinkedToContacts: kotlin.Boolean
                        val _tmp: kotlin.Int
                        _tmp = _stmt.getLong(_columnIndexOfLinkedToContacts).toInt()
                        _tmpLinkedToContacts = _tmp != 0
                        val _tmpLastUpdateMs: kotlin.Long
                        _tmpLastUpdateMs = _stmt.getLong(_columnIndexOfLastUpdateMs)
                        val _tmpLinkedContactId: kotlin.String?
                        _tmpLinkedContactId = if (_stmt.isNull(_columnIndexOfLinkedContactId)) null else
                                _stmt.Z1(_columnIndexOfLinkedContactId)
                        val _tmpShortName: kotlin.String?
                        _tmpShortName = if (_stmt.isNull(_columnIndexOfShortName)) null else _stmt.Z1(_columnIndexOfShortName)
                        // itsMe, isComputedAvatar, isNetworkBot and isBridgeBot are Boolean?. In
                        // each of them NULL stays null, 0 is false and any other value is true.
                        val _tmpItsMe: kotlin.Boolean?
                        _tmpItsMe = if (_stmt.isNull(_columnIndexOfItsMe)) null else _stmt.getLong(_columnIndexOfItsMe).toInt() != 0
                        val _tmpAvatarUrl: kotlin.String?
                        _tmpAvatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.Z1(_columnIndexOfAvatarUrl)
                        val _tmpContactAvatarUrl: kotlin.String?
                        _tmpContactAvatarUrl = if (_stmt.isNull(_columnIndexOfContactAvatarUrl))
                        null else _stmt.Z1(_columnIndexOfContactAvatarUrl)
                        val _tmpContactDisplayName: kotlin.String?
                        _tmpContactDisplayName = if (_stmt.isNull(_columnIndexOfContactDisplayName))
                        null else _stmt.Z1(_columnIndexOfContactDisplayName)
                        val _tmpIsComputedAvatar: kotlin.Boolean?
                        _tmpIsComputedAvatar = if (_stmt.isNull(_columnIndexOfIsComputedAvatar))
                        null else _stmt.getLong(_columnIndexOfIsComputedAvatar).toInt() != 0
                        val _tmpProtocol: kotlin.String?
                        _tmpProtocol = if (_stmt.isNull(_columnIndexOfProtocol)) null else _stmt.Z1(_columnIndexOfProtocol)
                        val _tmpIsNetworkBot: kotlin.Boolean?
                        _tmpIsNetworkBot = if (_stmt.isNull(_columnIndexOfIsNetworkBot))
                        null else _stmt.getLong(_columnIndexOfIsNetworkBot).toInt() != 0
                        // Because of the WHERE clause, isBridgeBot can only be NULL or 0 in these
                        // rows. This value is therefore null or false for every member returned.
                        val _tmpIsBridgeBot: kotlin.Boolean?
                        _tmpIsBridgeBot = if (_stmt.isNull(_columnIndexOfIsBridgeBot)) null else _stmt.getLong(_columnIndexOfIsBridgeBot).toInt() != 0
                        // The join condition requires isPerMessageProfile = 0, so this flag reads
                        // as false for every row this query returns.
                        val _tmpIsPerMessageProfile: kotlin.Boolean
                        val _tmp_1: kotlin.Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsPerMessageProfile).toInt()
                        _tmpIsPerMessageProfile = _tmp_1 != 0
                        // MemberEntity takes 19 arguments in column order. Many neighbouring
                        // arguments are String? or Boolean?, so a swapped pair would still
                        // compile, and the order must follow the constructor.
                        _item = MemberEntity(_tmpId, _tmpRoomOrScopeId, _tmpAccountId, _tmpDisplayName,
                                _tmpAvatarKey, _tmpAvatarPath, _tmpLinkedToContacts, _tmpLastUpdateMs,
                                _tmpLinkedContactId, _tmpShortName, _tmpItsMe, _tmpAvatarUrl, _tmpContactAvatarUrl,
                                _tmpContactDisplayName, _tmpIsComputedAvatar, _tmpProtocol, _tmpIsNetworkBot,
                                _tmpIsBridgeBot, _tmpIsPerMessageProfile)
                        val _tmpMembershipType: com.fenlavel.database.persistent.messages.MembershipChangeType
                        val _tmp_2: kotlin.String
                        // membershipType has no isNull check and is typed non-null. valueOf on the
                        // next line throws IllegalArgumentException for a name outside
                        // MembershipChangeType, and the finally below still closes the statement.
                        _tmp_2 = _stmt.Z1(_columnIndexOfMembershipType)
                        // The membership type is stored as the constant's name.
                        _tmpMembershipType = com.fenlavel.database.persistent.messages.MembershipChangeType.valueOf(_tmp_2)
                        // Each result row adds exactly one entry. Rows are not merged by sender
                        // id, so the list may hold more than one entry with the same sender id.
                        _result.add(RoomDao2.RoomMember(_item, _tmpMembershipType))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> { // deletes the room features row with the given id
                val db = input as androidx.sqlite.SQLiteConnection
                // Every room_features row whose id equals d is removed. No count is checked, so
                // zero matching rows still ends with Unit.
                val _sql: String = "delete from room_features where id = ?"
                val _stmt: androidx.sqlite.SQLiteStatement = db.G2(_sql)
                try {
                    var _argIndex: kotlin.Int = 1
                    _stmt.e0(_argIndex, d)
                    // D2 is called once and its return value is ignored. No column is read, and
                    // the caller learns nothing about how many rows were affected.
                    _stmt.D2()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            6 -> { // poll response by response id
                val db = input as androidx.sqlite.SQLiteConnection
                // The lookup is by responseId, and only the first matching row becomes the result.
                val _sql: String = "SELECT * FROM PollResponses WHERE responseId = ?"
                val _stmt: androidx.sqlite.SQLiteStatement = db.G2(_sql)
                try {
                    var _argIndex: kotlin.Int = 1
                    _stmt.e0(_argIndex, d)
                    val _columnIndexOfChatId: kotlin.Int = db_2.G(_stmt, "chatId")
                    val _columnIndexOfOriginalId: kotlin.Int = db_2.G(_stmt, "originalId")
                    val _columnIndexOfSenderId: kotlin.Int = db_2.G(_stmt, "senderId")
                    val _columnIndexOfResponseId: kotlin.Int = db_2.G(_stmt, "responseId")
                    val _columnIndexOfAnswerIds: kotlin.Int = db_2.G(_stmt, "answerIds")
                    val _columnIndexOfOrder: kotlin.Int = db_2.G(_stmt, "order")
                    val _columnIndexOfTimestamp: kotlin.Int = db_2.G(_stmt, "timestamp")
                    val _columnIndexOfIsEdited: kotlin.Int = db_2.G(_stmt, "isEdited")
                    val _columnIndexOfIsDeleted: kotlin.Int = db_2.G(_stmt, "isDeleted")
                    val _columnIndexOfIsSentByMe: kotlin.Int = db_2.G(_stmt, "isSentByMe")
                    // Columns prefixed echo_ feed LocalEchoInfo and those prefixed mss_ feed
                    // SendStatusInfoEntity. The local names drop these prefixes, so echo_state
                    // fills _columnIndexOfState and mss_message fills _columnIndexOfMessage.
                    val _columnIndexOfEchoId: kotlin.Int = db_2.G(_stmt, "echo_echoId")
                    val _columnIndexOfState: kotlin.Int = db_2.G(_stmt, "echo_state")
                    val _columnIndexOfCanAutoRetry: kotlin.Int = db_2.G(_stmt, "echo_canAutoRetry")
                    val _columnIndexOfRetryScheduled: kotlin.Int = db_2.G(_stmt, "echo_isRetryScheduled")
                    val _columnIndexOfRetryCount: kotlin.Int = db_2.G(_stmt, "echo_retryCount")
                    val _columnIndexOfErrorCode: kotlin.Int = db_2.G(_stmt, "echo_errorCode")
                    val _columnIndexOfErrorMessage: kotlin.Int = db_2.G(_stmt, "echo_errorMessage")
                    val _columnIndexOfGroupId: kotlin.Int = db_2.G(_stmt, "echo_groupId")
                    val _columnIndexOfGroupIndex: kotlin.Int = db_2.G(_stmt, "echo_groupIndex")
                    val _columnIndexOfStatus: kotlin.Int = db_2.G(_stmt, "mss_status")
                    val _columnIndexOfMessage: kotlin.Int = db_2.G(_stmt, "mss_message")
                    val _columnIndexOfError: kotlin.Int = db_2.G(_stmt, "mss_error")
                    val _columnIndexOfDeliveredToUsers: kotlin.Int = db_2.G(_stmt, "mss_deliveredToUsers")
                    // The entity is built only when the first D2 call returns true; otherwise the
                    // result is null.
                    val _result: PollResponseEntity? = if (_stmt.D2()) {
                        val _tmpChatId: kotlin.String
                        _tmpChatId = _stmt.Z1(_columnIndexOfChatId)
                        val _tmpOriginalId: kotlin.String
                        _tmpOriginalId = _stmt.Z1(_columnIndexOfOriginalId)
                        val _tmpSenderId: kotlin.String
                        _tmpSenderId = _stmt.Z1(_columnIndexOfSenderId)
                        val _tmpResponseId: kotlin.String
                        _tmpResponseId = _stmt.Z1(_columnIndexOfResponseId)
                        // answerIds is stored as text and handed to InteropUtils.deserializeList.
                        // The result is cast to List<String>, and because of type erasure the
                        // element types are not checked at this point.
                        val _tmpAnswerIds: kotlin.collections.List<kotlin.String>
                        val _tmp: kotlin.String?
                        _tmp = if (_stmt.isNull(_columnIndexOfAnswerIds)) null else _stmt.Z1(_columnIndexOfAnswerIds)
                        // answerIds may be NULL in the row, but the entity needs a list. If
                        // InteropUtils.deserializeList gives null, the read fails with
                        // IllegalStateException, and finally still closes the statement.
                        val _tmpAnswerIdsOrNull: kotlin.collections.List<kotlin.String>? =
                                @Suppress("UNCHECKED_CAST") (InteropUtils.deserializeList(_tmp) as kotlin.collections.List<kotlin.String>?)
                        if (_tmpAnswerIdsOrNull == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                        } else {
                            _tmpAnswerIds = _tmpAnswerIdsOrNull
                        }
                        val _tmpOrder: kotlin.Long
                        // order and timestamp are read without isNull checks and typed Long,
                        // unlike the nullable pair in the fully read marker branch.
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder)
                        val _tmpTimestamp: kotlin.Long
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                        val _tmp_1: kotlin.Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsEdited).toInt()
                        val _tmpIsEdited: kotlin.Boolean
                        _tmpIsEdited = _tmp_1 != 0
                        val _tmp_2: kotlin.Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                        val _tmpIsDeleted: kotlin.Boolean
                        _tmpIsDeleted = _tmp_2 != 0
                        val _tmp_3: kotlin.Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsSentByMe).toInt()
                        val _tmpIsSentByMe: kotlin.Boolean
                        _tmpIsSentByMe = _tmp_3 != 0
                        // LocalEchoInfo is null only when all nine echo_ columns are NULL. A
                        // single non-NULL echo_ column makes the else branch read all nine, so a
                        // row where only echo_retryCount is set still produces an object.
                        val _tmpEcho: LocalEchoInfo?
                        if (_stmt.isNull(_columnIndexOfEchoId) && _stmt.isNull(_columnIndexOfState) &&
                                _stmt.isNull(_columnIndexOfCanAutoRetry) && _stmt.isNull(_columnIndexOfRetryScheduled)
                                &&
                                _stmt.isNull(_columnIndexOfRetryCount) && _stmt.isNull(_columnIndexOfErrorCode) &&
                                _stmt.isNull(_columnIndexOfErrorMessage) && _stmt.isNull(_columnIndexOfGroupId) &&
                                _stmt.isNull(_columnIndexOfGroupIndex)) {
                            _tmpEcho = null
                        } else {
                            // Inside the echo object, echoId, state, canAutoRetry,
                            // isRetryScheduled and retryCount are read without isNull checks.
                            // errorCode, errorMessage, groupId and groupIndex keep NULL as null.
                            val _tmpEchoId: kotlin.String
                            _tmpEchoId = _stmt.Z1(_columnIndexOfEchoId)
                            val _tmpState: com.fenlavel.database.persistent.messages.LocalEchoState
                            // The echo_state text goes through
                            // PollResponseDaoImpl.parseLocalEchoState instead of valueOf. How
                            // names are turned into a LocalEchoState is therefore decided in that
                            // method.
                            _tmpState = PollResponseDaoImpl.parseLocalEchoState(_stmt.Z1(_columnIndexOfState))
                            val _tmpCanAutoRetry: kotlin.Boolean
                            val _tmp_4: kotlin.Int
                            _tmp_4 = _stmt.getLong(_columnIndexOfCanAutoRetry).toInt()
                            _tmpCanAutoRetry = _tmp_4 != 0
                            val _tmpIsRetryScheduled: kotlin.Boolean
                            val _tmp_5: kotlin.Int
                            _tmp_5 = _stmt.getLong(_columnIndexOfRetryScheduled).toInt()
                            _tmpIsRetryScheduled = _tmp_5 != 0
                            val _tmpRetryCount: kotlin.Int
                            _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
                            val _tmpErrorCode: kotlin.Int?
                            _tmpErrorCode = if (_stmt.isNull(_columnIndexOfErrorCode)) null else _stmt.getLong(_columnIndexOfErrorCode).toInt()
                            val _tmpErrorMessage: kotlin.String?
                            _tmpErrorMessage = if (_stmt.isNull(_columnIndexOfErrorMessage)) null else _stmt.Z1(_columnIndexOfErrorMessage)
                            val _tmpGroupId: kotlin.String?
                            _tmpGroupId = if (_stmt.isNull(_columnIndexOfGroupId)) null else _stmt.Z1(_columnIndexOfGroupId)
                            val _tmpGroupIndex: kotlin.Int?
                            _tmpGroupIndex = if (_stmt.isNull(_columnIndexOfGroupIndex)) null else _stmt.getLong(_columnIndexOfGroupIndex).toInt()
                            _tmpEcho =
                                    LocalEchoInfo(_tmpEchoId, _tmpState, _tmpCanAutoRetry, _tmpIsRetryScheduled,
                                            _tmpRetryCount, _tmpErrorCode, _tmpErrorMessage, _tmpGroupId,
                                            _tmpGroupIndex)
                        }
                        // SendStatusInfoEntity is null only when all four mss_ columns are NULL.
                        // Otherwise mss_status is read as a plain Int, and the other three columns
                        // stay nullable.
                        val _tmpSendStatus: SendStatusInfoEntity?
                        if (_stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfMessage) &&
                                _stmt.isNull(_columnIndexOfError) && _stmt.isNull(_columnIndexOfDeliveredToUsers)) {
                            _tmpSendStatus = null
                        } else {
                            val _tmpStatus: kotlin.Int
                            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                            val _tmpMessage: kotlin.String?
                            _tmpMessage = if (_stmt.isNull(_columnIndexOfMessage)) null else _stmt.Z1(_columnIndexOfMessage)
                            val _tmpError: kotlin.String?
                            _tmpError = if (_stmt.isNull(_columnIndexOfError)) null else _stmt.Z1(_columnIndexOfError)
                            val _tmpDeliveredToUsers: kotlin.String?
                            _tmpDeliveredToUsers = if (_stmt.isNull(_columnIndexOfDeliveredToUsers)) null else
                                    _stmt.Z1(_columnIndexOfDeliveredToUsers)
                            // The argument order differs from the column order: message is passed
                            // before status, while the columns list status first.
                            _tmpSendStatus = SendStatusInfoEntity(_tmpMessage, _tmpStatus, _tmpError,
                                    _tmpDeliveredToUsers)
                        }
                        // PollResponseEntity takes 12 arguments. The echo and send status objects
                        // come last, and either of them may be null.
                        PollResponseEntity(_tmpChatId, _tmpOriginalId, _tmpSenderId, _tmpResponseId, _tmpAnswerIds,
                                _tmpOrder, _tmpTimestamp, _tmpIsEdited, _tmpIsDeleted, _tmpIsSentByMe,
                                _tmpEcho, _tmpSendStatus)
                    } else {
                        null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> { // ids of senders whose display name matches, at most 100
                val db = input as androidx.sqlite.SQLiteConnection
                // The first ? follows MATCH on the Sender_FTS full-text table, so d is read as a
                // full-text query expression rather than compared as a plain string. The
                // isPerMessageProfile = 0 filter is applied inside the same statement.
                val _sql: String =
                        "SELECT id FROM Sender_FTS WHERE displayName MATCH ? AND isPerMessageProfile = 0 LIMIT ?"
                val _stmt: androidx.sqlite.SQLiteStatement = db.G2(_sql)
                try {
                    var _argIndex: kotlin.Int = 1
                    _stmt.e0(_argIndex, d)
                    // The LIMIT placeholder is the second ?, hence index 2. The value 100 is fixed
                    // here, and the caller cannot change it.
                    _argIndex = 2
                    _stmt.I(_argIndex, 100)
                    val _result: kotlin.collections.MutableList<kotlin.String>
                    _result = kotlin.collections.ArrayList()
                    while (_stmt.D2()) {
                        // Column 0 is used directly, without a name lookup, because the query
                        // selects only id.
                        _result.add(_stmt.Z1(0))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
