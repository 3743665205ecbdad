package com.fenlavel.chat.booper.ui.theme

import kotlinx.coroutines.flow.MutableStateFlow

/** The mode the second app theme ([BooperTheme]) picks its colours by; it follows the system until set. */
object ThemeSettings {
    enum class ThemeMode { System, SystemDark, Dark, Light }

    val themeMode: MutableStateFlow<ThemeMode> = MutableStateFlow(ThemeMode.System)
}
