package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import app.report2.SettingsAction
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.settings.components.CategoryListItem
import com.fenlavel.chat.booper.settings.components.RawListItem
import com.fenlavel.chat.booper.settings.components.SwipePreference
import com.fenlavel.datastore.BooperDataStore.NotificationActionPreference
import com.fenlavel.datastore.BooperDataStore.SwipePreference
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.settings.NotificationKeywordsDestination
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.datastore.row
import org.koin.compose.viewmodel.koinViewModel

/**
 * The preferences page (the settings list's Preferences row): what a notification's action does,
 * chosen among the data store's notification actions, and the reminder and archive switches the
 * view model applies when they change (SettingsViewModel.handle); [onNavigate] opens the pages its rows lead to.
 */
@Composable
fun PreferencesSettingDetailScreen(
    viewModel: SettingsViewModel = koinViewModel(),
    onBack: () -> Unit,
    onNavigate: (NavigationRoute) -> Unit = {},
) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The choice's rows hand the picked action's stored value to the selector, which hands the
    // action on to the view model.
    val selectNotificationAction = remember(viewModel, context) {
        NotificationActionSelector(NotificationActionPreference.entries.associateBy { it.value }, viewModel, context)
    }
    TitledSettingsPage(title = stringResource(R.string.settings_top_preferences), onBackPressed = onBack) {
        CategoryListItem(title = stringResource(R.string.pref_notification_action_title))
        NotificationActionPreference.entries.forEach { action ->
            PreferenceOptionRow(
                title = stringResource(action.description),
                selected = state.notificationAction == action,
                onClick = { selectNotificationAction.invoke(action.value) },
            )
        }
        // The notification keywords page, while the labs' notification keywords setting is on.
        if (readValue(LabsPrefs.notificationKeywords)) {
            RawListItem(headline = { Text(stringResource(R.string.pref_notification_keywords_title)) }, modifier = Modifier.clickable { onNavigate(NotificationKeywordsDestination) })
        }
        listOf(AppPrefs.archiveOnReminderSet, AppPrefs.readOnArchive).forEach { pref ->
            pref.row(viewModel) { item, checked, _, onCheckedChange ->
                PreferenceSwitchRow(title = item.getTitle(), checked = checked, onCheckedChange = onCheckedChange)
            }
        }
        // The inbox swipe actions: each row opens the choice dialog; the left one hands the pick's
        // stored value to its selector, the right one its action to the view model.
        val selectSwipeLeft = remember(viewModel, context) {
            SwipePreferenceSelectionHandler(SwipePreference.entries.associateBy { it.value }, viewModel, context)
        }
        CategoryListItem(title = stringResource(R.string.pref_category_inbox_swipe))
        SwipePreference(stringResource(R.string.pref_swipe_left_title), state.inboxSwipeLeft) { selectSwipeLeft.invoke(it.value) }
        SwipePreference(stringResource(R.string.pref_swipe_right_title), state.inboxSwipeRight) {
            viewModel.handle(SettingsAction.InboxSwipeRight(it), context)
        }
    }
}

/** The switch-row form of the page's rows. */
@Composable
fun PreferencesSettingDetailScreen(modifier: Modifier = Modifier, title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    PreferenceSwitchRow(modifier, title, checked, onCheckedChange)
}

/** One choice of a setting: its title with a radio button; a tap on the row picks it. */
@Composable
fun PreferenceOptionRow(title: String, selected: Boolean, onClick: () -> Unit) {
    RawListItem(
        headline = { Text(title) },
        modifier = Modifier.selectable(selected = selected, role = Role.RadioButton, onClick = onClick),
        leading = { RadioButton(selected = selected, onClick = null) },
    )
}

/** A setting that is on or off: its title with a switch; a tap on the row toggles it. */
@Composable
fun PreferenceSwitchRow(modifier: Modifier = Modifier, title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    RawListItem(
        headline = { Text(title) },
        modifier = modifier.toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange),
        trailing = { Switch(checked = checked, onCheckedChange = null) },
    )
}
