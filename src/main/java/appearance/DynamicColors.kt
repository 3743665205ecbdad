package appearance

import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.provider.Settings
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Describes the system's dynamic colour settings for the rageshake report (moved from the bug
 * report worker's companion, where it was describeThemeSettings).
 */
fun describeDynamicColors(context: Context, themeMode: Int): String {
    // Only themeMode 3 gets a detailed description.
    if (themeMode != 3) return "Not Dynamic"
    if (Build.VERSION.SDK_INT < 31) return "Not Supported"

    val string = Settings.Secure.getString(context.contentResolver, "theme_customization_overlay_packages")
    // A missing or empty setting reports "N/A" instead of failing the JSON parse.
    if (string == null || string.isEmpty()) return "N/A"

    val jsonObject = Json.parseToJsonElement(string).jsonObject
    // Without a theme style, the raw setting string is reported unchanged.
    val style = jsonObject["android.theme.customization.theme_style"]?.jsonPrimitive?.contentOrNull
        ?: return "RawThemeSettings($string)"

    val colorSource = jsonObject["android.theme.customization.color_source"]?.jsonPrimitive?.contentOrNull
    val systemPalette = jsonObject["android.theme.customization.system_palette"]?.jsonPrimitive?.contentOrNull
    val isPreset = colorSource == "preset"

    // When a system palette is set, no wallpaper lookup is made.
    if (systemPalette != null) {
        return "Source: $colorSource, System Palette: $systemPalette, Style: $style"
    }

    val colorIndex = jsonObject["android.theme.customization.color_index"]?.jsonPrimitive?.intOrNull
    // Preset sources report their color index instead of a wallpaper seed.
    if (isPreset) {
        return "Source: $colorSource, System Palette: $systemPalette, Style: $style, Color Index: $colorIndex"
    }

    // Any source other than "home_wallpaper" reads the lock screen wallpaper colors.
    val which = if (colorSource == "home_wallpaper") WallpaperManager.FLAG_SYSTEM else WallpaperManager.FLAG_LOCK
    val wallpaperColors = WallpaperManager.getInstance(context).getWallpaperColors(which)
        ?: return "No Wallpaper Colors"

    // The parcelled form starts with the color count followed by the ARGB values.
    val colors = runCatching {
        val parcel = Parcel.obtain()
        try {
            wallpaperColors.writeToParcel(parcel, 0)
            // The parcel must be rewound before the written data can be read back.
            parcel.setDataPosition(0)

            val count = parcel.readInt()
            val hexColors = ArrayList<String>()
            for (index in 0 until count) {
                hexColors.add(Integer.toHexString(parcel.readInt()))
            }
            hexColors
        } finally {
            parcel.recycle()
        }
    }.getOrElse { emptyList() }

    // A missing color index selects the first color.
    val seed = colors.getOrNull(colorIndex ?: 0)

    return "Source: $colorSource, Style: $style, Seed: $seed"
}
