package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement

/**
 * This implements a composable function type taking the ColumnScope receiver, which arrives
 * as the first invoke parameter.
 */
class SettingsScreenContent(val sections: Map<String, List<SettingsEntry>>) : @Composable (ColumnScope, PaddingValues) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope, padding: PaddingValues) {
        // The passed padding is applied outside the 16dp horizontal inset, so the two add up.
        LazyColumn(modifier = Modifier.padding(padding).padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        }
    }
}
