/*
 * Shows a card that offers data saving mode for an hour, a day or permanently, or lets the user
 * dismiss it. DataSavingModeInfoBanner wraps DataSavingModeCard in AnimatedVisibility and flips a
 * local flag once composed. The card builds one DataSavingModeOption per choice, and each passes
 * its DataSavingSettings value to turnOnFor. The banner never hides itself; the caller decides
 * what both callbacks do.
 */
package com.fenlavel.conversation.ui.components.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.DataSaverOn
import androidx.compose.material.icons.filled.ToggleOn
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

@Composable
fun DataSavingModeInfoBanner(
    turnOnFor: (DataSavingSettings) -> Unit,
    onDismiss: () -> Unit,
) {
    // The flag is held with remember, so it lasts through recomposition. It is not saved across
    // configuration changes, so the entry animation plays again when the composable is recreated.
    var visible by remember { mutableStateOf(false) }
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.fillMaxWidth()
    ) {
        DataSavingModeCard(turnOnFor, onDismiss)
    }
    // Starts hidden and becomes visible on first composition so the banner animates in
    LaunchedEffect(Unit) {
        visible = true
    }
}

/**
 * The banner's card: what data saving mode does, the three ways to turn it on (one option a
 * [DataSavingSettings] value, handed to turnOnFor) and a dismiss button (onDismiss).
 */
@Composable
internal fun DataSavingModeCard(
    turnOnFor: (DataSavingSettings) -> Unit,
    onDismiss: () -> Unit,
) {
    // The Card's padding keeps it away from the screen edges. The Column's padding keeps content
    // off the card border, and spacedBy puts 8dp between children.
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.pref_data_saving_mode_title), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.data_saving_mode_banner_summary), style = MaterialTheme.typography.bodyMedium)
            // Each lambda only forwards its constant. The card does not record a choice, so every
            // tap calls turnOnFor again.
            DataSavingModeOption(Icons.Filled.DataSaverOn, stringResource(R.string.data_saving_mode_option_one_hour)) {
                turnOnFor(DataSavingSettings.HOUR)
            }
            DataSavingModeOption(Icons.Filled.CalendarToday, stringResource(R.string.data_saving_mode_option_one_day)) {
                turnOnFor(DataSavingSettings.DAY)
            }
            DataSavingModeOption(Icons.Filled.ToggleOn, stringResource(R.string.data_saving_mode_option_permanently)) {
                turnOnFor(DataSavingSettings.PERMANENTLY)
            }
            // This button is pinned to the end of the Column, while the option rows stretch full
            // width.
            TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.action_dismiss))
            }
        }
    }
}

/**
 * The full-width TextButton makes the whole row tappable, and the inner Row centres the icon and
 * label vertically.
 */
@Composable
private fun DataSavingModeOption(icon: ImageVector, label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The label beside the icon already describes the option, so the icon has no content
            // description.
            Icon(icon, contentDescription = null)
            Text(label, modifier = Modifier.padding(start = 12.dp))
        }
    }
}
