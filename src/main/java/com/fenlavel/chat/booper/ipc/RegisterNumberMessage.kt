/*
 * Builds a RegisterPhoneNumber request from the mccmnc string, phone number and response text,
 * passing all three and the nullable secondary flag through to the Data unchanged.
 */
package com.fenlavel.chat.booper.ipc

internal class RegisterNumberMessage(
    private val mccmnc: String,
    private val phoneNumber: String,
    private val responseText: String,
    private val isSecondary: Boolean?,
) : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return RegisterPhoneNumber(
            id,
            RegisterPhoneNumber.Data(
                mccmnc = mccmnc,
                phoneNumber = phoneNumber,
                responseText = responseText,
                secondary = isSecondary,
            ),
        )
    }
}
