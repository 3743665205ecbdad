package com.fenlavel.chat.booper.util

import android.content.ComponentName

/**
 * newState and flags are raw Int values; flags defaults to 1.
 */
data class ComponentEnabledSettingCompat(
  val componentName: ComponentName,
  val newState: Int,
  val flags: Int = 1,
)

/**
 * Applies each component's new enabled state, all in one call where the platform has one (API 33).
 */
fun android.content.pm.PackageManager.setComponentsEnabled(settings: List<ComponentEnabledSettingCompat>) {
  if (android.os.Build.VERSION.SDK_INT >= 33) {
    setComponentEnabledSettings(settings.map { android.content.pm.PackageManager.ComponentEnabledSetting(it.componentName, it.newState, it.flags) })
  } else {
    settings.forEach { setComponentEnabledSetting(it.componentName, it.newState, it.flags) }
  }
}
