/*
 * Lays out one inbox row as an outer node containing an inner node and a trailing section. The
 * inner node is built from rowScope.b(modifierCompanion, 1.0f, true) and holds the avatar, the
 * preview text and, for non-compact typing items, a dot indicator. An 8f spacer follows. Then,
 * unless the mode is search or the row is compact, come a scheduled-message icon and a timestamp
 * label. The label is kept in a remembered State and may be highlighted in the Reminders filter.
 * Both nodes are built with the same sequence of composer calls and ComposeUiNode setters.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.e3_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.n8_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.o_2
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.SmallAvatar
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import composition.CompositionErrors
import kotlin.jvm.functions.Function3
import layoutspacer.Spacers
import app.inbox.InboxPreview
import res.Painters
import typing.TypingIndicators

class InboxItemRowContent(
    val mode: InboxMode,
    val isCompact: Boolean,
    val item: InboxPreview,
    val dateFormatter: CurrentDayOfYear,
    val timeFormatter: Timezone,
    val filter: InboxFilter,
    val uiSettings: InboxUISettings,
    val onStateChange: Function1<*, *>
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // highlighted starts false on each invoke and is set only in the non-search, non-compact
        // branch. It feeds both the remembered label and the timestamp style.
        var highlighted = false
        // Example: changed 16 gives changed and 0x11 equal to 16, so the second argument is false.
        // Changed 0 gives true.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            val arrangement = k_2.a
            val measurePolicy = a3_2.a(arrangement, d_2.a_2.j, composer, 0)
            val hashCode = java.lang.Long.hashCode(composer.n())
            val localMap = composer.q()
            val modifierCompanion = Modifier.a_2.c
            val modifier = ComposedModifierKt.c(composer, modifierCompanion)
            val factory = ComposeUiNode.Companion.b
            // A null result from composer.l() routes to CompositionErrors.invalidApplier before
            // any node is built. The inner node repeats this check.
            if (composer.l() == null) {
                CompositionErrors.invalidApplier()
            }
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            w3_2.d(composer, setMeasurePolicy, measurePolicy)
            val setLocalMap = ComposeUiNode.Companion.f
            w3_2.d(composer, setLocalMap, localMap)
            val setHashCode = ComposeUiNode.Companion.i
            w3_2.b(composer, hashCode, setHashCode)
            val applyDeferred = ComposeUiNode.Companion.j
            w3_2.c(composer, applyDeferred)
            val setModifier = ComposeUiNode.Companion.d
            w3_2.d(composer, setModifier, modifier)
            val rowScope = e3_2.a
            val modifier1 = rowScope.b(modifierCompanion, 1.0f, true)
            val centerVertically = d_2.a_2.k
            val measurePolicy1 = a3_2.a(arrangement, centerVertically, composer, 48)
            val hashCode1 = java.lang.Long.hashCode(composer.n())
            val localMap1 = composer.q()
            val modifier2 = ComposedModifierKt.c(composer, modifier1)
            if (composer.l() == null) {
                CompositionErrors.invalidApplier()
            }
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            w3_2.d(composer, setMeasurePolicy, measurePolicy1)
            w3_2.d(composer, setLocalMap, localMap1)
            // The inner node passes hashCode1, setHashCode and applyDeferred through one h3_2.l
            // call. The outer node uses separate w3_2.b and w3_2.c calls for them.
            h3_2.l(hashCode1, composer, setHashCode, composer, applyDeferred)
            w3_2.d(composer, setModifier, modifier2)
            // reminderAt is read once here. The Reminders check and the label keys below then
            // compare against the same value.
            val item = item
            val reminderAt = item.reminderAt
            SmallAvatar(item.iconUrl, item.iconName, 18, null, composer, 384)
            val modifier3 = rowScope.b(modifierCompanion, 1.0f, false)
            // compact comes from uiSettings.proMode and is separate from isCompact. compact picks
            // the indicator size and the text style. isCompact hides the typing dots and the whole
            // trailing section.
            val compact = uiSettings.proMode
            ObservePrefsCollectAsState(modifier3, item.previewText, item.previewSender, filter, compact, composer, 6, 0)
            val isCompact = isCompact
            // Example: a typing item in a non-compact row gets a 4f spacer and dots of size 12f
            // when proMode is on, or 16f when it is off. Any other combination passes only through
            // the empty keyed pair.
            if (item.isTyping && !isCompact) {
                composer.P(2057526213)
                val indicatorSize = if (compact) 12f else 16f
                Spacers.spacer(composer, SizeKt.s(modifierCompanion, 4f))
                TypingIndicators.dots(0, 2, 0L, composer, SizeKt.o(modifierCompanion, indicatorSize))
                composer.J()
            } else {
                composer.P(2057738594)
                composer.J()
            }
            composer.v()
            Spacers.spacer(composer, SizeKt.s(modifierCompanion, 8f))
            val mode = mode
            // Search mode and compact rows drop the scheduled icon and the timestamp together.
            // InboxMode.Search with isCompact false still takes the else branch.
            if (mode !is InboxMode.Search && !isCompact) {
                composer.P(1859969362)
                if (item.hasScheduledMessages) {
                    composer.P(1860000114)
                    v9_2.a(
                        Painters.load(R.drawable.ic_send_later, composer, 0),
                        null,
                        rowScope.a(r2_2.f(SizeKt.o(modifierCompanion, 12f), 1.5f), centerVertically),
                        (composer.Q(p2_2.a) as o2_2).s,
                        composer,
                        Painter.`$stable` or 0x30,
                        0
                    )
                    composer.J()
                } else {
                    composer.P(1860388358)
                    composer.J()
                }
                // Reminders view highlights entries whose reminder is later than the last activity
                if (mode is InboxMode.Filter && mode.type == InboxMode.Filter.FilterType.Reminders &&
                    reminderAt != null && reminderAt.toLong() > item.lastActivityAt
                ) {
                    // Example: in the Reminders filter, reminderAt 2000 with lastActivityAt 1500
                    // sets this. reminderAt 1500, a null reminderAt or any other filter type
                    // leaves it false. reminderAt goes through toLong before the compare.
                    highlighted = true
                }
                // The remembered label is rebuilt only when one of these checks reports a change
                // to lastMessage, reminderAt, highlighted or either formatter. It is also rebuilt
                // when composer.B() returns the empty marker.
                val labelChanged = composer.O(item.lastMessage) or composer.O(reminderAt) or composer.c(highlighted) or
                    composer.O(dateFormatter) or composer.O(timeFormatter)
                var rememberedLabel = composer.B()
                if (labelChanged || rememberedLabel === Composer.a_2.a) {
                    rememberedLabel = o_2.g(n8_2(highlighted, item, onStateChange))
                    composer.t(rememberedLabel)
                }
                // The remembered object is read as a State whose value is a nullable String. A
                // null value runs only the pair keyed 1861012449 and draws no timestamp.
                val value = (rememberedLabel as State).value as String?
                if (value == null) {
                    composer.P(1861012449)
                    composer.J()
                } else {
                    composer.P(1861012450)
                    // The base style follows proMode through inboxPreviewTextStyle.
                    val textStyle = inboxPreviewTextStyle(compact, composer)
                    InboxItemTimestamp(
                        value,
                        if (highlighted) {
                            // A highlighted label copies textStyle through TextStyle.a, passing
                            // the font value n_2(1) and the mask 16777207. Other labels use
                            // textStyle unchanged.
                            androidx.compose.ui.text.TextStyle.a(
                                textStyle, 0L, 0L, null,
                                androidx.compose.ui.text.font.n_2(1), null, 0L, 0, 0L, null, null, 16777207
                            )
                        } else {
                            textStyle
                        },
                        composer,
                        6
                    )
                    composer.J()
                }
                composer.J()
            } else {
                composer.P(1861372422)
                composer.J()
            }
            composer.v()
        } else {
            composer.H()
        }
    }
}
