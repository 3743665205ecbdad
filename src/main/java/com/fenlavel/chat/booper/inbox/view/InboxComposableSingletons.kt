/*
 * Defines reusable composable lambdas as fields of one singleton object, so each is created once
 * and can be passed wherever a parameterless composable slot is expected. The lambdas cover a
 * centred connect-a-bridge prompt with a full-width button, a bordered notice card, a single-line
 * suggestion chip and a tinted archive icon. They take no arguments, read only theme colours and
 * string resources, and share no state, so they can be invoked in any order and any number of
 * times.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

/**
 * Composable lambdas shared by the inbox views.
 */
object InboxComposableSingletons {
    @JvmField
    val ConnectListLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement =
                Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier =
                Modifier.fillMaxSize()
                    .wrapContentSize(Alignment.Center)
                    .padding(horizontal = 8.dp),
        ) {
            // The prompt text and its arrow button sit side by side, centred vertically against
            // each other.
            Row(verticalAlignment = Alignment.CenterVertically) {
                val density = LocalDensity.current

                // The prompt is capped at two lines and then ellipsized, so long translations stay
                // within a fixed height above the button.
                Text(
                    text =
                        with(density) {
                            stringResource(
                                id = R.string.connect_a_bridge_for_the_best_experience,
                            )
                        },
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                IconButton(onClick = {}) {
                    // A null contentDescription leaves the arrow out of accessibility
                    // announcements; the primary tint sets it apart from the prompt text.
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowForward,
                        tint = MaterialTheme.colorScheme.primary,
                        contentDescription = null,
                    )
                }
            }

            // fillMaxWidth stretches the button across the column, whose 8dp horizontal padding
            // keeps it off the screen edges.
            FilledTonalButton(modifier = Modifier.fillMaxWidth(), onClick = {}) {
                Text(
                    stringResource(id = R.string.connect_more_bridges),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }

    /**
     * The 8dp padding comes before the Surface's own shape, background and border in the modifier
     * chain, so it acts as an outer margin around the rounded card, not as inner space.
     */
    @JvmField
    val MaterialLambda: @Composable () -> Unit = {
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            modifier =
                Modifier.fillMaxWidth()
                    .padding(8.dp)
                    .wrapContentSize(Alignment.Center),
            border = BorderStroke(1.dp, Color(255, 185, 185)),
        ) {
            // The Box adds 12dp of inner space inside the card and places its text at the start
            // edge, centred vertically.
            Box(
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(12.dp)
                        .wrapContentSize(Alignment.Center),
                contentAlignment = Alignment.CenterStart,
            ) {
                val density = LocalDensity.current

                // Two lines at most, then an ellipsis, so the card's height stays bounded.
                Text(
                    text = with(density) {
                        "Advanced filters available with cloud sync"
                    },
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }

    /**
     * The label is read from resources on each composition and shown on one line, ellipsized if it
     * overflows the chip.
     */
    @JvmField
    val MaterialChipLambda: @Composable () -> Unit = {
        val chipFilter =
            stringResource(id = R.string.connect_advanced_filter)

        SuggestionChip(
            onClick = {},
            label = { Text(chipFilter, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        )
    }

    /**
     * Icons.Default is the filled icon set; onPrimary is the colour Material pairs with content
     * drawn over primary-coloured backgrounds.
     */
    @JvmField
    val ArchiveLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.Archive,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
