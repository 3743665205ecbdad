/*
 * Submits a Telegram phone number by formatting it against the device's network country and
 * marking the sheet as in progress. It then asks the telegram bridge for a login code and moves
 * the sheet to code entry, or to a phone-entry error.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import android.content.Context
import android.telephony.TelephonyManager
import com.fenlavel.chat.booper.R
import com.fenlavel.extensions.formatPhoneNumber
import kotlinx.coroutines.flow.updateAndGet

internal suspend fun Context.submitTelegramPhone(event: CNDViewModel.Event, viewModel: CNDViewModel) {
    // The cast assumes the telephony service is a TelephonyManager, and its network country code
    // is passed to formatPhoneNumber with the phone.
    val networkISO = getSystemService(Context.TELEPHONY_SERVICE).run {
        this as TelephonyManager
    }.networkCountryIso

    // The cast throws if the event is not SubmitTelegramPhone.
    val phone = (event as CNDViewModel.Event.SubmitTelegramPhone).phone
    val number = formatPhoneNumber(phone, networkISO).orEmpty()

    // A number that formats to nothing leaves the state untouched, so the sheet never enters
    // InProgress.
    if (number.isEmpty()) return

    viewModel.state.updateAndGet {
        it.copy(sheetState = CNDViewModel.SheetState.Telegram.PhoneEntry.InProgress)
    }

    val result = viewModel.bridgeStateRepository.awaitBridge(
        "telegram",
        {
            viewModel.chatNetworkRepository.requestCode(
                bridge = it,
                phone = number
            )
        },
    )

    if (result.successful) {
        viewModel.state.updateAndGet {
            it.copy(sheetState = CNDViewModel.SheetState.Telegram.CodeEntry.Default)
        }
    } else {
        viewModel.state.updateAndGet {
            it.copy(sheetState = CNDViewModel.SheetState.Telegram.PhoneEntry.Error(
                item = result.item ?: getString(R.string.bridge_csp_error_unknown)
            ))
        }
    }
}
