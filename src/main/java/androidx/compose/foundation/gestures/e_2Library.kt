package androidx.compose.foundation.gestures

import androidx.work.d_2
import androidx.work.impl.model.o0_2
import androidx.work.impl.model.x_2
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.l1_2
import com.materialkolor.dynamiccolor.f1_2
import com.materialkolor.scheme.DynamicScheme

// Library branches of the R8-merged holder e_2, kept out of the build (excluded.txt): case 4 is
// ui-text's BaselineShift saver restore, case 6 WorkManager's WorkSpec query (running work
// specs), cases 23-28 and the last are maps-compose's marker state and material-kolor's contrast
// curves and tone lookups, copies that ui-text, work-runtime, maps-compose and material-kolor
// hold; e_2.kt keeps the app's cases.
class e_2Library(@JvmField val c: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return when (c) {
            4 -> v2.a_2(input as Float)
            6 -> {
                val connection = input as androidx.sqlite.SQLiteConnection
                // Only rows whose stored state is 1 are read.
                val statement = connection.G2("SELECT * FROM workspec WHERE state=1")
                try {
                    // Column indexes are looked up by name once, before the loop, so reading a row
                    // does not depend on the column order of SELECT *.
                    val idIndex = db_2.G(statement, "id")
                    val stateIndex = db_2.G(statement, "state")
                    val workerClassNameIndex = db_2.G(statement, "worker_class_name")
                    val inputMergerClassNameIndex = db_2.G(statement, "input_merger_class_name")
                    val inputIndex = db_2.G(statement, "input")
                    val outputIndex = db_2.G(statement, "output")
                    val initialDelayIndex = db_2.G(statement, "initial_delay")
                    val intervalDurationIndex = db_2.G(statement, "interval_duration")
                    val flexDurationIndex = db_2.G(statement, "flex_duration")
                    val runAttemptCountIndex = db_2.G(statement, "run_attempt_count")
                    val backoffPolicyIndex = db_2.G(statement, "backoff_policy")
                    val backoffDelayDurationIndex = db_2.G(statement, "backoff_delay_duration")
                    val lastEnqueueTimeIndex = db_2.G(statement, "last_enqueue_time")
                    val minimumRetentionDurationIndex = db_2.G(statement, "minimum_retention_duration")
                    val scheduleRequestedAtIndex = db_2.G(statement, "schedule_requested_at")
                    val runInForegroundIndex = db_2.G(statement, "run_in_foreground")
                    val outOfQuotaPolicyIndex = db_2.G(statement, "out_of_quota_policy")
                    val periodCountIndex = db_2.G(statement, "period_count")
                    val generationIndex = db_2.G(statement, "generation")
                    val nextScheduleTimeOverrideIndex = db_2.G(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIndex =
                        db_2.G(statement, "next_schedule_time_override_generation")
                    val stopReasonIndex = db_2.G(statement, "stop_reason")
                    val traceTagIndex = db_2.G(statement, "trace_tag")
                    val backoffOnSystemInterruptionsIndex = db_2.G(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeIndex = db_2.G(statement, "required_network_type")
                    val requiredNetworkRequestIndex = db_2.G(statement, "required_network_request")
                    val requiresChargingIndex = db_2.G(statement, "requires_charging")
                    val requiresDeviceIdleIndex = db_2.G(statement, "requires_device_idle")
                    val requiresBatteryNotLowIndex = db_2.G(statement, "requires_battery_not_low")
                    val requiresStorageNotLowIndex = db_2.G(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayIndex = db_2.G(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayIndex = db_2.G(statement, "trigger_max_content_delay")
                    val contentUriTriggersIndex = db_2.G(statement, "content_uri_triggers")
                    val list = ArrayList<x_2>()
                    while (statement.D2()) {
                        val id = statement.Z1(idIndex)
                        val state = o0_2.f(statement.getLong(stateIndex).toInt())
                        val workerClassName = statement.Z1(workerClassNameIndex)
                        val inputMergerClassName = statement.Z1(inputMergerClassNameIndex)
                        val inputBlob = statement.getBlob(inputIndex)
                        val empty = androidx.work.e_2.b
                        val inputData = androidx.work.e_2.b_2.a(inputBlob)
                        val outputData = androidx.work.e_2.b_2.a(statement.getBlob(outputIndex))
                        val initialDelay = statement.getLong(initialDelayIndex)
                        val intervalDuration = statement.getLong(intervalDurationIndex)
                        val flexDuration = statement.getLong(flexDurationIndex)
                        val runAttemptCount = statement.getLong(runAttemptCountIndex).toInt()
                        val backoffPolicy = o0_2.c(statement.getLong(backoffPolicyIndex).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationIndex)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex)
                        // Booleans are stored as integers, and any nonzero value reads as true.
                        val runInForeground = statement.getLong(runInForegroundIndex).toInt() != 0
                        val outOfQuotaPolicy = o0_2.e(statement.getLong(outOfQuotaPolicyIndex).toInt())
                        val periodCount = statement.getLong(periodCountIndex).toInt()
                        val generation = statement.getLong(generationIndex).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex)
                        val nextScheduleTimeOverrideGeneration =
                            statement.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                        val stopReason = statement.getLong(stopReasonIndex).toInt()
                        // trace_tag may be NULL, so it is checked before the text is read.
                        val traceTag = if (statement.isNull(traceTagIndex)) null else statement.Z1(traceTagIndex)
                        // This column may be NULL. A NULL becomes a null Boolean, meaning unset,
                        // rather than false.
                        val backoffOnSystemInterruptionsValue: Int? =
                            if (statement.isNull(backoffOnSystemInterruptionsIndex)) {
                                null
                            } else {
                                statement.getLong(backoffOnSystemInterruptionsIndex).toInt()
                            }
                        val backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue?.let { it != 0 }
                        val requiredNetworkType = o0_2.d(statement.getLong(requiredNetworkTypeIndex).toInt())
                        val requiredNetworkRequest = o0_2.j(statement.getBlob(requiredNetworkRequestIndex))
                        val requiresCharging = statement.getLong(requiresChargingIndex).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleIndex).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowIndex).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowIndex).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex)
                        val contentUriTriggers = o0_2.a(statement.getBlob(contentUriTriggersIndex))
                        val constraints = d_2(
                            requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay,
                            triggerMaxContentDelay, contentUriTriggers
                        )
                        list.add(
                            x_2(
                                id, state, workerClassName, inputMergerClassName, inputData, outputData,
                                initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount,
                                backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration,
                                scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                                nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag,
                                backoffOnSystemInterruptions
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            23 -> l1_2(input as LatLng)
            24 -> f1_2(1.5, 3.0, 4.5, 7.0)
            25 -> (input as DynamicScheme).h
            26 -> f1_2(3.0, 4.5, 7.0, 11.0)
            27 -> (input as DynamicScheme).h
            28 -> if ((input as DynamicScheme).c) 80.0 else 40.0
            else -> (input as DynamicScheme).g
        }
    }
}
