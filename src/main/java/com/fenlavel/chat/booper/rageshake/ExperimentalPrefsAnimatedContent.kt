/*
 * Renders the experimental prefs as a single text block: a heading from a string resource, then
 * one bullet line per pref in list order, each showing that pref's display name, inside a
 * full-width column with bottom padding.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

import com.fenlavel.datastore.ExperimentalPref

/** Bulleted list of the experimental prefs, shown while the experimental card is expanded. */
internal class ExperimentalPrefsAnimatedContent(
    private val experimentalPrefs: List<ExperimentalPref>,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
        ) {
            // Building one annotated string keeps the heading and every bullet in a single Text,
            // so they share one style and one padding.
            val text = buildAnnotatedString {
                append(stringResource(2131886246))
                // The index is ignored; with an empty list only the heading is emitted.
                experimentalPrefs.forEachIndexed { _, pref ->
                    append("\n• ")
                    append(pref.displayName())
                }
            }

            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
