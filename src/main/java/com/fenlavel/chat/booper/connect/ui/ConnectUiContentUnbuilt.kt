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
import androidx.compose.foundation.layout.h2_2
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

import colors.ColorItem
import colors.ColorItemDefaults

import com.fenlavel.compose.listitems.InboxItemLayoutKt
import com.fenlavel.compose.pinneditems.InboxPreviewBubbleContent
import com.fenlavel.compose.pinneditems.InboxPreviewBubbleDefaults
import com.fenlavel.compose.pinneditems.InboxPreviewBubbleShape
import com.fenlavel.compose.pinneditems.InboxPreviewBubbleType
import com.fenlavel.typing.TypingIndicatorDefaults

import errors.ComposeErrors

import app.media.util.StringResources

import text.TextAlignment

/**
 * Variants 0, 3, 9, 10 and the ColorItem fallback of the R8-merged holder ConnectUiContentLambda,
 * kept out of the build (excluded.txt): nothing constructs 0, 3, 10 and the fallback, and 9 stands
 * only in a singleton nothing reads (ListItemSlotLambdas.defaultActionsLambda); they call what no
 * file of the tree holds (SetupNetworkSheet's composable singletons, FontWeight's minified letter
 * `s.v`, InboxItemLayoutKt.inboxItemText, the inbox preview bubble's content and defaults, the
 * typing indicator's defaults, colors.ColorItem). ConnectUiContent.kt keeps the other variants.
 */
class ConnectUiContentUnbuilt(@JvmField val variant: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val shape = d1_2.a
        when (variant) {
            0 -> return `ComposableSingletons$SetupNetworkSheetKt`.setupButtonContent(
                o as RowScope, o1 as Composer, o2 as Int
            )
            3 -> {
                val composer = o1 as Composer
                val flags = o2 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    val modifier = SizeKt.e(Modifier, 1.0f)
                    val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
                        androidx.compose.foundation.layout.k_2.g(4f),
                        androidx.compose.ui.d_2.a_2.m, composer, 6
                    )
                    // Long.hashCode folds the 64-bit value to an Int by XOR-ing its high and low
                    // halves, so 0x1_00000002 becomes 3.
                    val keyHash = java.lang.Long.hashCode(composer.n())
                    val localMap = composer.currentCompositionLocalMap
                    val composedModifier = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    // Emitting a node needs an applier. The explicit throw makes sure nothing
                    // below runs even if invalidApplier returns normally.
                    if (composer.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emits the column node holding the prompt title and description
                    composer.startReusableNode()
                    // A node is created only while inserting. On recomposition the existing node
                    // is reused, so the same slot must be reached in the same order each time.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These node updates must run after the node is started and before any child
                    // text is emitted. Both texts below then attach to this node until endNode.
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, composedModifier)
                    val title = StringResources.stringResource(
                        composer, com.fenlavel.android.R.string.popover_labels_v2_migration_prompt_title
                    )
                    // The typography local is read once and used for both the title and the
                    // description styles.
                    val typographyLocal = rk_2.a
                    val titleStyle = TextStyle.a(
                        composer.consume(typographyLocal).h, 0L, 0L, s.v, null, null, 0L, 0, 0L, null, null, 16777211
                    )
                    li.b(
                        title, null, composer.consume(p2_2.a).a, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 131066
                    )
                    li.b(
                        StringResources.stringResource(
                            composer, com.fenlavel.android.R.string.popover_labels_v2_migration_prompt_description
                        ),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer.consume(typographyLocal).j, composer, 0, 0, 131070
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = o1 as Composer
                val flags = o2 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    val modifier = SizeKt.e(r2_2.j(Modifier, 0.0f, 4f, 0.0f, 0.0f, 13), 0.75f)
                    // The shape is the one read before the when, so this background and the
                    // fallback branch's background share it.
                    val backgroundModifier = BackgroundKt.b(composer.consume(p2_2.a).E, modifier, shape)
                    val measurePolicy = a3_2.a(
                        androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.j, composer, 0
                    )
                    val keyHash = java.lang.Long.hashCode(composer.n())
                    val localMap = composer.currentCompositionLocalMap
                    val composedModifier = ComposedModifierKt.c(composer, backgroundModifier)
                    val factory = ComposeUiNode.Companion.b
                    // As in variant 3, the explicit throw keeps node emission from running without
                    // an applier.
                    if (composer.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emits the row node holding the blank placeholder text
                    composer.startReusableNode()
                    // Create the node on insert and reuse it otherwise. The children must follow
                    // in the same order on every pass.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, composedModifier)
                    InboxItemLayoutKt.inboxItemText(
                        " ", null, true, false, null, null, true, false, false, composer, 920350134
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val scope = o as BoxWithConstraintsScope
                val composer = o1 as Composer
                var flags = o2 as Int
                // Bits 1-2 still zero means the caller did not report whether the scope changed.
                // The code then records 4 if composer.changed reports a change, else 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(scope)) 4 else 2
                }
                // Bit 1 is part of the mask here because the scope is compared. With flags 16 and
                // an unchanged scope, the word becomes 18 and false is passed. With a changed
                // scope it becomes 20 and true is passed.
                if (composer.s(flags and 1, (flags and 0x13) != 18)) {
                    val aligned = with(scope) { Modifier.align(androidx.compose.ui.d_2.a_2.b) }
                    // The value passed to h2_2.a is one tenth of scope.f(), floored at 24. So 300
                    // gives 30, while 120 gives 24 because 12 is below 24.
                    val modifier = SizeKt.g(
                        SizeKt.s(h2_2.a(aligned, Math.max(scope.f() / 10, 24f)), 40f),
                        26 + InboxPreviewBubbleDefaults.extraHeight
                    )
                    val bubbleShape = InboxPreviewBubbleShape(InboxPreviewBubbleType.CENTER_ALIGNED)
                    val colorSchemeLocal = p2_2.a
                    val color = androidx.compose.ui.graphics.e0_2.c(
                        composer.consume(colorSchemeLocal).p, 0.95f, 0.0f, 0.0f, 0.0f, 14
                    )
                    val typingSize = TypingIndicatorDefaults.size
                    jh_2.a(
                        modifier, bubbleShape, color,
                        androidx.compose.ui.graphics.e0_2.c(
                            composer.consume(colorSchemeLocal).q, 0.4f, 0.0f, 0.0f, 0.0f, 14
                        ),
                        0.0f, 4f, null, InboxPreviewBubbleContent.content, composer, 12779520, 80
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Any variant outside 0..12, including negative values, lands here and requires o
                // to be a ColorItem.
                val item = o as ColorItem
                val composer = o1 as Composer
                var flags = o2 as Int
                // Same bit handling as variant 10, keyed on the ColorItem instead of the scope.
                // Flags 0 with an unchanged item becomes 2, and true is passed because 2 and 0x13
                // is not 18.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(item)) 4 else 2
                }
                if (composer.s(flags and 1, (flags and 0x13) != 18)) {
                    val modifier = SizeKt.g(
                        SizeKt.e(r2_2.h(Modifier, 0.0f, ColorItemDefaults.verticalPadding, 1), 1.0f),
                        ColorItemDefaults.height
                    )
                    // The background color comes from item.color, so recomposition after the item
                    // changes redraws this box in the new color.
                    androidx.compose.foundation.layout.s.a(BackgroundKt.b(item.color, modifier, shape), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
        return Unit
    }
}
