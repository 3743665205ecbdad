/*
 * Renders a contact's details screen: a centered avatar header, a row of contact actions and a
 * column of chat settings. The identifiers list is split by its leading scheme into phone, email,
 * Discord and Matrix values. Those values pick the subtitle and decide which actions appear. A
 * view model keyed by senderId holds the saved-contact lookup key and emits contact actions, which
 * a LaunchedEffect turns into activity starts. Editor results return through an activity-result
 * launcher that tells the view model to refresh. Settings rows only invert the state they were
 * given and pass it to caller callbacks, so the caller must recompose with the new value.
 */
package com.fenlavel.conversation.ui.components.details

import O.d_2
import Q.B_2
import Q.e_2
import Q.p_2
import Q.y_2
import R.H_2

import android.app.Activity
import android.content.Context

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlavel.avatars.AvatarType
import com.fenlavel.conversation.R
import com.fenlavel.conversation.ui.components.details.viewmodel.ContactInfoViewModel

import contacts.ContactAction

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Emits a Box, a Row and a Column as siblings with no wrapping container, so the caller's parent
 * layout decides how they stack.
 */
@Composable
fun ContactInfo(
    roomId: String,
    bridge: String?,
    title: String,
    senderId: String,
    avatar: AvatarType,
    username: String?,
    isGroupChat: Boolean,
    isFromMention: Boolean,
    showBackArrow: Boolean,
    isMuted: Boolean,
    setMuted: (Boolean) -> Unit,
    showPrivacyButton: Boolean = false,
    privacySetting: String? = null,
    togglePrivacy: (String) -> Unit,
    isLowPriority: Boolean,
    setLowPriority: (Boolean) -> Unit,
    openInBubble: () -> Unit,
    openSearch: () -> Unit,
    networkName: String,
    launchExternalApp: (List<String>) -> Unit,
    displayLaunchExternalApp: Boolean,
    displayPinShortcut: Boolean,
    identifiers: List<String>,
    viewModel: ContactInfoViewModel = koinViewModel(key = senderId) {
        // Koin builds one view model per senderId key, and these parameters are used only when
        // that instance is first created. A later change to identifiers for the same senderId
        // therefore does not reach the existing view model.
        parametersOf(
            senderId,
            identifiers,
        )
    },
    openChat: (String) -> Unit,
    onCallClick: (String) -> Unit,
    onEmailClick: (String) -> Unit,
    onAvatarClick: (AvatarType) -> Unit,
    onBackPressed: () -> Unit,
    onPinShortcut: () -> Unit,
) {
    // Captured during composition because the effect below and createContact both need a Context
    // outside composable scope.
    val context: Context = LocalContext.current

    val phoneNumbers =
        remember(identifiers) {
            identifiers
                .filter { it.startsWith("tel:") }
                .map { it.removePrefix("tel:") }
        }
    val emailAddresses =
        remember(identifiers) {
            identifiers
                .filter { it.startsWith("mailto:") }
                .map { it.removePrefix("mailto:") }
        }

    val discordIds =
        remember(identifiers) {
            identifiers
                .filter { it.startsWith("discordid:") }
                .map { it.removePrefix("discordid:") }
        }
    val matrixIds =
        remember(identifiers) {
            identifiers
                .filter { it.startsWith("matrix:") }
                .map { it.removePrefix("matrix:") }
        }
    val hasPhoneNumbers = phoneNumbers.isNotEmpty()
    val hasEmailAddresses = emailAddresses.isNotEmpty()

    // The launcher must be registered during composition, before the effect below can launch
    // through it. Any result code other than RESULT_CANCELED, including custom codes, counts as
    // success.
    val contactIntentLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    nb.a_2.a.m("ContactInfo")
                    nb.a_2.a.a("Contact intent cancelled")
                } else {
                    nb.a_2.a.m("ContactInfo")
                    nb.a_2.a.a("Contact created or updated")
                    // Refreshing lets contactLookupKey update, which swaps the Add button for the
                    // Person button after a contact is saved.
                    viewModel.refreshContact()
                }
            },
        )
    // Handles the contact actions emitted by the view model
    LaunchedEffect(viewModel) {
        // Runs until this composable leaves, restarting only if the view model instance changes.
        // Start is fire-and-forget, while Launch goes through the launcher so the editor's result
        // is observed.
        viewModel.contactActions.collect { action ->
            if (action is ContactAction.Start) {
                context.startActivity(action.intent)
            } else if (action is ContactAction.Launch) {
                contactIntentLauncher.launch(action.intent)
            }
        }
    }

    // Null means no saved contact was found, and that selects between the Person and Add buttons
    // below.
    val contactLookupKey by viewModel.contactLookupKey.collectAsState()

    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        val subtitle =
            username
                ?: phoneNumbers.firstOrNull()
                ?: emailAddresses.firstOrNull()
                ?: discordIds.firstOrNull()
                ?: matrixIds.firstOrNull()

        RoomInfoContent(
            modifier = Modifier.align(Alignment.Center),
            avatarType = avatar,
            title = title,
            subtitle = subtitle,
            onClick = { onAvatarClick(avatar) },
        )

        // Declared after the header, so it draws on top of it at the Box's default top-start
        // position.
        if (showBackArrow) {
            IconButton(onClick = onBackPressed) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
    }

    Row(
        modifier = Modifier.padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // A single button favors the phone over the email. The phone number gets its "tel:" prefix
        // back ("+15550100" becomes "tel:+15550100"), while the email is passed without a prefix.
        if (hasPhoneNumbers || hasEmailAddresses) {
            ActionButton(
                iconContent = {
                    Icon(
                        painter =
                            painterResource(
                                id = if (hasPhoneNumbers) R.drawable.ic_phone else R.drawable.ic_envelope,
                            ),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                },
                description =
                    if (hasPhoneNumbers) {
                        R.string.phone
                    } else {
                        R.string.email
                    },
                onClick = {
                    if (hasPhoneNumbers) {
                        onCallClick("tel:${phoneNumbers.first()}")
                    } else {
                        onEmailClick(emailAddresses.first())
                    }
                },
            )
            // Nested inside the phone-or-email check, so even a group chat with a bridge shows no
            // such button when the contact has neither.
            if (isGroupChat && bridge != null) {
                // Remembered at this call site. The shown code only ever sets hasError to true, so
                // after a failure the button stays disabled with the error icon while this
                // composable stays in composition.
                var isLoading by remember { mutableStateOf(false) }
                var hasError by remember { mutableStateOf(false) }

                ActionButton(
                    iconContent = {
                        when {
                            // Error is checked first, so it outranks a loading spinner when both
                            // flags are set.
                            hasError -> {
                                Icon(
                                    imageVector = p_2.a(),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = MaterialTheme.colorScheme.error,
                                )
                            }
                            isLoading -> {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    strokeWidth = 2.dp,
                                )
                            }
                            else -> {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_github),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                )
                            }
                        }
                    },
                    description = R.string.reach_out_title,
                    onClick = {
                        viewModel.startChat(
                            bridge,
                            { isLoading = true },
                            { hasError = true },
                            { isLoading = false },
                            { openChat(it) },
                        )
                    },
                    enabled = !isLoading && !hasError,
                )
            }
        }

        // The Person button opens the existing contact, and the Add button offers to create one.
        // Add appears only when there is a phone or email to save.
        if (contactLookupKey != null) {
            ActionButton(
                iconContent = {
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                },
                description = R.string.open_chat,
                onClick = { contactLookupKey?.let { viewModel.openContact(it) } },
            )
        } else if (hasPhoneNumbers || hasEmailAddresses) {
            ActionButton(
                iconContent = {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                },
                description = R.string.new_chat,
                onClick = { viewModel.createContact(context, senderId) },
            )
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Search, bubble, mute, privacy and priority rows appear only for one-to-one chats not
        // opened from a mention. The pin and external-app rows below ignore this check.
        if (!isGroupChat && !isFromMention) {
            RoomInfoButton(
                icon = rememberVectorPainter(B_2.a()),
                textId = R.string.search,
                onClick = openSearch,
                modifier = Modifier.padding(top = 16.dp),
            )

            RoomInfoButton(
                icon = rememberVectorPainter(e_2.a()),
                textId = R.string.open_in_bubble,
                onClick = openInBubble,
            )

            // Icon and label reflect the current state, and a click asks the caller for the
            // opposite value.
            RoomInfoButton(
                icon =
                    painterResource(
                        id =
                            if (isMuted) {
                                R.drawable.notifications_off
                            } else {
                                R.drawable.ic_notifications_outline
                            },
                    ),
                textId = if (isMuted) R.string.unmute_chat else R.string.mute_chat,
                onClick = { setMuted(!isMuted) },
            )

            if (showPrivacyButton) {
                RoomInfoButton(
                    icon = rememberVectorPainter(y_2.a()),
                    textId = R.string.room_privacy,
                    onClick = { togglePrivacy(roomId) },
                    trailingText = if (privacySetting == "on") "On" else "Off",
                )
            }

            // Like the mute row, a click sends the inverted flag to the caller and does not change
            // local state.
            RoomInfoButton(
                icon =
                    painterResource(
                        id =
                            if (isLowPriority) {
                                R.drawable.ic_arrow_collapse_down
                            } else {
                                R.drawable.ic_arrow_expand_up_left
                            },
                    ),
                textId =
                    if (isLowPriority) {
                        R.string.return_chat_to_low_priority
                    } else {
                        R.string.move_chat_to_low_priority
                    },
                onClick = { setLowPriority(!isLowPriority) },
            )
        }

        if (displayPinShortcut) {
            RoomInfoButton(
                icon = rememberVectorPainter(H_2.a()),
                textId = R.string.pin_shortcut,
                onClick = onPinShortcut,
            )
        }

        if (displayLaunchExternalApp) {
            RoomInfoTextButton(
                icon = rememberVectorPainter(d_2.a()),
                text = stringResource(R.string.launch_external_app, networkName),
                onClick = { launchExternalApp(identifiers) },
            )
        }
    }
}

/**
 * Lays out one icon above its label in a fixed 88dp column, so buttons in the SpaceEvenly row keep
 * equal widths. The icon sits centered in a 48dp box, whatever content it is. enabled is passed
 * straight to RoomInfoIconButton, and the label is shown either way.
 */
@Composable
fun ActionButton(
    iconContent: @Composable () -> Unit,
    @StringRes description: Int,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.width(88.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RoomInfoIconButton(onClick = onClick, enabled = enabled) {
            Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
                iconContent()
            }
        }
        Text(
            text = stringResource(description),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
