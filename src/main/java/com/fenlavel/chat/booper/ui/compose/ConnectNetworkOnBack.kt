/*
 * Back callback for the connect-network screen: each call runs navigateBack on the captured
 * controller.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

internal class ConnectNetworkOnBack(
  private val `$navController`: NavHostController
) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
    `$navController`.navigateBack()
  }
}
