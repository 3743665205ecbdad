package com.fenlavel.chat.booper.settings.appearance

import android.net.Uri
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.PreferenceScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the appearance screens ask of their view model: the theme, toggles and wallpapers they
 * change, each in the preference scope the screen shows (global, a chat, a sender, a bubble).
 */
interface AppearanceSettingsViewModel2 {
    val sharedViewModel: SharedViewModel?

    /** True while a picked wallpaper is being copied in. */
    val uiState: StateFlow<Boolean>

    fun selectTheme(theme: String)

    fun trackToggle(toggle: String, newValue: Boolean, scope: PreferenceScope)

    fun observeWallpaper(chatId: String, senderId: String): Flow<MemberEntity?>

    fun onEvent(event: AppearanceSettingsEvent)

    sealed interface AppearanceSettingsEvent {
        data class SetBoolPreference(
            val preference: BeeperPreference<Boolean>,
            val newValue: Boolean,
            val scope: PreferenceScope,
        ) : AppearanceSettingsEvent

        data class ResetAdvancedMessageBubbleColors(val scope: PreferenceScope) : AppearanceSettingsEvent

        data class ThemeSelection(val index: Int, val scope: PreferenceScope) : AppearanceSettingsEvent

        data class ShaderSelection(val shaderKey: String, val scope: PreferenceScope) : AppearanceSettingsEvent

        data class CustomColorSelected(val scope: PreferenceScope) : AppearanceSettingsEvent

        data class WallpaperSelected(val uri: Uri, val scope: PreferenceScope) : AppearanceSettingsEvent

        data class WallpaperChosen(val path: String, val scope: PreferenceScope) : AppearanceSettingsEvent

        data class WallpaperDeleted(val path: String, val scope: PreferenceScope) : AppearanceSettingsEvent

        data class ResetChatCustomizations(val scope: PreferenceScope) : AppearanceSettingsEvent
    }
}
