package com.fenlavel.chat.booper.ipc

internal class LoginMessage(
    private val username: String,
    private val password: String,
    private val isSecondary: Boolean?,
) : (Int) -> IPCMessage {
    /**
     * Password-only attempt: code is always null, so sending a code needs
     * LoginWithCodeMessage.
     */
    override fun invoke(id: Int): IPCMessage {
        return Login(
            id,
            Login.Data(
                username = username,
                password = password,
                code = null,
                secondary = isSecondary,
            ),
        )
    }
}
