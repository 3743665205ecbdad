package com.fenlavel.chat.booper.settings

/** The routes a settings page hands its navigate callback by name: Premium is the subscription page. */
object SettingsRoutes {
    const val Premium = "premium"
}
