/*
 * Composable content for the conversation-search destination. It parses chatId from the entry's
 * arguments and passes two strings to the nb.a_2.a object. It obtains route-selection and back
 * callbacks tied to the captured NavHostController, then renders ConversationSearchScreen with
 * them. Each callback follows the same composer order: g, m, h, F when needed, then K.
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
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.inbox.view.RouteSelectionContext
import com.fenlavel.conversation.ui.messagesearch.ConversationSearchScreen
import kotlin.jvm.internal.Lambda

internal class ConversationSearchDestination(
  private val `$navController`: NavHostController
) : Lambda<Unit>(4), (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
  override fun invoke(
    `$this$composable`: AnimatedContentScope,
    entry: NavBackStackEntry,
    `$composer`: Composer,
    `$changed`: Int
  ) {
    if (h_2.g()) {
        h_2.k(911067169, `$changed`, -1, "com.fenlavel.chat.booper.ui.compose.DefaultNavigation.<anonymous>.<anonymous>.<anonymous> (DefaultNavigation.kt:426)")
    }
    val args: BaseBundle? = entry.a()
    // The string is parsed in base 10, so "42" gives 42. A null bundle or a missing key gives
    // null, and non-numeric text throws NumberFormatException.
    val it: Int? = args?.getString("chatId")?.toInt(radix = 10)
    // The !! throws NullPointerException when chatId is absent, so this destination requires that
    // argument.
    val chatId: Int = it!!
    // These two calls run on every invoke, before any callback is prepared.
    val log = nb.a_2.a
    log.m("Navigation")
    log.k("Navigated to conversation search outside of adaptive layout, this is unexpected")
    `$composer`.g(-1301063600)
    val it_0: Boolean = `$composer`.m(`$navController`)
    var it_1: Any? = `$composer`.h()
    // A new ConversationSearchRouteSelected is built and passed to F only when m returns true or h
    // returns Composer.a_2.a. Otherwise the value from h is reused.
    if (it_0 || it_1 === Composer.a_2.a) {
        it_1 = ConversationSearchRouteSelected(`$navController`)
        `$composer`.F(it_1)
    }
    `$composer`.K()
    val onRouteSelected: (Route, RouteSelectionContext) -> Unit = it_1 as (Route, RouteSelectionContext) -> Unit
    `$composer`.g(-1301060006)
    val it_2: Boolean = `$composer`.m(`$navController`)
    var it_3: Any? = `$composer`.h()
    if (it_2 || it_3 === Composer.a_2.a) {
        it_3 = ConversationSearchOnBack(`$navController`)
        `$composer`.F(it_3)
    }
    `$composer`.K()
    val onBack: () -> Unit = it_3 as () -> Unit
    ConversationSearchScreen(onRouteSelected, onBack, chatId, null, null, `$composer`, 0, 24)
    if (h_2.g()) {
        h_2.j()
    }
  }
}
