package androidx.compose.animation.core

import androidx.sqlite.e0
import android.net.Uri
import android.util.TypedValue

import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material.SwipeableState
import androidx.compose.ui.node.TraversableNode

import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState
import com.fenlavel.conversation.ui.components.message.indexedItem
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxViewModel
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.StickerProvider
import com.materialkolor.dynamiccolor.ColorSpec2021

import app.sticker.crop.EditorState
import app.inbox.InboxPreview
import logging.Logger2
import pointer.PointerEvent
import scroll.ScrollableNode

import kotlin.math.PI
import kotlin.math.sin

/**
 * The integer c selects the behavior of invoke, and d holds the object each branch casts to. A
 * mismatched pair fails with ClassCastException.
 */
public class x1_2(
    @JvmField public val d: Any?,
    @JvmField public val c: Int
) : (Any?) -> Any? {
    public override operator fun invoke(arg: Any?): Any? {
        when (this.c) {
            0 -> return `TransitionKt$c`(this.d as Transition<*>)

            1 -> return (this.d as androidx.compose.foundation.gestures.i2_2).g.invoke(arg as PointerEvent)

            2 -> {
                val node = this.d as androidx.compose.foundation.layout.n1_2
                val child = arg as androidx.compose.foundation.layout.n1_2
                val insets = node.d
                // The child is written, and Q1 called, only when its value differs from the
                // node's, so unchanged children do no extra work.
                if (child.c != insets) {
                    child.c = insets
                    child.Q1()
                }
                // The child's own descendants are not visited from here, but traversal continues
                // with the other nodes.
                return TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }

            3 -> return (this.d as androidx.compose.foundation.lazy.grid.p0_2).c(arg as Int)

            4 -> return (this.d as androidx.compose.foundation.text.w1_2).r.b(
                (arg as androidx.compose.ui.text.input.n_2).a
            )

            5 -> {
                val menuState = this.d as androidx.compose.foundation.text.contextmenu.internal.e_2
                menuState.e.e()
                return androidx.compose.foundation.text.contextmenu.internal.m_2(menuState, 0)
            }

            6 -> {
                val manager = this.d as SelectionManager
                val selectableId = arg as Long
                // The selection is read again after the start is cleared, because that write can
                // change what g returns.
                val selection = manager.g()
                if (selection != null) {
                    val start = selection.a
                    if (start != null && selectableId == start.c) {
                        manager.q.value = null
                    }
                }
                val currentSelection = manager.g()
                if (currentSelection != null) {
                    val end = currentSelection.b
                    if (end != null && selectableId == end.c) {
                        manager.r.value = null
                    }
                }
                // q is called only when the check on this id passes, after both ends have been
                // cleared.
                if (manager.a.b().a(selectableId)) {
                    manager.q()
                }
                return Unit
            }

            7 -> return (this.d as () -> Any?).invoke() as PointerEvent

            8 -> {
                val state = this.d as SwipeableState<*>
                val delta = arg as Float
                val absoluteOffset = state.f
                val newAbsolute = absoluteOffset.g() + delta
                // newAbsolute is still stored unclamped in f, so later deltas add to the raw total
                // rather than the bounded value.
                val clamped = newAbsolute.coerceIn(state.j_2, state.k)
                val overflow = newAbsolute - clamped
                val resistance = state.n.value as androidx.compose.material.w1_2?
                val resistanceDelta = if (resistance != null) {
                    val basis = resistance.a
                    // The overflow ratio is capped at ±1, so the extra offset never exceeds
                    // basis/10. For example, with basis 100 and overflow 50, the result is 10 *
                    // sin(π/4) ≈ 7.07.
                    basis / 10f * sin((overflow / basis).coerceIn(-1f, 1f) * PI.toFloat() / 2)
                } else {
                    0f
                }
                state.d.t(clamped + resistanceDelta)
                state.e.t(overflow)
                absoluteOffset.t(newAbsolute)
                return Unit
            }

            9 -> {
                val sliderState = this.d as androidx.compose.material3.q0_2
                ((arg as g_2<*, *>).e.value as Number).toFloat()
                sliderState.d()
                return Unit
            }

            10 -> {
                (this.d as androidx.compose.runtime.f0_2).a(arg)
                return Unit
            }

            11 -> throw NotImplementedError()

            12 -> {
                val onPicked = this.d as (Uri, String) -> Any?
                val uri = arg as Uri?
                Logger2.instance.log("Selected $uri")
                if (uri != null) {
                    // A null uri is logged but never forwarded. The second argument is always an
                    // empty string.
                    onPicked(uri, "")
                }
                return Unit
            }

            13 -> {
                (this.d as RecoveryCodeViewModel).updateCode(arg as String)
                return Unit
            }

            14 -> {
                val renderer = this.d as EventHtmlRenderer
                val matchResult = arg as MatchResult
                var pair = Pair(matchResult.groupValues[1], false)
                var changed = false
                for (attribute in listOf(
                    Pair("width", EventHtmlRenderer.widthAttrRegex),
                    Pair("height", EventHtmlRenderer.heightAttrRegex)
                )) {
                    var tag = pair.first
                    val regex = attribute.second
                    val name = attribute.first
                    var replaced: String? = null
                    val found: Boolean
                    val match = try {
                        // A regex failure is treated the same as no match.
                        regex.find(tag)
                    } catch (e: Throwable) {
                        null
                    }
                    if (match == null) {
                        found = false
                    } else {
                        try {
                            // The attribute value is given in dp and is written back in pixels.
                            val pixels = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                match.groupValues[1].toInt().toFloat(),
                                renderer.resources.resources.displayMetrics
                            ).toInt()
                            // Only the matched attribute span is replaced. For example,
                            // width="100" at density 2 becomes width="200".
                            replaced = tag.replaceRange(match.range, " $name=\"$pixels\"")
                        } catch (e: Throwable) {
                        }
                        // found is true even when the number fails to parse. In that case the tag
                        // is kept unchanged but still counts as changed.
                        found = true
                    }
                    if (replaced != null) {
                        tag = replaced
                    }
                    pair = Pair(tag, found)
                    changed = changed || pair.second
                }
                return if (changed) {
                    // Every occurrence of the tag text within the whole match is replaced, not
                    // only the first.
                    matchResult.groupValues[0].replace(matchResult.groupValues[1], pair.first)
                } else {
                    matchResult.groupValues[0]
                }
            }

            15 -> {
                val state = this.d as TimelineState
                val index = arg as Int
                val source = state as TimelineState.ItemSource
                val items = source.items
                var item: ConversationItem? = null
                // A negative index always yields null.
                if (index >= 0) {
                    if (index < items.size) {
                        item = indexedItem(items[index] as ConversationItem, index, source)
                    } else {
                        // Indexes past items continue into extraItems, shifted by extraOffset. For
                        // example, with 10 items, index 12 and offset 1, the result is
                        // extraItems[1].
                        val extraIndex = index - items.size
                        var extra: ConversationItem? = null
                        // A state that is not Extended, or an index outside extraItems, throws
                        // here and results in null.
                        try {
                            val extended = state as TimelineState.Extended
                            extra = extended.extraItems[extraIndex - extended.extraOffset]
                        } catch (e: Throwable) {
                        }
                        if (extra != null) {
                            item = indexedItem(extra, index, source)
                        }
                    }
                }
                return item
            }

            16 -> {
                (this.d as StickerProvider).onStickerSelected(arg as StickerPickerItem)
                return Unit
            }

            17 -> {
                (this.d as InboxViewModel).onAction(InboxAction.RejectInvite(arg as InboxPreview))
                return Unit
            }

            18 -> return (this.d as EditorState.Ready).copy(isDone = true)

            19 -> return (this.d as ColorSpec2021).u()

            20 -> {
                val node = this.d as ScrollableNode
                val enabled = arg as Boolean
                val config = node.config
                val handled: Boolean
                // Without a config nothing changes, and false reports that the value was not
                // applied.
                if (config == null) {
                    handled = false
                } else {
                    config.enabled = enabled
                    // Both calls run only after enabled is set.
                    androidx.compose.ui.node.f_2.f(node).g0()
                    androidx.compose.ui.node.f_2.f(node).e0()
                    androidx.compose.ui.node.n_2.a(node)
                    handled = true
                }
                return handled
            }

            else -> return kotlin.collections.a_2.a(this.d as kotlin.collections.a_2, arg)
        }
    }
}
