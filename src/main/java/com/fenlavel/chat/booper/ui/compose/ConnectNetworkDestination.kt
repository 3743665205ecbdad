/*
 * Composable content for the connect-network destination. It reads an optional smsFlow flag from
 * the back-stack entry's arguments and obtains back and report callbacks tied to the captured
 * NavHostController. It then renders ConnectNetworkScreen_osbwsH8 with them. Each callback goes
 * through the same composer steps in order: g with a key, m on the controller, a read with h, F
 * when a new object is built, then K.
 */
package com.fenlavel.chat.booper.ui.compose


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.os.BaseBundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.cnd.ui.ConnectNetworkScreen_osbwsH8
import kotlin.jvm.internal.Lambda

internal class ConnectNetworkDestination(
  private val `$navController`: NavHostController
) : Lambda<Unit>(4), (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
  override fun invoke(
    `$this$composable`: AnimatedContentScope,
    it: NavBackStackEntry,
    `$composer`: Composer,
    `$changed`: Int
  ) {
    if (h_2.g()) {
        h_2.k(735944867, `$changed`, -1, "com.fenlavel.chat.booper.ui.compose.DefaultNavigation.<anonymous>.<anonymous>.<anonymous> (DefaultNavigation.kt:449)")
    }
    val args: BaseBundle? = it.a()
    // A null bundle gives false through the elvis. A bundle without the key also gives false,
    // because BaseBundle.getBoolean defaults to false.
    val isSmsFlow: Boolean = args?.getBoolean("smsFlow") ?: false
    `$composer`.g(-1301036961)
    val it_0: Boolean = `$composer`.m(`$navController`)
    var it_1: Any? = `$composer`.h()
    // A new ConnectNetworkOnBack is built and passed to F only when m returned true or h returned
    // the marker Composer.a_2.a. Otherwise the value from h is used unchanged.
    if (it_0 || it_1 === Composer.a_2.a) {
        it_1 = ConnectNetworkOnBack(`$navController`)
        `$composer`.F(it_1)
    }
    `$composer`.K()
    // This fails with ClassCastException if the value from h is not a zero-argument function.
    val onBack: () -> Unit = it_1 as () -> Unit
    `$composer`.g(-1301034772)
    val it_2: Boolean = `$composer`.m(`$navController`)
    var it_3: Any? = `$composer`.h()
    if (it_2 || it_3 === Composer.a_2.a) {
        it_3 = ConnectNetworkOnReport(`$navController`)
        `$composer`.F(it_3)
    }
    `$composer`.K()
    val onReport: () -> Unit = it_3 as () -> Unit
    // The no-op object fills the sixth slot, and the flag read above is the first argument.
    ConnectNetworkScreen_osbwsH8(isSmsFlow, false, 0.0f, onBack, onReport, ConnectNetworkOnNoop, `$composer`, 196608, 6)
    if (h_2.g()) {
        h_2.j()
    }
  }
}
