/*
 * Runs transform on a fresh SettingsEditScope, which receives none of these preferences, and
 * returns its result.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun <T> MutablePreferences.editSettings(transform: suspend SettingsEditScope.() -> T): T {
    val scope = SettingsEditScope()
    return transform(scope)
}
