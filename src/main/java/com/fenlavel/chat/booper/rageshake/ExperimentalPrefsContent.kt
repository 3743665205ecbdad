/*
 * Draws a header row for the experimental prefs with a summary text and, only when there are
 * prefs, an arrow button that flips a local expanded flag. The same flag drives an
 * AnimatedVisibility below the row that shows the bulleted list from
 * ExperimentalPrefsAnimatedContent. The flag is held in composition and keyed on the list, so it
 * starts collapsed and goes back to collapsed whenever the list changes.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlavel.datastore.ExperimentalPref

/** Summary text + expand button, with the list of experimental prefs in an animated panel. */
internal class ExperimentalPrefsContent(
    private val experimentalPrefs: List<ExperimentalPref>,
) {

    @Composable
    operator fun invoke() {
        // Keying remember on the list means a list not equal to the previous one recreates the
        // state as false, collapsing the panel.
        var expanded by remember(experimentalPrefs) { mutableStateOf(false) }
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text =
                        when {
                            experimentalPrefs.isEmpty() -> {
                                stringResource(2131886247)
                            }
                            !expanded -> {
                                stringResource(2131886248)
                            }
                            else -> ""
                        },
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .weight(1f),
                    style =
                        MaterialTheme.typography.bodyLarge,
                )
                // Without prefs no button is shown, so expanded can never become true and the
                // panel never appears.
                if (experimentalPrefs.isNotEmpty()) {
                    IconButton(
                        onClick = { expanded = !expanded },
                        modifier = Modifier.padding(end = 8.dp),
                    ) {
                        // The arrow points up while expanded and down while collapsed; a null
                        // content description gives the icon no spoken label.
                        Icon(
                            imageVector =
                                if (expanded) {
                                    Icons.Filled.KeyboardArrowUp
                                } else {
                                    Icons.Filled.KeyboardArrowDown
                                },
                            contentDescription = null,
                        )
                    }
                }
            }
            // Visibility changes are animated in and out; the list content is only composed while
            // visible or animating.
            AnimatedVisibility(
                visible = expanded,
            ) {
                ExperimentalPrefsAnimatedContent(experimentalPrefs)()
            }
        }
    }
}
