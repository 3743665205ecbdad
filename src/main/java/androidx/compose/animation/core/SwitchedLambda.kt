/*
 * Maps one argument to a result through a single invoke method whose branch is fixed by switchId
 * when the object is built. The branches fall into a few groups: packing and unpacking pairs of
 * 32-bit values inside a Long, small arithmetic or wrapping steps, semantics setters, three SQLite
 * row-mapping queries, and tone choices that read a DynamicScheme. No branch keeps state between
 * calls, so one instance can be invoked any number of times. Each branch casts p1 to the type it
 * expects and throws ClassCastException when given anything else, so callers must pair each
 * switchId with its matching argument type.
 */
package androidx.compose.animation.core


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import app.media.util.StringListConverter
import app.util.InteropUtils
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.animation.f_2
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.gestures.o_2
import androidx.compose.foundation.text.selection.x1_2
import androidx.compose.material3.fd_2
import androidx.compose.material3.uj_2
import androidx.compose.ui.semantics.c0_2
import androidx.compose.ui.semantics.z_2
import androidx.compose.ui.text.b0_2
import androidx.compose.ui.text.b_2
import androidx.compose.ui.text.input.h_2
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.p0_2
import androidx.work.d_2
import androidx.work.e_2
import androidx.work.impl.model.o0_2
import androidx.work.impl.model.x_2
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixRoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.system.MessageTypeCount
import com.fenlavel.database.persistent.system.SyncInfoDaoImpl
import com.fenlavel.util.StableIntRange
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.xg_2
import com.materialkolor.dynamiccolor.f1_2
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant
import kotlin.text.j
import kotlinx.coroutines.l1_2
import v2.IntStyleValue
import v2.StyleMode
import androidx.compose.ui.input.pointer.PointerEvent
import z2.BubbleShape
import androidx.compose.ui.unit.IntOffset
import androidx.sqlite.SQLiteConnection

// Single-argument function that runs one of several lambda bodies, chosen by switchId.
class SwitchedLambda(val switchId: Int) : (Any?) -> Any? {

    /**
     * Secondary constructor that drops owner and keeps only switchId, so two instances with the
     * same switchId behave the same whatever owner was passed.
     */
    constructor(owner: Any?, switchId: Int) : this(switchId)

    /**
     * The generic List casts and the function-typed cast in the branches below cannot be checked
     * at runtime, so the warning is suppressed here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (switchId) {
        // Unpacks an IntOffset whose packed Long holds x in the high 32 bits and y in the low 32
        // bits, then builds l_2 from both as floats.
        0 -> {
            // Example: a packed value of 0x0000000300000005 gives 3 from the shift and 5 from the
            // mask, so the result is l_2(3f, 5f).
            val v = (p1 as IntOffset).packedValue
            // Masking with 0xFFFFFFFFL and then calling toInt keeps the sign of the low half, so a
            // negative y such as -1 comes back as -1f, not as a large positive number.
            l_2((v shr 32).toInt().toFloat(), (v and 0xFFFFFFFFL).toInt().toFloat())
        }
        // Reads state.b as two 32-bit float bit patterns and passes them to n_2 between state.a
        // and state.c, following the layout that branch 4 writes.
        1 -> {
            val state = p1 as o_2
            val v = state.a
            val v2 = state.b
            // Float.fromBits reinterprets the bits and does not convert the value, so the high and
            // low halves must hold raw float bits, not integers.
            n_2(v, Float.fromBits((v2 shr 32).toInt()), Float.fromBits((v2 and 0xFFFFFFFFL).toInt()), state.c)
        }
        // Returns the Long argument unchanged; the cast still throws if p1 is not a Long.
        2 -> {
            val l = p1 as Long
            l.toLong()
        }
        // Finds the code-point boundary before the cursor, selection.f, in the text selection.g.d
        // and returns the distance back to it as an h_2 with a second argument of 0, or null when
        // there is no earlier boundary.
        3 -> {
            val selection = p1 as x1_2
            val str = (selection.g).d
            val v = selection.f
            // toInt keeps the low 32 bits of selection.f, the same half that the result in branch
            // 3 masks out again.
            val v2 = v.toInt()
            val idx2 = p0_2.c
            var idx4: Int
            // A cursor at offset 0 or below has nothing before it, so idx4 is set to -1 and the
            // branch returns null.
            if (v2 > 0) {
                val j = xg_2.j()
                // Without the object from xg_2.j, the step back falls to
                // Character.offsetByCodePoints, which counts a surrogate pair as one code point.
                if (j == null) {
                    // Example: with str "abc" and a cursor of 2 this gives 1, so the result is
                    // h_2(1, 0); if chars 0 and 1 form one surrogate pair, it gives 0 and the
                    // result is h_2(2, 0).
                    idx4 = if (v2 > 0) Character.offsetByCodePoints(str, v2, -1) else -1
                } else {
                    // When that object exists, its answer for the position before the cursor is
                    // used, unless it is negative.
                    val idx3 = j.c(v2 - 1, str)
                    // A negative idx3 gives the same code-point step back as the branch above, so
                    // both paths agree whenever j cannot answer.
                    idx4 = if (idx3 < 0) {
                        if (v2 > 0) Character.offsetByCodePoints(str, v2, -1) else -1
                    } else idx3
                }
            } else idx4 = -1

            // The first argument is the cursor minus the boundary, so it counts chars, not code
            // points: 2 for a surrogate pair, 1 for a plain char.
            if (idx4 == -1) null else h_2((selection.f and 0xFFFFFFFFL).toInt() - idx4, 0)
        }
        // Packs the raw float bits of next.a into the high 32 bits and of next.b into the low 32
        // bits of one Long, the same layout that branch 1 unpacks.
        4 -> {
            val next = p1 as l_2
            val a = next.a
            val b = next.b
            // The mask on b's bits stops sign extension from a negative float, such as -1f, from
            // spilling ones into the high half that holds a.
            PointerEvent((a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL))
        }
        // Returns the Int argument unchanged; the cast throws for any other type.
        5 -> {
            val number = p1 as Int
            number.toInt()
        }
        // Halves the Float argument, so 3f gives 1.5f; the value read from fd_2.a is not used in
        // the result.
        6 -> {
            val ratio = p1 as Float
            val size = fd_2.a
            ratio * 0.5f
        }
        // Only checks that p1 is a c0_2 and returns Unit, leaving the container unchanged.
        7 -> {
            p1 as c0_2
            Unit
        }
        // Expects a list of exactly [Int, Int, Boolean]; a shorter list throws
        // IndexOutOfBoundsException and other element types throw ClassCastException.
        8 -> {
            val list = p1 as List<*>
            val first = list[0] as Int
            val last = list[1] as Int
            val isRtl = list[2] as Boolean
            // The argument order differs from the list order: the Boolean goes in the middle, so
            // [3, 7, true] becomes uj_2(3, true, 7).
            uj_2(first, isRtl, last)
        }
        // Builds b_2 from a list whose element 0 is a String and whose element 1 is false, null or
        // a value that the function in b0_2.b_5.d maps to a list.
        9 -> {
            val groups = p1 as List<Any?>
            val container1 = groups[1]
            val default2 = b0_2.b_5
            // Both false and null skip the mapping and leave refGroups null, so a caller can mark
            // the value as absent either way.
            val refGroups = if (container1 == false || container1 == null) null else {
                (default2.d as (Any?) -> Any?).invoke(container1) as List<Any?>?
            }
            // Element 0 must not be null; the non-null assertion throws NullPointerException when
            // it is.
            b_2(refGroups, (groups[0] as String?)!!)
        }
        // Wraps the Int argument in IntStyleValue.
        10 -> {
            IntStyleValue(p1 as Int)
        }
        11 -> {
            // Wraps the Int argument in StyleMode.Value.
            val err = p1 as Int
            StyleMode.Value(err)
        }
        // Loads at most 200 rows of the workspec table whose state column is 0, oldest
        // last_enqueue_time first, and maps each to an x_2; an empty table gives an empty list.
        12 -> {
            val connection = p1 as SQLiteConnection
            // The row limit is bound to the one ? placeholder in the query, not written into the
            // SQL text.
            val limit = 200

            val resultStatement = connection.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?")

            val output = ArrayList<x_2>()
            try {
                // The statement has been prepared but not stepped, so binding here takes effect
                // for the first step.
                resultStatement.bindLong(1, limit.toLong())

                // Column positions are resolved once by name before the row loop and reused for
                // every row, so the mapping does not depend on the order of columns in the table.
                val identityIdIndex = db_2.G(resultStatement, "id")
                val stateIndex = db_2.G(resultStatement, "state")
                val workerClassNameIndex = db_2.G(resultStatement, "worker_class_name")
                val inputMergerClassNameIndex = db_2.G(resultStatement, "input_merger_class_name")
                val inputIndex = db_2.G(resultStatement, "input")
                val outputIndex = db_2.G(resultStatement, "output")
                val initialDelayIndex = db_2.G(resultStatement, "initial_delay")
                val intervalDurationIndex = db_2.G(resultStatement, "interval_duration")
                val flexDurationIndex = db_2.G(resultStatement, "flex_duration")
                val runAttemptCountIndex = db_2.G(resultStatement, "run_attempt_count")
                val backoffPolicyIndex = db_2.G(resultStatement, "backoff_policy")
                val backoffDelayDurationIndex = db_2.G(resultStatement, "backoff_delay_duration")
                val lastEnqueueTimeIndex = db_2.G(resultStatement, "last_enqueue_time")
                val minimumRetentionDurationIndex = db_2.G(resultStatement, "minimum_retention_duration")
                val scheduleRequestedAtIndex = db_2.G(resultStatement, "schedule_requested_at")
                val runInForegroundIndex = db_2.G(resultStatement, "run_in_foreground")
                val outOfQuotaPolicyIndex = db_2.G(resultStatement, "out_of_quota_policy")
                val periodCountIndex = db_2.G(resultStatement, "period_count")
                val generationIndex = db_2.G(resultStatement, "generation")
                val nextScheduleTimeOverrideIndex = db_2.G(resultStatement, "next_schedule_time_override")
                val nextScheduleTimeOverrideGenerationIndex = db_2.G(resultStatement, "next_schedule_time_override_generation")
                val stopReasonIndex = db_2.G(resultStatement, "stop_reason")
                val traceTagIndex = db_2.G(resultStatement, "trace_tag")
                val backoffOnSystemInterruptionsIndex = db_2.G(resultStatement, "backoff_on_system_interruptions")
                val requiredNetworkTypeIndex = db_2.G(resultStatement, "required_network_type")
                val requiredNetworkRequestCompatIndex = db_2.G(resultStatement, "required_network_request")
                val requiresChargingIndex = db_2.G(resultStatement, "requires_charging")
                val requiresDeviceIdleIndex = db_2.G(resultStatement, "requires_device_idle")
                val requiresBatteryNotLowIndex = db_2.G(resultStatement, "requires_battery_not_low")
                val requiresStorageNotLowIndex = db_2.G(resultStatement, "requires_storage_not_low")
                val triggerContentUpdateDelayIndex = db_2.G(resultStatement, "trigger_content_update_delay")
                val triggerMaxContentDelayIndex = db_2.G(resultStatement, "trigger_max_content_delay")
                val contentUriTriggersIndex = db_2.G(resultStatement, "content_uri_triggers")
                // Each step moves to the next row and returns false after the last one, ending the
                // loop.
                while (resultStatement.step()) {
                    val tmpIdentityId = resultStatement.getText(identityIdIndex)
                    // Integer columns are read as Long and narrowed with toInt before going to the
                    // o0_2 helpers, which take the stored int.
                    val tmpState = o0_2.f(resultStatement.getLong(stateIndex).toInt())
                    val tmpWorkerClassName = resultStatement.getText(workerClassNameIndex)
                    val tmpInputMergerClassName = resultStatement.getText(inputMergerClassNameIndex)

                    val tmpInput = e_2.b_2.a(resultStatement.getBlob(inputIndex))

                    val tmpOutput = e_2.b_2.a(resultStatement.getBlob(outputIndex))
                    val tmpInitialDelay = resultStatement.getLong(initialDelayIndex)
                    val tmpIntervalDuration = resultStatement.getLong(intervalDurationIndex)
                    val tmpFlexDuration = resultStatement.getLong(flexDurationIndex)
                    val tmpRunAttemptCount = resultStatement.getLong(runAttemptCountIndex).toInt()
                    val tmpBackoffPolicy = o0_2.c(resultStatement.getLong(backoffPolicyIndex).toInt())
                    val tmpBackoffDelayDuration = resultStatement.getLong(backoffDelayDurationIndex)
                    val tmpLastEnqueueTime = resultStatement.getLong(lastEnqueueTimeIndex)
                    val tmpMinimumRetentionDuration = resultStatement.getLong(minimumRetentionDurationIndex)
                    val tmpScheduleRequestedAt = resultStatement.getLong(scheduleRequestedAtIndex)
                    // Boolean columns are stored as integers: any nonzero value reads as true, and
                    // 0 reads as false.
                    val tmpRunInForeground = resultStatement.getLong(runInForegroundIndex).toInt() != 0
                    val tmpOutOfQuotaPolicy = o0_2.e(resultStatement.getLong(outOfQuotaPolicyIndex).toInt())
                    val tmpPeriodCount = resultStatement.getLong(periodCountIndex).toInt()
                    val tmpGeneration = resultStatement.getLong(generationIndex).toInt()
                    val tmpNextScheduleTimeOverride = resultStatement.getLong(nextScheduleTimeOverrideIndex)
                    val tmpNextScheduleTimeOverrideGeneration = resultStatement.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                    val tmpStopReason = resultStatement.getLong(stopReasonIndex).toInt()
                    // trace_tag is the only text column here checked for null; the other text
                    // columns are read as they are, with no null check.
                    val tmpTraceTag = if (resultStatement.isNull(traceTagIndex)) null else resultStatement.getText(traceTagIndex)
                    // Kept as a nullable Boolean so that a NULL column stays distinct from a
                    // stored 0, which reads as false.
                    val tmpBackoffOnSystemInterruptions: Boolean? = when {
                        resultStatement.isNull(backoffOnSystemInterruptionsIndex) -> null

                        else -> (resultStatement.getLong(backoffOnSystemInterruptionsIndex).toInt() != 0)
                    }
                    val tmpRequiredNetworkType = o0_2.d(resultStatement.getLong(requiredNetworkTypeIndex).toInt())
                    val tmpRequiredNetworkRequestCompat = o0_2.j(resultStatement.getBlob(requiredNetworkRequestCompatIndex))
                    val tmpRequiresCharging = resultStatement.getLong(requiresChargingIndex).toInt() != 0
                    val tmpRequiresDeviceIdle = resultStatement.getLong(requiresDeviceIdleIndex).toInt() != 0
                    val tmpRequiresBatteryNotLow = resultStatement.getLong(requiresBatteryNotLowIndex).toInt() != 0
                    val tmpRequiresStorageNotLow = resultStatement.getLong(requiresStorageNotLowIndex).toInt() != 0
                    val tmpTriggerContentUpdateDelay = resultStatement.getLong(triggerContentUpdateDelayIndex)
                    val tmpTriggerMaxContentDelay = resultStatement.getLong(triggerMaxContentDelayIndex)
                    val tmpContentUriTriggersRaw = resultStatement.getBlob(contentUriTriggersIndex)

                    val tmpContentUriTriggers = o0_2.a(tmpContentUriTriggersRaw)

                    // The network, device-state and content-trigger columns are gathered into one
                    // d_2 value, which is then passed to x_2 as a single argument.
                    val tmpConstraints = d_2(tmpRequiredNetworkRequestCompat, tmpRequiredNetworkType, tmpRequiresCharging, tmpRequiresDeviceIdle, tmpRequiresBatteryNotLow, tmpRequiresStorageNotLow, tmpTriggerContentUpdateDelay, tmpTriggerMaxContentDelay, tmpContentUriTriggers)

                    // Arguments are positional, so this order must match the x_2 constructor
                    // exactly; adding a column means inserting its value at the matching position.
                    output.add(x_2(tmpIdentityId, tmpState, tmpWorkerClassName, tmpInputMergerClassName, tmpInput, tmpOutput, tmpInitialDelay, tmpIntervalDuration, tmpFlexDuration, tmpConstraints, tmpRunAttemptCount, tmpBackoffPolicy, tmpBackoffDelayDuration, tmpLastEnqueueTime, tmpMinimumRetentionDuration, tmpScheduleRequestedAt, tmpRunInForeground, tmpOutOfQuotaPolicy, tmpPeriodCount, tmpGeneration, tmpNextScheduleTimeOverride, tmpNextScheduleTimeOverrideGeneration, tmpStopReason, tmpTraceTag, tmpBackoffOnSystemInterruptions))
                }
            } finally {
                // Closing in finally releases the statement even when a row fails to map partway
                // through the loop.
                resultStatement.close()
            }
            // The list is returned only after the statement is closed; rows come in the query's
            // order.
            output
        }
        // Delegates directly to AvatarShape.roundedSquare4Shape for the BubbleShape argument.
        13 -> AvatarShape.roundedSquare4Shape(p1 as BubbleShape)
        14 -> {
            // Returns the negation of h.a(), so true becomes false and false becomes true.
            val h = p1 as l1_2
            h.a().not()
        }
        // Only checks that p1 is a c0_2 and returns Unit.
        15 -> {
            p1 as c0_2
            Unit
        }
        // Only checks that p1 is a c0_2 and returns Unit, the same as branches 7 and 15.
        16 -> {
            p1 as c0_2
            Unit
        }
        // Integer division truncates toward zero: 10 gives 2, 3 gives 0, and -10 gives -2.
        17 -> {
            val factor = p1 as Int
            factor / 4
        }
        // Only checks that p1 is BubbleCoordinates and returns Unit.
        18 -> {
            p1 as BubbleCoordinates
            Unit
        }
        // Only checks that p1 is a TextLayoutResult and returns Unit.
        19 -> {
            p1 as TextLayoutResult
            Unit
        }
        // Builds a ContentTransform from one EnterExitTransitionKt.f value and one
        // EnterExitTransitionKt.g value, each created with the arguments (null, 3); the scope
        // argument is cast but not used.
        20 -> {
            val transitionScope = p1 as f_2
            val scale = EnterExitTransitionKt.f(null, 3)
            val offset = EnterExitTransitionKt.g(null, 3)
            AnimatedContentKt.b
            ContentTransform(scale, offset)
        }
        // Applies two semantics calls to the container: first z_2.n with 0, then z_2.g with the
        // text "Archive".
        21 -> {
            val container = p1 as c0_2
            z_2.n(container, 0)
            z_2.g(container, "Archive")
            Unit
        }
        // Lists rooms whose type is 'm.space', whose protocol is NULL, and that have no SpaceLabel
        // row with the same roomId and isBeeperLabel = 1, mapping each row to a room entity.
        22 -> {
            val connection = p1 as SQLiteConnection
            val output = ArrayList<BeeperRoomEntity>()
            // The NOT EXISTS subquery drops a room as soon as one matching label row exists, so
            // extra matching labels do not add or remove rows.
            val statement = connection.prepare("SELECT * FROM Rooms WHERE \n    type = 'm.space' AND\n    protocol IS NULL AND\n    NOT EXISTS (SELECT 1 FROM SpaceLabel label where label.roomId = Rooms.roomId AND label.isBeeperLabel = 1)\n")
            try {
                // Column positions are looked up by name once, before any row is read, and reused
                // for every row.
                val roomIdIndex = db_2.G(statement, "roomId")
                val typeIndex = db_2.G(statement, "type")
                val roomVersionIndex = db_2.G(statement, "roomVersion")
                val roomCreatorIdsIndex = db_2.G(statement, "roomCreatorIds")
                val titleIndex = db_2.G(statement, "title")
                val shortTitleIndex = db_2.G(statement, "shortTitle")
                val isGroupChatIndex = db_2.G(statement, "isGroupChat")
                val senderIdIndex = db_2.G(statement, "senderId")
                val avatarKeyIndex = db_2.G(statement, "avatarKey")
                val avatarUrlIndex = db_2.G(statement, "avatarUrl")
                val isComputedTitleIndex = db_2.G(statement, "isComputedTitle")
                val otherDMSenderIdIndex = db_2.G(statement, "otherDMSenderId")
                val isComputedAvatarIndex = db_2.G(statement, "isComputedAvatar")
                val lastUpdateMsIndex = db_2.G(statement, "lastUpdateMs")
                val relatedChatIdIndex = db_2.G(statement, "relatedChatId")
                val protocolIndex = db_2.G(statement, "protocol")
                val bridgebotIndex = db_2.G(statement, "bridgebot")
                val bridgeStateSenderIndex = db_2.G(statement, "bridgeStateSender")
                val bridgeNameIndex = db_2.G(statement, "bridgeName")
                val isMutedIndex = db_2.G(statement, "isMuted")
                val bridgeChannelIdIndex = db_2.G(statement, "bridgeChannelId")
                val heroesIndex = db_2.G(statement, "heroes")
                val memberCountIndex = db_2.G(statement, "memberCount")
                val bridgeRoomTypeIndex = db_2.G(statement, "bridgeRoomType")
                val isInviteIndex = db_2.G(statement, "isInvite")
                val isMessageRequestIndex = db_2.G(statement, "isMessageRequest")
                val joinRuleIndex = db_2.G(statement, "joinRule")
                val featuresIdIndex = db_2.G(statement, "featuresId")
                val replacedByRoomIdIndex = db_2.G(statement, "replacedByRoomId")
                val bridgeStateTimestampIndex = db_2.G(statement, "bridgeStateTimestamp")
                val pendingRoomStateFixupMaskIndex = db_2.G(statement, "pendingRoomStateFixupMask")
                val accountIdIndex = db_2.G(statement, "accountId")
                val loginIdIndex = db_2.G(statement, "loginId")
                val isReadOnlyIndex = db_2.G(statement, "isReadOnly")
                val locallyCreatedAtIndex = db_2.G(statement, "locallyCreatedAt")
                val networkIdIndex = db_2.G(statement, "network_id")
                val networkDisplayNameIndex = db_2.G(statement, "network_displayName")
                val networkAvatarUrlIndex = db_2.G(statement, "network_avatarUrl")
                val networkExternalUrlIndex = db_2.G(statement, "network_externalUrl")
                val networkMigratedIndex = db_2.G(statement, "network__migrated")
                val messageExpiryTypeIndex = db_2.G(statement, "message_expiry_type")
                val messageExpiryTimerIndex = db_2.G(statement, "message_expiry_timer")
                while (statement.step()) {
                    // roomId is read with no null check; the other text columns here are checked
                    // for NULL and become null.
                    val tmpRoomId = statement.getText(roomIdIndex)
                    val tmpType = if (statement.isNull(typeIndex)) null else statement.getText(typeIndex)
                    val tmpRoomVersion = if (statement.isNull(roomVersionIndex)) null else statement.getText(roomVersionIndex)
                    val _tmpRoomCreatorIds = if (statement.isNull(roomCreatorIdsIndex)) null else statement.getText(roomCreatorIdsIndex)
                    // The creator ids text, null or not, goes to InteropUtils.deserializeList, so
                    // that method decides what a NULL column becomes.
                    val tmpRoomCreatorIds = InteropUtils.deserializeList(_tmpRoomCreatorIds)
                    val tmpTitle = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                    val tmpShortTitle = if (statement.isNull(shortTitleIndex)) null else statement.getText(shortTitleIndex)
                    // isGroupChat and isMuted are tri-state: NULL stays null, 0 becomes false, and
                    // any other value becomes true.
                    val _tmp: Int? = if (statement.isNull(isGroupChatIndex)) null else statement.getLong(isGroupChatIndex).toInt()
                    val tmpIsGroupChat: Boolean? = _tmp?.let { it != 0 }
                    val tmpSenderId = if (statement.isNull(senderIdIndex)) null else statement.getText(senderIdIndex)
                    val tmpAvatarKey = if (statement.isNull(avatarKeyIndex)) null else statement.getText(avatarKeyIndex)
                    val tmpAvatarUrl = if (statement.isNull(avatarUrlIndex)) null else statement.getText(avatarUrlIndex)
                    val tmpIsComputedTitle = statement.getLong(isComputedTitleIndex).toInt() != 0
                    val tmpOtherDMSenderId = if (statement.isNull(otherDMSenderIdIndex)) null else statement.getText(otherDMSenderIdIndex)
                    val tmpIsComputedAvatar = statement.getLong(isComputedAvatarIndex).toInt() != 0
                    val tmpLastUpdateMs = statement.getLong(lastUpdateMsIndex)
                    val tmpRelatedChatId: Int? = if (statement.isNull(relatedChatIdIndex)) null else statement.getLong(relatedChatIdIndex).toInt()
                    val tmpProtocol = if (statement.isNull(protocolIndex)) null else statement.getText(protocolIndex)
                    val tmpBridgebot = if (statement.isNull(bridgebotIndex)) null else statement.getText(bridgebotIndex)
                    val tmpBridgeStateSender = if (statement.isNull(bridgeStateSenderIndex)) null else statement.getText(bridgeStateSenderIndex)
                    val tmpBridgeName = if (statement.isNull(bridgeNameIndex)) null else statement.getText(bridgeNameIndex)
                    val _tmp_1: Int? = if (statement.isNull(isMutedIndex)) null else statement.getLong(isMutedIndex).toInt()
                    val tmpIsMuted: Boolean? = _tmp_1?.let { it != 0 }
                    val tmpBridgeChannelId = if (statement.isNull(bridgeChannelIdIndex)) null else statement.getText(bridgeChannelIdIndex)
                    val _tmpHeroes = if (statement.isNull(heroesIndex)) null else statement.getText(heroesIndex)
                    // heroes goes to StringListConverter.toList only when the column is not NULL;
                    // a NULL column gives a null list.
                    val tmpHeroes = if (_tmpHeroes == null) {
                        null
                    } else StringListConverter.toList(_tmpHeroes)
                    // memberCount stays a nullable Long and is not narrowed to Int, unlike
                    // relatedChatId just above.
                    val tmpMemberCount = if (statement.isNull(memberCountIndex)) null else statement.getLong(memberCountIndex)
                    val tmpBridgeRoomType = if (statement.isNull(bridgeRoomTypeIndex)) null else statement.getText(bridgeRoomTypeIndex)
                    val tmpIsInvite = statement.getLong(isInviteIndex).toInt() != 0
                    val tmpIsMessageRequest = statement.getLong(isMessageRequestIndex).toInt() != 0
                    val tmpJoinRule = if (statement.isNull(joinRuleIndex)) null else statement.getText(joinRuleIndex)
                    val tmpFeaturesId = if (statement.isNull(featuresIdIndex)) null else statement.getText(featuresIdIndex)
                    val tmpReplacedByRoomId = if (statement.isNull(replacedByRoomIdIndex)) null else statement.getText(replacedByRoomIdIndex)
                    val tmpBridgeStateTimestamp = statement.getLong(bridgeStateTimestampIndex)
                    val tmpPendingRoomStateFixupMask = statement.getLong(pendingRoomStateFixupMaskIndex)
                    val tmpAccountId = if (statement.isNull(accountIdIndex)) null else statement.getText(accountIdIndex)
                    val tmpLoginId = if (statement.isNull(loginIdIndex)) null else statement.getText(loginIdIndex)
                    val tmpIsReadOnly = statement.getLong(isReadOnlyIndex).toInt() != 0
                    val tmpLocallyCreatedAt = statement.getLong(locallyCreatedAtIndex)
                    // The network object is null only when all five network_ columns are NULL; if
                    // any one is set, an object is built.
                    val tmpNetwork: NetworkInfo2? = if (statement.isNull(networkIdIndex) && statement.isNull(networkDisplayNameIndex) && statement.isNull(networkAvatarUrlIndex) && statement.isNull(networkExternalUrlIndex) && statement.isNull(networkMigratedIndex)) {
                        null
                    } else {
                        // In that case network_id is read as text and network__migrated as a
                        // number, both with no null check, while the other three stay nullable.
                        val tmpId = statement.getText(networkIdIndex)
                        val tmpDisplayName = if (statement.isNull(networkDisplayNameIndex)) null else statement.getText(networkDisplayNameIndex)
                        val tmpAvatarUrl_1 = if (statement.isNull(networkAvatarUrlIndex)) null else statement.getText(networkAvatarUrlIndex)
                        val tmpExternalUrl = if (statement.isNull(networkExternalUrlIndex)) null else statement.getText(networkExternalUrlIndex)
                        val tmpMigrated = statement.getLong(networkMigratedIndex).toInt()
                        NetworkInfo2(tmpId, tmpDisplayName, tmpAvatarUrl_1, tmpExternalUrl, tmpMigrated)
                    }
                    // The message expiry is null only when both expiry columns are NULL; if either
                    // is set, both are read.
                    val tmpMessageExpiry: RoomMessageExpiryEntity? = if (statement.isNull(messageExpiryTypeIndex) && statement.isNull(messageExpiryTimerIndex)) {
                        null
                    } else {
                        // The stored type text is converted by the parseExpiryType method of the
                        // room DAO class before the entity is built.
                        val _tmpType = MatrixRoomDaoImpl.parseExpiryType(statement.getText(messageExpiryTypeIndex))
                        val _tmpTimer = statement.getLong(messageExpiryTimerIndex)
                        RoomMessageExpiryEntity(_tmpType, _tmpTimer)
                    }
                    // Constructor arguments are positional, so network and message expiry must
                    // stay in these exact slots when columns are added.
                    output.add(BeeperRoomEntity(tmpRoomId, tmpType, tmpRoomVersion, tmpRoomCreatorIds, tmpTitle, tmpShortTitle, tmpIsGroupChat, tmpSenderId, tmpAvatarKey, tmpAvatarUrl, tmpIsComputedTitle, tmpOtherDMSenderId, tmpIsComputedAvatar, tmpLastUpdateMs, tmpRelatedChatId, tmpProtocol, tmpBridgebot, tmpBridgeStateSender, tmpBridgeName, tmpIsMuted, tmpNetwork, tmpBridgeChannelId, tmpHeroes, tmpMemberCount, tmpBridgeRoomType, tmpIsInvite, tmpIsMessageRequest, tmpJoinRule, tmpFeaturesId, tmpReplacedByRoomId, tmpBridgeStateTimestamp, tmpPendingRoomStateFixupMask, tmpAccountId, tmpLoginId, tmpMessageExpiry, tmpIsReadOnly, tmpLocallyCreatedAt))
                }
            } finally {
                // Closing in finally releases the statement even if a row throws during mapping.
                statement.close()
            }
            output
        }
        // Counts Messages rows per type and returns one MessageTypeCount per distinct type; an
        // empty table gives an empty list.
        23 -> {
            val connection = p1 as SQLiteConnection
            val output = ArrayList<MessageTypeCount>()
            val statement = connection.prepare(
                "\n" + "        SELECT type AS type, COUNT(*) AS count\n" + "        FROM Messages\n" + "        GROUP BY type\n" + "    "
            )
            try {
                while (statement.step()) {
                    // Columns are read by position, with 0 as type and 1 as count, which matches
                    // the fixed order of the SELECT list.
                    val tmpType = SyncInfoDaoImpl.parseContentType(statement.getText(0))
                    val tmpCount = statement.getLong(1)
                    output.add(MessageTypeCount(tmpType, tmpCount))
                }
            } finally {
                // Closing in finally releases the statement even if parsing a type throws.
                statement.close()
            }
            output
        }
        // Copies the first and last of the range from container.c() into a StableIntRange; both
        // ends are kept as they are.
        24 -> {
            val container = p1 as j
            val range = container.c()
            StableIntRange(range.first, range.last)
        }
        // Returns the same four-value f1_2 for every scheme; the scheme is only cast.
        25 -> {
            val scheme = p1 as DynamicScheme
            f1_2(1.0, 1.0, 3.0, 4.5)
        }
        // Picks one of two fixed f1_2 tone sets by scheme.c, then applies it to the scheme's key
        // color through a().
        26 -> {
            val scheme = p1 as DynamicScheme
            val keyColor = scheme.d
            when {
                scheme.c -> {
                    f1_2(10.0, 10.0, 11.0, 12.0)
                }
                else -> {
                    f1_2(96.0, 96.0, 96.0, 95.0)
                }
            }.let { it.a(keyColor) }
        }
        // Returns 100.0 only for the MONOCHROME variant and 10.0 for every other variant.
        27 -> {
            val scheme = p1 as DynamicScheme

            when {
                scheme.b == Variant.MONOCHROME -> {
                    100.0
                }
                else -> {
                    10.0
                }
            }
        }
        // Returns 0.0 for every scheme.
        28 -> {
            val scheme = p1 as DynamicScheme
            0.0
        }
        else -> {
            val scheme = p1 as DynamicScheme

            when {
                scheme.c -> {
                    10.0
                }
                else -> {
                    90.0
                }
            }
        }
    }
}
