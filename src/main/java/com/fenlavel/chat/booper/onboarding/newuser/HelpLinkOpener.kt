package com.fenlavel.chat.booper.onboarding.newuser

import android.content.Context
import com.fenlavel.util.openUrl

// Opens the help page regardless of which character offset was clicked.
internal class HelpLinkOpener(private val context: Context) : (Int) -> Unit {
    /**
     * The offset is ignored, so every character of the text opens the same page.
     */
    override fun invoke(offset: Int) {
        openUrl(context, "https://help.messenger.example/android/how-do-i-get-my-recovery-code-from-google-password-manager/")
    }
}
