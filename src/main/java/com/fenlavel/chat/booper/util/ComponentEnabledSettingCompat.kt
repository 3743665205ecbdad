/*
 * Holds one component's requested enabled state, with flags defaulting to 1.
 */
package com.fenlavel.chat.booper.util

import android.content.ComponentName

data class ComponentEnabledSettingCompat(
  val componentName: ComponentName,
  val newState: Int,
  val flags: Int = 1,
)
