/*
 * Draws a full-screen waiting state: a status message near the top, a spinner in the middle and a
 * back button in the top-end corner. All three sit in one surface-coloured Box, so they overlap as
 * layers instead of flowing one after another. No state is held or read here, and the only output
 * is the onBackPressed call from the button.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme

import modifiers.cornerButtonModifier
import modifiers.screenModifier
import styles.statusTextStyle

/**
 * Static waiting state with text, spinner and one corner button; that back button is the only way
 * this screen moves away.
 */
@Composable
public fun SignInScreen(
    submitBugReport: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Wrapping everything in BooperTheme makes every MaterialTheme.colorScheme lookup below
    // resolve to that theme's colours, not to whatever theme surrounds the caller.
    BooperTheme {
        // Scaffold supplies paddingValues for its insets and slots. They are applied only on the
        // inner Box, so the outer Box still fills the whole area.
        Scaffold(
            modifier = Modifier.screenModifier(),
        ) { paddingValues ->
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // This Box stacks its children in declaration order: text column, spinner, then
                // button, so the button is drawn last and sits on top. Background comes before
                // padding, so the surface colour also covers the padded margin.
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .fillMaxSize()
                        .padding(paddingValues),
                ) {

                    Column(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Top arrangement keeps the message at the top and centres it
                        // horizontally. The enclosing Column adds no layout of its own.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // A fixed 390dp width minus 32dp on each side leaves 326dp for the
                            // wrapped text, and 42dp of top padding pushes it down from the edge.
                            // The colour literal overrides the style's own colour.
                            Text(
                                modifier = Modifier
                                    .width(390.dp)
                                    .padding(start = 32.dp, top = 42.dp, end = 32.dp),
                                style = statusTextStyle.copy(
                                    color = Color(0xFF7451FF),
                                ),
                                textAlign = TextAlign.Center,
                                text = stringResource(R.string.getting_your_matrix_account_ready),
                            )
                        }
                    }

                    // Centred in the padded inner Box, so the spinner stays mid-screen whatever
                    // the text above does.
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center),
                        contentAlignment = Alignment.Center,
                    ) {
                        // No progress value is passed, so the spinner is indeterminate and
                        // animates continuously.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(alignment = Alignment.Center),
                            color = MaterialTheme.colorScheme.primary,
                            strokeWidth = 5.dp,
                        )
                    }
                    // Padding comes before cornerButtonModifier, so the 8dp spaces the button away
                    // from the corner rather than inside it.
                    IconButton(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .cornerButtonModifier(),
                        onClick = { onBackPressed() },
                    ) {
                        // The AutoMirrored arrow flips in right-to-left layouts, so it keeps
                        // pointing backward.
                        Icon(
                            modifier = Modifier,
                            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}
