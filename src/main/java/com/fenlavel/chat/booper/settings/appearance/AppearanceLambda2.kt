/*
 * Runs one of four two-argument bodies chosen by kind, with first and second holding captured
 * values. Kind 0 sends a theme selection event and then runs a callback. Kinds 1 and 2 each keep a
 * callback via the composer and pass it to d1_2.a with a fixed content slot. Every other kind
 * shows a DataWarningDialog. How p1 and p2 are read depends on the kind, so arguments that do not
 * match it fail at a cast with ClassCastException.
 */
package com.fenlavel.chat.booper.settings.appearance


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.d1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.fenlavel.compose.listitems.StateCallbackLambda
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerComposables
import com.fenlavel.datastore.PreferenceComposables
import com.fenlavel.datastore.PreferenceScope
import app.transcription.DataWarningDialog
import io.ActionCallback
import app.media.util.StringResources

class AppearanceLambda2(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : Function2<Any?, Any?, Unit> {

    // The passed kind is ignored; this form always runs the dialog branch.
    constructor(first: ActionCallback<*>, second: ActionCallback<*>, kind: Int) : this(first, 3, second)

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        when (kind) {
            // p1 is not read here. p2 must be a callback, and it runs only after onEvent has
            // returned.
            0 -> {
                val viewModel = first as AppearanceSettingsScreenModel
                val setTheme = second as PreferenceScope
                val accept = p2 as ActionCallback<*>
                viewModel.onEvent(
                    AppearanceSettingsScreenModel.AppearanceSettingsEvent.ThemeSelection(
                        4,
                        setTheme,
                    ),
                )
                accept.invoke()
            }

            1 -> {
                val locationPermissions = first as com.google.accompanist.permissions.a_2
                val accuratePermission = second as MutableState
                val composer = p1 as Composer
                val parameterInt = p2 as Int
                // The second argument is false only when the low two flag bits are exactly 2.
                // Flags 2 go to composer.H(), while 0, 1 or 3 build the row.
                if (composer.s(parameterInt and 1, (parameterInt and 3) != 2)) {
                    // Only locationPermissions is checked. A different accuratePermission state on
                    // its own keeps the earlier callback, which still holds the old state.
                    val changed = composer.O(locationPermissions)
                    var rememberedValue = composer.B()
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue =
                            androidx.compose.runtime.l_2(accuratePermission, 9, locationPermissions)
                        composer.t(rememberedValue)
                    }
                    d1_2.a(
                        rememberedValue as ActionCallback<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        PickerComposables.lambdaTwo,
                        composer,
                        805306368,
                        510,
                    )
                } else {
                    composer.H()
                }
            }

            2 -> {
                val onChange = first as Function1<Boolean, Unit>
                val state = second as MutableState
                val composer = p1 as Composer
                val parameterInt = p2 as Int
                if (composer.s(parameterInt and 1, (parameterInt and 3) != 2)) {
                    // As in kind 1, only onChange is checked, so a new state object alone does not
                    // rebuild the StateCallbackLambda, and the old one keeps its captured state.
                    val changed = composer.O(onChange)
                    var rememberedValue = composer.B()
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue = StateCallbackLambda(onChange, state, 1)
                        composer.t(rememberedValue)
                    }
                    d1_2.a(
                        rememberedValue as ActionCallback<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        PreferenceComposables.lambdaTwo,
                        composer,
                        805306368,
                        510,
                    )
                } else {
                    composer.H()
                }
            }

            else -> {
                // Kind 3 from the secondary constructor always lands here, as does any other
                // unmatched kind. p2 is ignored, and first and second must both be callbacks.
                DataWarningDialog.show(
                    first as ActionCallback<*>,
                    second as ActionCallback<*>,
                    p1 as Composer,
                    StringResources.updateChangedFlags(1),
                )
            }
        }
    }
}
