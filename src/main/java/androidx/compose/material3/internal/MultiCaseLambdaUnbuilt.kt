package androidx.compose.material3.internal

// Kinds 0, 1, 2, 3, 5, 6 of the R8-merged holder MultiCaseLambda, moved unchanged: nothing in the build constructs them (the
// composer area MessageComposerAreaContent builds the kind the holder keeps for it), and they name what
// no file holds or what is out of the build.

import androidx.collection.ArrayMap
import androidx.compose.material3.yh_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteConnection
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.model.WorkTypeConverters

import app.ui.bubble.MessageBubbleStroke
import app.chatpreview.ChatPreviewDao2
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.conversation.ui.MediaTypeRegistry
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.message.shapes.MessageBubbleStrokeType
import com.fenlavel.conversation.ui.shouldPreferDirectOpen
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import com.fenlavel.database.persistent.messages.MessageDaoImpl2
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import app.chat.search.SearchResultItem
import sections.SectionState

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 多个单参数 lambda 合并而成的类，按 id 分派到对应逻辑
 */
class MultiCaseLambdaUnbuilt(
    val first: Any?,
    val id: Int,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Arguments are reordered so the outline lands in first and the stroke in second, matching
     * case 8.
     */
    constructor(stroke: MessageBubbleStroke, outline: Outline) : this(outline, 8, stroke)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each id fixes the runtime types of first, second and arg; a mismatch fails at the casts
        // below. Any id above 8 was ChatPreviewDao2's relation loader (MultiCaseLambdaChatPreviewDao2.kt).
        when (id) {
            0 -> {
                val outline = first as Outline
                val colors = second as yh_2.a
                (arg as DrawScope).drawOutline(outline, colors.a())
                return Unit
            }
            1 -> {
                val name = first as String
                val workSpecDao = second as WorkSpecDao_Impl
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                val result: ArrayList<WorkSpec.WorkInfoPojo>
                try {
                    statement.bindText(1, name)
                    val tagsById = ArrayMap<String, ArrayList<String>>()
                    val progressById = ArrayMap<String, ArrayList<Data>>()
                    // 先收集所有 id，以便批量加载关联的标签和进度
                    while (statement.step()) {
                        val tagsKey = statement.getText(0)
                        if (!tagsById.containsKey(tagsKey)) {
                            tagsById.put(tagsKey, ArrayList())
                        }
                        val progressKey = statement.getText(0)
                        if (!progressById.containsKey(progressKey)) {
                            progressById.put(progressKey, ArrayList())
                        }
                    }
                    // Reset reruns the same query from the first row with the name still bound.
                    statement.reset()
                    workSpecDao.I(connection, tagsById)
                    workSpecDao.H(connection, progressById)
                    result = ArrayList()
                    while (statement.step()) {
                        // Column indexes follow the SELECT list order, so reordering that list
                        // means changing every index here.
                        val workId = statement.getText(0)
                        val state = WorkTypeConverters.intToState(statement.getLong(1).toInt())
                        val output = Data.fromByteArray(statement.getBlob(2))
                        val runAttemptCount = statement.getLong(3).toInt()
                        val generation = statement.getLong(4).toInt()
                        val initialDelay = statement.getLong(14)
                        val intervalDuration = statement.getLong(15)
                        val flexDuration = statement.getLong(16)
                        val backoffPolicy = WorkTypeConverters.intToBackoffPolicy(statement.getLong(17).toInt())
                        val backoffDelayDuration = statement.getLong(18)
                        val lastEnqueueTime = statement.getLong(19)
                        val periodCount = statement.getLong(20).toInt()
                        val nextScheduleTimeOverride = statement.getLong(21)
                        val stopReason = statement.getLong(22).toInt()
                        val requiredNetworkType = WorkTypeConverters.intToNetworkType(statement.getLong(5).toInt())
                        val requiredNetworkRequest = WorkTypeConverters.toNetworkRequest(statement.getBlob(6))
                        val requiresCharging = statement.getLong(7).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(8).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(9).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(10).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(11)
                        val triggerMaxContentDelay = statement.getLong(12)
                        val contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(13))
                        val constraints = Constraints(
                            requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay,
                            triggerMaxContentDelay, contentUriTriggers
                        )
                        val tags: List<String> = tagsById.getValue(statement.getText(0))
                        val progress: List<Data> = progressById.getValue(statement.getText(0))
                        result.add(
                            WorkSpec.WorkInfoPojo(
                                workId, state, output, initialDelay, intervalDuration, flexDuration, constraints,
                                runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount,
                                generation, nextScheduleTimeOverride, stopReason, tags, progress
                            )
                        )
                    }
                } finally {
                    // Runs even when binding, stepping or loading throws. When no rows match, an
                    // empty list is returned.
                    statement.close()
                }
                return result
            }
            2 -> {
                val state = first as SectionState.Loaded
                val items = second as List<SearchResultItem>
                val index = arg as Int
                // The key is the header id and item id joined by an underscore, so the same item
                // id under two sections still yields two distinct keys. An index outside items
                // throws.
                return "${state.header.id}_${items[index].id}"
            }
            3 -> {
                val actions = first as MessageActions
                val openFullScreen = second as (FullScreenMediaInfo) -> Unit
                val message = arg as MessageEntity2
                val file = message.file
                // A message without a file does nothing.
                if (file != null) {
                    // Registered mime types are checked before the direct-open test, so they take
                    // priority.
                    if (file.mimeType in MediaTypeRegistry.handledMimeTypes) {
                        actions.onRegisteredMediaClick(message)
                    } else if (shouldPreferDirectOpen(file)) {
                        actions.openFileDirectly(message)
                    } else {
                        openFullScreen(
                            FullScreenMediaInfo(
                                message.chatId, message.messageId, file.fileName, file.url, file.mimeType,
                                file.metadata
                            )
                        )
                    }
                }
                return Unit
            }
            5 -> {
                val dao = first as MessageDaoImpl2
                val entities = second as ArrayList<Any?>
                val connection = arg as SQLiteConnection
                dao.messageInsertAdapter.insert(connection, entities)
                return Unit
            }
            6 -> {
                val viewModel = first as MergeChatSuggestionsViewModel
                val space = second as InboxSpace.Item
                val rule = arg as ChatListVisibilityRule
                viewModel.onAction(
                    InboxAction.UpdateSpaceVisibility(space.id, rule != ChatListVisibilityRule.NONE)
                )
                return Unit
            }
            else -> throw IllegalStateException("MultiCaseLambdaUnbuilt holds only kinds 0, 1, 2, 3, 5, 6")
        }
    }
}
