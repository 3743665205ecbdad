/*
 * Lists settings events as a sealed interface, so a when over SettingsAction can be exhaustive
 * without an else branch. Data classes carry the chosen value: swipe and notification preferences,
 * toggles, skin tone, a color hex, a feature vote and a theme index. Data objects mark clicks and
 * dismissals that carry nothing. The two Set…Preference cases pair a typed BeeperPreference with
 * its new value and a PreferenceScope for generic writes.
 */
package app.report2

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.emoji.EmojiSkinTone

sealed interface SettingsAction {
    data class InboxSwipeLeft(val selection: BooperDataStore.SwipePreference) : SettingsAction

    data class InboxSwipeRight(val selection: BooperDataStore.SwipePreference) : SettingsAction

    data class NotificationAction(val selection: BooperDataStore.NotificationActionPreference) : SettingsAction

    data class ColorizeNetworkIconsToggled(val enabled: Boolean) : SettingsAction

    data class ChatNetworkIconsInInboxToggled(val enabled: Boolean) : SettingsAction

    data class EmojiSkinToneSelection(val selection: EmojiSkinTone) : SettingsAction

    data class DiagnosticsShareToggled(val enabled: Boolean) : SettingsAction

    data class CustomColorSelected(val colorHex: String) : SettingsAction

    data class ProModeToggled(val enabled: Boolean) : SettingsAction

    data class FeatureVote(val featureKey: String, val vote: Int) : SettingsAction

    /**
     * index is a plain Int, and this type does no range check on it.
     */
    data class ThemeSelection(val index: Int) : SettingsAction

    data object DismissWebViewBottomSheet : SettingsAction
    data object BubblesClick : SettingsAction
    data object ChangelogClick : SettingsAction
    data object HelpClick : SettingsAction
    data object SecurityFAQ : SettingsAction

    data class SetBoolPreference(
        val preference: BeeperPreference<Boolean>,
        val newValue: Boolean,
        val scope: PreferenceScope,
    ) : SettingsAction

    data class SetStringPreference(
        val preference: BeeperPreference<String>,
        val newValue: String,
        val scope: PreferenceScope,
    ) : SettingsAction
}
