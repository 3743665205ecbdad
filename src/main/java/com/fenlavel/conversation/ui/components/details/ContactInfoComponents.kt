/*
 * Renders the contact details screen for one sender in one room, using Jetpack Compose, a
 * Koin-provided view model and a set of caller-supplied callbacks. ContactInfo first derives
 * phone, email and other identifiers from the URI-style identifier list. It then draws a header, a
 * row of round action buttons and one of two action lists: member actions when the sender is shown
 * as a group member, or room settings otherwise. The view model emits contact intents, which run
 * through an activity-result launcher, and it exposes the contact URI and removal permission as
 * state. ActionButton is the shared square button used in the top action row.
 */
package com.fenlavel.conversation.ui.components.details

import android.app.NotificationManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material.icons.automirrored.outlined.ExitToApp
import androidx.compose.material.icons.filled.BubbleChart
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.AddToHomeScreen
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.LinkOff
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material.icons.outlined.PersonRemove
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
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.bridges.api.UserProfile
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigationState
import com.fenlavel.conversation.ui.components.details.viewmodel.ContactInfoViewModel
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.datastore.AndroidCustomization
import com.fenlavel.datastore.BeeperPrefComposable
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.extensions.IdentifierUtils
import dnd.DndPermissionDialog
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Stateless holder for the contact-info composables; all screen state comes from parameters, the
 * view model or preferences read during composition.
 */
object ContactInfoComponents {

  /**
   * Draws the header, the action row and the settings or member list for one sender and room, all
   * inside the caller's layout. The default model is keyed by "senderId_roomId", so each sender
   * and room pair gets its own view model. The identifiers parameter only takes effect when the
   * model is first created for that key. Most actions only forward to the callbacks passed in. The
   * message, remove-from-group and contact buttons go through the model.
   */
  @Composable
  fun ContactInfo(
    name: String?,
    title: String,
    senderId: String,
    roomId: String,
    avatar: AvatarType,
    subtitle: String?,
    userProfile: UserProfile?,
    isGroupMember: Boolean,
    hideRoomSettings: Boolean,
    showBackButton: Boolean,
    isMuted: Boolean,
    setMuted: (Boolean) -> Unit,
    bypassDnd: Boolean,
    setBypassDnd: (Boolean) -> Unit,
    obscureMessagesEnabled: Boolean,
    setObscureMessagesEnabled: (Boolean) -> Unit,
    isLocked: Boolean,
    toggleLock: () -> Unit,
    toggleState: Boolean,
    onToggleStateChange: ((Boolean) -> Unit)?,
    isLowPriority: Boolean,
    setLowPriority: (Boolean) -> Unit,
    openInBubble: () -> Unit,
    openSearch: () -> Unit,
    network: String?,
    launchExternalApp: (List<String>) -> Unit,
    showOpenInNetwork: Boolean,
    canPinShortcut: Boolean,
    showNotificationSettings: Boolean,
    openNotificationSettings: () -> Unit,
    openBugReport: () -> Unit,
    openAppearanceSettings: (() -> Unit)?,
    customizeSenderAppearance: ((String) -> Unit)?,
    identifiers: List<String>,
    model: ContactInfoViewModel = koinViewModel(
      key = "${senderId}_$roomId",
      parameters = { parametersOf(senderId, roomId, identifiers) },
    ),
    openChat: (String) -> Unit,
    onCallClick: (tel: String) -> Unit,
    onEmailClick: (emailUri: String) -> Unit,
    onAvatarClick: (AvatarType) -> Unit,
    onBackPressed: () -> Unit,
    onPinShortcut: () -> Unit,
    onKickError: () -> Unit,
    leaveChat: () -> Unit,
    isUnmergeable: Boolean,
    unmergeChats: (() -> Unit)?,
    isSecure: Boolean,
    expiryMillis: Long?,
    expiryType: MessageExpiryType?,
    canChangeExpiry: Boolean,
    expiryOptions: ImmutableList<Long>?,
    setMessageExpirySetting: (Long?, MessageExpiryType?) -> Unit,
  ) {
    val context = LocalContext.current
    // Inside a bubble the "open in bubble" action is hidden further down.
    val isInBubble = LocalBeeperNavigationState.current.isInBubble
    val userManager = koinInject<UserManager>()
    // isSelf hides sender customization and removal for the signed-in user's own entry.
    val isSelf = userManager.isCurrentUser(senderId)

    // Identifiers come as URIs; strip the scheme to get the plain values
    val phoneNumbers = remember(identifiers) {
      identifiers.filter { it.startsWith("tel:") }.map { it.removePrefix("tel:") }
    }
    val emails = remember(identifiers) {
      identifiers.filter { it.startsWith("mailto:") }.map { it.removePrefix("mailto:") }
    }
    val discordIds = remember(identifiers) {
      identifiers.filter { it.startsWith("discordid:") }.map { it.removePrefix("discordid:") }
    }
    val matrixIds = remember(identifiers) {
      identifiers.filter { it.startsWith("matrix:u/") }.map { it.removePrefix("matrix:u/") }
    }

    // A phone number takes priority over an email everywhere below, so the contact button calls
    // when both exist.
    val canCall = phoneNumbers.isNotEmpty()
    val canEmail = emails.isNotEmpty()

    // The result code is ignored: whether the contacts app returns OK or is cancelled, the model
    // refreshes the contact so contactUri reflects any contact just added or edited.
    val contactLauncher = rememberLauncherForActivityResult(
      ActivityResultContracts.StartActivityForResult(),
    ) { _ ->
      model.refreshContact()
    }
    // The model emits functions of a Context rather than ready intents, so each intent is built
    // here with the current context and then launched. Collection restarts if the model instance
    // changes.
    LaunchedEffect(model) {
      model.contactIntents.collect { buildIntent ->
        contactLauncher.launch(buildIntent(context))
      }
    }

    // Non-null once the model has found a matching device contact; it switches the third action
    // between "info" and "add contact".
    val contactUri by model.contactUri.collectAsState()

    Box(
      modifier = Modifier.fillMaxWidth(),
    ) {
      RoomInfoComposables.RoomInfoHeader(
        modifier = Modifier.align(Alignment.Center),
        avatar = avatar,
        title = title,
        subtitle = subtitle
          ?: phoneNumbers.firstOrNull()?.let { IdentifierUtils.formatPhoneNumber(it) }
          ?: emails.firstOrNull()
          ?: discordIds.firstOrNull()
          ?: matrixIds.firstOrNull(),
        userProfileTimezone = userProfile?.timezone,
        onAvatarClick = { onAvatarClick(avatar) },
      )
      // The back button is drawn over the header in the same Box, aligned to its top start.
      if (showBackButton) {
        IconButton(onClick = onBackPressed) {
          Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
      }
    }
    // Actions
    Row(
      modifier = Modifier.padding(vertical = 16.dp),
      horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
      // Only one contact button is drawn. With a phone it dials the first phone number; otherwise
      // it emails the first address.
      if (canCall || canEmail) {
        val contactActionIcon = if (canCall) R.drawable.call_24px else R.drawable.email_24px
        ActionButton(
          content = { Icon(painterResource(contactActionIcon), contentDescription = null) },
          stringRes = if (canCall) R.string.action_call else R.string.action_email,
          onClick = {
            if (canCall) onCallClick(phoneNumbers.first()) else onEmailClick(emails.first())
          },
        )
      }
      // The message button appears for group members who have a phone or email, or whose name is
      // null.
      if (isGroupMember && (canCall || canEmail || name == null)) {
        // Two flags track the chat request. isStartingChat is set on tap and isCreatingChat is set
        // only if the model reports creating a new chat. Either one disables the button and shows
        // a spinner. Both are cleared in onResult, and a null room ID means nothing is opened.
        // These states live only while this branch is composed.
        val isStartingChat = remember { mutableStateOf(false) }
        val isCreatingChat = remember { mutableStateOf(false) }
        ActionButton(
          content = {
            if (isCreatingChat.value || isStartingChat.value) {
              CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            } else {
              Icon(Icons.AutoMirrored.Outlined.Chat, contentDescription = null)
            }
          },
          stringRes = R.string.action_message,
          enabled = !isStartingChat.value && !isCreatingChat.value,
          onClick = {
            isStartingChat.value = true
            model.openDirectChat(
              roomId = name,
              onCreating = { isCreatingChat.value = true },
              onResult = { chatRoomId ->
                isStartingChat.value = false
                isCreatingChat.value = false
                chatRoomId?.let(openChat)
              },
            )
          },
        )
      }
      // contactUri is re-read inside the click lambda because a delegated property cannot be
      // smart-cast to non-null.
      if (contactUri != null) {
        ActionButton(
          content = { Icon(Icons.Outlined.Info, contentDescription = null) },
          stringRes = R.string.action_info,
          onClick = { contactUri?.let { model.openContact(it) } },
        )
      } else if (canCall || canEmail) {
        // Adding a contact is offered only when there is a phone or email to store.
        ActionButton(
          content = { Icon(Icons.Outlined.PersonAdd, contentDescription = null) },
          stringRes = R.string.action_add_contact,
          onClick = { model.addContact(senderId) },
        )
      }
    }
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // Group-member mode shows only sender customization and removal; the room settings below are
      // skipped.
      if (isGroupMember) {
        // Removal rights are collected only for other users; for the signed-in user it is always
        // false.
        val canRemoveFromGroup = if (!isSelf) {
          model.canRemoveFromGroup.collectAsState().value
        } else {
          false
        }
        val canCustomizeSender = if (!isSelf) {
          // Customization depends on a stored preference read during composition, so toggling it
          // recomposes this screen.
          BeeperPrefComposable(AndroidCustomization.CUSTOMIZATION_ENABLED)
        } else {
          false
        }
        if (canCustomizeSender) {
          RoomInfoComposables.RoomInfoIconAction(
            painter = painterResource(R.drawable.icon_paintbrush),
            stringRes = R.string.action_customize_sender_appearance,
            onClick = { customizeSenderAppearance?.invoke(senderId) },
          )
        }
        if (canRemoveFromGroup) {
          // isRemoving disables the button while the request runs. On success the screen goes
          // back. On error the button is re-enabled and onKickError is called.
          var isRemoving by remember { mutableStateOf(false) }
          RoomInfoComposables.RoomInfoIconAction(
            painter = rememberVectorPainter(Icons.Outlined.PersonRemove),
            stringRes = R.string.room_info_action_remove_from_group,
            onClick = {
              isRemoving = true
              model.removeFromGroup(
                onSuccess = onBackPressed,
                onError = {
                  isRemoving = false
                  onKickError()
                },
              )
            },
            enabled = !isRemoving,
            tint = MaterialTheme.colorScheme.error,
          )
        }
      } else if (!hideRoomSettings) {
        // Room settings are drawn only when the sender is not shown as a group member and
        // hideRoomSettings is false.
        RoomInfoComposables.RoomInfoIconAction(
          painter = rememberVectorPainter(Icons.Default.Search),
          stringRes = R.string.room_info_action_search,
          onClick = openSearch,
        )
        Column(
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
          // The icon and label show the action a tap performs, so a muted room shows "unmute".
          RoomInfoComposables.RoomInfoIconAction(
            painter = painterResource(if (isMuted) R.drawable.unmute_24px else R.drawable.mute_24px),
            stringRes = if (isMuted) R.string.action_unmute else R.string.action_mute,
            onClick = { setMuted(!isMuted) },
          )
          // Bypassing Do Not Disturb is behind a labs preference and is only offered while the
          // room is not muted.
          val bypassDndAvailable = BeeperPrefComposable(LabsPrefs.BYPASS_DND)
          val showDndPermissionDialog = remember { mutableStateOf(false) }
          if (showDndPermissionDialog.value) {
            // The dialog receives the state holder itself rather than its value.
            DndPermissionDialog(showDndPermissionDialog)
          }
          AnimatedVisibility(visible = !isMuted && bypassDndAvailable) {
            RoomInfoComposables.BypassDndRow(
              checked = bypassDnd,
              onCheckedChange = { checked ->
                val notificationManager = context.getSystemService(NotificationManager::class.java)
                // Bypassing Do Not Disturb needs notification policy access
                if (checked && !notificationManager.isNotificationPolicyAccessGranted) {
                  // Turning the bypass on without notification policy access opens the permission
                  // dialog, and setBypassDnd is not called. Turning it off always goes straight to
                  // setBypassDnd.
                  showDndPermissionDialog.value = true
                } else {
                  setBypassDnd(checked)
                }
              },
            )
          }
          // The low-priority toggle is hidden for unmergeable chats, which show the unmerge action
          // instead.
          if (!isUnmergeable) {
            RoomInfoComposables.RoomInfoIconAction(
              painter = painterResource(if (isLowPriority) R.drawable.inbox_24 else R.drawable.low_priority_24px),
              stringRes = if (isLowPriority) {
                R.string.room_info_action_remove_low_priority
              } else {
                R.string.room_info_action_set_low_priority
              },
              onClick = { setLowPriority(!isLowPriority) },
            )
          }
          if (showNotificationSettings) {
            RoomInfoComposables.RoomInfoIconAction(
              painter = rememberVectorPainter(Icons.Outlined.Notifications),
              stringRes = R.string.room_info_action_notification_settings,
              onClick = openNotificationSettings,
            )
          }
        }
        Column(
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
          // The privacy mode row is only shown on Android 12 (API 31) and above.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RoomInfoComposables.PrivacyModeRow(
              enabled = obscureMessagesEnabled,
              onToggle = setObscureMessagesEnabled,
            )
          }
          // Chat lock is gated by a labs preference.
          if (BeeperPrefComposable(LabsPrefs.CHAT_LOCK)) {
            RoomInfoComposables.LockChatRow(isLocked, toggleLock)
          }
          RoomInfoComposables.ToggleStateRow(toggleState, onToggleStateChange)
          // The row gets all expiry inputs; this screen itself does not check whether expiry can
          // be changed.
          RoomInfoComposables.MessageExpiryRow(
            expiryMillis,
            isSecure,
            expiryOptions,
            expiryType,
            canChangeExpiry,
            setMessageExpirySetting,
          )
          // The bubble action requires API 30 or above and is hidden when already inside a bubble.
          if (!isInBubble && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            RoomInfoComposables.RoomInfoIconAction(
              painter = rememberVectorPainter(Icons.Default.BubbleChart),
              stringRes = R.string.room_info_action_bubble_open,
              onClick = openInBubble,
            )
          }
          if (canPinShortcut) {
            RoomInfoComposables.RoomInfoIconAction(
              painter = rememberVectorPainter(Icons.Outlined.AddToHomeScreen),
              stringRes = R.string.room_info_action_add_to_home_screen,
              onClick = onPinShortcut,
            )
          }
          if (showOpenInNetwork) {
            // Arguments are positional here: painter, the formatted label with the network name,
            // and the click handler. The whole identifier list is passed to launchExternalApp.
            RoomInfoComposables.RoomInfoIconAction(
              rememberVectorPainter(Icons.AutoMirrored.Filled.OpenInNew),
              stringResource(R.string.action_open_in_network, network.toString()),
              { launchExternalApp(identifiers) },
            )
          }
          // This row opens the appearance settings and uses the same customization preference as
          // the sender customization action.
          if (BeeperPrefComposable(AndroidCustomization.CUSTOMIZATION_ENABLED)) {
            RoomInfoComposables.RoomInfoIconAction(
              painter = painterResource(R.drawable.icon_paintbrush),
              stringRes = R.string.pref_category_appearance,
              onClick = openAppearanceSettings,
            )
          }
          RoomInfoComposables.RoomInfoIconAction(
            painter = rememberVectorPainter(Icons.Outlined.BugReport),
            stringRes = R.string.action_bug_report,
            onClick = openBugReport,
          )
          if (isUnmergeable) {
            RoomInfoComposables.RoomInfoIconAction(
              painter = rememberVectorPainter(Icons.Outlined.LinkOff),
              stringRes = R.string.action_unmerge_chats,
              onClick = unmergeChats,
            )
          }
          // Leave chat is offered only when name is null or blank.
          if (name.isNullOrBlank()) {
            RoomInfoComposables.RoomInfoIconAction(
              painter = rememberVectorPainter(Icons.AutoMirrored.Outlined.ExitToApp),
              stringRes = R.string.room_info_action_leave_chat,
              onClick = leaveChat,
            )
          }
        }
      }
    }
  }

  /**
   * Draws an 88dp square column with a clickable surface holding content, and the label 12dp below
   * it. When enabled is false, it is passed straight to RoomInfoSurface.
   */
  @Composable
  fun ActionButton(
    content: @Composable () -> Unit,
    stringRes: Int,
    enabled: Boolean = true,
    onClick: () -> Unit,
  ) {
    Column(
      modifier = Modifier.size(88.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      RoomInfoComposables.RoomInfoSurface(
        enabled = enabled,
        onClick = onClick,
        content = { content() },
      )
      Text(
        text = stringResource(stringRes),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.labelMedium,
      )
    }
  }
}
