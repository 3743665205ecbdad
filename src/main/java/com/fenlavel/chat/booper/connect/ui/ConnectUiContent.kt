/*
 * Builds Compose content lambdas whose content is chosen by an integer variant fixed at
 * construction. Each call receives the Composer as its second argument and an Int flag word as its
 * third. invoke casts those two arguments and asks composer.s whether to run the body. If it
 * should, the branch passes a resource or literal label to li.b; otherwise it calls
 * skipToGroupEnd. Nothing is shared between calls except the variant, so one instance can be
 * reused wherever that variant is wanted.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.connect.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.jh_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.font.s
import androidx.compose.ui.text.TextStyle


import com.fenlavel.compose.pinneditems.InboxPreviewBubbleShape
import com.fenlavel.compose.pinneditems.InboxPreviewBubbleType

import errors.ComposeErrors

import app.media.util.StringResources

import text.TextAlignment

/** The name the singleton holders give this class. */
typealias ConnectUiContent = ConnectUiContentLambda

/**
 * Composable content lambdas of the connect UI; [variant] selects which content is rendered.
 */
class ConnectUiContentLambda(@JvmField val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The first argument is never read. o1 must be a Composer and o2 an Int, or the casts throw
     * ClassCastException. Every branch that does not throw returns Unit.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val shape = d1_2.a
        // Variants 0, 3, 9 and 10 throw IllegalStateException, and so does any value not listed.
        // Callers may only construct instances with 1, 2, 4 to 8, 11 or 12 if invoke is to
        // succeed.
        when (variant) {
            0, 3, 9, 10 -> throw IllegalStateException("ConnectUiContentLambda variant $variant is in ConnectUiContentUnbuilt.kt (not built)")
            1 -> {
                val composer = o1 as Composer
                val flags = o2 as Int
                // The second argument to composer.s is false only when bit 4 of flags is set and
                // bit 0 is clear. For example, flags 16 gives 16 != 16, which is false, while
                // flags 17 and flags 0 both give true.
                if (!composer.s(flags and 1, (flags and 0x11) != 16)) {
                    // Variants 1 and 2 emit nothing in either case. They only let the composer
                    // skip the rest of the group when s returns false.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = o1 as Composer
                val flags = o2 as Int
                if (!composer.s(flags and 1, (flags and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = o1 as Composer
                val flags = o2 as Int
                // When s returns true, the label is resolved through StringResources with the
                // composer, so the lookup runs on every call that is not skipped. Otherwise
                // skipToGroupEnd skips the rest of this group.
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    li.b(
                        StringResources.stringResource(composer, com.fenlavel.android.R.string.chat_locked_unlock_button),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = o1 as Composer
                val flags = o2 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    // Unlike the other label variants, this one passes the w field of the value
                    // consumed from p2_2.a as the third argument. It also passes 262138 as the
                    // final value instead of the 262142 the plain labels use.
                    li.b(
                        StringResources.stringResource(composer, com.fenlavel.android.R.string.action_reset), null,
                        composer.consume(p2_2.a).w, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = o1 as Composer
                val flags = o2 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    // This label is a literal string rather than a resource, and it is passed with
                    // 6 where the resource-based variants pass 0.
                    li.b(
                        "Refresh Rooms", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = o1 as Composer
                val flags = o2 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    li.b(
                        StringResources.stringResource(composer, com.fenlavel.android.R.string.action_later), null, 0L,
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = o1 as Composer
                val flags = o2 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    val text = StringResources.stringResource(composer, com.fenlavel.android.R.string.answer_yes)
                    // The style is built from the h field of the value consumed from rk_2.a
                    // together with e0_2.e. Every other argument is left at its null or zero
                    // value.
                    val style = TextStyle.a(
                        composer.consume(rk_2.a).h, androidx.compose.ui.graphics.e0_2.e, 0L, null, null,
                        null, 0L, 0, 0L, null, null, 16777214
                    )
                    // TextAlignment(3) goes in the ninth slot and the Modifier companion in the
                    // second, alongside the built style. This call also passes 48 and 130044 where
                    // the plain label variants pass 0 and 262142.
                    val alignment = TextAlignment(3)
                    li.b(
                        text, Modifier, 0L, 0L, null, null, null, 0L, alignment, 0L, 0, false, 0, 0, null, style,
                        composer, 48, 0, 130044
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = o1 as Composer
                val flags = o2 as Int
                // Variants 11 and 12 have identical bodies and both render the action_cancel
                // resource, so either value yields the same label.
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    li.b(
                        StringResources.stringResource(composer, com.fenlavel.android.R.string.action_cancel), null, 0L,
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = o1 as Composer
                val flags = o2 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    li.b(
                        StringResources.stringResource(composer, com.fenlavel.android.R.string.action_cancel), null, 0L,
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> throw IllegalStateException("ConnectUiContentLambda variant $variant is in ConnectUiContentUnbuilt.kt (not built)")
        }
    }
}
