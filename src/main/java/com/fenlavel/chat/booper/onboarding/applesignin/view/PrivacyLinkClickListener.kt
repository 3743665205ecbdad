/*
 * Turns a tap offset on annotated text into a privacy-link action: it runs the caller's callback
 * and then opens the privacy page through LinkOpener.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import android.content.Context
import androidx.compose.material3.LinkOpener
import androidx.compose.ui.text.AnnotatedString

internal class PrivacyLinkClickListener(
    private val annotatedString: AnnotatedString,
    private val onLinkClicked: () -> Unit,
    private val context: Context
) : (Int) -> Unit {
    // Reacts only when the tapped offset carries the "privacy" annotation.
    override fun invoke(offset: Int) {
        // The range runs from offset to offset, so only annotations that cover that exact
        // character count.
        if (annotatedString.getStringAnnotations("privacy", offset, offset).firstOrNull() != null) {
            // The callback runs before the page is opened.
            onLinkClicked()
            LinkOpener.E(context, "https://www.chatapp.example/privacy")
        }
    }

}
