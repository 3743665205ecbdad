package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ColorLens
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import app.settings.compose.PlusButton
import com.fenlavel.billing.SubscriptionInfo

/**
 * The top-level settings page: its title bar, the first commit's settings column ([column]:
 * SettingsColumnContent2, which TopLevelSettingsScreen builds) and the themes row, which the column
 * has no row for.
 */
@Composable
fun TopLevelSettingsList(
    onBackPressed: ActionCallback,
    onOpenThemes: ActionCallback,
    column: @Composable ColumnScope.() -> Unit,
) {
    TitledSettingsPage(stringResource(R.string.settings_top_title), onBackPressed) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            column()
            // The themes page (the shipped list's appearance v2 row, SettingsNavAction kind 1).
            SettingsVectorItem(
                icon = Icons.Outlined.ColorLens,
                title = stringResource(R.string.pref_category_theme),
                isFirst = true,
                isLast = true,
                onClick = onOpenThemes,
            )
        }
    }
}

/**
 * The profile card's row: the user's avatar, name and title, and the subscribe button while no
 * paid plan is current.
 */
@Composable
fun SettingsProfileRow(username: String, title: String, avatar: AvatarType, plan: SubscriptionInfo?, onClickSubscribe: ActionCallback) {
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Avatar(avatar = avatar, size = 48.dp)
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(username, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
        if (plan == null || plan.planId == "FREE") {
            PlusButton(onClickSubscribe)
        }
    }
}
