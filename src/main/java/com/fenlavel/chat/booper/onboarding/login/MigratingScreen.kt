/*
 * Shows a full-screen waiting view while the inbox is updated, driven only by the UiState passed
 * in. MigratingScreen wraps the content in the app theme and a scaffold, and lays a help button
 * over it. WaitingForMigration draws the title, a spinner and the progress text. No state is held
 * here: the screen only reads isUpdating, progress and total, and hands the help tap to the
 * caller's submitBugReport. Two previews render the not-started and in-progress states.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.R
import theme.AppTheme

import modifiers.buttonModifier
import modifiers.screenModifier
import theme.titleTextStyle

@Composable
fun MigratingScreen(
    submitBugReport: () -> Unit,
    state: MigratingScreenViewModel.UiState,
) {
    AppTheme {
        Scaffold(
            modifier = Modifier.screenModifier(),
        ) { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(padding),
                contentAlignment = Alignment.TopStart,
            ) {
                // The counter appears only while isUpdating is true; otherwise a generic text is
                // shown, so the 0/0 of a not-started state is never displayed. For example,
                // progress 1 and total 2 gives "Updating your inbox (1/2)". The two numbers are
                // printed as given and are not checked against each other.
                WaitingForMigration(
                    progressText = if (state.isUpdating) {"Updating your inbox (${state.progress}/${state.total})"} else {"Updating your inbox..."},
                    paddingValues = padding,
                )
                // Declared after WaitingForMigration, so it is drawn above it in the Box and stays
                // tappable in the top-end corner.
                IconButton(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .buttonModifier(),
                    onClick = { submitBugReport() },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_help_24),
                        contentDescription = stringResource(R.string.contact_support),
                    )
                }
            }
        }
    }
}

@Composable
fun WaitingForMigration(
    progressText: String,
    paddingValues: PaddingValues,
) {
    // Both children fill the same area and overlap: the Column holds the title at the top, and the
    // second Box centres the spinner over the whole space.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxSize()
            .padding(paddingValues),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The fixed 390dp width minus 32dp padding on each side leaves 326dp for the
                // centred title; the width still yields to the parent's constraints on narrower
                // screens.
                Text(
                    style = titleTextStyle.copy(color = Color(0xFF7451FF)),
                    modifier = Modifier
                        .width(390.dp)
                        .padding(start = 32.dp, top = 42.dp, end = 32.dp),
                    text = "Updating",
                    textAlign = TextAlign.Center,
                )
            }
        }
        // The spinner and the text share one centred Box, so the progress text sits inside the
        // 260dp ring.
        Box(modifier = Modifier.align(Alignment.Center), contentAlignment = Alignment.Center) {
            // No progress value is passed, so the ring spins indeterminately and does not reflect
            // progress/total.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(260.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 5.dp,
            )
            Text(
                text = progressText,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

@Preview
@Composable
private fun MigratingPreviewNotStarted() {
    // Renders the not-started case, which shows the generic text without a counter.
    AppTheme {
        MigratingScreen(
            submitBugReport = {},
            state = MigratingScreenViewModel.UiState(isUpdating = false, progress = 0, total = 0),
        )
    }
}

@Preview
@Composable
private fun MigratingPreview() {
    // Renders the in-progress case, which shows "(1/2)" in the progress text.
    AppTheme {
        MigratingScreen(
            submitBugReport = {},
            state = MigratingScreenViewModel.UiState(isUpdating = true, progress = 1, total = 2),
        )
    }
}
