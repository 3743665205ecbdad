/*
 * Builds the account block of a settings column: an avatar that opens the system photo picker, a
 * subscription area that fades between a loading placeholder and the subscription details, and
 * rows for name, email and username. All data comes in from the caller as UserProfileState and
 * SubscriptionInfo. The only effects are launching avatarPickerLauncher, calling
 * onManageSubscriptionClick and setting showNameEditDialog to true, so whoever owns those handles
 * the picked image and shows the dialog.
 */
package com.fenlavel.chat.booper.settings

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.MailOutline
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.billing.SubscriptionInfo

/**
 * The ColumnScope receiver places the avatar and the inner column straight into the caller's
 * column. A null subscription means the data has not arrived yet.
 */
@Composable
internal fun ColumnScope.AccountSettingsContent(
    state: UserProfileState,
    isEditable: Boolean,
    avatarPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
    subscription: SubscriptionInfo?,
    isNameEditable: Boolean,
    onManageSubscriptionClick: () -> Unit,
    showNameEditDialog: MutableState<Boolean>,
) {
    // Tapping the avatar asks the picker for images only. The chosen image returns to the callback
    // that was registered with avatarPickerLauncher.
    UserAvatar(
        avatarType = state.avatar,
        showEditButton = isEditable,
        onClick = {
            avatarPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        },
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        SettingsHeaderCell(text = stringResource(R.string.account_subscription))
        // Target state is true while no subscription info is available yet
        AnimatedContent(
            targetState = subscription == null,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "SubscriptionInfoAnimation",
        ) { isLoading ->
            if (isLoading || subscription == null) {
                SubscriptionInfoLoading()
            } else {
                // The extra subscription == null check above lets subscription be smart-cast to
                // non-null here, so this branch never receives null even if isLoading is stale
                // during the fade.
                Subscription(
                    subscription = subscription,
                    onManageSubscriptionClick = onManageSubscriptionClick,
                )
            }
        }

        SettingsHeaderCell(text = stringResource(R.string.account_details))

        // When the name is not editable there is no trailing edit icon, and the click does nothing
        // because onClick checks the same flag.
        SettingsKeyValueRow(
            icon = Icons.Outlined.Person,
            title = stringResource(R.string.account_name),
            value = state.displayName,
            trailingContent = if (isNameEditable) {
                { Icon(Icons.Outlined.Edit, contentDescription = null) }
            } else {
                null
            },
            isEditable = isNameEditable,
            onClick = { if (isNameEditable) showNameEditDialog.value = true },
        )

        // A null email or username is shown as the localized unknown string, not left blank.
        SettingsKeyValueRow(
            icon = Icons.Outlined.MailOutline,
            title = stringResource(R.string.account_email_account),
            value = state.email ?: stringResource(R.string.unknown),
        )

        // isLast = true marks this as the final row of the details group.
        SettingsKeyValueRow(
            icon = Icons.Outlined.AccountCircle,
            title = stringResource(R.string.account_username),
            value = state.username ?: stringResource(R.string.unknown),
            isLast = true,
        )
    }
}
