/*
 * Builds the composable pieces for the inline QR code reader and stacks them. Lambda3 lays out a
 * Scaffold whose content is lambda2. Lambda2 takes the Scaffold's padding, emits a box node that
 * holds a column node, and composes InlineQRCodeReader inside it with a granted camera permission
 * and a callback that drops the scanned bytes. Lambda1 is a separate row label. Each lambda skips
 * its body when its change flags allow it and the composer is skipping.
 */
package com.fenlavel.chat.booper.onboarding.login.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.lowered.modifierMaterializerOf
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import composition.CompositeKeyHasher
import content.ComposeContentHost
import nodes.CompositeKeyHashUpdater
import resources.StringResources
import theme.TextStyles

object `ComposableSingletons$InlineQRCodeReaderKt` {
    // Button label.
    @JvmField
    val lambda1 = ComposableLambdaImpl(1406335728, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            // With changed = 16, 16 and 17 gives 16, so a skipping composer keeps the previous
            // label; any other masked value redraws it.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1406335728, changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$InlineQRCodeReaderKt.lambda-1.<anonymous> (InlineQRCodeReader.kt:101)")
            }
            // The label text is looked up from a fixed resource id through StringResources, with
            // the current composer.
            val text = StringResources.stringResource(2131886145, composer, 0)
            // This inner trace pair wraps only the typography read and sits nested inside the
            // lambda's own trace.
            if (isTraceInProgress()) {
                traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography = composer.consume(LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Every argument between the text and the style is null, zero or false; only the
            // style, resolved from typography member j, is set.
            Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.resolve(typography.j), composer, 0, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }, false)

    // Scaffold content: a box holding a column with the QR code reader.
    @JvmField
    val lambda2 = ComposableLambdaImpl(284041706, { paddingValues: PaddingValues, composer: Composer, changed: Int ->
        var dirty = changed
        // When the caller left these low bits empty, the composer compares paddingValues with the
        // last value: 4 marks it as changed and 2 as unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
        }
        // Example: changed = 16 with equal padding gives dirty = 18, and 18 and 19 = 18, so the
        // body skips; changed padding gives 20, and 20 and 19 = 16, so it recomposes.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(284041706, dirty, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$InlineQRCodeReaderKt.lambda-2.<anonymous> (InlineQRCodeReader.kt:196)")
            }
            val companion = Modifier
            if (isTraceInProgress()) {
                traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            // The colour scheme is read from LocalColorScheme, and its member p supplies the
            // background colour.
            val colorScheme = composer.consume(LocalColorScheme)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            val background = companion.background(colorScheme.p, RectangleShape)
            // The same fillMaxSize modifier is used again, on its own, for the inner column.
            val fillMaxSize = Modifier.fillMaxSize()
            // Background comes before padding, so the colour covers the whole box while its
            // children are inset by the Scaffold's padding.
            val boxModifier = background.then(fillMaxSize).padding(paddingValues)

            // Each replaceable group and reusable node opened from here is closed by the end calls
            // after InlineQRCodeReader, innermost first; removing or reordering any of them
            // unbalances the composer.
            composer.startReplaceableGroup(733328855)
            // Box children align to the top start, and minimum constraints are not passed on to
            // them.
            val boxMeasurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            // The key hash, the composition locals and the modifier materializer are captured
            // before the node starts and are written into it below.
            val boxKeyHash = CompositeKeyHasher.currentCompositeKeyHash(composer)
            val boxLocalMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val boxMaterializer = modifierMaterializerOf(boxModifier)
            // No node can be emitted without an applier, so this path reports it and stops with a
            // NullPointerException.
            if (composer.applier == null) {
                CompositeKeyHasher.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition a new node is built with the constructor; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater writes the measure policy and then the composition locals into the current
            // node.
            Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(boxLocalMap, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when inserting or when it differs from the remembered
            // value, which spares a write on unchanged recompositions.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                CompositeKeyHashUpdater.update(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            ComposeContentHost.materialize(0, boxMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

            composer.startReplaceableGroup(-483455358)
            val columnMeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = CompositeKeyHasher.currentCompositeKeyHash(composer)
            val columnLocalMap = composer.currentCompositionLocalMap
            // The column gets fillMaxSize only, so it fills the padded box without a background or
            // padding of its own.
            val columnMaterializer = modifierMaterializerOf(fillMaxSize)
            if (composer.applier == null) {
                CompositeKeyHasher.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocalMap, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                CompositeKeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            columnMaterializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The reader receives a permission object, a callback for scanned bytes that does
            // nothing, the composer and a fixed integer.
            InlineQRCodeReader(
                // Camera permission that always reports as granted.
                object : PermissionState {
                    override val permission: String
                        get() = "android.permission.CAMERA"

                    override val status: PermissionStatus
                        get() = PermissionStatus.Granted

                    // Requesting permission has no effect, so the status stays Granted.
                    override fun launchPermissionRequest() {}
                },
                { _: ByteArray -> },
                composer,
                48
            )
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }, false)

    /**
     * Wraps lambda2 in a Scaffold, so lambda2 receives the Scaffold's padding values.
     */
    @JvmField
    val lambda3 = ComposableLambdaImpl(-1803020583, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1803020583, changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$InlineQRCodeReaderKt.lambda-3.<anonymous> (InlineQRCodeReader.kt:195)")
            }
            // The modifier comes from StringResources.screenModifier applied to a bare Modifier;
            // the other slots take null or zero, and lambda2 is the content.
            Scaffold(StringResources.screenModifier(Modifier), null, null, null, null, 0, 0L, 0L, null, `ComposableSingletons$InlineQRCodeReaderKt`.lambda2, composer, 805306368, 510)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }, false)
}
