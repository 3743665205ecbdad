package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.o_2
import kotlin.jvm.internal.Lambda

internal class SettingsOnBack(
  private val `$navController`: o_2
) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
    // Back always goes through navigateBack on the captured controller.
    `$navController`.navigateBack()
  }
}
