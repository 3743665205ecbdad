/*
 * Turns stored theme preferences into a ThemeSettingsSource. The theme code turns on at most one
 * of the Beeper, dynamic-color and custom-color modes, the hex string is parsed into a color value
 * at construction, and the dark flag follows either the system or a manual choice. Equality,
 * hashing and toString use only the seven constructor values, which is enough because the derived
 * fields are computed from them.
 */
package theme

import android.graphics.Color
import androidx.activity.compose.d0_2

class RawThemeSettings(
	val theme: Int,
	val customColorHex: String,
	val expressive: Boolean,
	val highContrast: Boolean,
	val pureBlack: Boolean,
	val followSystem: Boolean,
	val manualDarkMode: Boolean,
): ThemeSettingsSource
{
	// Only codes 3, 4 and 5 set a mode flag, and since theme holds one value at most one of the
	// three is true; any other code, for example 0, leaves all three false.
	private val dynamicColorTheme: Boolean = theme == 3
	private val customColorTheme: Boolean = theme == 4
	// The color is parsed eagerly, even when theme is not 4. A customColorHex that is not six or
	// eight hex digits therefore makes construction throw IllegalArgumentException from
	// Color.parseColor.
	private val customColor: Long = d0_2.h(Color.parseColor("#" + customColorHex))
	private val beeperTheme: Boolean = theme == 5

	override fun usesBeeperTheme(): Boolean
	{
		return beeperTheme
	}

	override fun usesDynamicColor(): Boolean
	{
		return dynamicColorTheme
	}

	override fun usesCustomColor(): Boolean
	{
		return customColorTheme
	}

	override fun getCustomColor(): Long
	{
		return customColor
	}

	override fun isExpressive(): Boolean
	{
		return expressive
	}

	override fun isHighContrast(): Boolean
	{
		return highContrast
	}

	override fun isPureBlack(): Boolean
	{
		return pureBlack
	}

	override fun resolveDarkTheme(useDarkTheme: Boolean): Boolean
	{
		// When followSystem is set, the system suggestion wins; otherwise manualDarkMode decides,
		// so followSystem false with manualDarkMode true gives dark even on a light system.
		if (followSystem) return useDarkTheme
		return manualDarkMode
	}

	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is RawThemeSettings) return false

		if (theme != other.theme) return false
		if (customColorHex != other.customColorHex) return false
		if (expressive != other.expressive) return false
		if (highContrast != other.highContrast) return false
		if (pureBlack != other.pureBlack) return false
		if (followSystem != other.followSystem) return false
		if (manualDarkMode != other.manualDarkMode) return false
		return true
	}

	override fun hashCode(): Int
	{
		var result = theme
		result = 31 * result + customColorHex.hashCode()
		result = 31 * result + expressive.hashCode()
		result = 31 * result + highContrast.hashCode()
		result = 31 * result + pureBlack.hashCode()
		result = 31 * result + followSystem.hashCode()
		result = 31 * result + manualDarkMode.hashCode()
		return result
	}

	override fun toString(): String
	{
		return "RawThemeSettings(theme=$theme, customColorHex=$customColorHex, expressive=$expressive, highContrast=$highContrast, pureBlack=$pureBlack, followSystem=$followSystem, manualDarkMode=$manualDarkMode)"
	}
}
