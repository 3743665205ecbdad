package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.fenlavel.conversation.ui.components.message.adjustToneForContrast
import com.fenlavel.datastore.BeeperColorPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LocalPrefScope
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.RenderedAsColorPref
import com.fenlavel.datastore.prefs.AppearancePrefs
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import java.io.File
import java.io.FileFilter

/**
 * Stores, as the bubble text colour of [scope], a tone readable on [bubbleColor] (at least 7:1).
 */
suspend fun ensureContrast(
    bubbleColor: Color,
    dataStore: BooperDataStore,
    textColorPref: BeeperColorPref,
    scope: PreferenceScope,
) {
    val readable = Color(adjustToneForContrast(bubbleColor.value.toLong()).toULong())
    dataStore.set(textColorPref, readable.toArgb(), scope)
}

/** The chat wallpaper shaders by name (the wallpaper background's sources): the shader presets. */
val shaderWallpaperSources: Map<String, String> get() = ShaderPresets.presets

/** The background patterns offered by the colour option row: each preset's key and its name. */
object ColorOptionNames {
    val names: Map<String, String> = ShaderPresets.presets.keys.associateWith { it }
}

/** The stored wallpapers: image files of the wallpapers folder. */
class ImageFileFilter : FileFilter {
    override fun accept(file: File): Boolean =
        file.isFile && file.extension.lowercase() in setOf("png", "jpg", "jpeg", "webp", "gif")
}

/** The custom colour of the "custom colours" theme mode, edited in [prefScope]. */
object DynamicVariantPref {
    @Composable
    fun Composable(prefScope: PreferenceScope, viewModel: AppearanceSettingsViewModel2) {
        CompositionLocalProvider(LocalPrefScope provides prefScope) {
            AppearancePrefs.customColorHex.RenderedAsColorPref { _, accept -> accept() }
        }
    }
}

/** The reset row's title: in the error colour while the chat has settings of its own. */
@Composable
fun ResetOverridesTitle(enabled: Boolean) {
    Text(
        stringResource(R.string.pref_appearance_reset_per_chat_title),
        color = if (enabled) MaterialTheme.colorScheme.error else Color.Unspecified,
    )
}
