/*
 * Composable row content that shows one text label: it resolves string resource 2131886920, takes
 * the j style of the Typography read through the composer, passes that style through
 * TextStyles.adjust, and hands the string and the style to TextKt.b. The RowScope argument is
 * never read.
 */
package com.fenlavel.chat.booper.onboarding.login.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import resources.StringResources
import styles.TextStyles

/**
 * Label content for a button.
 */
internal object VerifyThisDeviceScreenLambda4 : (RowScope, Composer, Int) -> Unit {
  public override operator fun invoke(p1: RowScope, p2: Composer, p3: Int) {
    // Skip test on bits 0 and 4 of p3: p3 = 16 leaves 16 and may skip via p2.y() when p2.u() is
    // true, while p3 = 17 leaves 17 and always draws.
    if ((p3 and 0x11) == 16 && p2.u()) {
      p2.y()
    } else {
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.k(-1125085072, p3, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons${'$'}VerifyThisDeviceScreenKt.lambda-2.<anonymous> (VerifyThisDeviceScreen.kt:368)")
      }
      val string: String = StringResources.stringResource(2131886920, p2, 0)
      // This g()-gated k/j pair is nested inside the outer one and closes before the text call, so
      // the outer j after TextKt.b still matches the first k.
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
      }
      val typography: Typography = p2.z(androidx.compose.material3.TypographyKt.a)
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.j()
      }
      val textStyle: TextStyle = TextStyles.adjust(typography.j)
      TextKt.b(string, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, p2, 0, 0, 65534)
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.j()
      }
    }
  }
}
