package com.fenlavel.chat.booper.ipc

internal class CreateAppSpecificPasswordMessage(
    private val username: String,
    private val password: String,
) : (Int) -> IPCMessage {
    /**
     * First attempt at an app-specific password, so code and description are sent as null.
     */
    override fun invoke(id: Int): IPCMessage {
        return CreateAppSpecificPassword(
            id,
            CreateAppSpecificPassword.Data(
                username = username,
                password = password,
                code = null,
                description = null,
            ),
        )
    }
}
