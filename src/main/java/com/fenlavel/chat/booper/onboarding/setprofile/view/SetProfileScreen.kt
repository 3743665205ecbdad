/*
 * Shows a profile setup screen made of a scrolling form area over a fixed bottom bar that holds
 * one action button. All data and events come from the caller. The composable only derives the
 * button's enabled flag from `state` and picks the button label from `isOnboarding`. The form
 * itself is drawn by `SetProfileForm`, which receives the name and avatar inputs and callbacks
 * unchanged.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenlavel.chat.booper.R
import com.fenlavel.conversation.ui.components.messagecomposer.MediaPickerViewModel
import profile.AvatarSelection
import profile.SetProfileState

/**
 * Stateless apart from the remembered scroll position. Edits reach the caller only through
 * `onNameChanged` and `onAvatarSelected`, so the caller must feed a new `state` back for the field
 * values and the button to update.
 */
@Composable
fun SetProfileScreen(
    isOnboarding: Boolean,
    state: SetProfileState,
    onNameChanged: (String) -> Unit,
    avatarPaths: List<String>,
    pickerVm: MediaPickerViewModel,
    onAvatarSelected: (AvatarSelection) -> Unit,
    onNextClicked: () -> Unit,
) {
    // `background` comes before `padding(paddingValues)`, so the surface colour also fills the
    // Scaffold insets and not only the padded content.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(paddingValues),
        ) {
            // `weight(1f)` gives the form all height left after the button area is measured. Only
            // the form scrolls, and the button stays pinned at the bottom.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            ) {
                SetProfileForm(
                    isOnboarding = isOnboarding,
                    state = state,
                    onNameChanged = onNameChanged,
                    avatarPaths = avatarPaths,
                    pickerVm = pickerVm,
                    onAvatarSelected = onAvatarSelected,
                )
            }
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The button stays disabled until both a name and an avatar are set.
                    val isNextDisabled = when (state) {
                        is SetProfileState.Editing -> state.name.isEmpty() || state.avatar == null
                        // While loading, the button is disabled whatever was typed. The `when` has
                        // no `else`, so a new `SetProfileState` subtype will not compile until it
                        // is handled here.
                        SetProfileState.Loading -> true
                    }
                    Box(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.surface)
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(
                            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Both branches share the same click handler, sizing and enabled flag.
                            // Only the label differs: "next" during onboarding and "save"
                            // otherwise.
                            if (isOnboarding) {
                                // `widthIn` clamps the width to 256–342 dp, and `fillMaxWidth`
                                // then takes the largest allowed width. In a 400 dp column the
                                // button is 342 dp wide; in a 300 dp column it is 300 dp.
                                Button(
                                    onClick = { onNextClicked() },
                                    modifier = Modifier
                                        .widthIn(256.dp, 342.dp)
                                        .height(48.dp)
                                        .fillMaxWidth(),
                                    enabled = !isNextDisabled,
                                ) {
                                    Text(text = stringResource(id = R.string.next))
                                }
                            } else {
                                // Calls the same `onNextClicked` as the onboarding button. The
                                // caller decides from its own context whether this saves or
                                // advances.
                                Button(
                                    onClick = { onNextClicked() },
                                    modifier = Modifier
                                        .widthIn(256.dp, 342.dp)
                                        .height(48.dp)
                                        .fillMaxWidth(),
                                    enabled = !isNextDisabled,
                                ) {
                                    // Same layout and enabling rule as the onboarding button, so
                                    // only this string resource tells the two modes apart on
                                    // screen.
                                    Text(text = stringResource(id = R.string.save))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
