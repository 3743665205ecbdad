package com.fenlavel.chat.booper.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import com.fenlavel.billing.SubscriptionInfo
import com.fenlavel.chat.booper.onboarding.newuser.formattedRecoveryCode
import com.fenlavel.chat.booper.recovery.RecoveryKeyState

// The user profile page's parts that UserProfileScreen calls and no file held, written from its
// calls: the avatar change icon, the avatar, the overflow menu, the page's content, the recovery
// code sheet's content and its log out and delete account dialogs.

/** The profile page's icons. */
object CustomIcons {
    /** The avatar's edit button: change the picture. */
    val avatarChange: ImageVector get() = Icons.Outlined.PhotoCamera
}

/** The profile page's large avatar. */
@Composable
fun AvatarContainer(avatar: AvatarType, modifier: Modifier) {
    Avatar(modifier = modifier, avatar = avatar, size = 96.dp)
}

/**
 * The profile page's top bar menu: show the recovery code (while it can be shown), log out, delete
 * the account.
 */
@Composable
fun ProfileOverflowMenu(
    recoveryKeyState: RecoveryKeyState?,
    onShowRecoveryKey: () -> Unit,
    trackSettingsNavigation: (String) -> Unit,
    onLogout: () -> Unit,
    onDeleteAccount: () -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    IconButton(onClick = { expanded.value = true }) {
        Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.action_more_options))
    }
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        if (recoveryKeyState?.canShowRecoveryKey == true) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.action_show_recovery_code)) },
                onClick = {
                    expanded.value = false
                    trackSettingsNavigation("recovery code")
                    onShowRecoveryKey()
                },
            )
        }
        DropdownMenuItem(
            text = { Text(stringResource(R.string.sign_out)) },
            onClick = {
                expanded.value = false
                onLogout()
            },
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.action_delete_account)) },
            onClick = {
                expanded.value = false
                onDeleteAccount()
            },
        )
    }
}

/**
 * The profile page's body: the avatar (a tap picks a new one while the profile can be edited), the
 * display name (a tap edits it), the username and email, and the current plan (a tap opens the
 * subscription page).
 */
@Composable
fun UserProfileContent(
    userProfileState: UserProfileState,
    isEditable: Boolean,
    onPickAvatar: () -> Unit,
    subscription: SubscriptionInfo?,
    useDefaultIcon: Boolean,
    navigateToSubscriptions: () -> Unit,
    onEditDisplayName: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        AvatarPicker(avatar = userProfileState.avatar, isLoading = false, onClickPicture = onPickAvatar)
        ProfileRow(
            title = stringResource(R.string.account_name),
            value = userProfileState.displayName ?: userProfileState.username.orEmpty(),
            onClick = onEditDisplayName,
        )
        userProfileState.username?.let { ProfileRow(stringResource(R.string.account_username), it, null) }
        userProfileState.email?.let { ProfileRow(stringResource(R.string.account_email), it, null) }
        if (subscription != null) {
            ProfileRow(stringResource(R.string.settings_top_subscription), subscription.name, navigateToSubscriptions)
        }
    }
}

@Composable
private fun ProfileRow(title: String, value: String, onClick: (() -> Unit)?) {
    Column(
        Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 24.dp, vertical = 12.dp),
    ) {
        Text(title, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        Text(value, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * The recovery code sheet's content: the user's recovery code in groups of four (a progress
 * indicator while it loads) and a button that copies it.
 */
@Composable
fun StorageAndRecoveryContent(context: Context, recoveryKey: String?) {
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.profile_recovery_code_title), style = MaterialTheme.typography.titleMedium)
        if (recoveryKey == null) {
            CircularProgressIndicator(Modifier.size(24.dp))
        } else {
            Text(formattedRecoveryCode(recoveryKey), style = MaterialTheme.typography.bodyLarge)
            TextButton(onClick = {
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText(context.getString(R.string.profile_recovery_code_title), recoveryKey))
            }) {
                Text(stringResource(R.string.action_copy))
            }
        }
    }
}

/** Asks before logging out; while the log out runs, a progress indicator replaces the buttons. */
@Composable
fun LogoutConfirmationDialog(isLoggingOut: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.sign_out)) },
        text = { Text(stringResource(R.string.dialog_sign_out_summary)) },
        confirmButton = {
            if (isLoggingOut) {
                CircularProgressIndicator(Modifier.size(24.dp))
            } else {
                TextButton(onClick = onConfirm) { Text(stringResource(R.string.sign_out)) }
            }
        },
        dismissButton = {
            if (!isLoggingOut) {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
            }
        },
    )
}

/** The delete account card (the user types the account's name to confirm) in a dialog. */
@Composable
fun DeleteAccountDialog(userId: String?, isDeleting: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Row(horizontalArrangement = Arrangement.Center) {
            DeleteAccountContent(accountName = userId, compact = isDeleting, onDismiss = onDismiss, onConfirm = onConfirm)
        }
    }
}
