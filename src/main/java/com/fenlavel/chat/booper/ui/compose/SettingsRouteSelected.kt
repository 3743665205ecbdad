/*
 * Route-selection callback for settings: each chosen route goes, with the captured controller, to
 * navigate.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.core.nav.Route
import kotlin.jvm.internal.Lambda

internal class SettingsRouteSelected(
  private val `$navController`: NavHostController
) : Lambda<Unit>(1), (Route) -> Unit {
  override fun invoke(route: Route) {
    navigate(`$navController`, route)
  }
}
