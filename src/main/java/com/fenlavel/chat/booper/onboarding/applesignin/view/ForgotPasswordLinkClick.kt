/*
 * Click handler for the forgot-password text. When the tapped offset lies inside a
 * "forgotPassword" annotation, it calls onLinkClicked and then LinkOpener.E with the context. Any
 * other offset does nothing.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import android.content.Context
import androidx.compose.material3.LinkOpener
import androidx.compose.ui.text.AnnotatedString

private class ForgotPasswordLinkClick(
  private val forgotPasswordText: AnnotatedString,
  private val onLinkClicked: () -> Unit,
  private val context: Context,
) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    val annotation = forgotPasswordText.getStringAnnotations(
      tag = "forgotPassword",
      start = p1,
      end = p1,
    ).firstOrNull()
    if (annotation != null) {
      onLinkClicked()
      LinkOpener.E(context, "https://iforgot.apple.com/password/verify/appleid")
    }
  }
}
