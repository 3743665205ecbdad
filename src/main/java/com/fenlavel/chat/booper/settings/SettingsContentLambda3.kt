/*
 * Supplies two composable bodies from one class, chosen by variant. Variant 0 builds the
 * accent-color section: it reads the accent hex preference from BooperDataStore, parses it into a
 * color, and lays out a full-width container holding a divider, a clickable accent row with a
 * swatch, and three accent preference rows. While the shared showPicker state is true it also
 * shows AccentColorPickerDialog. Any other variant shows PrefTexts.TitledText with primary as the
 * title and secondary as the summary.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.graphics.Color
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.settings.components.SettingsRows
import com.fenlavel.datastore.BeeperPrefComposableKt
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefs.AppearancePrefs
import prefui.PrefTexts

/**
 * primary and secondary are untyped, and their meaning depends on variant: a SettingsViewModel and
 * a Context for 0, two Strings otherwise. A mismatched pair fails with ClassCastException at the
 * casts.
 */
class SettingsContentLambda3(
    @JvmField val primary: Any?,
    @JvmField val variant: Int,
    @JvmField val secondary: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Variant 0 ignores changedArg and runs without a skip guard; the other variants check the
     * guard first.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val viewModel = primary as SettingsViewModel
                val context = secondary as Context
                val composer = composerArg as Composer
                // showPicker starts false and is created only when the read value is the empty
                // marker. The row click, picker handler and dismiss callback all capture this one
                // instance.
                var showPickerSlot = composer.B()
                val empty = Composer.a_2.a
                if (showPickerSlot === empty) {
                    showPickerSlot = androidx.compose.runtime.o_2.k(false)
                    composer.t(showPickerSlot)
                }
                val showPicker = showPickerSlot as androidx.compose.runtime.MutableState<Boolean>
                val scope = pr.b_2.b(composer)
                // Using or rather than || keeps both composer.O calls running on every pass. The
                // store is fetched again only when scopeChanged is true or on the first pass.
                val scopeChanged = composer.O(null) or composer.O(scope)
                var storeSlot = composer.B()
                if (scopeChanged || storeSlot === empty) {
                    storeSlot = scope.a(BooperDataStore::class, null, null)
                    composer.t(storeSlot)
                }
                val store = storeSlot as BooperDataStore
                // The preference holds a hex string without a leading '#'. The literal is passed
                // alongside the flow, and the result is read back through .value.
                val accentHex = androidx.compose.runtime.o_2.b(
                    BeeperPrefComposableKt.prefFlow(AppearancePrefs.accentColor, store), "FF734EF3", null, composer, 48, 2
                )
                val hexChanged = composer.O(accentHex.value as String)
                var colorSlot = composer.B()
                // The color is recomputed only when the hex string compares changed or nothing is
                // stored yet. For example, "FF0000" becomes "#FF0000", which Color.parseColor
                // accepts as opaque red.
                if (hexChanged || colorSlot === empty) {
                    // A stored value that is not a valid hex color falls back to an unspecified color.
                    val color = try {
                        androidx.activity.compose.d0_2.h(Color.parseColor("#" + (accentHex.value as String)))
                    } catch (e: Exception) {
                        androidx.compose.ui.graphics.e0_2.e
                    }
                    colorSlot = androidx.compose.ui.graphics.e0_2(color)
                    composer.t(colorSlot)
                }
                // accentColor is the unwrapped value that both the swatch and the picker dialog
                // receive.
                val accentColor = (colorSlot as androidx.compose.ui.graphics.e0_2).a
                val companion = Modifier.a_2.c
                val modifier = SizeKt.e(companion, 1.0f)
                // The divider, accent row and three preference rows are emitted between this
                // setup, which uses measurePolicy, localMap, keyHash and the full-width modifier,
                // and the composer.v() call after the last PreferenceRow.
                val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
                    androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.d_2.a_2.m, composer, 0
                )
                val keyHash = composer.n().hashCode()
                val localMap = composer.q()
                val materializedModifier = ComposedModifierKt.c(composer, modifier)
                val factory = ComposeUiNode.Companion.b
                if (composer.l() == null) {
                    f2.c_2.F()
                }
                composer.G()
                if (composer.g()) {
                    composer.u(factory)
                } else {
                    composer.r()
                }
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                androidx.compose.runtime.w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                val dividerColor = (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).A
                androidx.compose.material3.h7_2.b(
                    SizeKt.g(androidx.compose.foundation.layout.r2_2.h(SizeKt.e(companion, 1.0f), 12f, 0.0f, 2), 0.33f),
                    0.0f, dividerColor, composer, 6, 2
                )
                val titleContent = AppearanceComposableSingletons.accentColorTitle
                var onRowClickSlot = composer.B()
                // Built once with showPicker, the state that decides whether the dialog below is
                // composed.
                if (onRowClickSlot === empty) {
                    onRowClickSlot = com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsStateLambda(showPicker, 4)
                    composer.t(onRowClickSlot)
                }
                // The trailing swatch content is ColorSwatchLambda, built with this pass's
                // accentColor.
                SettingsRows.SettingsRow(
                    titleContent,
                    ug.a_2.y(companion, false, null, null, onRowClickSlot as Function0<Unit>, 15), false, 0L, null, null, null,
                    androidx.compose.runtime.internal.k_2.c(1867878189, ColorSwatchLambda(accentColor), composer), composer, 12582918, 124
                )
                BeeperPrefComposableKt.PreferenceRow(AppearancePrefs.accentBubbles, viewModel, null, null, composer, 0, 6)
                BeeperPrefComposableKt.PreferenceRow(AppearancePrefs.accentHeaders, viewModel, null, null, composer, 0, 6)
                BeeperPrefComposableKt.PreferenceRow(AppearancePrefs.accentIcons, viewModel, null, null, composer, 0, 6)
                composer.v()
                // The dialog is composed only while showPicker.value is true; otherwise only an
                // empty keyed bracket is emitted.
                if (showPicker.value) {
                    composer.P(873948461)
                    // Using or runs both composer.D checks. The picked handler is rebuilt if
                    // viewModel or context changed, while the dismiss callback is built only once.
                    val handlerChanged = composer.D(viewModel) or composer.D(context)
                    var onPickedSlot = composer.B()
                    if (handlerChanged || onPickedSlot === empty) {
                        onPickedSlot = AccentColorPickedHandler(viewModel, context, showPicker)
                        composer.t(onPickedSlot)
                    }
                    val onPicked = onPickedSlot as Function1<Any?, Unit>
                    var onDismissSlot = composer.B()
                    if (onDismissSlot === empty) {
                        onDismissSlot = com.fenlavel.chat.booper.inbox.view.InboxStateLambda(showPicker, 1)
                        composer.t(onDismissSlot)
                    }
                    AppearanceSettingsScreenKt.AccentColorPickerDialog(accentColor, onPicked, onDismissSlot as Function0<Unit>, composer, 384)
                    composer.J()
                } else {
                    composer.P(874635576)
                    composer.J()
                }
            }
            else -> {
                val title = primary as String
                val summary = secondary as String
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Other variants render only when the guard is true; for example, changed = 16
                // passes false as the second argument.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    PrefTexts.TitledText(title, summary, composer, 0)
                } else {
                    composer.H()
                }
            }
        }
        return Unit
    }
}
