/*
 * Sets enabled states for a list of components without killing the app process.
 */
package com.fenlavel.chat.booper.util

import android.content.pm.PackageManager
import android.os.Build

fun PackageManager.setComponentsEnabled(settings: List<ComponentEnabledSettingCompat>) {
    // API 33 and up sends one batched call; earlier releases set each component in turn.
    if (Build.VERSION.SDK_INT >= 33) {
        val list = settings.map {
            PackageManager.ComponentEnabledSetting(it.componentName, it.newState, PackageManager.DONT_KILL_APP)
        }
        setComponentEnabledSettings(list)
    } else {
        for (setting in settings) {
            setComponentEnabledSetting(setting.componentName, setting.newState, PackageManager.DONT_KILL_APP)
        }
    }
}
