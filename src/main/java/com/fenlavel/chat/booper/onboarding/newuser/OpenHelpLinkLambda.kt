/*
 * Opens the fixed help page about recovery codes from the given context, whatever offset is passed
 * in.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.content.Context
import kotlin.jvm.internal.Lambda
import com.fenlavel.util.AppUtils

internal class OpenHelpLinkLambda(private val context: Context) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(offset: Int) {
        AppUtils.openUrl(context, "https://help.chat.example/android/how-do-i-get-my-recovery-code-from-google-password-manager/")
    }
}
