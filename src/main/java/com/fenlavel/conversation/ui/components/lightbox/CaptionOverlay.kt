/*
 * Draws the caption strip over a lightbox item. It takes a caption from the message's video or
 * image media, fades it by an animated alpha, and places it in a box over a background built with
 * a factor of scale * 0.8. It then animates between collapsed and expanded text. Two MutableState
 * flags, expanded and overflowing, are created here and shared with AnimatedCaptionLambda and its
 * callbacks. Three exits register different restart objects: CaptionOverlayHiddenRestart when
 * scale is 0, CaptionOverlayEmptyRestart when there is no caption, and CaptionOverlayRestart
 * otherwise.
 */
package com.fenlavel.conversation.ui.components.lightbox


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.core.q2_2
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.database.persistent.messages.MessageContentType

object CaptionOverlay {
    @JvmStatic
    fun drawCaptionOverlay(
        lightbox: LightboxMessage,
        scale: Float,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        val restartComposer = composer.i(1556305496)
        val marker = restartComposer.a()
        val boxInstance = BoxScopeInstance
        // Each two-bit pair is filled by a check only when the caller left it zero in changed. The
        // pairs cover BoxScopeInstance (2/4), then lightbox (16/32), scale (128/256) and modifier
        // (1024/2048).
        var flags = if ((changed and 6) == 0) {
            (if (restartComposer.O(boxInstance)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (restartComposer.D(lightbox)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            flags = flags or (if (restartComposer.d(scale)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            flags = flags or (if (restartComposer.O(modifier)) 2048 else 1024)
        }
        // Example: changed = 0 with every check false gives flags = 2|16|128|1024 = 1170, and 1170
        // and 0x493 is 1170, so the second argument is false and only the else branch's H runs. A
        // lightbox check giving 32 instead of 16 yields 1154 and makes it true.
        if (restartComposer.s(flags and 1, (flags and 0x493) != 1170)) {
            val message = lightbox.message
            // Only video and image messages carry a caption
            var caption: String? = null
            when (message.type) {
                MessageContentType.VIDEO -> {
                    val vMedia = message.vMedia
                    if (vMedia != null) {
                        caption = vMedia.caption
                    }
                }
                MessageContentType.IMAGE -> {
                    val mediaInfo = message.mediaInfo
                    if (mediaInfo != null) {
                        caption = mediaInfo.caption
                    }
                }
                else -> {}
            }
            // A scale of exactly 0 exits before any alpha or layout work. Because of the return,
            // the restart object is CaptionOverlayHiddenRestart rather than the one set at the
            // end.
            if (scale == 0.0f) {
                val scope = restartComposer.a0()
                if (scope != null) {
                    scope.d = CaptionOverlayHiddenRestart(lightbox, scale, modifier, changed)
                }
                return
            }
            // The target is 1 when a caption exists and 0 when not, under the label
            // showCaptionAlpha. The resulting value is read as a Number and applied to
            // captionModifier through m5.a_2.f.
            val captionAlpha = (androidx.compose.animation.core.d_2.b(
                if (caption != null) 1f else 0f,
                null,
                "showCaptionAlpha",
                null,
                restartComposer,
                3072,
                22,
            ).value as Number).toFloat()
            val captionModifier = m5.a_2.f(
                boxInstance.align(SizeKt.e(modifier, 1f), androidx.compose.ui.d_2.a_2.h),
                captionAlpha,
            )
            // The first float given to e0_2.c is scale * 0.8f, e.g. 0.8 at scale 1 and 0.4 at
            // scale 0.5. It is paired with color p from o2_2, the same field ReplyBar uses for its
            // bar.
            val captionBase = r2_2.f(
                BackgroundKt.b(
                    androidx.compose.ui.graphics.e0_2.c(
                        (restartComposer.Q(p2_2.a) as o2_2).p,
                        scale * 0.8f,
                        0.0f,
                        0.0f,
                        0.0f,
                        14,
                    ),
                    captionModifier,
                    androidx.compose.ui.graphics.d1_2.a,
                ),
                16,
            )
            // The box setup up to the P call runs before the null-caption check, so a null caption
            // still builds captionBase, with its alpha target at 0, before returning.
            val boxMeasurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
            val compositeKeyHash = java.lang.Long.hashCode(restartComposer.T)
            val currentCompositionLocalMap = restartComposer.T()
            val materialized = ComposedModifierKt.c(restartComposer, captionBase)
            val node = ComposeUiNode.Companion.b
            restartComposer.G()
            if (restartComposer.S) {
                restartComposer.u(node)
            } else {
                restartComposer.r()
            }
            w3_2.d(restartComposer, ComposeUiNode.Companion.g, boxMeasurePolicy)
            w3_2.d(restartComposer, ComposeUiNode.Companion.f, currentCompositionLocalMap)
            w3_2.b(restartComposer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(restartComposer, ComposeUiNode.Companion.j)
            w3_2.d(restartComposer, ComposeUiNode.Companion.d, materialized)
            restartComposer.P(-650348563)
            // With no caption, the code calls o with the marker taken right after i, registers
            // CaptionOverlayEmptyRestart and returns, so no flags, text or animation are created.
            if (caption == null) {
                restartComposer.o(marker)
                val scope = restartComposer.a0()
                if (scope != null) {
                    scope.d = CaptionOverlayEmptyRestart(lightbox, scale, modifier, changed)
                }
                return
            }
            val empty = Composer.Empty
            // Both flags start false and are created anew whenever the O check on lightbox is true
            // or B returns Composer.Empty, so they reset together on such a change.
            val expandedChanged = restartComposer.O(lightbox)
            var expandedValue = restartComposer.B()
            if (expandedChanged || expandedValue === empty) {
                expandedValue = androidx.compose.runtime.o_2.k(false)
                restartComposer.t(expandedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val expanded = expandedValue as MutableState<Boolean>
            val overflowChanged = restartComposer.O(lightbox)
            var overflowValue = restartComposer.B()
            if (overflowChanged || overflowValue === empty) {
                overflowValue = androidx.compose.runtime.o_2.k(false)
                restartComposer.t(overflowValue)
            }
            @Suppress("UNCHECKED_CAST")
            val overflowing = overflowValue as MutableState<Boolean>
            // The pair changes when either the caption or expanded.value changes; it is the value
            // AnimatedContentKt.b animates between under the label lightboxCaptionContent.
            val textToUseValue = Pair(caption, expanded.value)
            var transitionSpec = restartComposer.B()
            // Unlike the two flags, q2_2(19) is built only when B returns Composer.Empty; no input
            // is checked.
            if (transitionSpec === empty) {
                transitionSpec = q2_2(19)
                restartComposer.t(transitionSpec)
            }
            // AnimatedCaptionLambda receives expanded in its truncated parameter and overflowing
            // in its expanded parameter. ConditionalInvoke gets the first, and TextLayoutCallback
            // writes the second.
            @Suppress("UNCHECKED_CAST")
            AnimatedContentKt.b(
                textToUseValue,
                null,
                transitionSpec as (Any?) -> Any?,
                null,
                "lightboxCaptionContent",
                null,
                androidx.compose.runtime.internal.k_2.c(
                    -1346000367,
                    AnimatedCaptionLambda(scale, expanded, overflowing),
                    restartComposer,
                ),
                restartComposer,
                1597824,
                42,
            )
            restartComposer.Y(false)
            restartComposer.Y(true)
        } else {
            restartComposer.H()
        }
        // Reached both after drawing a caption and from the else branch. When a0 returns null, no
        // restart object is set.
        val scope = restartComposer.a0() ?: return
        scope.d = CaptionOverlayRestart(lightbox, scale, modifier, changed)
    }

}
