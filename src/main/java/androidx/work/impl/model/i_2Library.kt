package androidx.work.impl.model

import com.github.skydoves.colorpicker.compose.t_2
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.collection.ArrayMap
import androidx.room.RoomRawQuery
import androidx.work.d_2
import androidx.work.e_2
import com.google.android.gms.internal.mlkit_vision_label.db_2
import androidx.sqlite.SQLiteConnection

// Library branches of the R8-merged holder i_2, kept out of the build (excluded.txt): case 0 and
// the last are copies of library lambdas (WorkManager's RawWorkInfoDao query, colorpicker-compose's
// size/radius/center tracking), which the served artifacts hold; i_2.kt keeps the app's cases.
/**
 * Several lambda bodies merged into one class; [c] selects the body that runs on [invoke],
 * [d], [f] and [g] hold the captured values.
 */
class i_2Library(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
) : Function1<Any?, Any?> {

    /**
     * Any selector other than 0 to 6 runs the last branch.
     */
    override fun invoke(p1: Any?): Any? = when (c) {
        0 -> run {
            // Runs the raw query and maps every row, with its two related lists, to a work info row.
            val sql = d as String
            val transactionBlock = f as RoomRawQuery
            val relationLoader = g as k_2
            val connection = p1 as SQLiteConnection
            val statement = connection.prepare(sql)
            try {
                // Arguments are bound before the first step, because stepping runs the query.
                transactionBlock.b.invoke(statement)
                val columnIdIndex = db_2.F(statement, "id")
                val columnStateIndex = db_2.j(statement, "state")
                val columnOutputIndex = db_2.j(statement, "output")
                val columnInitialDelayIndex = db_2.j(statement, "initial_delay")
                val columnIntervalDurationIndex = db_2.j(statement, "interval_duration")
                val columnFlexDurationIndex = db_2.j(statement, "flex_duration")
                val columnRunAttemptCountIndex = db_2.j(statement, "run_attempt_count")
                val columnBackoffPolicyIndex = db_2.j(statement, "backoff_policy")
                val columnBackoffDelayDurationIndex = db_2.j(statement, "backoff_delay_duration")
                val columnLastEnqueueTimeIndex = db_2.j(statement, "last_enqueue_time")
                val columnPeriodCountIndex = db_2.j(statement, "period_count")
                val columnGenerationIndex = db_2.j(statement, "generation")
                val columnNextScheduleTimeOverrideIndex = db_2.j(statement, "next_schedule_time_override")
                val columnStopReasonIndex = db_2.j(statement, "stop_reason")
                val columnRequiredNetworkTypeIndex = db_2.j(statement, "required_network_type")
                val columnRequiredNetworkRequestIndex = db_2.j(statement, "required_network_request")
                val columnRequiresChargingIndex = db_2.j(statement, "requires_charging")
                val columnRequiresDeviceIdleIndex = db_2.j(statement, "requires_device_idle")
                val columnRequiresBatteryNotLowIndex = db_2.j(statement, "requires_battery_not_low")
                val columnRequiresStorageNotLowIndex = db_2.j(statement, "requires_storage_not_low")
                val columnTriggerContentUpdateDelayIndex = db_2.j(statement, "trigger_content_update_delay")
                val columnTriggerMaxContentDelayIndex = db_2.j(statement, "trigger_max_content_delay")
                val columnContentUriTriggersIndex = db_2.j(statement, "content_uri_triggers")
                val currentGroup = ArrayMap<String, ArrayList<String>>()
                val currentGroup2 = ArrayMap<String, ArrayList<String>>()
                // First pass collects the ids whose related rows are loaded below.
                while (statement.step()) {
                    val columnValue = statement.getText(columnIdIndex)
                    // A duplicate id keeps the list it already has, so rows with the same id share
                    // one list.
                    if (!currentGroup.containsKey(columnValue)) currentGroup.put(columnValue, ArrayList())
                    val columnValue2 = statement.getText(columnIdIndex)
                    if (!currentGroup2.containsKey(columnValue2)) currentGroup2.put(columnValue2, ArrayList())
                }
                // The first loop consumed every row, so the statement is rewound here; without it
                // the second loop would see no rows and return an empty list.
                statement.reset()
                // Both maps are filled before the second pass so each row can pick up its finished
                // lists.
                relationLoader.d(connection, currentGroup)
                relationLoader.c(connection, currentGroup2)
                ArrayList<x_2.c_2>().also { destination ->
                    while (statement.step()) {
                        // Required columns throw if they are missing from the result. Optional
                        // ones below fall back to 0, 0L or false instead.
                        val columnValue3 = if (columnIdIndex != -1) statement.getText(columnIdIndex) else throw IllegalStateException("Missing value for a NON-NULL column 'id', found NULL value instead.")
                        val columnValue4 = o0_2.f((if (columnStateIndex != -1) statement.getLong(columnStateIndex) else throw IllegalStateException("Missing value for a NON-NULL column 'state', found NULL value instead.")).toInt())
                        val dataBlob = if (columnOutputIndex != -1) statement.getBlob(columnOutputIndex) else throw IllegalStateException("Missing value for a NON-NULL column 'output', found NULL value instead.")
                        val columnValue7 = e_2.b.a(dataBlob)
                        val columnValue5 = if (columnInitialDelayIndex != -1) statement.getLong(columnInitialDelayIndex) else 0L
                        val columnValue6 = if (columnIntervalDurationIndex != -1) statement.getLong(columnIntervalDurationIndex) else 0L
                        val columnValue10 = if (columnFlexDurationIndex != -1) statement.getLong(columnFlexDurationIndex) else 0L
                        val columnValue11 = if (columnRunAttemptCountIndex != -1) statement.getLong(columnRunAttemptCountIndex).toInt() else 0
                        val columnValue12 = o0_2.c((if (columnBackoffPolicyIndex != -1) statement.getLong(columnBackoffPolicyIndex) else throw IllegalStateException("Missing value for a NON-NULL column 'backoff_policy', found NULL value instead.")).toInt())
                        val columnValue13 = if (columnBackoffDelayDurationIndex != -1) statement.getLong(columnBackoffDelayDurationIndex) else 0L
                        val columnValue14 = if (columnLastEnqueueTimeIndex != -1) statement.getLong(columnLastEnqueueTimeIndex) else 0L
                        val columnValue15 = if (columnPeriodCountIndex != -1) statement.getLong(columnPeriodCountIndex).toInt() else 0
                        val columnValue16 = if (columnGenerationIndex != -1) statement.getLong(columnGenerationIndex).toInt() else 0
                        val columnValue17 = if (columnNextScheduleTimeOverrideIndex != -1) statement.getLong(columnNextScheduleTimeOverrideIndex) else 0L
                        val columnValue8 = if (columnStopReasonIndex != -1) statement.getLong(columnStopReasonIndex).toInt() else 0
                        val columnValue18 = o0_2.d((if (columnRequiredNetworkTypeIndex != -1) statement.getLong(columnRequiredNetworkTypeIndex) else throw IllegalStateException("Missing value for a NON-NULL column 'required_network_type', found NULL value instead.")).toInt())
                        val columnValue19 = o0_2.j(if (columnRequiredNetworkRequestIndex != -1) statement.getBlob(columnRequiredNetworkRequestIndex) else throw IllegalStateException("Missing value for a NON-NULL column 'required_network_request', found NULL value instead."))
                        // Any nonzero stored value counts as true.
                        val columnValue23 = (if (columnRequiresChargingIndex != -1) statement.getLong(columnRequiresChargingIndex).toInt() != 0 else false)
                        val columnValue24 = (if (columnRequiresDeviceIdleIndex != -1) statement.getLong(columnRequiresDeviceIdleIndex).toInt() != 0 else false)
                        val columnValue25 = (if (columnRequiresBatteryNotLowIndex != -1) statement.getLong(columnRequiresBatteryNotLowIndex).toInt() != 0 else false)
                        val columnValue26 = (if (columnRequiresStorageNotLowIndex != -1) statement.getLong(columnRequiresStorageNotLowIndex).toInt() != 0 else false)
                        val columnValue20 = if (columnTriggerContentUpdateDelayIndex != -1) statement.getLong(columnTriggerContentUpdateDelayIndex) else 0L
                        val columnValue21 = if (columnTriggerMaxContentDelayIndex != -1) statement.getLong(columnTriggerMaxContentDelayIndex) else 0L
                        val contentUriTriggersBlob = if (columnContentUriTriggersIndex != -1) statement.getBlob(columnContentUriTriggersIndex) else throw IllegalStateException("Missing value for a NON-NULL column 'content_uri_triggers', found NULL value instead.")
                        val columnValue22 = o0_2.a(contentUriTriggersBlob)
                        val columnValue9 = d_2(columnValue19, columnValue18, columnValue23, columnValue24, columnValue25, columnValue26, columnValue20, columnValue21, columnValue22)
                        // getValue cannot fail here, because the first pass added a key for every
                        // id the statement returns.
                        val columnValue30 = currentGroup.getValue(statement.getText(columnIdIndex))
                        val columnValue31 = currentGroup2.getValue(statement.getText(columnIdIndex))
                        destination.add(x_2.c_2(columnValue3, columnValue4, columnValue7, columnValue5, columnValue6, columnValue10, columnValue9, columnValue11, columnValue12, columnValue13, columnValue14, columnValue15, columnValue16, columnValue17, columnValue8, columnValue30, columnValue31))
                    }
                }
            } finally {
                // The statement is closed even when a required column is missing and mapping
                // throws.
                statement.close()
            }
        }

        else -> run {
            // Stores the new size and derives the radius (half the smaller side) and the center from it.
            val size = d as l1_2<z2.l_2>
            val radius = f as l1_2<Float>
            val center = g as l1_2<y1.c_2?>
            val it = p1 as z2.l_2
            size.value = z2.l_2(it.a)
            // The value is read back from the state rather than from the parameter, so radius and
            // center follow what was stored.
            val packedSize = (size.value as z2.l_2).a
            // The upper and lower 32 bits are read as two ints and the smaller one is kept. For
            // example, 0x0000006400000032 gives 100 and 50, so the radius becomes 25.0.
            val minSide = Math.min((packedSize shr 32).toInt(), (packedSize and 0xFFFFFFFFL).toInt())
            radius.value = minSide * 0.5f
            val centerOffset = t_2.a((size.value as z2.l_2).a)
            center.value = y1.c_2(centerOffset)
        }
    }
}
