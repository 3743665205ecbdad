/*
 * Builds a one-line text description of the system's dynamic color theme from the secure setting
 * that holds theme overlay packages as JSON. It returns a fixed status string early when the mode
 * is not 3, the SDK is below 31, or the setting is empty. When a theme style is present, the text
 * reports source and style plus a palette, a preset color index, or a seed color read from the
 * current wallpaper's colors; otherwise it returns the raw JSON wrapped.
 */
package app.theme

import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.provider.Settings
import app.json.Serializers
import app.media.MessageFormatter
import aq.j
import kotlinx.serialization.json.e

object ThemeDescriber {
    fun describeDynamicTheme(context: Context, themeMode: Int): String {
        if (themeMode != 3) return "Not Dynamic"

        // API 31 is Android 12, the first release with wallpaper-based dynamic colors.
        if (Build.VERSION.SDK_INT < 31) return "Not Supported"

        val resolver = context.contentResolver
        val jsonString = Settings.Secure.getString(resolver, "theme_customization_overlay_packages")
        if (jsonString.isNullOrEmpty()) return "N/A"

        val json = j.i(Serializers.primarySerializer.e(jsonString))

        val rawStyle = json["android.theme.customization.theme_style"]?.let { j.f(j.j(it)) }

        if (rawStyle != null) {
            val rawSource = json["android.theme.customization.color_source"]?.let { j.f(j.j(it)) }
            val rawPalette = json["android.theme.customization.system_palette"]?.let { j.f(j.j(it)) }
            val isPreset = (rawSource == "preset")

            // A palette value takes precedence, so the color index and wallpaper are never
            // consulted when it is set.
            if (rawPalette != null) {
                return MessageFormatter.concatFive(
                    "Source: ",
                    rawSource,
                    ", System Palette: ",
                    rawPalette,
                    ", Style: ",
                ).append(rawStyle).toString()
            }

            val rawCustomIndex = json["android.theme.customization.color_index"]?.let { j.g(j.j(it)) }

            // Reached only when no palette is stored; preset sources report the stored color
            // index, which may be null.
            if (isPreset) {
                val colorIndex = rawCustomIndex
                return MessageFormatter.concatFive(
                    "Source: ",
                    rawSource,
                    ", System Palette: ",
                    rawPalette,
                    ", Style: ",
                ).append(rawStyle).append(", Color Index: ").append(colorIndex).toString()
            }

            // Any source other than "home_wallpaper", including a missing one, reads the lock
            // screen colors.
            val which =
                if (rawSource ==
                    "home_wallpaper"
                ) {
                    WallpaperManager.FLAG_SYSTEM
                } else {
                    WallpaperManager.FLAG_LOCK
                }

            val wallpaperManager = WallpaperManager.getInstance(context)
            val wallpaperColors = wallpaperManager.getWallpaperColors(which)

            if (wallpaperColors == null) return "No Wallpaper Colors"

            // Reads the main colors back out of the parcelled WallpaperColors; empty on failure.
            val hexCodes =
                runCatching {
                    val parcel = Parcel.obtain()
                    try {
                        wallpaperColors.writeToParcel(parcel, 0)
                        parcel.setDataPosition(0)

                        // The parcel layout is read as a count followed by one int per main color,
                        // so a count of 2 yields two hex strings; alpha is kept and leading zeros
                        // are dropped.
                        val mainColorsCount = parcel.readInt()
                        List(mainColorsCount) {
                            Integer.toHexString(parcel.readInt())
                        }
                    } finally {
                        // Recycling in finally returns the parcel even when reading throws.
                        parcel.recycle()
                    }
                }.getOrDefault(emptyList())
            // A missing index picks the first main color; an index past the end, such as 3 with
            // two colors, gives a null seed.
            val logicalIndex = rawCustomIndex ?: 0
            val seedColor = hexCodes.getOrNull(logicalIndex)

            return MessageFormatter.concatFive(
                "Source: ",
                rawSource,
                ", Style: ",
                rawStyle,
                ", Seed: ",
            ).append(seedColor).toString()
        } else {
            // Without a style key, the whole raw setting text is returned unparsed.
            return "RawThemeSettings($jsonString)"
        }
    }
}
