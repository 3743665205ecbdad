package androidx.compose.animation.core


import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.Z1
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.semantics.SemanticsProperties
import com.fenlavel.chat.booper.core.work.NetworkState2
import com.fenlavel.chat.booper.ui.navigation.containsSettingsDestination
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideDirection
import androidx.compose.animation.b
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.ImagePackRef
import com.fenlavel.perf.AppUsageClass
import com.fenlavel.perf.database.AppForegroundKind
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant
import app.chat.search.SearchAction

/**
 * Single function object standing in for several independent lambdas; [c] selects
 * which body runs on [invoke].
 */
class t2_2(@JvmField val c: Int) : (Any?) -> Any? {

    /**
     * The pager state is never read or stored; this constructor only selects branch 3.
     */
    constructor(state: PagerState) : this(3)

    /**
     * Any c outside 0..28, negative values included, falls to the else branch and must receive a
     * DynamicScheme. Every branch casts input unchecked, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (c) {
        0 -> (input as k_2).a
        1 -> {
            (input as androidx.compose.ui.graphics.drawscope.b_2).L1()
            Unit
        }
        // Branches 2, 5, 14, 15 and 21 ignore input and return Unit.
        2 -> Unit
        3 -> {
            val state = input as androidx.compose.foundation.lazy.layout.e2_2
            // Run the call without read observation in the current snapshot.
            val snapshot = androidx.compose.runtime.snapshots.i_2.a_2.a()
            val readObserver = snapshot?.e()
            val previous = androidx.compose.runtime.snapshots.i_2.a_2.b(snapshot)
            // The finally block restores the previous snapshot and read observer even when
            // state.a(0) throws, so the caller's snapshot is never left replaced.
            try {
                state.a(0)
            } finally {
                androidx.compose.runtime.snapshots.i_2.a_2.d(snapshot, previous, readObserver)
            }
            Unit
        }
        4 -> {
            val semantics = input as androidx.compose.ui.semantics.c0_2
            semantics.a(SemanticsProperties.x, Unit)
            Unit
        }
        5 -> Unit
        6 -> {
            // The list needs at least two entries; a shorter list throws
            // IndexOutOfBoundsException.
            val list = input as List<Any>
            val restore = androidx.compose.ui.text.b0_2.x.d
            val first = list[0]
            // A null entry gives a null value here, and the !! below then throws
            // NullPointerException.
            val firstValue = if (first != null) restore.invoke(first) as z2.o_2 else null
            val firstPacked = firstValue!!.a
            val second = list[1]
            val secondValue = if (second != null) restore.invoke(second) as z2.o_2 else null
            val secondPacked = secondValue!!.a
            // The order is kept: the first entry's packed value comes before the second's.
            v2.l_2(firstPacked, secondPacked)
        }
        // A null input throws NullPointerException at !! before the call.
        7 -> androidx.compose.ui.text.u0_2((input as String?)!!)
        // The input is returned unchanged; the cast only checks its type.
        8 -> input as androidx.window.layout.m_2
        9 -> {
            val connection = input as z7.a_2
            // Column indexes are looked up by name before the loop, so the mapping does not depend
            // on the column order that SELECT * returns.
            val statement = connection.G2("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
            try {
                val idColumn = db_2.G(statement, "id")
                val stateColumn = db_2.G(statement, "state")
                val workerClassNameColumn = db_2.G(statement, "worker_class_name")
                val inputMergerClassNameColumn = db_2.G(statement, "input_merger_class_name")
                val inputColumn = db_2.G(statement, "input")
                val outputColumn = db_2.G(statement, "output")
                val initialDelayColumn = db_2.G(statement, "initial_delay")
                val intervalDurationColumn = db_2.G(statement, "interval_duration")
                val flexDurationColumn = db_2.G(statement, "flex_duration")
                val runAttemptCountColumn = db_2.G(statement, "run_attempt_count")
                val backoffPolicyColumn = db_2.G(statement, "backoff_policy")
                val backoffDelayDurationColumn = db_2.G(statement, "backoff_delay_duration")
                val lastEnqueueTimeColumn = db_2.G(statement, "last_enqueue_time")
                val minimumRetentionDurationColumn = db_2.G(statement, "minimum_retention_duration")
                val scheduleRequestedAtColumn = db_2.G(statement, "schedule_requested_at")
                val runInForegroundColumn = db_2.G(statement, "run_in_foreground")
                val outOfQuotaPolicyColumn = db_2.G(statement, "out_of_quota_policy")
                val periodCountColumn = db_2.G(statement, "period_count")
                val generationColumn = db_2.G(statement, "generation")
                val nextScheduleTimeOverrideColumn = db_2.G(statement, "next_schedule_time_override")
                val nextScheduleTimeOverrideGenerationColumn = db_2.G(statement, "next_schedule_time_override_generation")
                val stopReasonColumn = db_2.G(statement, "stop_reason")
                val traceTagColumn = db_2.G(statement, "trace_tag")
                val backoffOnSystemInterruptionsColumn = db_2.G(statement, "backoff_on_system_interruptions")
                val requiredNetworkTypeColumn = db_2.G(statement, "required_network_type")
                val requiredNetworkRequestColumn = db_2.G(statement, "required_network_request")
                val requiresChargingColumn = db_2.G(statement, "requires_charging")
                val requiresDeviceIdleColumn = db_2.G(statement, "requires_device_idle")
                val requiresBatteryNotLowColumn = db_2.G(statement, "requires_battery_not_low")
                val requiresStorageNotLowColumn = db_2.G(statement, "requires_storage_not_low")
                val triggerContentUpdateDelayColumn = db_2.G(statement, "trigger_content_update_delay")
                val triggerMaxContentDelayColumn = db_2.G(statement, "trigger_max_content_delay")
                val contentUriTriggersColumn = db_2.G(statement, "content_uri_triggers")
                val list = ArrayList<androidx.work.impl.model.x_2>()
                // Rows are read one at a time until D2 reports no more; an empty result gives an
                // empty list, not null.
                while (statement.D2()) {
                    val id = statement.Z1(idColumn)
                    // Integer columns are read as Long and narrowed with toInt, which keeps only
                    // the low 32 bits.
                    val state = androidx.work.impl.model.o0_2.f(statement.getLong(stateColumn).toInt())
                    val workerClassName = statement.Z1(workerClassNameColumn)
                    val inputMergerClassName = statement.Z1(inputMergerClassNameColumn)
                    val inputBlob = statement.getBlob(inputColumn)
                    val inputData = androidx.work.e_2.b_2.a(inputBlob)
                    val outputData = androidx.work.e_2.b_2.a(statement.getBlob(outputColumn))
                    val initialDelay = statement.getLong(initialDelayColumn)
                    val intervalDuration = statement.getLong(intervalDurationColumn)
                    val flexDuration = statement.getLong(flexDurationColumn)
                    val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                    val backoffPolicy = androidx.work.impl.model.o0_2.c(statement.getLong(backoffPolicyColumn).toInt())
                    val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                    val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                    val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                    val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                    // Any nonzero stored value counts as true, so 1 and 2 both give true.
                    val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                    val outOfQuotaPolicy = androidx.work.impl.model.o0_2.e(statement.getLong(outOfQuotaPolicyColumn).toInt())
                    val periodCount = statement.getLong(periodCountColumn).toInt()
                    val generation = statement.getLong(generationColumn).toInt()
                    val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                    val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                    val stopReason = statement.getLong(stopReasonColumn).toInt()
                    // Only trace_tag and backoff_on_system_interruptions are checked for NULL;
                    // every other column is read directly.
                    val traceTag = if (statement.isNull(traceTagColumn)) null else statement.Z1(traceTagColumn)
                    val backoffOnSystemInterruptionsValue = if (statement.isNull(backoffOnSystemInterruptionsColumn)) {
                        null
                    } else {
                        statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                    }
                    // Three outcomes are kept: NULL stays null, 0 gives false, and any other
                    // number gives true.
                    val backoffOnSystemInterruptions = if (backoffOnSystemInterruptionsValue != null) backoffOnSystemInterruptionsValue != 0 else null
                    val requiredNetworkType = androidx.work.impl.model.o0_2.d(statement.getLong(requiredNetworkTypeColumn).toInt())
                    val requiredNetworkRequest = androidx.work.impl.model.o0_2.j(statement.getBlob(requiredNetworkRequestColumn))
                    val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                    val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                    val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                    val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                    val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                    val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                    val contentUriTriggers = androidx.work.impl.model.o0_2.a(statement.getBlob(contentUriTriggersColumn))
                    // The constraint columns are gathered into one object, which is passed to the
                    // row object as a single argument.
                    val constraints = androidx.work.d_2(
                        requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                        requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay,
                        contentUriTriggers
                    )
                    list.add(
                        androidx.work.impl.model.x_2(
                            id, state, workerClassName, inputMergerClassName, inputData, outputData, initialDelay,
                            intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
                            backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt,
                            runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
                            nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                        )
                    )
                }
                list
            } finally {
                // The statement is closed even if decoding a row throws, so a bad row does not
                // leave it open.
                statement.close()
            }
        }
        10 -> {
            val connection = input as z7.a_2
            // Unlike branch 9, this picks rows whose schedule_requested_at is exactly -1 and whose
            // content_uri_triggers value is non-empty. Rows come back oldest last_enqueue_time
            // first, since ORDER BY defaults to ascending.
            val statement = connection.G2("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time")
            try {
                val idColumn = db_2.G(statement, "id")
                val stateColumn = db_2.G(statement, "state")
                val workerClassNameColumn = db_2.G(statement, "worker_class_name")
                val inputMergerClassNameColumn = db_2.G(statement, "input_merger_class_name")
                val inputColumn = db_2.G(statement, "input")
                val outputColumn = db_2.G(statement, "output")
                val initialDelayColumn = db_2.G(statement, "initial_delay")
                val intervalDurationColumn = db_2.G(statement, "interval_duration")
                val flexDurationColumn = db_2.G(statement, "flex_duration")
                val runAttemptCountColumn = db_2.G(statement, "run_attempt_count")
                val backoffPolicyColumn = db_2.G(statement, "backoff_policy")
                val backoffDelayDurationColumn = db_2.G(statement, "backoff_delay_duration")
                val lastEnqueueTimeColumn = db_2.G(statement, "last_enqueue_time")
                val minimumRetentionDurationColumn = db_2.G(statement, "minimum_retention_duration")
                val scheduleRequestedAtColumn = db_2.G(statement, "schedule_requested_at")
                val runInForegroundColumn = db_2.G(statement, "run_in_foreground")
                val outOfQuotaPolicyColumn = db_2.G(statement, "out_of_quota_policy")
                val periodCountColumn = db_2.G(statement, "period_count")
                val generationColumn = db_2.G(statement, "generation")
                val nextScheduleTimeOverrideColumn = db_2.G(statement, "next_schedule_time_override")
                val nextScheduleTimeOverrideGenerationColumn = db_2.G(statement, "next_schedule_time_override_generation")
                val stopReasonColumn = db_2.G(statement, "stop_reason")
                val traceTagColumn = db_2.G(statement, "trace_tag")
                val backoffOnSystemInterruptionsColumn = db_2.G(statement, "backoff_on_system_interruptions")
                val requiredNetworkTypeColumn = db_2.G(statement, "required_network_type")
                val requiredNetworkRequestColumn = db_2.G(statement, "required_network_request")
                val requiresChargingColumn = db_2.G(statement, "requires_charging")
                val requiresDeviceIdleColumn = db_2.G(statement, "requires_device_idle")
                val requiresBatteryNotLowColumn = db_2.G(statement, "requires_battery_not_low")
                val requiresStorageNotLowColumn = db_2.G(statement, "requires_storage_not_low")
                val triggerContentUpdateDelayColumn = db_2.G(statement, "trigger_content_update_delay")
                val triggerMaxContentDelayColumn = db_2.G(statement, "trigger_max_content_delay")
                val contentUriTriggersColumn = db_2.G(statement, "content_uri_triggers")
                val list = ArrayList<androidx.work.impl.model.x_2>()
                while (statement.D2()) {
                    val id = statement.Z1(idColumn)
                    val state = androidx.work.impl.model.o0_2.f(statement.getLong(stateColumn).toInt())
                    val workerClassName = statement.Z1(workerClassNameColumn)
                    val inputMergerClassName = statement.Z1(inputMergerClassNameColumn)
                    val inputBlob = statement.getBlob(inputColumn)
                    val inputData = androidx.work.e_2.b_2.a(inputBlob)
                    val outputData = androidx.work.e_2.b_2.a(statement.getBlob(outputColumn))
                    val initialDelay = statement.getLong(initialDelayColumn)
                    val intervalDuration = statement.getLong(intervalDurationColumn)
                    val flexDuration = statement.getLong(flexDurationColumn)
                    val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                    val backoffPolicy = androidx.work.impl.model.o0_2.c(statement.getLong(backoffPolicyColumn).toInt())
                    val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                    val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                    val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                    val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                    val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                    val outOfQuotaPolicy = androidx.work.impl.model.o0_2.e(statement.getLong(outOfQuotaPolicyColumn).toInt())
                    val periodCount = statement.getLong(periodCountColumn).toInt()
                    val generation = statement.getLong(generationColumn).toInt()
                    val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                    val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                    val stopReason = statement.getLong(stopReasonColumn).toInt()
                    val traceTag = if (statement.isNull(traceTagColumn)) null else statement.Z1(traceTagColumn)
                    val backoffOnSystemInterruptionsValue = if (statement.isNull(backoffOnSystemInterruptionsColumn)) {
                        null
                    } else {
                        statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                    }
                    val backoffOnSystemInterruptions = if (backoffOnSystemInterruptionsValue != null) backoffOnSystemInterruptionsValue != 0 else null
                    val requiredNetworkType = androidx.work.impl.model.o0_2.d(statement.getLong(requiredNetworkTypeColumn).toInt())
                    val requiredNetworkRequest = androidx.work.impl.model.o0_2.j(statement.getBlob(requiredNetworkRequestColumn))
                    val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                    val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                    val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                    val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                    val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                    val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                    val contentUriTriggers = androidx.work.impl.model.o0_2.a(statement.getBlob(contentUriTriggersColumn))
                    val constraints = androidx.work.d_2(
                        requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                        requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay,
                        contentUriTriggers
                    )
                    list.add(
                        androidx.work.impl.model.x_2(
                            id, state, workerClassName, inputMergerClassName, inputData, outputData, initialDelay,
                            intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
                            backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt,
                            runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
                            nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                        )
                    )
                }
                list
            } finally {
                // Closed in finally for the same reason as branch 9.
                statement.close()
            }
        }
        11 -> {
            val hero = input as MemberEntity
            hero.id
        }
        12 -> {
            val usage = input as AppUsageClass
            // True only for SERVICE; any other foreground kind gives false.
            usage.foregroundKind == AppForegroundKind.SERVICE
        }
        13 -> {
            val state = input as NetworkState2
            state.copy(true)
        }
        14 -> Unit
        15 -> Unit
        // The same constant string is returned for any input.
        16 -> "contact_search"
        // Integer division truncates toward zero: 10 gives 2, 3 gives 0 and -5 gives -1.
        17 -> (input as Int) / 4
        18 -> {
            val scope = input as androidx.compose.animation.f_2<*>
            // Both branches use a 250 slide spec and a 300 fade spec; only the first argument to
            // scope.a and scope.b and the offset lambdas differ.
            @Suppress("UNCHECKED_CAST")
            if (containsSettingsDestination(scope.targetState as androidx.navigation3.scene.Scene<Any>)) {
                val slideSpec = i_2.d<androidx.compose.ui.unit.IntOffset>(250, 0, null, 4)
                val fadeSpec = i_2.d<Float>(300, 0, null, 4)
                // The enter transition combines the slide with a fade-in from
                // EnterExitTransitionKt.f, both built from the shared specs.
                val enter = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(2), slideSpec, p2_2(17) as (Int) -> Int)
                    .b(EnterExitTransitionKt.f(fadeSpec, 2))
                // The exit transition mirrors the enter one, with a fade-out from
                // EnterExitTransitionKt.g.
                val exit = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(2), slideSpec, q2_2(16) as (Int) -> Int)
                    .b(EnterExitTransitionKt.g(fadeSpec, 2))
                androidx.compose.animation.p_2(enter, exit)
            } else {
                val slideSpec = i_2.d<androidx.compose.ui.unit.IntOffset>(250, 0, null, 4)
                val fadeSpec = i_2.d<Float>(300, 0, null, 4)
                val enter = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(0), slideSpec, n2_2(17) as (Int) -> Int)
                    .b(EnterExitTransitionKt.f(fadeSpec, 2))
                val exit = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(0), slideSpec, o2_2(15) as (Int) -> Int)
                    .b(EnterExitTransitionKt.g(fadeSpec, 2))
                androidx.compose.animation.p_2(enter, exit)
            }
        }
        19 -> {
            val action = input as SearchAction
            // The runtime class is returned, so two actions of the same subclass map to equal
            // results whatever their fields hold.
            action.javaClass
        }
        20 -> {
            val semantics = input as androidx.compose.ui.semantics.c0_2
            androidx.compose.ui.semantics.z_2.g(semantics, "Play voice note")
            Unit
        }
        21 -> Unit
        22 -> {
            val item = input as StickerPickerItem
            val ref = item.ref
            val packId: String
            val stickerId: String
            // The when must handle every subtype of StickerRef so both ids are assigned; adding a
            // subtype requires a new arm here.
            when (ref) {
                is ImagePackRef.FullImagePackRef -> {
                    packId = ref.packId
                    stickerId = ref.shortcode
                }
                is ImagePackRef.Legacy -> {
                    packId = ref.packRoomId
                    stickerId = ref.uri
                }
            }
            // The ids are passed with ":" between them, pack id first.
            packId + ":" + stickerId
        }
        23 -> {
            val connection = input as z7.a_2
            val statement = connection.G2("SELECT COUNT(*) FROM Messages WHERE hasLinkPreview = 1")
            try {
                // COUNT(*) yields one row even when nothing matches, so the 0L fallback runs only
                // if no row is returned.
                if (statement.D2()) statement.getLong(0) else 0L
            } finally {
                statement.close()
            }
        }
        // Always false, whatever the input.
        24 -> false
        25 -> com.materialkolor.dynamiccolor.ContrastCurve(4.5, 7.0, 11.0, 21.0)
        26 -> com.materialkolor.dynamiccolor.ContrastCurve(3.0, 4.5, 7.0, 7.0)
        27 -> com.materialkolor.dynamiccolor.ContrastCurve(1.0, 1.0, 3.0, 4.5)
        28 -> {
            val scheme = input as DynamicScheme
            val isDark = scheme.isDark
            // Monochrome schemes use 10 in dark and 90 in light; every other variant uses 20 in
            // dark and 100 in light.
            if (scheme.variant == Variant.MONOCHROME) {
                if (isDark) 10.0 else 90.0
            } else {
                if (isDark) 20.0 else 100.0
            }
        }
        else -> {
            val scheme = input as DynamicScheme
            scheme.neutralPalette
        }
    }
}
