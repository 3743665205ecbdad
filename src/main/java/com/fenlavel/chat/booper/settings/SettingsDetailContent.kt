/*
 * Supplies the body content for two settings screens from one class, chosen by which constructor
 * was used. Each constructor sets kind and fills viewModel, iconState and extra with the types
 * that invoke later casts back. Kind 0 lays out the app icon picker list inside the padding, with
 * a selection callback built from its view model. Any other kind shows the colorize-network-icons
 * preference screen; it reads the toggle from the settings state and builds the change callback
 * from the view model and context.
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

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import appsettings.AppSettingsState
import com.fenlavel.android.R
import composeui.ComposeHelpers

import kotlin.jvm.functions.Function3

class SettingsDetailContent : Function3<Any?, Any?, Any?, Any?> {
    // 0: app icon picker content, 1: colorize network icons toggle
    @JvmField val kind: Int
    /**
     * Holds an AppIconPickerState for kind 0 and an AppSettingsState for kind 1; it is read on
     * every invoke, so its current value drives each pass.
     */
    @JvmField val iconState: androidx.compose.runtime.State
    @JvmField val viewModel: androidx.lifecycle.ViewModel
    /**
     * The icon-selected callback for kind 0 and a Context for kind 1; invoke casts it by kind, so
     * the constructor pairing is what keeps these casts valid.
     */
    @JvmField val extra: Any?

    constructor(
        iconState: androidx.compose.runtime.State,
        viewModel: SettingsViewModel,
        context: Context,
    ) {
        kind = 1
        this.iconState = iconState
        this.viewModel = viewModel
        extra = context
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind other than 0 takes the settings branch; the picker branch casts p1 to
        // PaddingValues, p2 to Composer and p3 to the Int change flags, while the settings branch
        // reads only p2.
        return when (kind) {
            0 -> {
                val viewModel = this.viewModel as AppIconPickerViewModel
                val onIconSelected = extra as Function1<*, *>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.O(paddingValues)) 4 else 2)
                }
                if (composer.s(dirty and 1, (dirty and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.r2_2.e(Modifier, paddingValues)
                    val pickerState = iconState.getValue() as AppIconPickerState
                    val viewModelChanged = composer.D(viewModel)
                    var onSelect = composer.B()
                    // The select callback is rebuilt only when viewModel is flagged changed or
                    // nothing is held yet, so AppIconPickerList receives the same lambda across
                    // passes.
                    if (viewModelChanged || onSelect === Composer.Empty) {
                        onSelect = `AppIconPickerScreenKt$AppIconPickerScreen$2$1$1`(viewModel)
                        composer.t(onSelect)
                    }
                    AppIconPickerListKt.AppIconPickerList(
                        modifier,
                        pickerState,
                        onSelect as Function1<*, *>,
                        onIconSelected,
                        composer,
                        0
                    )
                } else {
                    composer.H()
                }
                Unit
            }

            else -> {
                val viewModel = this.viewModel as SettingsViewModel
                val context = extra as Context
                val composer = p2 as Composer
                val modifier = androidx.compose.foundation.layout.r2_2.j(Modifier, 0.0f, 2f, 0.0f, 0.0f, 13)
                val title = ComposeHelpers.stringResource(composer, R.string.pref_colorize_network_icons_title)
                val checked = (iconState.getValue() as AppSettingsState).colorizeNetworkIcons
                val inputsChanged = composer.D(viewModel) or composer.D(context)
                var onCheckedChanged = composer.B()
                // Rebuilt when either the view model or the context is flagged changed, whereas
                // the checked value is reread from iconState on every pass.
                if (inputsChanged || onCheckedChanged === Composer.Empty) {
                    onCheckedChanged = androidx.compose.foundation.lazy.grid.d0_2(viewModel, 6, context)
                    composer.t(onCheckedChanged)
                }
                PreferencesSettingDetailScreenKt.PreferencesSettingDetailScreen(
                    modifier,
                    title,
                    checked,
                    onCheckedChanged as Function1<*, *>,
                    composer,
                    3078,
                    0
                )
                Unit
            }
        }
    }

    /**
     * Kind 0 takes a MutableState, stores it in the State field and only ever reads it.
     */
    constructor(
        viewModel: AppIconPickerViewModel,
        onIconSelected: Function1<*, *>,
        iconState: androidx.compose.runtime.MutableState,
    ) {
        kind = 0
        this.viewModel = viewModel
        extra = onIconSelected
        this.iconState = iconState
    }
}
