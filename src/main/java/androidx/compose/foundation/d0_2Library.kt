package androidx.compose.foundation

import android.text.format.DateFormat
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.i1_2
import androidx.compose.foundation.text.selection.t0_2
import androidx.compose.foundation.text.z2_2
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.DrawerState
import androidx.credentials.l_2
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.network.NetworkFetcher
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.database.persistent.messages.VoiceMessageContentEntity
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel
import com.fenlavel.inbox4.viewmodel.DeleteDialogAction
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import errors.ComposeErrors
import geometry.RectF2
import io.ActionCallback
import kotlinx.coroutines.flow.update
import logging.Logger2
import app.velsavio.SpaceLabel
import androidx.compose.ui.unit.Density
import util.Conversions
import java.io.File
import java.io.FileInputStream
import java.time.format.DateTimeFormatter
import kotlin.math.max
import kotlin.math.min
import androidx.compose.runtime.lowered.*

// Library branches of the R8-merged holder d0_2, kept out of the build (excluded.txt): cases 0, 2-8,
// 11 and 19 are copies of library lambdas (foundation's combined clickable and text scroll,
// SelectionManager's selection bounds, material3's tooltip, anchored draggable and drawer state,
// coil's component registry and network fetcher, Sentry's file stream instrumentation,
// kotlin-reflect), which the served artifacts hold; d0_2.kt keeps the app's cases.
class d0_2Library(val d: Any, val c: Int) : ActionCallback<Any?> {
    override fun invoke(): Any? = when (c) {
        // Reports true even when a0 is null and nothing runs.
        0 -> {
            (d as CombinedClickableNode).a0?.invoke()
            true
        }
        2 -> {
            val state = d as z2_2
            state.a.g() < state.b.g()
        }
        3 -> {
            val manager = d as SelectionManager
            val registrar = manager.a
            manager.n.value
            val containerCoordinates = manager.m
            // Bounds are only computed when manager.g() is non-null, container coordinates exist
            // and report d() true; otherwise the result is null.
            if (manager.g() != null && containerCoordinates != null && containerCoordinates.d()) {
                val selectables = registrar.j(manager.k())
                val selectedSelectables = selectables.mapNotNull {
                    registrar.b().b(it.i())?.let { s -> it to s }
                }.let {
                    // Only the first and last selected selectables contribute to the bounds; lists
                    // of zero or one are kept unchanged.
                    when (it.size) {
                        0, 1 -> it
                        else -> listOf(it.first(), it.last())
                    }
                }

                if (selectedSelectables.isNotEmpty()) {
                    // union of the selected text bounds in container coordinates
                    val bounds = if (selectedSelectables.isEmpty()) {
                        i1_2.a
                    } else {
                        var left: Float = Float.POSITIVE_INFINITY
                        var top: Float = Float.POSITIVE_INFINITY
                        var right: Float = Float.NEGATIVE_INFINITY
                        var bottom: Float = Float.NEGATIVE_INFINITY

                        for ((selectable, range) in selectedSelectables) {
                            val selectableStart = range.a.b
                            val selectableEnd = range.b.b

                            // A collapsed range adds nothing, so if every range is collapsed the
                            // bounds stay infinite.
                            if (selectableStart != selectableEnd) {
                                val coordinates = selectable.c()
                                if (coordinates != null) {
                                    val startOffset = selectableStart.coerceAtMost(selectableEnd)
                                    // The end offset is exclusive: start 3, end 7 gives boxes for
                                    // characters 3 and 6, and a reversed range 7 to 3 gives the
                                    // same.
                                    val endExclusive = selectableEnd.coerceAtLeast(selectableStart) - 1

                                    // A one-character range (start 3, end 4) needs only one box.
                                    val offsets = if (startOffset == endExclusive) {
                                        intArrayOf(startOffset)
                                    } else {
                                        intArrayOf(startOffset, endExclusive)
                                    }

                                    var boxLeft: Float = Float.POSITIVE_INFINITY
                                    var boxTop: Float = Float.POSITIVE_INFINITY
                                    var boxRight: Float = Float.NEGATIVE_INFINITY
                                    var boxBottom: Float = Float.NEGATIVE_INFINITY

                                    for (i in offsets) {
                                        val boundingBox = selectable.h(i)
                                        boxLeft = min(boxLeft, boundingBox.left)
                                        boxTop = min(boxTop, boundingBox.top)
                                        boxRight = max(boxRight, boundingBox.right)
                                        boxBottom = max(boxBottom, boundingBox.bottom)
                                    }

                                    // offsets are packed with x in the high and y in the low 32 bits
                                    val topLeft = (boxLeft.toRawBits().toLong() shl 32) or
                                        (boxTop.toRawBits().toLong() and 0xffffffffL)
                                    val bottomRight = (boxRight.toRawBits().toLong() shl 32) or
                                        (boxBottom.toRawBits().toLong() and 0xffffffffL)
                                    // Both corners are mapped from the selectable's coordinates
                                    // into the container's coordinates before they are merged.
                                    val containerTopLeft = containerCoordinates.y(coordinates, topLeft)
                                    val containerBottomRight = containerCoordinates.y(coordinates, bottomRight)
                                    left = min(left, Float.fromBits((containerTopLeft shr 32).toInt()))
                                    top = min(top, Float.fromBits(containerTopLeft.toInt()))
                                    right = max(right, Float.fromBits((containerBottomRight shr 32).toInt()))
                                    bottom = max(bottom, Float.fromBits(containerBottomRight.toInt()))
                                }
                            }
                        }

                        RectF2(
                            left = left,
                            top = top,
                            right = right,
                            bottom = bottom,
                        )
                    }

                    if (bounds != i1_2.a) {
                        val visibleBounds = i1_2.c(containerCoordinates).intersect(bounds)
                        // A negative width or height means the union lies outside the visible
                        // area, so the result is null; zero width or height is kept.
                        if (!(visibleBounds.right - visibleBounds.left < 0f) && !(visibleBounds.bottom - visibleBounds.top < 0f)) {
                            val translated = visibleBounds.translate(containerCoordinates.v0(0L))
                            // Extends the bottom edge by four times t0_2.b.
                            translated.copy(bottom = translated.bottom + t0_2.b * 4)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
        4 -> {
            (d as SnackbarData).dismiss()
            true
        }
        5 -> {
            val s = d as AnchoredDraggableState<Any?>
            // A non-null l.value wins; otherwise a NaN from j_2.g() falls back to g.value.
            s.l.value ?: s.j_2.g().let { if (!it.isNaN()) s.c(it, 0.0f, s.g.value) else s.g.value }
        }
        6 -> ComponentRegistry.b(d as ComponentRegistry)
        7 -> NetworkFetcher.Factory.b(d as ImageLoader)
        8 -> {
            val file = d as File
            ComposeErrors.read(io.sentry.instrumentation.file.f_2.a_2.a(file, FileInputStream(file)))
        }
        11 -> {
            val drawer = d as DrawerState
            // Counts as open if c() is true or the current value is already Open.
            drawer.c() || drawer.c.i.value == DrawerValue.Open
        }
        // Throws if the list is empty or its first element is not a p_2.
        19 -> ((d as List<*>)[0] as kotlin.reflect.p_2).b()
        else -> throw IllegalArgumentException("d0_2Library: kind $c is an app lambda (d0_2.kt)")
    }
}
