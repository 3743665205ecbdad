package com.fenlavel.chat.booper.ipc

internal class CreateAppSpecificPasswordMessage(
    private val username: String,
    private val password: String,
) : (id: Int) -> IPCMessage {
    /**
     * First attempt at an app-specific password, so both two-factor fields are sent as null.
     */
    override fun invoke(id: Int): IPCMessage {
        return CreateAppSpecificPassword(
            id,
            CreateAppSpecificPassword.Data(
                username = username,
                password = password,
                twoFactorCode = null,
                twoFactorMethod = null,
            ),
        )
    }
}
