/*
 * Previews the waitlist screen by wrapping the notAvailableScreenPreview content from
 * ComposableSingletons in BooperTheme. Afterwards, it registers a new instance of itself as the
 * restart lambda.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.runtime.lowered.ComposerImpl
import androidx.compose.runtime.lowered.f2.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import com.fenlavel.chat.booper.ui.theme.BooperTheme

internal class NotAvailableScreenPreviewLambdaF(private val changed: Int) : (Composer, Int) -> Unit {
  override operator fun invoke(composer: Composer, i: Int) {
    // n is derived from changed or 1 through b_2.n; only n == 0 together with impl.u() skips the
    // body.
    val n = io.sentry.config.b_2.n(changed or 1)
    val impl: ComposerImpl = composer.r(798425037)
    if (n == 0 && impl.u()) {
      impl.y()
    } else {
      if (h_2.g()) {
        h_2.k(
          798425037,
          n,
          -1,
          "com.fenlavel.chat.booper.onboarding.login.NotAvailableScreenPreview (NotAvailableScreen.kt:120)",
        )
      }
      BooperTheme(`ComposableSingletons$NotAvailableScreenKt`.notAvailableScreenPreview, impl, 6)
      if (h_2.g()) {
        h_2.j()
      }
    }
    // Lets the runtime restart the preview on its own when it is invalidated.
    val n0_ = impl.Y()
    if (n0_ != null) {
      // The restart instance is built with n rather than changed, so the next run derives its
      // flags from n or 1.
      n0_.d = NotAvailableScreenPreviewLambdaF(n)
    }
  }
}
