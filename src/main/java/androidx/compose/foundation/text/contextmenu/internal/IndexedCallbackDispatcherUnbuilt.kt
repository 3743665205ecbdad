package androidx.compose.foundation.text.contextmenu.internal

// Kinds 0, 1, 2, 3, 4, 7, 12, 13, else of the R8-merged holder IndexedCallbackDispatcher, moved unchanged: nothing in the build constructs them (the
// composer area MessageComposerAreaContent builds the kind the holder keeps for it), and they name what
// no file holds or what is out of the build.

import android.net.Uri
import androidx.collection.ArrayMap
import androidx.compose.material.p0_2
import androidx.compose.material.r0_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.node.f_2
import androidx.compose.ui.node.n_2
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.d_2
import androidx.work.impl.model.j0_2
import androidx.work.impl.model.o0_2
import androidx.work.impl.model.x_2
import app.events.ValueSink
import app.inbox.InboxPreview
import app.logging.Logger
import app.ui.StateToggleNode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.ui.compose.components.EnterAlwaysSearchBarScrollBehavior
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.conversation.ui.components.lightbox.LightboxOffset
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import com.fenlavel.inbox4.viewmodel.SearchEvent
import com.fenlavel.inbox4.viewmodel.SuggestionPickerViewModel
import com.materialkolor.dynamiccolor.ColorSpec2021
import com.materialkolor.dynamiccolor.ToneDeltaPair
import com.materialkolor.dynamiccolor.TonePolarity
import kotlin.math.roundToInt
import androidx.compose.runtime.lowered.*

/** Runs one of several callbacks, chosen by [index], on the captured [indexedObject] and the given argument. */
class IndexedCallbackDispatcherUnbuilt(val indexedObject: Any?, val index: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts [indexedObject] and the receiver to its own types. A mismatch throws
     * ClassCastException.
     */
    override fun invoke(receiver: Any?): Any? {
        return when (index) {
            0 -> {
                (indexedObject as e_2).h?.invalidateContentRect()
                Unit
            }
            1 -> (indexedObject as r0_2).a().t1(p0_2.a)
            2 -> {
                val dao = indexedObject as j0_2
                val connection = receiver as SQLiteConnection
                // Reads the work specs whose name is bound to parameter 1 below.
                val statement = connection.prepare(
                    "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)",
                )
                // The finally block closes the statement even when a read throws.
                try {
                    statement.bindText(1, "regenerate_inbox")
                    val tags = ArrayMap<String, ArrayList<String>>()
                    val progress = ArrayMap<String, ArrayList<Data>>()
                    // First pass collects the ids whose related rows are fetched before building results.
                    while (statement.step()) {
                        // Seeds an empty list per id, so the lookups in the second pass always
                        // find a key. Duplicate ids reuse the same list.
                        val tagsKey = statement.getText(0)
                        if (!tags.containsKey(tagsKey)) {
                            tags.put(tagsKey, ArrayList())
                        }
                        val progressKey = statement.getText(0)
                        if (!progress.containsKey(progressKey)) {
                            progress.put(progressKey, ArrayList())
                        }
                    }
                    // Rewinds the statement so the second pass walks the same rows.
                    statement.reset()
                    // Both maps must be filled before the second pass copies their lists into
                    // results.
                    dao.I(connection, tags)
                    dao.H(connection, progress)
                    val list = ArrayList<x_2.c_2>()
                    while (statement.step()) {
                        val id = statement.getText(0)
                        // Column indices follow the SELECT order, not the order they are read
                        // here.
                        val state = o0_2.f(statement.getLong(1).toInt())
                        val outputBytes = statement.getBlob(2)
                        val output = Data.fromByteArray(outputBytes)
                        val runAttemptCount = statement.getLong(3).toInt()
                        val generation = statement.getLong(4).toInt()
                        val initialDelay = statement.getLong(14)
                        val intervalDuration = statement.getLong(15)
                        val flexDuration = statement.getLong(16)
                        val backoffPolicy = o0_2.c(statement.getLong(17).toInt())
                        val backoffDelayDuration = statement.getLong(18)
                        val lastEnqueueTime = statement.getLong(19)
                        val periodCount = statement.getLong(20).toInt()
                        val nextScheduleTimeOverride = statement.getLong(21)
                        val stopReason = statement.getLong(22).toInt()
                        val requiredNetworkType = o0_2.d(statement.getLong(5).toInt())
                        val requiredNetworkRequest = o0_2.j(statement.getBlob(6))
                        // Any nonzero stored integer means true.
                        val requiresCharging = statement.getLong(7).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(8).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(9).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(10).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(11)
                        val triggerMaxContentDelay = statement.getLong(12)
                        val contentUriTriggers = o0_2.a(statement.getBlob(13))
                        val constraints = d_2(
                            requiredNetworkRequest,
                            requiredNetworkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            triggerContentUpdateDelay,
                            triggerMaxContentDelay,
                            contentUriTriggers,
                        )
                        // getValue cannot throw here, because the first pass added every id.
                        val rowTags: List<String> = tags.getValue(statement.getText(0))
                        val rowProgress: List<Data> = progress.getValue(statement.getText(0))
                        list.add(
                            x_2.c_2(
                                id, state, output, initialDelay, intervalDuration, flexDuration, constraints,
                                runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount,
                                generation, nextScheduleTimeOverride, stopReason, rowTags, rowProgress,
                            ),
                        )
                    }
                    // Empty when no rows match the name.
                    list
                } finally {
                    statement.close()
                }
            }

            3 -> {
                (indexedObject as InboxViewModel).handleInvite(receiver as InboxPreview, false)
                Unit
            }
            4 -> {
                (indexedObject as EnterAlwaysSearchBarScrollBehavior).searchBarHeight.t(-(receiver as IntSize).height.toFloat())
                Unit
            }
            7 -> {
                val offset = (indexedObject as LightboxOffset).offset
                // roundToInt rounds ties up, e.g. 2.5 gives 3 and -2.5 gives -2. A NaN coordinate
                // throws.
                IntOffset(offset.x.roundToInt(), offset.y.roundToInt())
            }
            12 -> {
                val spec = indexedObject as ColorSpec2021
                // Uses a fixed delta of 10.0 with lighter polarity.
                ToneDeltaPair(spec.A(), spec.B(), 10.0, TonePolarity.LIGHTER, true)
            }
            13 -> {
                val node = indexedObject as StateToggleNode
                val enabled = receiver as Boolean
                val state = node.state
                // Without a state, nothing changes and the result is false.
                if (state == null) {
                    false
                } else {
                    // The callback sees the state before its enabled flag is updated.
                    node.onStateChanged?.invoke(state)
                    node.state?.enabled = enabled
                    f_2.f(node).g0()
                    f_2.f(node).e0()
                    n_2.a(node)
                    true
                }
            }
            else -> {
                (indexedObject as ValueSink).accept(receiver)
                Unit
            }
        }
    }
}
