package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.unit.Dp
import com.fenlavel.compose.ComposeSettings
import com.fenlavel.compose.PreviewTimestampText
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerListContent
import com.fenlavel.datetime.DateFormatter
import com.fenlavel.datetime.TimeFormatter
import app.inbox.InboxPreview
import progress.ProgressSpinner
import spacing.FixedSpacer

/**
 * InboxListContent's mode 0 (the title row of an inbox item), moved here unchanged and kept out of
 * the build (excluded.txt): nothing constructs it, and it names classes and members no file of the
 * tree holds (ComposeSettings, PreviewTimestampText, DateFormatter, TimeFormatter, ProgressSpinner,
 * FixedSpacer, InboxItemStyle, InboxItemTitle, InboxItemTimestamp, InboxPreview's secondaryTitle
 * and showProgress). InboxListContent.kt keeps mode 1.
 */
class InboxListContentUnbuilt : Function3<Any, Composer, Int, Unit> {
    /**
     * Records which constructor built this instance; invoke casts the fields back to that
     * constructor's types.
     */
    val mode: Int
    /**
     * Fields are untyped so one class serves both modes. Reading them under the wrong mode throws
     * ClassCastException.
     */
    val state: Any?
    val data: Any?
    val action: (Any?) -> Unit
    val secondary: Any?
    val tertiary: Any?
    val options: Any?


    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                val state = this.state as State<Dp>
                val preview = this.data as InboxPreview
                val dateFormatter = this.secondary as DateFormatter
                val timeFormatter = this.tertiary as TimeFormatter
                val settings = this.options as ComposeSettings
                val layoutScope = receiver as ColumnScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val endPadding = state.value.value
                    // The mask 11 (binary 1011) defaults start, top and bottom, so only the end
                    // padding from state is applied.
                    val modifier = r2_2.j(Modifier, 0.0f, 0.0f, endPadding, 0.0f, 11)
                    val arrangement = androidx.compose.foundation.layout.k_2.a
                    val rowPolicy = a3_2.a(arrangement, androidx.compose.ui.d_2.a_2.j, composer, 0)
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    if (composer.applier == null) {
                        f2.c_2.F()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    w3_2.d(composer, setMeasurePolicy, rowPolicy)
                    val setLocalMap = ComposeUiNode.Companion.f
                    w3_2.d(composer, setLocalMap, localMap)
                    val setKeyHash = ComposeUiNode.Companion.i
                    w3_2.b(composer, compositeKeyHash, setKeyHash)
                    val applyKeyHash = ComposeUiNode.Companion.j
                    w3_2.c(composer, applyKeyHash)
                    val setModifier = ComposeUiNode.Companion.d
                    w3_2.d(composer, setModifier, materializedModifier)
                    val rowWeight = 1.0f
                    // The weight must be positive, and values above Float.MAX_VALUE are clamped.
                    // With 1.0 neither check changes the weight.
                    if (!(1.0f > 0.0)) {
                        z0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val rowWeightModifier = a2_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else rowWeight, true)
                    val innerPolicy = a3_2.a(arrangement, androidx.compose.ui.d_2.a_2.k, composer, 48)
                    val innerKeyHash = composer.n().hashCode()
                    val innerLocalMap = composer.currentCompositionLocalMap
                    val innerModifier = ComposedModifierKt.c(composer, rowWeightModifier)
                    if (composer.applier == null) {
                        f2.c_2.F()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    w3_2.d(composer, setMeasurePolicy, innerPolicy)
                    w3_2.d(composer, setLocalMap, innerLocalMap)
                    h3_2.l(innerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w3_2.d(composer, setModifier, innerModifier)
                    val titleWeight = 1.0f
                    if (!(1.0f > 0.0)) {
                        z0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val titleModifier = a2_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else titleWeight, false)
                    val title = preview.title
                    val secondaryTitle = preview.secondaryTitle
                    val titleStyle = InboxItemStyle.Default
                    val compact = settings.compact
                    // The title shares the inner row with the optional spinner.
                    InboxItemTitle(titleModifier, title, secondaryTitle, titleStyle, compact, composer, 24582, 0)
                    if (preview.showProgress) {
                        // Each branch opens its own group key, so the slots stay aligned when
                        // showProgress flips.
                        composer.startReplaceGroup(-1364303434)
                        // The spinner is 12 in compact mode, otherwise 16, after a 4 spacer.
                        val indicatorSize = if (compact) 12f else 16f
                        FixedSpacer(composer, SizeKt.s(Modifier, 4f))
                        ProgressSpinner(0, 2, 0L, composer, SizeKt.o(Modifier, indicatorSize))
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1364091053)
                        composer.endReplaceGroup()
                    }
                    // Ends the inner weighted row; the spacer and timestamp below belong to the
                    // outer row.
                    composer.endNode()
                    FixedSpacer(composer, SizeKt.s(Modifier, 8f))
                    // The text is rebuilt when the timestamp or either formatter changes. Other
                    // preview fields and action are not keys, so their changes reuse the old text
                    // state.
                    val timestampChanged = composer.changed(preview.timestamp)
                    val textChanged = composer.changed(dateFormatter) or timestampChanged or composer.changed(timeFormatter)
                    var timestampState = composer.rememberedValue()
                    if (textChanged || timestampState === Composer.Empty) {
                        timestampState = androidx.compose.runtime.o_2.g(PreviewTimestampText(preview, this.action))
                        composer.updateRememberedValue(timestampState)
                    }
                    val value = (timestampState as State<String?>).value
                    // A null text omits the timestamp. Both branches still open a group, so
                    // positions stay stable.
                    if (value == null) {
                        composer.startReplaceGroup(-1339211986)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1339211985)
                        InboxItemTimestamp(value, compact, composer, 6)
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    constructor(
        state: State<Dp>,
        data: InboxPreview,
        secondary: DateFormatter,
        tertiary: TimeFormatter,
        options: ComposeSettings,
        action: (Any?) -> Unit,
    ) {
        // Mode 0 keeps the formatters and settings in secondary, tertiary and options; invoke
        // casts them back in that order.
        mode = 0
        this.state = state
        this.data = data
        this.secondary = secondary
        this.tertiary = tertiary
        this.options = options
        this.action = action
    }
}
