/*
 * Draws the connect button for one network entry, with its colors and label set by a NetworkState.
 * NetworkItemButton keeps a local copy of the state, which for a selected item falls back from an
 * error to NONE after 3.5 s. It passes the caller's click through debouncedClick and cross-fades
 * between rendered states with AnimatedContent. For each state shown, animatedStateContent picks
 * the colors, the label and the optional animated dots.
 */
package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.fenlavel.chat.booper.connect.viewmodel.NetworkState
import kotlinx.coroutines.delay
import avatar.colors.PaletteColors
import theme.AppTheme

@Composable
fun NetworkItemButton(
    state: NetworkState,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // Time of the last accepted click in epoch milliseconds. It is not keyed on onClick, so the
    // one-second window still holds when the caller passes a new lambda; starting at 0 lets the
    // first click through.
    val lastClick = remember { mutableLongStateOf(0L) }
    // Keyed on state, so each new state from the caller replaces any local fallback to NONE made
    // by the effect below.
    var stateToRender by remember(state) { mutableStateOf(state) }

    val debouncedOnClick: () -> Unit = remember(onClick) { debouncedClick(onClick, lastClick) }

    // Only a selected item reverts, while an unselected one keeps its error label. The effect
    // restarts on each state change, which cancels a pending delay: ERROR turning ACTIVE after 2 s
    // is never overwritten by NONE.
    if (selected) {
        // Error states fall back to NONE after a short delay.
        LaunchedEffect(state) {
            if (state == NetworkState.ERROR || state == NetworkState.TRANSIENT_ERROR) {
                delay(3500)
                stateToRender = NetworkState.NONE
            }
        }
    }

    AnimatedContent(
        targetState = stateToRender,
        transitionSpec = { contentTransform() },
    ) {
        // During a fade this runs for both the outgoing and the incoming state, each with its own
        // value.
        animatedStateContent(selected, debouncedOnClick, enabled, this@AnimatedContent, it)
    }
}

@Preview
@Composable
private fun NetworkItemButtonPreview() {
    AppTheme {
        NetworkItemButton(
            state = NetworkState.ACTIVE,
            selected = false,
            onClick = {},
            enabled = true,
        )
    }
}

// Ignores clicks that come within one second of the last accepted click.
private fun debouncedClick(
    onClick: () -> Unit,
    lastClick: MutableLongState,
): () -> Unit = {
    val now = System.currentTimeMillis()
    if (now - lastClick.longValue > 1000) {
        // Only accepted clicks move the window, so ignored clicks do not extend it. Example:
        // accepted at 5000 ms, a click at 5800 is dropped, one at exactly 6000 is dropped because
        // the test is strictly greater, and one at 6001 passes.
        lastClick.longValue = now
        onClick()
    }
}

/**
 * Old and new content fade out and in at the same time, using default specs.
 */
private fun AnimatedContentTransitionScope<NetworkState>.contentTransform(): ContentTransform =
    fadeIn() togetherWith fadeOut()

@Composable
private fun animatedStateContent(
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    scope: AnimatedContentScope,
    renderedState: NetworkState,
) {
    // NONE uses the theme primary on surfaceContainer. Every other state sits on surface, green
    // for active or in-progress states and red for errors.
    val colorScheme = MaterialTheme.colorScheme
    val contentColor =
        when (renderedState) {
            NetworkState.NONE -> colorScheme.primary
            NetworkState.ACTIVE,
            NetworkState.CONNECTING,
            NetworkState.LOADING,
            -> PaletteColors.green

            NetworkState.ERROR,
            NetworkState.TRANSIENT_ERROR,
            -> PaletteColors.red
        }
    val containerColor =
        if (renderedState == NetworkState.NONE) {
            colorScheme.surfaceContainer
        } else {
            colorScheme.surface
        }

    // Disabled colors come from the default button colors, so a disabled button looks the same
    // whatever the state.
    val buttonColors =
        ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = ButtonDefaults.buttonColors().disabledContainerColor,
            disabledContentColor = ButtonDefaults.buttonColors().disabledContentColor,
        )

    val text =
        when (renderedState) {
            NetworkState.NONE -> {
                AnnotatedString(stringResource(com.fenlavel.android.R.string.action_connect))
            }

            NetworkState.ACTIVE -> {
                AnnotatedString(stringResource(com.fenlavel.android.R.string.bridge_management_connected))
            }

            // Both in-progress states share one label followed by an inline placeholder, whose id
            // must match the key in inlineContent below.
            NetworkState.CONNECTING,
            NetworkState.LOADING,
            -> {
                buildAnnotatedString {
                    append(stringResource(com.fenlavel.android.R.string.bridge_management_connecting))
                    appendInlineContent("animatedDots")
                }
            }

            // When selected, the error label turns into a retry prompt; because a selected item
            // falls back to NONE after 3.5 s, the prompt lasts only that long unless the state
            // changes.
            NetworkState.ERROR -> {
                AnnotatedString(
                    stringResource(
                        if (selected) {
                            com.fenlavel.android.R.string.action_please_retry
                        } else {
                            com.fenlavel.android.R.string.bridge_management_disconnected
                        },
                    ),
                )
            }

            NetworkState.TRANSIENT_ERROR -> {
                AnnotatedString(
                    stringResource(
                        if (selected) {
                            com.fenlavel.android.R.string.action_please_retry
                        } else {
                            com.fenlavel.android.R.string.bridge_management_temporarily_disconnected
                        },
                    ),
                )
            }
        }

    // Maps the placeholder id to a 12 by 16 sp slot, bottom-aligned with the text, that draws the
    // dots in the content color. Labels without the id leave the map unused.
    val inlineContent =
        remember {
            mapOf(
                "animatedDots" to
                    InlineTextContent(
                        placeholder = Placeholder(
                            width = 12.sp,
                            height = 16.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextBottom,
                        ),
                    ) {
                        components.AnimatedDotsIndicator(
                            modifier = Modifier.size(12.dp),
                            color = contentColor,
                        )
                    },
            )
        }

    Button(
        onClick = onClick,
        enabled = enabled,
        colors = buttonColors,
    ) {
        Text(
            text,
            inlineContent = inlineContent,
        )
    }
}
