/*
 * Composable content for the settings destination. It reads no arguments from the back-stack
 * entry. It obtains route-selection and back callbacks tied to the captured NavHostController and
 * renders TopLevelSettingsScreen with them. Each callback goes through the composer in the same
 * order: g with a key, m on the controller, h, F when a new object is built, then K.
 */
package com.fenlavel.chat.booper.ui.compose


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.settings.TopLevelSettingsScreen
import kotlin.jvm.internal.Lambda

internal class SettingsDestination(
  private val `$navController`: NavHostController
) : Lambda<Unit>(4), (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
  override fun invoke(
    `$this$composable`: AnimatedContentScope,
    it: NavBackStackEntry,
    `$composer`: Composer,
    `$changed`: Int
  ) {
    if (h_2.g()) {
        h_2.k(-1323977630, `$changed`, -1, "com.fenlavel.chat.booper.ui.compose.DefaultNavigation.<anonymous>.<anonymous>.<anonymous> (DefaultNavigation.kt:438)")
    }
    `$composer`.g(-1301053283)
    val it_0: Boolean = `$composer`.m(`$navController`)
    var it_1: Any? = `$composer`.h()
    // A new SettingsRouteSelected is built and passed to F only when m returns true or h returns
    // Composer.a_2.a. Otherwise the earlier value from h is used.
    if (it_0 || it_1 === Composer.a_2.a) {
        it_1 = SettingsRouteSelected(`$navController`)
        `$composer`.F(it_1)
    }
    `$composer`.K()
    // This fails with ClassCastException if the value from h is not a one-argument function.
    val onRouteSelected: (Route) -> Unit = it_1 as (Route) -> Unit
    `$composer`.g(-1301051233)
    val it_2: Boolean = `$composer`.m(`$navController`)
    var it_3: Any? = `$composer`.h()
    if (it_2 || it_3 === Composer.a_2.a) {
        it_3 = SettingsOnBack(`$navController`)
        `$composer`.F(it_3)
    }
    `$composer`.K()
    val onBack: () -> Unit = it_3 as () -> Unit
    // The callbacks fill the second and third slots, and the first argument is null.
    TopLevelSettingsScreen(null, onRouteSelected, onBack, `$composer`, 0, 1)
    if (h_2.g()) {
        h_2.j()
    }
  }
}
