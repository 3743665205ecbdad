/*
 * Shows the notification keywords settings page, a titled page listing keywords from a view model
 * that Koin supplies by default.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import org.koin.androidx.compose.koinViewModel

internal object NotificationKeywordsSettings {
    @Composable
    fun Content(viewModel: NotificationKeywordsViewModel = koinViewModel(), onBackPressed: () -> Unit) {
        // The State object itself is passed down, so the list reads keyword changes as they are
        // emitted.
        val keywordsListState = viewModel.keywords.collectAsState()

        TitledSettingsPage(stringResource(R.string.pref_notification_keywords_screen_title), onBackPressed) {
            NotificationKeywordsList(viewModel, keywordsListState)
        }
    }
}
