/*
 * Builds the debug section of a settings list as a lazy-list item. It reads the current account,
 * the selected profile and a subtitle from the view model as Compose state and stacks them in a
 * padded column, followed by a wrapping row of developer tools. The coroutine scope, context and
 * three MutableState holders are not read here; they are handed straight to DevToolsRowContent, so
 * whoever owns them shares them with that row. A new value from any collected source recomposes
 * this item.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LazyItemScope.DebugSettingsLazyItem(
    viewModel: SettingsViewModel2,
    scope: CoroutineScope,
    context: Context,
    eventStoreState: MutableState<BooperSession?>,
    dataStoreState: MutableState<SdkState?>,
    syncState: MutableState<String?>,
) {
    val currentAccount by viewModel.getCurrentAccount().collectAsState()
    val selectedProfile by viewModel.getSelectedProfile().collectAsState()
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        DevToolsScreenSection(currentAccount)
        Spacer(modifier = Modifier.height(36.dp))
        DevToolsProfileSection(selectedProfile)
        Spacer(modifier = Modifier.height(12.dp))
        // The subtitle is shown only when it has a non-space character. A blank or whitespace-only
        // value emits no Text, so the 12dp and 24dp spacers end up adjacent and leave a 36dp gap.
        viewModel.getSubtitle().collectAsState().value.takeIf {
            it.isNotBlank()
        }?.run {
            Text(this,
                modifier = Modifier.fillMaxWidth()
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text("Debug Stuff")

        // Tool controls wrap onto further lines when the width runs out. Each line is spread
        // evenly, and lines are kept 4dp apart.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            DevToolsRowContent(
                scope = scope,
                context = context,
                eventStoreState = eventStoreState,
                dataStoreState = dataStoreState,
                syncState = syncState,
                viewModel = viewModel
            )
        }
    }
}
