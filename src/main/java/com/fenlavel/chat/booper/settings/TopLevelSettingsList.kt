package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.ColorLens
import androidx.compose.material.icons.outlined.Face
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.Storage
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import app.report2.BugReportState
import app.settings.compose.PlusButton
import com.fenlavel.billing.SubscriptionInfo
import com.fenlavel.chat.booper.recovery.RecoveryKeyState
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.settings.AppearanceDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination
import com.fenlavel.chat.booper.ui.navigation.settings.LabsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.PreferencesDestination
import com.fenlavel.chat.booper.ui.navigation.settings.PrivacyAndSecurityDestination
import com.fenlavel.chat.booper.ui.navigation.settings.StorageDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.UserProfileDestination
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue

/** Taps on the version row further apart than this start the count again. */
private const val VERSION_TAP_WINDOW_MS = 1000L

/**
 * The top-level settings page: the profile card, the recovery code reminder while it shows, the
 * settings sections (with the developer tools row while the settings state lets the user toggle
 * developer settings: internal and nightly users) and the version row, whose taps (count, position
 * in the root, time) go to [onVersionTap].
 */
@Composable
fun TopLevelSettingsList(
    onBackPressed: ActionCallback,
    settingsState: Any?,
    uiState: UserProfileState,
    subscription: SubscriptionInfo?,
    recoveryState: RecoveryKeyState?,
    versionTapCount: Int,
    versionLastTapTime: Long,
    onVersionTap: (Int, Offset, Long) -> Unit,
    onSaveRecoveryKey: ActionCallback,
    onShareRecoveryKey: ActionCallback,
    onDismissRecoveryReminder: ActionCallback,
    onOpenDevTools: ActionCallback,
    onOpenThemes: ActionCallback,
    onOpenChatAccounts: ActionCallback,
    onOpenBugReport: ActionCallback,
    navigate: (NavigationRoute) -> Unit,
) {
    TitledSettingsPage(stringResource(R.string.settings_top_title), onBackPressed) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            SettingsProfileCard(
                modifier = Modifier.padding(top = 16.dp),
                username = uiState.username.orEmpty(),
                avatar = uiState.avatar,
                plan = subscription,
                title = uiState.displayName ?: uiState.username.orEmpty(),
                onClick = { navigate(UserProfileDestination) },
                onClickSubscribe = { navigate(SubscriptionsDestination) },
            )
            if (recoveryState?.recoveryReminderVisible == true) {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.settings_top_recovery_reminder), style = MaterialTheme.typography.bodyMedium)
                    Row {
                        TextButton(onClick = onSaveRecoveryKey, enabled = !recoveryState.markingRecoveryCodeBackedUp) {
                            Text(stringResource(R.string.settings_top_recovery_save))
                        }
                        TextButton(onClick = onShareRecoveryKey, enabled = !recoveryState.markingRecoveryCodeBackedUp) {
                            Text(stringResource(R.string.settings_top_recovery_share))
                        }
                        TextButton(onClick = onDismissRecoveryReminder) {
                            Text(stringResource(R.string.settings_top_recovery_dismiss))
                        }
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            val entries = listOfNotNull(
                Triple(Icons.Outlined.Face, stringResource(R.string.pref_category_appearance), AppearanceDestination),
                // The themes page (the shipped list's appearance v2 row, SettingsNavAction kind 1): onOpenThemes.
                Triple(Icons.Outlined.ColorLens, stringResource(R.string.pref_category_theme), onOpenThemes),
                // The chat accounts page (the shipped list's chat accounts row, SettingsMenuAction kind 1).
                Triple(Icons.Outlined.AccountCircle, stringResource(R.string.pref_category_chat_accounts), onOpenChatAccounts),
                Triple(Icons.Outlined.Settings, stringResource(R.string.settings_top_preferences), PreferencesDestination),
                Triple(Icons.Outlined.Lock, stringResource(R.string.pref_category_privacy_security), PrivacyAndSecurityDestination),
                // The bug report page (the shipped list's report a problem row, ConnectActionLambda3's kind 5).
                Triple(Icons.Outlined.BugReport, stringResource(R.string.action_bug_report), onOpenBugReport),
                Triple(Icons.Outlined.Storage, stringResource(R.string.pref_category_storage), StorageDestination),
                Triple(Icons.Outlined.Star, stringResource(R.string.settings_top_subscription), SubscriptionsDestination),
                // The image packs row shows while the labs' sticker packs setting is on.
                if (readValue(LabsPrefs.stickerPacks)) {
                    Triple(ImageVector.vectorResource(R.drawable.sticker_circle_outline), stringResource(R.string.pref_image_packs_title), ImagePacksDestination)
                } else {
                    null
                },
                Triple(Icons.Outlined.Build, stringResource(R.string.settings_top_labs), LabsDestination),
            )
            val showDevTools = (settingsState as? BugReportState)?.canToggleDevSettings == true
            entries.forEachIndexed { index, (icon, title, route) ->
                SettingsVectorItem(
                    icon = icon,
                    title = title,
                    isFirst = index == 0,
                    isLast = index == entries.lastIndex && !showDevTools,
                    onClick = { (route as? NavigationRoute)?.let(navigate) ?: (route as ActionCallback)() },
                )
            }
            if (showDevTools) {
                SettingsVectorItem(
                    icon = Icons.Outlined.Code,
                    title = stringResource(R.string.pref_category_developer),
                    isLast = true,
                    onClick = onOpenDevTools,
                )
            }
            val context = LocalContext.current
            val versionName = remember(context) {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            }
            val rowOrigin = remember { mutableStateOf(Offset.Zero) }
            Text(
                stringResource(R.string.settings_top_version, versionName),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
                    .onGloballyPositioned { rowOrigin.value = it.positionInRoot() }
                    .pointerInputTaps(versionTapCount, versionLastTapTime) { count, offset, time ->
                        onVersionTap(count, rowOrigin.value + offset, time)
                    },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** Counts taps: one within the window of the last adds to [count], a later one starts at 1. */
private fun Modifier.pointerInputTaps(count: Int, lastTapTime: Long, onTap: (Int, Offset, Long) -> Unit): Modifier =
    this.then(
        Modifier.pointerInput(count, lastTapTime) {
            detectTapGestures { offset ->
                val now = System.currentTimeMillis()
                val next = if (now - lastTapTime <= VERSION_TAP_WINDOW_MS) count + 1 else 1
                onTap(next, offset, now)
            }
        }
    )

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
