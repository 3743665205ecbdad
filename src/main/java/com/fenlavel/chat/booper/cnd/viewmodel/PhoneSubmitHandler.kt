/*
 * Normalizes a submitted WhatsApp phone number by the device's network country, marks phone entry
 * in progress, then waits for the WhatsApp bridge before collecting its websocket login.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import android.content.Context
import android.telephony.TelephonyManager
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.SheetState
import com.fenlavel.extensions.formatPhoneNumber
import kotlinx.coroutines.flow.update

internal suspend fun CNDViewModel.submitWhatsAppPhone(
    context: Context?,
    event: CNDViewModel.Event,
) {
    val tm = context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // The event must be SubmitWhatsAppPhone and the context non-null, or the cast and the !!
    // throw.
    val normalizedPhone = formatPhoneNumber(
        (event as CNDViewModel.Event.SubmitWhatsAppPhone).phone,
        tm.networkCountryIso,
    ) ?: ""
    // A number that can't be formatted ends up empty, so the submission is dropped and the sheet
    // is left as it was.
    if (normalizedPhone.isEmpty()) return
    state.update { it.copy(sheetState = SheetState.WhatsApp.PhoneEntry.InProgress) }
    bridgeStateRepository.awaitBridge("whatsapp") {
        collectWhatsAppWebsocket(it, normalizedPhone)
    }
}
