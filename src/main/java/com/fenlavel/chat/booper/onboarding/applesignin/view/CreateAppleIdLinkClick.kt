/*
 * Click handler for annotated text. Given a tapped character offset, it acts only when a
 * "createAppleId" string annotation covers that offset, and then calls both callbacks and
 * LinkOpener.E.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import android.content.Context
import androidx.compose.material3.LinkOpener
import androidx.compose.ui.text.AnnotatedString

private class CreateAppleIdLinkClick(
  private val annotatedString: AnnotatedString,
  private val onCreateAppleIdClicked: () -> Unit,
  private val onLinkClicked: () -> Unit,
  private val context: Context,
) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    // The range p1..p1 matches annotations that span the tapped character, so a tap anywhere else
    // returns nothing and is ignored.
    val annotation = annotatedString.getStringAnnotations("createAppleId", p1, p1)
      .firstOrNull()
    if (annotation != null) {
      // Both callbacks run, in this order, before LinkOpener.E.
      onCreateAppleIdClicked()
      onLinkClicked()
      LinkOpener.E(context, "https://appleid.apple.com/account")
    }
  }
}
