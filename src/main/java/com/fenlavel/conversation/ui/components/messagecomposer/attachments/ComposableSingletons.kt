/*
 * Holds, as fields built once, composable bodies for an attachment selector panel, a full-screen
 * attachment viewer and a sticker configuration sheet, so each call site reuses the same lambda
 * instance rather than allocating a new one on every recomposition. Each lambda follows the same
 * path: it may skip its whole group when the changed flags and the composer allow it, then it
 * opens a trace section only while tracing is active, emits its UI, and closes the section. Reads
 * of the theme's color scheme or typography are nested inside that section with their own start
 * and end pair.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.unit.dp
import icons.StickerIcons
import resources.StringResources

/**
 * Groups the lambdas in nested objects, one for each screen that uses them; each field's key is
 * the same number later passed to traceEventStart.
 */
object ComposableSingletons {
    object AttachmentSelectorPanelKt {
        @kotlin.jvm.JvmField
        val attachmentSelectorPanelContent: ComposableLambdaImpl = ComposableLambdaImpl(-507941488, { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                // The body is skipped when the low two bits of i equal 2 and the composer is
                // skipping: i = 18 gives 18 and 3 = 2, so the group is skipped, while i = 3 gives
                // 3 and the body runs. Returning early without skipToGroupEnd would leave the
                // group's contents unaccounted for.
                composer.skipToGroupEnd()
                return@ComposableLambdaImpl
            }
            // Every traceEventStart is matched by a traceEventEnd under the same isTraceInProgress
            // check, so the trace sections stay balanced.
            if (isTraceInProgress()) {
                traceEventStart(-507941488, i, -1, "com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposableSingletons\$AttachmentSelectorPanelKt.lambda-1.<anonymous> (AttachmentSelectorPanel.kt:119)")
            }
            // Renders the panel with fixed inputs, the Gif media state and seven no-op callbacks,
            // so no interaction with this instance changes anything.
            AttachmentSelectorPanel(true, AttachmentSelectorState.Media.Gif, {}, {}, {}, {}, {}, {}, {}, composer, 115043766, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)
    }

    /**
     * Its two fields have identical bodies and differ only in key and trace label, so a visual
     * change to one is not picked up by the other.
     */
    object FullScreenComposerAttachmentViewerKt {
        @kotlin.jvm.JvmField
        val viewerIconContent: ComposableLambdaImpl = ComposableLambdaImpl(-1761669684, { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@ComposableLambdaImpl
            }
            if (isTraceInProgress()) {
                traceEventStart(-1761669684, i, -1, "com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposableSingletons\$FullScreenComposerAttachmentViewerKt.lambda-1.<anonymous> (FullScreenComposerAttachmentViewer.kt:184)")
            }
            // The painter is loaded by resource id through the composer, so it is looked up within
            // this composition.
            val painter: Painter = PainterResources_androidKt.painterResource(2131230902, composer, 0)
            if (isTraceInProgress()) {
                traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            // The color scheme is read from the composition local, so the icon follows whichever
            // theme encloses this lambda.
            val colorScheme: ColorScheme = composer.consume(ColorSchemeKt.LocalColorScheme)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // The icon gets a null content description and uses a value from the color scheme read
            // above.
            IconKt.Icon(painter, null, null, colorScheme.q, composer, 48, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)

        /**
         * Same icon and color as viewerIconContent, under its own key so the two call sites stay
         * separate groups.
         */
        @kotlin.jvm.JvmField
        val viewerIconAltContent: ComposableLambdaImpl = ComposableLambdaImpl(-1072101208, { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@ComposableLambdaImpl
            }
            if (isTraceInProgress()) {
                traceEventStart(-1072101208, i, -1, "com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposableSingletons\$FullScreenComposerAttachmentViewerKt.lambda-2.<anonymous> (FullScreenComposerAttachmentViewer.kt:383)")
            }
            val painter: Painter = PainterResources_androidKt.painterResource(2131230902, composer, 0)
            if (isTraceInProgress()) {
                traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            val colorScheme: ColorScheme = composer.consume(ColorSchemeKt.LocalColorScheme)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            IconKt.Icon(painter, null, null, colorScheme.q, composer, 48, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)
    }

    object StickerConfigurationSheetKt {
        @kotlin.jvm.JvmField
        val stickerIconContent: ComposableLambdaImpl = ComposableLambdaImpl(-989958005, { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@ComposableLambdaImpl
            }
            if (isTraceInProgress()) {
                traceEventStart(-989958005, i, -1, "com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposableSingletons\$StickerConfigurationSheetKt.lambda-1.<anonymous> (StickerConfigurationSheet.kt:97)")
            }
            // The vector comes from StickerIcons rather than a resource id, so no painter lookup
            // is needed.
            val imageVector: ImageVector = StickerIcons.imageVector()
            // The icon is drawn at a fixed 24 dp.
            val modifier: Modifier = SizeKt.p(Modifier, 24.dp)
            if (isTraceInProgress()) {
                traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            val colorScheme: ColorScheme = composer.consume(ColorSchemeKt.LocalColorScheme)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Passes an empty content description together with the sized modifier.
            IconKt.Icon(imageVector, "", modifier, colorScheme.s, composer, 432, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)

        /**
         * This lambda also receives a RowScope, which it does not use, so its skip check masks i
         * with 0x11 and requires 16: i = 16 skips when the composer is skipping, and i = 17 runs
         * the body.
         */
        @kotlin.jvm.JvmField
        val stickerButtonContent: ComposableLambdaImpl = ComposableLambdaImpl(1221878240, { _: RowScope, composer: Composer, i: Int ->
            if ((i and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return@ComposableLambdaImpl
            }
            if (isTraceInProgress()) {
                traceEventStart(1221878240, i, -1, "com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposableSingletons\$StickerConfigurationSheetKt.lambda-2.<anonymous> (StickerConfigurationSheet.kt:145)")
            }
            // The label text is looked up by resource id through StringResources within this
            // composition.
            val text: String = StringResources.stringResource(2131886133, composer, 0)
            if (isTraceInProgress()) {
                traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            // Typography is read from the composition local, so the label follows the enclosing
            // theme's text styles.
            val typography: Typography = composer.consume(TypographyKt.LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Only the text and a typography style are passed; every other parameter is left at
            // its default.
            TextKt.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.m, composer, 0, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)
    }
}
