/*
 * Draws an InboxPreview's previewText in a bubble surface shaped by
 * PreviewBubbleShape(InboxPreviewBubbleType.RIGHT_ALIGNED) and colored by BubbleColors. When the
 * text is non-null, an outer layout node holds that SurfaceKt.a surface. The surface's content
 * lambda builds an inner node holding the text and a child sized from
 * MessageSendStatus2.bubbleTailHeight. Flags derived from changed and two N(...) checks decide
 * whether the body may be skipped. The text's style and color come from the theme Typography and
 * ColorScheme, and the function registers itself on the scope from content.Y() so it can run
 * again.
 */
package com.fenlavel.compose.pinneditems


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.HorizontalAlignElement
import androidx.compose.foundation.layout.lowered.f2.PaddingKt
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.material.TextKt
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.SurfaceKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.g
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import app.inbox.InboxPreview

import composehost.ComposeReusableNode
import composehost.ComposerTracing

import composenodes.ComposeNodeHelper

import compositionkeys.CompositeKeyHasher

import keyhashes.CompositeKeyHashSetter

import kotlinx.coroutines.G_2

import previewtheme.BubbleColors
import previewtheme.BubbleTextStyles

fun com.fenlavel.compose.pinneditems.TextPreviewBubble(
    pinnedChat: InboxPreview,
    composer: Composer?,
    changed: Int,
) {
    val content = composer!!.r(-1690087915)
    var currentChanged = changed
    // The bits in mask 6 are filled only when the caller left them at 0: content.N(this) true adds
    // 4, false adds 2.
    if (changed and 6 == 0) {
        currentChanged = changed or if (content.N(this)) 4 else 2
    }
    // Likewise the bits in mask 0x30 for pinnedChat get 32 or 16; with changed 0 and both N calls
    // false, currentChanged is 2 or 16 = 18.
    if (changed and 0x30 == 0) {
        currentChanged = currentChanged or if (content.N(pinnedChat)) 32 else 16
    }
    // Only that pattern can skip: 18 and 0x13 is 18, so with content.u() true content.y() runs
    // instead of the body, while 2 or 32 = 34 masks to 2 and always composes.
    if (currentChanged and 0x13 == 18 && content.u()) {
        content.y()
    } else {
        // Runs only while h_2.g() is true and uses the same key as content.r; the h_2.j at the end
        // closes it on this path.
        if (h_2.g()) {
            h_2.k(-1690087915, currentChanged, -1, "com.fenlavel.compose.pinneditems.TextPreviewBubble (TextPreviewBubble.kt:27)")
        }
        val headline = pinnedChat.previewText
        // With null previewText no node or surface is created for this call, and only the h_2
        // calls run.
        if (headline != null) {
            val baseModifier = g.a_2.c
            // Only the outer node uses this aligned modifier; the surface and the inner node build
            // theirs from baseModifier.
            val alignedModifier = this.g(baseModifier, androidx.compose.ui.Alignment.a_2.b)
            content.g(693286680)
            val measurePolicy = Q_2.a(androidx.compose.foundation.layout.g.a, androidx.compose.ui.Alignment.a_2.j, content, 0)
            content.g(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentCompositeKeyHash(content)
            val localMap = content.S()
            val nodeFactory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.d(alignedModifier)
            content.t()
            if (content.O) {
                content.I(nodeFactory)
            } else {
                content.D()
            }
            S0_2.b(content, measurePolicy, ComposeUiNode.Companion.g)
            S0_2.b(content, localMap, ComposeUiNode.Companion.f)
            val hashSetter = ComposeUiNode.Companion.i
            // The key hash is written only when content.O is true or content.h() differs from the
            // computed hash, so an unchanged hash causes no write.
            if (content.O || content.h() != compositeKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(compositeKeyHash, content, compositeKeyHash, hashSetter)
            }
            ComposeReusableNode.materialize(0, materializer, SkippableUpdater<ComposeUiNode>(content), content, 2058660585)
            SurfaceKt.a(
                SizeKt.w(SizeKt.u(baseModifier, 42, 115), null, 3),
                PreviewBubbleShape(InboxPreviewBubbleType.RIGHT_ALIGNED),
                BubbleColors.surfaceColor(content),
                0L,
                0.0f,
                4,
                null,
                androidx.compose.runtime.internal.a_2.b(content, -506868552, { bubbleComposer: Composer, flags: Int ->
                    if ((flags and 3) == 2 && bubbleComposer.u()) {
                        // The same rule applies inside the surface: flags 2 may skip when
                        // bubbleComposer.u() is true, and flags 3 (3 and 3 = 3) always composes.
                        bubbleComposer.y()
                    } else {
                        if (h_2.g()) {
                            h_2.k(-506868552, flags, -1, "com.fenlavel.compose.pinneditems.TextPreviewBubble.<anonymous>.<anonymous>.<anonymous> (TextPreviewBubble.kt:38)")
                        }
                        // headline is a local val checked non-null above, so the lambda can use it
                        // as a String even when it runs later.
                        val bubbleText = headline
                        bubbleComposer.g(-483455358)
                        val columnModifier = g.a_2.c
                        val columnMeasurePolicy = m_2.a(androidx.compose.foundation.layout.g.c, androidx.compose.ui.Alignment.a_2.m, bubbleComposer, 0)
                        bubbleComposer.g(-1323940314)
                        val columnKeyHash = CompositeKeyHasher.currentCompositeKeyHash(bubbleComposer)
                        val columnLocalMap = bubbleComposer.C()
                        val columnNodeFactory = ComposeUiNode.Companion.b
                        val columnMaterializer = LayoutKt.d(columnModifier)
                        // Unlike the outer node, this one requires bubbleComposer.w() to be
                        // non-null; otherwise invalidApplier() runs and a NullPointerException
                        // stops the body before any node work.
                        if (bubbleComposer.w() == null) {
                            CompositeKeyHasher.invalidApplier()
                            throw NullPointerException()
                        }
                        bubbleComposer.t()
                        if (bubbleComposer.o()) {
                            bubbleComposer.I(columnNodeFactory)
                        } else {
                            bubbleComposer.D()
                        }
                        S0_2.b(bubbleComposer, columnMeasurePolicy, ComposeUiNode.Companion.g)
                        S0_2.b(bubbleComposer, columnLocalMap, ComposeUiNode.Companion.f)
                        val columnHashSetter = ComposeUiNode.Companion.i
                        if (bubbleComposer.o() || bubbleComposer.h() != columnKeyHash) {
                            CompositeKeyHashSetter.set(columnKeyHash, bubbleComposer, columnKeyHash, columnHashSetter)
                        }
                        columnMaterializer.invoke(SkippableUpdater<ComposeUiNode>(bubbleComposer), bubbleComposer, 0)
                        bubbleComposer.g(2058660585)
                        if (h_2.g()) {
                            h_2.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                        }
                        // Each theme read goes through z with TypographyKt.a or ColorSchemeKt.a
                        // plus a cast, bracketed by its own h_2.k/h_2.j pair. The style then comes
                        // from previewTextStyle(typography.n) and the text color from
                        // colorScheme.q.
                        val typography = bubbleComposer.z(TypographyKt.a) as Typography
                        if (h_2.g()) {
                            h_2.j()
                        }
                        val textStyle = BubbleTextStyles.previewTextStyle(typography.n)
                        if (h_2.g()) {
                            h_2.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
                        }
                        val colorScheme = bubbleComposer.z(ColorSchemeKt.a) as ColorScheme
                        if (h_2.g()) {
                            h_2.j()
                        }
                        val textColor = colorScheme.q
                        val paddedModifier = PaddingKt.g(columnModifier, 8)
                        val horizontalAlignment = androidx.compose.ui.Alignment.a_2.n
                        TextKt.b(bubbleText, paddedModifier.U(HorizontalAlignElement(horizontalAlignment)), textColor, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.g(3), 0L, 2, false, 2, 0, null, textStyle, bubbleComposer, 0, 3120, 54776)
                        // This child comes after the text in the inner node and is sized from
                        // MessageSendStatus2.bubbleTailHeight, the same value BubblePreviewLambda
                        // reads, so changing that value changes this child too.
                        G_2.g(SizeKt.g(columnModifier, MessageSendStatus2.bubbleTailHeight), bubbleComposer, 6)
                        bubbleComposer.K()
                        bubbleComposer.L()
                        bubbleComposer.K()
                        bubbleComposer.K()
                        if (h_2.g()) {
                            h_2.j()
                        }
                    }
                }),
                content,
                12779526,
                88,
            )
            // Runs only inside the non-null branch, together with the outer node setup above it;
            // moving one without the other would split them across branches.
            ComposerTracing.endGroups(content, false, true, false, false)
        }
        if (h_2.g()) {
            h_2.j()
        }
    }
    // Y() is reached on both the skipped and composing paths, and a null result leaves no restart
    // lambda. The lambda sends the original changed, with bit 1 set, through b_2.n, so the bits
    // added by the N(...) checks are not passed on.
    val scope = content.Y()
    if (scope != null) {
        // Recompose with the original arguments when the scope is invalidated.
        scope.d = { restartComposer: Composer, _: Int ->
            TextPreviewBubble(pinnedChat, restartComposer, io.sentry.config.b_2.n(changed or 1))
        }
    }
}
