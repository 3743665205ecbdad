/*
 * Report callback: each call navigates through the captured controller to a newly created
 * Route.ReportBug().
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.core.nav.Route
import kotlin.jvm.internal.Lambda

internal class ConnectNetworkOnReport(
  private val `$navController`: NavHostController
) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
    navigate(`$navController`, Route.ReportBug())
  }
}
