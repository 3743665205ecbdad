package com.fenlavel.chat.booper.rageshake

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.fenlavel.datastore.ExperimentalPref

/** Provides the content color for the experimental prefs card and renders its content. */
internal class ExperimentalPrefsHost(
    private val experimentalPrefs: List<ExperimentalPref>,
) {

    @Composable
    operator fun invoke() {
        // Text and icons inside that set no color of their own draw in onPrimary.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onPrimary) {
            ExperimentalPrefsContent(experimentalPrefs)()
        }
    }
}
