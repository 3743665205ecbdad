/*
 * Carries the resolved theme choices as an immutable value; by default the Beeper theme is on and
 * every other option is off. Copy, equals, hashCode and toString all cover the same eight fields,
 * so two instances built from the same choices compare equal. withUseDarkTheme derives a variant
 * that differs only in the dark flag.
 */
package theme

import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.lowered.*

class ThemeSettings(
	val useDarkTheme: Boolean,
	val useBeeperTheme: Boolean = true,
	val useDynamicColor: Boolean = false,
	val useCustomColor: Boolean = false,
	val customColor: Long = e0_2.m,
	val expressive: Boolean = false,
	val highContrast: Boolean = false,
	val pureBlack: Boolean = false,
)
{
	// Each parameter defaults to the current value, so copy(pureBlack = true) changes only that
	// field and leaves this instance unchanged.
	fun copy(
		useDarkTheme: Boolean = this.useDarkTheme,
		useBeeperTheme: Boolean = this.useBeeperTheme,
		useDynamicColor: Boolean = this.useDynamicColor,
		useCustomColor: Boolean = this.useCustomColor,
		customColor: Long = this.customColor,
		expressive: Boolean = this.expressive,
		highContrast: Boolean = this.highContrast,
		pureBlack: Boolean = this.pureBlack,
	): ThemeSettings
	{
		return ThemeSettings(useDarkTheme, useBeeperTheme, useDynamicColor, useCustomColor, customColor, expressive, highContrast, pureBlack)
	}

	override fun toString(): String
	{
		// customColor is passed through e0_2.j before printing instead of appearing as the raw
		// Long.
		return "ThemeSettings(useDarkTheme=$useDarkTheme, useBeeperTheme=$useBeeperTheme, useDynamicColor=$useDynamicColor, useCustomColor=$useCustomColor, customColor=${e0_2.j(customColor)}, expressive=$expressive, highContrast=$highContrast, pureBlack=$pureBlack)"
	}

	// Folds the fields in declaration order with multiplier 31, using exactly the fields equals
	// compares, so equal instances hash alike.
	override fun hashCode(): Int
	{
		var result = useDarkTheme.hashCode()
		result = 31 * result + useBeeperTheme.hashCode()
		result = 31 * result + useDynamicColor.hashCode()
		result = 31 * result + useCustomColor.hashCode()
		result = 31 * result + customColor.hashCode()
		result = 31 * result + expressive.hashCode()
		result = 31 * result + highContrast.hashCode()
		result = 31 * result + pureBlack.hashCode()
		return result
	}

	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is ThemeSettings) return false

		if (useDarkTheme != other.useDarkTheme) return false
		if (useBeeperTheme != other.useBeeperTheme) return false
		if (useDynamicColor != other.useDynamicColor) return false
		if (useCustomColor != other.useCustomColor) return false
		if (customColor != other.customColor) return false
		if (expressive != other.expressive) return false
		if (highContrast != other.highContrast) return false
		if (pureBlack != other.pureBlack) return false
		return true
	}
}

/**
 * Every other field is kept, so a settings value can be switched between light and dark without
 * restating its other choices.
 */
fun ThemeSettings.withUseDarkTheme(useDarkTheme: Boolean): ThemeSettings
{
	return this.copy(useDarkTheme = useDarkTheme)
}
