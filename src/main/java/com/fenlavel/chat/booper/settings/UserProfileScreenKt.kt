/*
 * Builds the profile settings screen in Compose. The public UserProfileScreen collects flows from
 * the profile, subscription and settings view models. It passes plain values and callbacks to a
 * private, stateless overload. That overload holds only UI state: rename dialog visibility and
 * text, plus the recovery, logout and delete flags. It sends every user action back through the
 * callbacks. A picked image goes out through editAvatarCallback, and the avatar editor then covers
 * the page while the model reports a non-null avatarEditState.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlavel.android.R
import com.fenlavel.avatars.AvatarType
import com.fenlavel.billing.ManageSubscriptionsViewModel
import com.fenlavel.billing.SubscriptionInfo
import com.fenlavel.chat.booper.recovery.RecoveryKeyState
import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase
import com.fenlavel.conversation.ui.components.RenameDialog
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Draws a 44dp primary-coloured circle holding a tinted 22dp icon. It has no click handling of its
 * own, so callers add clickability through the modifier, as AvatarPicker does.
 */
@Composable
fun EditAvatarButton(
    modifier: Modifier,
) {
    Box(
        modifier
            .size(44.dp)
            .background(color = MaterialTheme.colorScheme.primary, CircleShape)
            .clip(CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            CustomIcons.avatarChange,
            contentDescription = stringResource(id = R.string.action_pick_profile_picture),
            modifier = Modifier.size(22.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
        )
    }
}

/**
 * Shows the recovery key in a bottom sheet and loads the key itself. A null helper closes the
 * sheet at once. A null result from loadRecoveryKeyIfAllowed shows a short toast and then closes
 * it. Until a key arrives, StorageAndRecoveryContent receives null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecoveryKeyModal(
    recoveryCodeHelper: RecoveryKeyStorageUseCase?,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // skipPartiallyExpanded opens the sheet straight to full height instead of stopping at a
    // half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Plain remember, so after the sheet leaves composition the key is gone and the effect below
    // loads it again.
    var recoveryKey by remember { mutableStateOf<String?>(null) }
    // Keyed on the helper instance, so passing a different helper restarts the load. Recomposition
    // with the same instance does not.
    LaunchedEffect(recoveryCodeHelper) {
        if (recoveryCodeHelper == null) {
            onDismiss()
            return@LaunchedEffect
        }
        val key = recoveryCodeHelper.loadRecoveryKeyIfAllowed()
        if (key == null) {
            Toast.makeText(
                context,
                context.getString(R.string.toast_recovery_key_not_available),
                Toast.LENGTH_SHORT,
            ).show()
            onDismiss()
        } else {
            recoveryKey = key
        }
    }

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        StorageAndRecoveryContent(
            context = context,
            recoveryKey
        )
    }
}

/**
 * Centres the avatar, overlays a spinner while isLoading and pins the edit button to the
 * bottom-end corner. Both the avatar and the button call onClickPicture. Both are disabled while
 * loading, so a second pick cannot be started until loading ends.
 */
@Composable
fun AvatarPicker(
    avatar: AvatarType,
    isLoading: Boolean,
    onClickPicture: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 21.dp, bottom = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Box {
            // AnimatedContent compares AvatarType values by equality. Only a changed value
            // cross-fades the old avatar out and the new one in.
            AnimatedContent(
                targetState = avatar,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) { targetAvatar ->
                AvatarContainer(targetAvatar, Modifier.clickable(enabled = !isLoading, onClick = onClickPicture))
            }

            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(36.dp).align(Alignment.Center),
                    strokeWidth = 4.dp,
                )
            }
            EditAvatarButton(
                Modifier
                    .align(Alignment.BottomEnd)
                    .clip(CircleShape)
                    .clickable(enabled = !isLoading, onClick = onClickPicture)
            )
        }
    }
}

/**
 * Takes all data as parameters and reports every change through callbacks. This lets the public
 * overload below wire it to view models.
 */
@Composable
private fun UserProfileScreen(
    subscription: SubscriptionInfo?,
    userProfileState: UserProfileState,
    recoveryKeyState: RecoveryKeyState?,
    useDefaultIcon: Boolean,
    isEditable: Boolean,
    editNameCallback: (String) -> Unit,
    editAvatarCallback: (Uri, String?) -> Unit,
    onDismissEditName: () -> Unit,
    avatarEditState: AvatarEditState?,
    recoveryKeyStorageUseCase: RecoveryKeyStorageUseCase?,
    onLogout: (Context) -> Unit,
    onClickDeleteAccount: (Context) -> Unit,
    navigateToSubscriptions: () -> Unit,
    trackSettingsNavigation: (String) -> Unit,
    onBackPress: () -> Unit,
) {
    // Plain remember, so an open rename dialog closes after a configuration change. The three
    // flags further down use rememberSaveable and survive one.
    val editDisplayNameVisible = remember { mutableStateOf(false) }
    // Keyed on displayName, so the field state is rebuilt when the profile name changes from
    // outside the dialog.
    val editDisplayNameTextValue = remember(userProfileState.displayName) {
        mutableStateOf(userProfileState.displayName.toTextFieldValue())
    }

    // Start every edit from the current display name
    LaunchedEffect(editDisplayNameVisible.value) {
        // Resets only when the dialog opens. This drops text left over from a cancelled edit.
        // toTextFieldValue selects the whole name, so the first keystroke replaces it.
        if (editDisplayNameVisible.value) {
            editDisplayNameTextValue.value = userProfileState.displayName.toTextFieldValue()
        }
    }

    val context = LocalContext.current
    // GetContent returns null when the user leaves the picker without choosing, and then nothing
    // is sent. Otherwise the content resolver supplies the MIME type, which can itself be null,
    // hence the String? parameter.
    val pickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { imgUrl ->
        if (imgUrl != null) {
            editAvatarCallback(imgUrl, context.contentResolver.getType(imgUrl))
        }
    }

    // rememberSaveable keeps these dialogs and the sheet open across configuration changes.
    val showLogoutDialog = rememberSaveable { mutableStateOf(false) }
    val showDeleteAccountDialog = rememberSaveable { mutableStateOf(false) }
    val showRecoveryKey = rememberSaveable { mutableStateOf(false) }

    Box(
        Modifier
            .fillMaxWidth()
    ) {
        TitledSettingsPage(
            title = stringResource(R.string.pref_category_profile),
            onBackPressed = { onBackPress() },
            actions = {
                ProfileOverflowMenu(
                    recoveryKeyState = recoveryKeyState,
                    onShowRecoveryKey = { showRecoveryKey.value = true },
                    trackSettingsNavigation = trackSettingsNavigation,
                    onLogout = { showLogoutDialog.value = true },
                    onDeleteAccount = { showDeleteAccountDialog.value = true },
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        ) {
            UserProfileContent(
                userProfileState = userProfileState,
                isEditable = isEditable,
                onPickAvatar = { pickerLauncher.launch("image/*") },
                subscription = subscription,
                useDefaultIcon = useDefaultIcon,
                navigateToSubscriptions = navigateToSubscriptions,
                onEditDisplayName = { editDisplayNameVisible.value = true },
            )
        }

        // Confirming an unchanged name only closes the dialog, so the view model gets no update. A
        // blank name cannot be confirmed because confirmEnabled is false for it. For example, "
        // " disables the button.
        RenameDialog(
            show = editDisplayNameVisible.value,
            value = editDisplayNameTextValue.value,
            onTextChange = { editDisplayNameTextValue.value = it },
            onConfirm = {
                val newName = editDisplayNameTextValue.value.text
                if (newName != userProfileState.displayName) {
                    editNameCallback(newName)
                }
                editDisplayNameVisible.value = false
            },
            onCancel = { editDisplayNameVisible.value = false },
            label = stringResource(R.string.account_name),
            placeholder = stringResource(R.string.account_name_edit_summary),
            confirmEnabled = editDisplayNameTextValue.value.text.isNotBlank(),
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
            ),
        )

        // While an edit is pending, the editor is drawn over the page inside the same Box.
        // BackHandler is registered only while this branch is composed, so the system back key
        // calls onDismissEditName instead of leaving the screen.
        if (avatarEditState != null) {
            BackHandler(onBack = onDismissEditName)
            AvatarEditorScreen(
                avatarEditState,
                onDismissEditName
            )
        }
    }

    // The sheet clears showRecoveryKey through onDismiss. This covers its own early close when no
    // helper or key is available, so reopening it starts a fresh load.
    if (showRecoveryKey.value) {
        RecoveryKeyModal(
            recoveryKeyStorageUseCase,
            onDismiss = { showRecoveryKey.value = false }
        )
    }

    if (showLogoutDialog.value) {
        // Created inside the branch, so the flag is discarded when the dialog closes and starts
        // false the next time it opens. Once confirmed, it stays true while the dialog is shown,
        // because nothing here resets it.
        val loggingOut = rememberSaveable { mutableStateOf(false) }
        LogoutConfirmationDialog(
            isLoggingOut = loggingOut.value,
            onDismiss = { showLogoutDialog.value = false },
            onConfirm = {
                loggingOut.value = true
                onLogout(context)
            },
        )
    }

    if (showDeleteAccountDialog.value) {
        // Same pattern as logout. The dialog receives the username as its userId, and the flag
        // stays true after confirmation while the dialog is shown.
        val deletingAccount = rememberSaveable { mutableStateOf(false) }
        DeleteAccountDialog(
            userId = userProfileState.username,
            isDeleting = deletingAccount.value,
            onDismiss = { showDeleteAccountDialog.value = false },
            onConfirm = {
                deletingAccount.value = true
                onClickDeleteAccount(context)
            },
        )
    }
}

/**
 * Public entry point. It resolves its view models through Koin unless callers pass them in, and
 * the caller must supply the settings view model.
 */
@Composable
fun UserProfileScreen(
    settingsViewModel: SettingsViewModel,
    model: UserProfileViewModel = koinViewModel(),
    manageSubscriptionsViewModel: ManageSubscriptionsViewModel = koinViewModel(),
    navigateToSubscription: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // collectAsStateWithLifecycle pauses collection of the subscription flow when the lifecycle
    // drops below STARTED. The other flows use collectAsState and keep collecting for as long as
    // this is composed.
    val subscription by manageSubscriptionsViewModel.combinedState.collectAsStateWithLifecycle()
    val state by model.userProfileState.collectAsState()
    val recoveryKeyState by model.recoveryKeyState.collectAsState()
    // hasAvatar is passed as useDefaultIcon and hasDisplayName as isEditable, without any
    // conversion.
    val useDefaultIcon by model.hasAvatar.collectAsState()
    val isEditable by model.hasDisplayName.collectAsState()
    val avatarEditState by model.pendingOperationsFlow.collectAsState()
    // Only its value is handed on, read again on each recomposition of this function. A null value
    // is passed through, and the recovery sheet then closes at once.
    val recoveryKeyStorageUseCase = model.recoveryKeyStorageUseCase

    // Account deletion runs in the settings view model's viewModelScope, so the call is not tied
    // to this composable's lifetime. Logout is passed as a direct method reference.
    UserProfileScreen(
        subscription = subscription,
        userProfileState = state,
        recoveryKeyState = recoveryKeyState,
        useDefaultIcon = useDefaultIcon,
        isEditable = isEditable,
        editNameCallback = model::setUserDisplayName,
        editAvatarCallback = model::editAvatar,
        onDismissEditName = model::dismissEditAvatar,
        avatarEditState = avatarEditState,
        recoveryKeyStorageUseCase = recoveryKeyStorageUseCase.value,
        onLogout = settingsViewModel::logoutAndClearData,
        onClickDeleteAccount = { context -> settingsViewModel.viewModelScope.launch { settingsViewModel.deleteAccount(context) } },
        navigateToSubscriptions = { navigateToSubscription() },
        trackSettingsNavigation = settingsViewModel::trackSettingsButtonClick,
        onBackPress = onBackPressed,
    )
}

/**
 * Selects the whole string: for "Ana" the selection is 0 to 3, so typing replaces the name. Null
 * gives an empty value with the cursor at 0.
 */
internal fun String?.toTextFieldValue(): TextFieldValue =
    this?.let { it -> TextFieldValue(it, TextRange(0, it.length)) } ?: TextFieldValue("", TextRange.Zero)
