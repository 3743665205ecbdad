package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

/**
 * The keywords screen's body: a field whose text is added as a keyword (SettingsClickAction kind
 * 0, which ignores blank input and clears the field), then each saved keyword with a button that
 * removes it (SettingsAction kind 0).
 */
@Composable
internal fun NotificationKeywordsList(
    viewModel: NotificationKeywordsViewModel,
    keywordsListState: State<NotificationKeywordsViewModel.KeywordsState>,
) {
    val keyword = remember { mutableStateOf("") }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(keyword.value, { keyword.value = it }, Modifier.weight(1f), singleLine = true)
            TextButton(onClick = SettingsClickAction(viewModel, keyword, 0)) {
                Text(stringResource(R.string.action_add))
            }
        }
        for (item in keywordsListState.value.keywords) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(item, Modifier.weight(1f))
                TextButton(onClick = SettingsAction(viewModel, 0, item)) {
                    Text(stringResource(R.string.action_remove))
                }
            }
        }
    }
}
