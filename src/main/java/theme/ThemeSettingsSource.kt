/*
 * Abstracts where theme choices come from and turns them into a ThemeSettings, letting an
 * implementer decide how the dark flag is chosen.
 */
package theme

interface ThemeSettingsSource
{
	fun usesBeeperTheme(): Boolean

	fun usesDynamicColor(): Boolean

	fun usesCustomColor(): Boolean

	fun getCustomColor(): Long

	fun isExpressive(): Boolean

	fun isHighContrast(): Boolean

	fun isPureBlack(): Boolean

	// Picks the dark-theme flag to apply, given the one suggested by the system.
	fun resolveDarkTheme(useDarkTheme: Boolean): Boolean = useDarkTheme

	// Reads each getter once and passes the results positionally in the constructor's order, which
	// differs from the order they are read in. The dark flag comes from resolveDarkTheme, which by
	// default passes the argument straight through.
	fun toThemeSettings(useDarkTheme: Boolean): ThemeSettings
	{
		val usesCustomColor: Boolean = usesCustomColor()
		val customColor: Long = getCustomColor()
		val expressive: Boolean = isExpressive()
		val pureBlack: Boolean = isPureBlack()
		val highContrast: Boolean = isHighContrast()
		val useDarkTheme2: Boolean = resolveDarkTheme(useDarkTheme)
		val useBeeperTheme: Boolean = usesBeeperTheme()
		val useDynamicColor: Boolean = usesDynamicColor()
		val result = ThemeSettings(useDarkTheme2, useBeeperTheme, useDynamicColor, usesCustomColor, customColor, expressive, highContrast, pureBlack)
		return result
	}
}
