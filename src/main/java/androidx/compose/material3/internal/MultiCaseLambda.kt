/*
 * Bundles three unrelated callbacks into one function object: the id picks the case, and first and
 * second hold the values that case works with. Case 4 stores a measured height, converted to Dp
 * with a captured density, into a state. Case 7 maps a point relative to a stored center and
 * radius to a color, plus a point kept inside that radius. Case 8 draws the content and then an
 * outline styled by the stroke type. Callers must build each instance with values whose types
 * match its id, since invoke only casts them.
 */
package androidx.compose.material3.internal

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

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 多个单参数 lambda 合并而成的类，按 id 分派到对应逻辑
 */
class MultiCaseLambda(
    val first: Any?,
    val id: Int,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Puts outline into first and stroke into second under id 8, the same slots that case 8 casts
     * them back from.
     */
    constructor(stroke: MessageBubbleStroke, outline: Outline) : this(outline, 8, stroke)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each id fixes the runtime types of first, second and arg; a mismatch fails at the casts
        // below. Any id above 8 was ChatPreviewDao2's relation loader (MultiCaseLambdaChatPreviewDao2.kt).
        when (id) {
            4 -> {
                val heightState = first as MutableState<Dp>
                val density = second as Density
                // The IntSize height in pixels is divided by the density, so 300 px at density 2
                // becomes 150 dp.
                val height = with(density) { (arg as IntSize).height.toDp() }
                heightState.value = height
                return Unit
            }
            7 -> {
                // 根据触点相对圆心的角度和距离计算 HSV 颜色，并返回限制在圆内的位置
                val centerState = first as MutableState<Offset>
                val radiusState = second as MutableState<Float>
                val position = arg as Offset
                val delta = position - centerState.value
                val angle = atan2(delta.y, delta.x)
                // atan2 gives radians in -π..π, which are converted to degrees, negated, shifted
                // by 360 and reduced with % 360 to a hue in 0..360. A point straight right of the
                // center gives hue 0, and one straight below it (y grows downward) gives 270.
                val hue = (-(57.295776f * angle) + 360f) % 360f
                // Distance divided by radius, capped at 1. With radius 100, delta (30, 40) gives
                // 0.5, while delta (300, 400) gives 1, which moves the returned point back to
                // center plus (60, 80) on the rim.
                val saturation = min(sqrt(delta.x * delta.x + delta.y * delta.y) / radiusState.value, 1f)
                val distance = radiusState.value * saturation
                val clampedPosition = Offset(cos(angle) * distance, sin(angle) * distance) + centerState.value
                // Color.hsv rejects out-of-range components. A zero radius with the point exactly
                // at the center makes saturation NaN, and the fallback then returns black with the
                // same position.
                return try {
                    Pair(Color.hsv(hue, saturation, 1f), clampedPosition)
                } catch (e: IllegalArgumentException) {
                    Pair(Color.hsv(0f, 0f, 0f), clampedPosition)
                }
            }
            8 -> {
                // 在内容之上按边框类型绘制气泡轮廓
                val stroke = second as MessageBubbleStroke
                val outline = first as Outline
                with(arg as ContentDrawScope) {
                    // Content is drawn first so every stroke lands on top of it.
                    drawContent()
                    val type = stroke.type
                    val color = stroke.color
                    when (type) {
                        // NONE still leaves the content drawn, only without an outline.
                        MessageBubbleStrokeType.NONE -> {}
                        MessageBubbleStrokeType.THICK ->
                            drawOutline(outline, color, style = Stroke(width = 2.5.dp.toPx()))
                        MessageBubbleStrokeType.DOTTED -> {
                            // A 0.4 dp dash gets a round cap of half the 2.5 dp width on each end,
                            // so it shows as a dot about 2.9 dp long, repeating every 6.4 dp.
                            val intervals = floatArrayOf(0.4.dp.toPx(), 6.dp.toPx())
                            val pathEffect = PathEffect.dashPathEffect(intervals, 0f)
                            drawOutline(
                                outline, color,
                                style = Stroke(width = 2.5.dp.toPx(), cap = StrokeCap.Round, pathEffect = pathEffect)
                            )
                        }
                        MessageBubbleStrokeType.LONG_DASH -> {
                            val intervals = floatArrayOf(10.dp.toPx(), 7.dp.toPx())
                            val pathEffect = PathEffect.dashPathEffect(intervals, 0f)
                            drawOutline(
                                outline, color,
                                style = Stroke(width = 2.5.dp.toPx(), cap = StrokeCap.Round, pathEffect = pathEffect)
                            )
                        }
                        MessageBubbleStrokeType.DOUBLE -> {
                            drawOutline(outline, color, style = Stroke(width = 4.dp.toPx()))
                            // The 2 dp white stroke is centered on the 4 dp colored one, leaving a
                            // 1 dp colored line on each side of a white core.
                            drawOutline(outline, Color.White, style = Stroke(width = 2.dp.toPx()))
                        }
                        MessageBubbleStrokeType.BOTTOM_FADE -> {
                            // 只在下半部分逐渐显现的渐变边框
                            val colorStops = arrayOf(
                                0f to color.copy(alpha = 0f),
                                0.6f to color.copy(alpha = 0f),
                                0.9f to color.copy(alpha = 0.35f),
                                1f to color,
                            )
                            // With default bounds the vertical gradient spans the drawing area's
                            // height: transparent down to 60%, 35% alpha at 90%, and full color at
                            // the bottom edge.
                            drawOutline(
                                outline, Brush.verticalGradient(*colorStops),
                                style = Stroke(width = 2.dp.toPx())
                            )
                        }
                        MessageBubbleStrokeType.DOT_DASH -> {
                            val dash = 10.dp.toPx()
                            val gap = 5.dp
                            // The pattern repeats every 20.6 dp: a 10 dp dash, a 5 dp gap, a 0.6
                            // dp dot and another 5 dp gap.
                            val intervals = floatArrayOf(dash, gap.toPx(), 0.6.dp.toPx(), gap.toPx())
                            val pathEffect = PathEffect.dashPathEffect(intervals, 0f)
                            drawOutline(
                                outline, color,
                                style = Stroke(width = 2.5.dp.toPx(), cap = StrokeCap.Round, pathEffect = pathEffect)
                            )
                        }
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("MultiCaseLambda: case $id is ChatPreviewDao2's (MultiCaseLambdaChatPreviewDao2.kt)")
        }
    }
}
