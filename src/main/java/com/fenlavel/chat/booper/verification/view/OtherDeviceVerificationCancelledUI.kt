/*
 * Composes a fixed screen with three parts: a header column holding a centered, heading-styled
 * title; an image; and a bottom column with a background that holds centered body text and further
 * content. It is a ColumnScope extension, so the image can be placed with align inside the
 * caller's column. The whole body is one restartable group, skipped when the receiver reports
 * unchanged. Each column builds its layout node by hand: it creates or reuses the node, sets the
 * measure policy, composition locals and key hash, and composes its children between the start and
 * end content calls.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import colors.Lists
import groups.ComposeGroupHelper
import groups.ComposeReusableNode
import groups.ComposerTracing
import helpers.ComposeNodeHelper
import helpers.StringResources
import io.sentry.config.b_2
import keys.CompositeKeyHasher
import kotlinx.coroutines.G_2
import res.PainterResources
import typography.TextStyles

fun ColumnScope.OtherDeviceVerificationCancelledUI(
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer.startRestartGroup(1655000211)
    var intHolder: Int
    // Only the receiver is tracked. The slot gets 4 when the composer sees a different ColumnScope
    // and 2 when it sees the same one; a slot already filled by the caller is kept.
    if ((changed and 6) == 0) {
        intHolder = (if (composerImpl.changed(this)) 4 else 2) or changed
    } else {
        intHolder = changed
    }
    // Matching 2 needs the unchanged bit set and bit 0 clear; in every other case the body runs.
    if ((intHolder and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(
                1655000211,
                intHolder,
                -1,
                "com.fenlavel.chat.booper.verification.view.OtherDeviceVerificationCancelledUI (OtherDeviceVerificationCancelledUI.kt:35)"
            )
        }
        val h = SizeKt.e(Modifier, 1.0f)
        val horizontalAlignment = Alignment.n
        val arrangement = Arrangement.c
        // Header column holding the title text.
        composerImpl.startReplaceableGroup(-483455358)
        // The same horizontalAlignment is also passed to the image and to the bottom column's
        // measure policy.
        val measurePolicy = columnMeasurePolicy(arrangement, horizontalAlignment, composerImpl, 54)
        composerImpl.startReplaceableGroup(-1323940314)
        val compositeKeyHash = CompositeKeyHasher.compositeKeyHash(composerImpl)
        val localMap = composerImpl.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val materialized = LayoutKt.d(h)
        composerImpl.startReusableNode()
        // inserting is true on the first composition, when a new node is built from the
        // constructor. On later passes the existing node is reused in place.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Each set call writes to the node, so a new policy or locals map reaches the existing
        // node without recreating it.
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, setMeasurePolicy)
        val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(localMap, setResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insert or when the remembered hash differs, which avoids
        // writing it again on every recomposition.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            ComposeNodeHelper.rememberAndApply(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeGroupHelper.startContent(0, materialized, SkippableUpdater<ComposeUiNode>(composerImpl), composerImpl, 2058660585)
        val stringResource = StringResources.getString(2131887185, composerImpl, 0)
        // The title color is a fixed packed value rather than a value read from the composer,
        // unlike the message style below.
        val textStyle = TextStyles.heading.copy(color = Lists.color(4285813247L))
        // textWidth feeds both the title and the message, so editing it affects both texts. The
        // title gets 32 on each side and 42 in the second padding position.
        val textWidth = 390f
        val widthModifier = SizeKt.t(Modifier, textWidth)
        val titlePadding = 32f
        TextKt.b(
            stringResource,
            PaddingKt.k(widthModifier, titlePadding, 42f, titlePadding, 0.0f, 8),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign.Center,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            composerImpl,
            0,
            0,
            65020
        )
        // Ends the header column's content; what follows is composed in the caller's ColumnScope.
        ComposeReusableNode.endContent(composerImpl, false, true, false, false)
        G_2.g(SizeKt.g(Modifier, 86f), composerImpl, 6)
        // The image is positioned through the receiver's align, using the same horizontalAlignment
        // as the columns.
        ImageKt.a(
            PainterResources.painterResource(2131231241, composerImpl, 0),
            null,
            Modifier.align(horizontalAlignment),
            null,
            null,
            0.0f,
            null,
            composerImpl,
            48,
            120
        )
        // The background is drawn with RectangleShape, so its corners are square. The color is
        // taken from the result of G_2.p.
        val modifier = PaddingKt.k(
            a(SizeKt.e(Modifier.background(G_2.p(composerImpl, 0).background, RectangleShape), 1.0f), true),
            0.0f,
            0.0f,
            0.0f,
            64f,
            7
        )
        val contentArrangement = Arrangement.e
        // Bottom column holding the message and the progress indicator.
        composerImpl.startReplaceableGroup(-483455358)
        val contentMeasurePolicy = columnMeasurePolicy(
            contentArrangement,
            horizontalAlignment,
            composerImpl,
            54
        )
        composerImpl.startReplaceableGroup(-1323940314)
        val contentKeyHash = CompositeKeyHasher.compositeKeyHash(composerImpl)
        val contentLocalMap = composerImpl.currentCompositionLocalMap
        // The bottom column's node is built the same way, reusing the constructor and the three
        // setters fetched for the header.
        val contentMaterialized = LayoutKt.d(modifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(contentMeasurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(contentLocalMap, setResolvedCompositionLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != contentKeyHash) {
            ComposeNodeHelper.rememberAndApply(contentKeyHash, composerImpl, contentKeyHash, setCompositeKeyHash)
        }
        ComposeGroupHelper.startContent(0, contentMaterialized, SkippableUpdater<ComposeUiNode>(composerImpl), composerImpl, 2058660585)
        val messageResource = StringResources.getString(2131887173, composerImpl, 0)
        // Unlike the title, the message style and its onSurface color are read from the composer
        // at call time.
        val messageStyle = G_2.s(composerImpl, 0).bodyMedium.copy(color = G_2.p(composerImpl, 0).onSurface)
        val messageWidthModifier = SizeKt.t(Modifier, textWidth)
        // The message gets 40 on each side, 8 more than the title, with the same textWidth.
        val messagePadding = 40f
        TextKt.b(
            messageResource,
            PaddingKt.k(messageWidthModifier, messagePadding, 0.0f, messagePadding, 0.0f, 10),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign.Center,
            0L,
            0,
            false,
            0,
            0,
            null,
            messageStyle,
            composerImpl,
            48,
            0,
            65020
        )
        G_2.g(SizeKt.g(Modifier, 16f), composerImpl, 6)
        ProgressIndicatorKt.c(0.0f, 0, 0, 31, 0L, 0L, composerImpl, null)
        // This call ends the bottom column's content, and its result decides whether traceEventEnd
        // runs.
        if (ComposerTracing.endContentAndCheckTrace(composerImpl, false, true, false, false)) {
            traceEventEnd()
        }
    }
    // The restart lambda reruns this function on the same receiver, passing changed with bit 0 set
    // and then run through b_2.n.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { restartComposer, _ ->
            OtherDeviceVerificationCancelledUI(
                composer = restartComposer,
                changed = b_2.n(changed or 1)
            )
        }
    }
}
