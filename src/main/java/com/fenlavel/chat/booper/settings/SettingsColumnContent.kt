/*
 * Builds the main settings screen as a run of header-and-row sections inside the caller's Column:
 * reading experience, incognito, general, inbox, emojis, notifications, transcriptions and media.
 * Current values are read from settingsState on each recomposition. Changes go back through
 * SettingsViewModel setters, or through the BoolPreference-style rows that receive the view model.
 * Opening a sub-screen is handed to onAction as a SettingsAction. Some rows appear only when a
 * preference flag, the window size or the build's release channel allows it.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import buildinfo.BuildConfig
import com.fenlavel.android.R
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.PreferenceItem
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel
import com.fenlavel.datastore.BoolPreference
import com.fenlavel.datastore.BooperDataStore.NotificationActionPreference
import com.fenlavel.datastore.BooperDataStore.SwipePreference
import com.fenlavel.datastore.InAppReminders
import com.fenlavel.datastore.InboxExtrasFlag
import com.fenlavel.datastore.PreferenceWithContent
import com.fenlavel.datastore.StringPreference
import com.fenlavel.datastore.prefs.SettingsPrefs
import com.fenlavel.datastore.prefs.StaffFlags
import com.fenlavel.datastore.rememberBoolPref
import org.koin.compose.koinInject
import settingsstate.SettingsState
import settingsui.SelectOption
import settingsui.SelectOptionPreference
import settingsui.SettingsDetailHeader
import settingsui.SingleChoicePreference
import windowsize.WindowSizeBucket

/**
 * context is passed to every view model setter called here. stateHolder is owned by the caller and
 * is written only by the auto-transcribe toggle.
 */
@Composable
fun ColumnScope.SettingsColumnContent(
    viewModel: SettingsViewModel,
    onAction: (SettingsAction) -> Unit,
    settingsState: State<SettingsState>,
    context: Context,
    stateHolder: MutableState<Boolean>,
) {
    SettingsDetailHeader(stringResource(R.string.pref_category_reading_experience))
    Box(
        Modifier
            .padding(horizontal = 24.dp)
            .background(MaterialTheme.colorScheme.surfaceContainer, shape = RoundedCornerShape(20))
            .padding(16.dp),
    ) {
        Column {
            // The two cards are mutually exclusive because both read isSelected from isProMode. A
            // tap only calls setProMode, so the highlighted card switches once settingsState
            // reflects the new value.
            Row {
                InboxModeLayout(
                    text = stringResource(R.string.pref_inbox_mode_minimal),
                    imageRes = if (isSystemInDarkTheme()) {
                        R.drawable.inbox_setting_minimal_light
                    } else {
                        R.drawable.inbox_setting_minimal_dark
                    },
                    isSelected = !settingsState.value.isProMode,
                    onClick = { viewModel.setProMode(false, context) },
                )
                Spacer(Modifier.size(8.dp))
                InboxModeLayout(
                    text = stringResource(R.string.pref_inbox_mode_pro),
                    imageRes = if (isSystemInDarkTheme()) {
                        R.drawable.inbox_setting_pro_light
                    } else {
                        R.drawable.inbox_setting_pro_dark
                    },
                    isSelected = settingsState.value.isProMode,
                    onClick = { viewModel.setProMode(true, context) },
                )
            }
            // When isProMode flips, the extra pro inbox options animate in or out below the cards
            // instead of appearing abruptly.
            AnimatedVisibility(visible = settingsState.value.isProMode) {
                ProInboxOptions(settingsState, viewModel, context)
            }
        }
    }

    // The arrow header opens the incognito sub-screen, while the two incognito toggles below stay
    // editable inline.
    SettingsDetailHeader(
        text = stringResource(R.string.pref_category_incognito),
        hasArrow = true,
        onClick = {
            onAction(SettingsAction.OpenIncognitoSettings(viewModel))
        },
    )
    BoolPreference(SettingsPrefs.incognitoReadReceipts, viewModel)
    BoolPreference(SettingsPrefs.incognitoTypingIndicator, viewModel)

    SettingsDetailHeader(stringResource(R.string.pref_category_general))
    BoolPreference(SettingsPrefs.sendOnEnter, viewModel)
    BoolPreference(SettingsPrefs.showLinkPreviews, viewModel)
    BoolPreference(SettingsPrefs.use24HourTime, viewModel)
    BoolPreference(SettingsPrefs.keepScreenOn, viewModel)
    // Converts the window size from pixels to dp with the current density. For example, 1080 px
    // wide at density 2.75 becomes about 392.7 dp.
    val windowDpSize = with(LocalDensity.current) { currentWindowSize().toSize().toDpSize() }
    val repackedWindowSize = DpSize(windowDpSize.width, windowDpSize.height)
    // Only offered when the window is not compact
    if (WindowSizeBucket.fromDpSize(windowDpSize).value != 0 ||
        WindowSizeBucket.fromDpSize(repackedWindowSize).value != 0
    ) {
        BoolPreference(SettingsPrefs.splitScreenLayout, viewModel)
    }
    BoolPreference(SettingsPrefs.hapticFeedback, viewModel)

    SettingsDetailHeader(text = stringResource(R.string.pref_category_inbox))
    // Maps each SwipePreference's stored value back to its entry, so the value reported by a
    // picker can be turned into the enum the view model setters take. With no keys, this map is
    // built once and kept across recompositions.
    val options = remember { SwipePreference.entries.associateBy { it.value } }
    val remindersEnabled = rememberBoolPref(InAppReminders.enabled)
    // Keyed on remindersEnabled, so the list is rebuilt when in-app reminders are toggled.
    // REMINDER is always highlighted but enabled only while reminders are on, and every other
    // entry is always enabled. With reminders off, REMINDER still shows, greyed out.
    val displayOptions = remember(remindersEnabled) {
        SwipePreference.entries.map {
            SelectOption(
                value = it.value,
                description = it.description,
                highlighted = it == SwipePreference.REMINDER,
                enabled = it != SwipePreference.REMINDER || remindersEnabled,
            )
        }
    }
    // A value with no matching entry gives null from the lookup, so no setter is called. Tapping
    // the disabled REMINDER option opens reminder settings instead of selecting it.
    SelectOptionPreference(
        title = { Text("Swipe left") },
        value = settingsState.value.swipeStartAction.value,
        options = displayOptions,
        onSelectOption = { value -> options[value]?.let { viewModel.setSwipeStartAction(it, context) } },
        onDisabledOptionClick = { onAction(SettingsAction.OpenReminderSettings(viewModel)) },
    )
    // Uses the same option list and lookup as swipe left, so both directions offer identical
    // choices and the same disabled-option behaviour.
    SelectOptionPreference(
        title = { Text("Swipe right") },
        value = settingsState.value.swipeEndAction.value,
        options = displayOptions,
        onSelectOption = { value -> options[value]?.let { viewModel.setSwipeEndAction(it, context) } },
        onDisabledOptionClick = { onAction(SettingsAction.OpenReminderSettings(viewModel)) },
    )
    BoolPreference(SettingsPrefs.showUnreadCount, viewModel)
    // The flag is read during composition, so this row appears or disappears as soon as the flag
    // changes.
    if (rememberBoolPref(InboxExtrasFlag.enabled)) {
        BoolPreference(SettingsPrefs.showArchiveSection, viewModel)
    }
    // Reads InAppReminders.enabled again rather than reusing remindersEnabled. It gates the
    // reminders row the same way the swipe options are gated.
    if (rememberBoolPref(InAppReminders.enabled)) {
        BoolPreference(SettingsPrefs.showReminders, viewModel)
    }
    // The release channel is a BuildConfig value fixed at build time, so this row exists only in
    // INTERNAL and NIGHTLY builds.
    if (BuildConfig.releaseChannel == UserReleaseChannel.INTERNAL || BuildConfig.releaseChannel == UserReleaseChannel.NIGHTLY) {
        InboxModeSettings(viewModel)
    }
    BoolPreference(SettingsPrefs.showMessagePreview, viewModel)
    BoolPreference(SettingsPrefs.groupByNetwork, viewModel)

    SettingsDetailHeader(stringResource(R.string.pref_category_emojis))
    // The preview is drawn from the current settingsState snapshot, so it follows changes to the
    // reaction emoji and related state.
    PreferenceItem(
        title = { Text("Preview") },
        trailing = { EmojiPreview(settingsState.value, viewModel, context) },
    )
    // Resolved from Koin here, outside the content lambda, so the single instance can be passed
    // straight into the picker.
    val emojiSearchViewModel = koinInject<EmojiSearchViewModel>()
    StringPreference(
        pref = SettingsPrefs.reactionEmoji,
        viewModel = viewModel,
        title = { Text("Quick reaction") },
        content = { EmojiPreferencePicker(emojiSearchViewModel = emojiSearchViewModel) },
    )

    SettingsDetailHeader(stringResource(R.string.pref_category_notifications))
    // Both maps are keyed by the preference's stored value. The chooser lists the descriptions but
    // reports the chosen key, which notificationActions turns back into the enum.
    val notificationActions = remember { NotificationActionPreference.entries.associateBy { it.value } }
    val notificationActionDescriptions = remember {
        notificationActions.mapValues { (_, pref) -> pref.description }
    }
    SingleChoicePreference(
        title = { Text("Notification action") },
        value = settingsState.value.notificationAction.value,
        options = notificationActionDescriptions,
        onSelectOption = { value ->
            notificationActions[value]?.let { viewModel.updateNotificationActionValue(it, context) }
        },
    )
    BoolPreference(SettingsPrefs.notificationSound, viewModel)
    BoolPreference(SettingsPrefs.notificationVibrate, viewModel)
    // Shown only when the staff flag is on. The click emits an action that carries no view model.
    if (rememberBoolPref(StaffFlags.customNotificationSettings)) {
        PreferenceItem(
            title = { Text("Customize Notifications") },
            modifier = Modifier.clickable {
                onAction(SettingsAction.OpenNotificationChannelSettings)
            },
            trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
        )
    }

    // As with incognito, the header navigates to a sub-screen while the auto-transcribe toggle
    // stays inline.
    SettingsDetailHeader(
        text = stringResource(R.string.pref_category_transcriptions),
        hasArrow = true,
        onClick = {
            onAction(
                SettingsAction.OpenTranscriptionSettings(
                    viewModel = viewModel,
                ),
            )
        },
    )
    // Each toggle copies the new checked value into the caller's stateHolder, which lets the
    // caller react to auto-transcribe changes.
    BoolPreference(SettingsPrefs.autoTranscribe, viewModel, onCheckedChange = { _, checked ->
        stateHolder.value = checked
    })

    SettingsDetailHeader(stringResource(R.string.pref_category_media))
    BoolPreference(SettingsPrefs.autoDownloadImages, viewModel)
    BoolPreference(SettingsPrefs.autoDownloadVideos, viewModel)
    BoolPreference(SettingsPrefs.autoDownloadFiles, viewModel)
    // The media quality row renders MediaQualityOptions as custom content, which also receives the
    // context for its view model calls.
    PreferenceWithContent(SettingsPrefs.mediaQuality, viewModel) {
        MediaQualityOptions(viewModel, context)
    }
    BoolPreference(SettingsPrefs.saveToGallery, viewModel)
}
