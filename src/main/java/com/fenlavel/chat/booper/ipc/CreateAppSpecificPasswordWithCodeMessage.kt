package com.fenlavel.chat.booper.ipc

internal class CreateAppSpecificPasswordWithCodeMessage(
    private val password: String,
    private val code: String,
    private val description: String,
) : (Int) -> IPCMessage {
    /**
     * Follow-up step once a code is known: username is sent as null.
     */
    override fun invoke(id: Int): IPCMessage {
        return CreateAppSpecificPassword(
            id,
            CreateAppSpecificPassword.Data(
                username = null,
                password = password,
                code = code,
                description = description,
            ),
        )
    }
}
