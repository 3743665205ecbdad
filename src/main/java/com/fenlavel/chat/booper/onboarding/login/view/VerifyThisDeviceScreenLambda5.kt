/*
 * Composable row content that shows one text label like VerifyThisDeviceScreenLambda4, but with
 * resource 2131886127, the k typography style instead of j, and an explicit color taken from
 * colorScheme.b. The Typography and the ColorScheme are both read through p2.z, each inside its
 * own g()-gated k/j pair nested in the outer one.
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
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import resources.StringResources
import styles.TextStyles

/**
 * Label content for a button, colored from the color scheme.
 */
internal object VerifyThisDeviceScreenLambda5 : (RowScope, Composer, Int) -> Unit {
  public override operator fun invoke(p1: RowScope, p2: Composer, p3: Int) {
    // Same bit test as the other row lambda: only bit 4 set with bit 0 clear can skip; for
    // example, p3 = 48 gives 48 and 0x11 = 16.
    if ((p3 and 0x11) == 16 && p2.u()) {
      p2.y()
    } else {
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.k(190013346, p3, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons${'$'}VerifyThisDeviceScreenKt.lambda-3.<anonymous> (VerifyThisDeviceScreen.kt:382)")
      }
      val string: String = StringResources.stringResource(2131886127, p2, 0)
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
      }
      val typography: Typography = p2.z(androidx.compose.material3.TypographyKt.a)
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.j()
      }
      val textStyle: TextStyle = TextStyles.adjust(typography.k)
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
      }
      val colorScheme: ColorScheme = p2.z(androidx.compose.material3.ColorSchemeKt.a)
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.j()
      }
      val textColor: Long = colorScheme.b
      // This call differs from the one in VerifyThisDeviceScreenLambda4 only in the third
      // argument, textColor, and the last integer, 65530 against 65534.
      TextKt.b(string, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, p2, 0, 0, 65530)
      // Closes the outer k opened on entry; both inner pairs have already closed by this point.
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.j()
      }
    }
  }
}
