/*
 * Captures the settings callback and change flags of an SMSPermanentlyDeniedTextContent call, so
 * the same call can be repeated later when only a composer is supplied.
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

internal class SMSPermanentlyDeniedTextContentLambda(private val onOpenSettingsClicked: () -> Unit,
                                            private val changed: Int) : (Composer, Int) -> Unit {
    // Recomposes SMSPermanentlyDeniedTextContent with the original change flags
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The callback passes through unchanged, while changed or 1 sets bit 0 before cb_2.s1;
        // stored flags of 4 are handed over as 5.
        SMSPermanentlyDeniedTextContent(onOpenSettingsClicked, composer, cb_2.s1(changed or 1))
    }
}
