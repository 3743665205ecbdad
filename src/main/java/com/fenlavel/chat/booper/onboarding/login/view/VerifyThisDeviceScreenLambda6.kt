/*
 * Composable icon content: it loads painter resource 2131230895 and string resource 2131886117,
 * reads the ColorScheme through p1.z, and passes the painter, the string and colorScheme.a to
 * IconKt.a. It takes no receiver, so its skip test checks the two low bits of p2, as the screen
 * lambdas do.
 */
package com.fenlavel.chat.booper.onboarding.login.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import images.PainterResources
import resources.StringResources

/**
 * Icon content tinted from the color scheme.
 */
internal object VerifyThisDeviceScreenLambda6 : (Composer, Int) -> Unit {
  public override operator fun invoke(p1: Composer, p2: Int) {
    // p2 = 2 or 6 can skip when p1.u() is true; p2 = 1 or 3 leaves 1 or 3 and always draws.
    if ((p2 and 3) == 2 && p1.u()) {
      p1.y()
    } else {
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.k(371274595, p2, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons${'$'}VerifyThisDeviceScreenKt.lambda-4.<anonymous> (VerifyThisDeviceScreen.kt:405)")
      }
      val painterResource: Painter = PainterResources.painterResource(2131230895, p1, 0)
      val string: String = StringResources.stringResource(2131886117, p1, 0)
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
      }
      val colorScheme: ColorScheme = p1.z(androidx.compose.material3.ColorSchemeKt.a)
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.j()
      }
      // Both resources are resolved before the color scheme is read, and all three values feed
      // this single call; the third argument stays null.
      IconKt.a(painterResource, string, null, colorScheme.a, p1, 0, 4)
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.j()
      }
    }
  }
}
