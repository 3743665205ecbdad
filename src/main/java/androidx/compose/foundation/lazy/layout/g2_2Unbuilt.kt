package androidx.compose.foundation.lazy.layout

import android.net.Uri
import androidx.compose.foundation.text.w1_2
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.chatpreview.ChatPreviewWithDraft
import co.touchlab.kermit.Severity
import com.fenlavel.android.messageformat.LineBox
import com.fenlavel.android.messageformat.SpanAttributes
import com.fenlavel.android.messageformat.getLineBoxes
import com.fenlavel.chat.booper.inbox.viewmodel.InboxQueryRepo
import com.fenlavel.chat.booper.settings.StorageScreenViewModel
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.lightbox.TransformState
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.util.toChatPreviewFromMessage
import com.materialkolor.dynamiccolor.ColorSpec2021
import com.materialkolor.dynamiccolor.ToneDeltaPair
import com.materialkolor.dynamiccolor.TonePolarity
import com.materialkolor.dynamiccolor.d1_2
import database.BoundStatement
import descriptors.ElementDescriptor
import dev.chrisbanes.haze.g_2
import extractor.FileExtractor
import extractorui.ExtractorEffect
import geometry.PackedIntOffset
import jsonformat.JsonFormat
import kotlin.jvm.internal.Ref
import listutil.ListUtils
import app.logging.LogConfig
import logging.TaggedLogger
import mathutil.Rounding

// Cases of the R8-merged holder g2_2 that the tree does not build with a compiling body, kept out of
// the build (excluded.txt): the tree builds g2_2 with 6 (StickerGridContent) and 15
// (EntityExtractionDialog) only; 15 wraps extractorui.ExtractorEffect and extractor.FileExtractor, which
// no file holds, and the others name classes and members no file or served library holds
// (toChatPreviewFromMessage, materialkolor's minified d1_2, TaggedLogger, Rounding, PackedIntOffset,
// JsonFormat, descriptors.ElementDescriptor, haze's g_2, VerifyAnotherDeviceViewModel.onScanResult,
// StorageScreenViewModel.onValueChange, ...) or copy library lambdas (foundation's traversal and
// text layout, material-kolor's tone pairs). g2_2.kt keeps case 6.
class g2_2Unbuilt(@JvmField val d: Any?, @JvmField val c: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (c) {
            0 -> {
                // The list is created on the first matching node and appended to after that, so it
                // stays null when nothing matches. Skipping the subtree keeps nested nodes below a
                // match out of the list.
                val collected = d as Ref.ObjectRef<MutableList<h1_2>?>
                val prefetchState = (o as TraversablePrefetchStateNode).c
                var element = collected.element
                if (element != null) {
                    element.add(prefetchState)
                } else {
                    element = ListUtils.mutableFromArray(arrayOf(prefetchState))
                }
                collected.element = element
                return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            1 -> {
                (d as w1_2).q.value = o as Boolean
                return Unit
            }
            2 -> {
                val layout = d as TextLayoutResult
                val annotation = o as AnnotatedString.Range<*>
                val spanAttributes: SpanAttributes
                try {
                    // Malformed span JSON is logged and the annotation then contributes no boxes,
                    // so the exception does not reach the caller.
                    spanAttributes = JsonFormat.instance.decodeFromString(
                        SpanAttributes.serializer(),
                        annotation.item as String
                    ) as SpanAttributes
                } catch (e: Exception) {
                    val base = TaggedLogger.logger
                    val config = base.c as LogConfig
                    val logger: androidx.compose.ui.graphics.vector.f_2 =
                        TaggedLogger(config, "MatrixBodyDrawBehind")
                    val severity = Severity.Error
                    // Logs only when the configured minimum severity is Error or lower.
                    if (config.minSeverity.compareTo(severity) <= 0) {
                        logger.M0(severity, "MatrixBodyDrawBehind", e, "Span data parsing error")
                    }
                    return emptyList<Any>()
                }
                val lineBoxes = getLineBoxes(layout, annotation.start, annotation.end) as Iterable<LineBox>
                // One pair per line box. An annotation that wraps over three lines yields three
                // pairs sharing the same attributes.
                return lineBoxes.map { Pair(spanAttributes, it) }
            }
            3 -> {
                val repo = d as InboxQueryRepo
                val preview = o as ChatPreviewWithDraft
                return toChatPreviewFromMessage(preview.chatPreview, repo.application, preview.draftEntity)
            }
            4 -> {
                (d as (String) -> Unit).invoke(o as String)
                return Unit
            }
            5 -> {
                // The argument must be an Int or the cast throws, but its value is not used.
                o as Int
                (d as () -> Unit).invoke()
                return Unit
            }
            7 -> {
                (d as VerifyAnotherDeviceViewModel).onScanResult(o as ByteArray)
                return Unit
            }
            8 -> {
                (d as StorageScreenViewModel).onValueChange(o as Float)
                return Unit
            }
            9 -> {
                val viewModel = d as ConversationViewModel
                // Pending files are flushed only on true; false does nothing.
                if (o as Boolean) {
                    viewModel.flushPendingSaveFiles()
                }
                return Unit
            }
            10 -> {
                val state = d as TransformState
                // The offset packs two float bit patterns into one long; each is rounded to an int.
                val x = Rounding.roundToInt(Float.fromBits((state.offset shr 32).toInt()))
                val y = Rounding.roundToInt(Float.fromBits((state.offset and 0xffffffffL).toInt()))
                // The mask keeps a negative y out of the high half. Unmasked, y = -3 sets all 64
                // bits and overwrites x. Masked, it stores 0xFFFFFFFD in the low half only.
                return PackedIntOffset((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))
            }
            11 -> {
                val priorityOrder = d as LinkedHashMap<String?, Int>
                val space = (o as IndexedValue<*>).value as InboxSpace
                val keys = arrayOf(space.spaceId, space.key)
                // A space ranks by the lowest priorityOrder value of its spaceId and key. An
                // identifier missing from the map counts as Int.MAX_VALUE, so a space with neither
                // listed sorts last.
                return (kotlin.collections.t_2.B0(ListUtils.fromArray(keys)) as Iterable<String?>)
                    .minOfOrNull { priorityOrder[it] ?: Int.MAX_VALUE } ?: Int.MAX_VALUE
            }
            12 -> {
                val spec = d as ColorSpec2021
                return ToneDeltaPair(spec.t(), spec.s(), 10.0, TonePolarity.NEARER, false)
            }
            13 -> {
                val spec = d as d1_2
                return ToneDeltaPair(
                    spec.H(), spec.s(), 5.0, TonePolarity.DARKER,
                    constraint = ToneDeltaPair.DeltaConstraint.FARTHER
                )
            }
            14 -> {
                g_2.a(d as LayoutNodeDrawScope)
                return Unit
            }
            15 -> return ExtractorEffect.ExtractorDisposable(d as FileExtractor)
            16 -> return (d as kotlin.text.k_2.b).d(o as Int)
            17 -> {
                val args = d as List<String>
                val statement = o as BoundStatement
                var index = 1
                // Bind positions start at 1, so args[0] fills the first placeholder and args[1]
                // the second.
                for (arg in args) {
                    statement.bindText(index, arg)
                    index++
                }
                return Unit
            }
            else -> {
                val descriptor = d as ElementDescriptor
                val index = o as Int
                // For index 0 named id, the result is "id: " followed by that element's serial
                // name.
                return "${descriptor.elementName(index)}: ${descriptor.elementDescriptor(index).serialName()}"
            }
        }
    }
}
