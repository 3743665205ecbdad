/*
 * Keeps the change flags of an SMSEnabled call so it can be repeated later given only a composer.
 */
package com.fenlavel.chat.booper.onboarding.smsandcontactpermissions.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import com.google.android.gms.internal.mlkit_vision_common.cb_2

internal class SMSEnabledLambda(private val changed: Int) : (Composer, Int) -> Unit {
    // Recomposes SMSEnabled with the original change flags
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The lowest bit is set before cb_2.s1 sees the stored flags; a stored value of 1 stays 1,
        // while 2 becomes 3.
        SMSEnabled(composer, cb_2.s1(changed or 1))
    }
}
