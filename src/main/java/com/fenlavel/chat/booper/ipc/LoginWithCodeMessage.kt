package com.fenlavel.chat.booper.ipc

internal class LoginWithCodeMessage(
    private val username: String,
    private val password: String,
    private val code: String,
    private val isSecondary: Boolean?,
) : (id: Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return Login(
            id,
            Login.Data(
                username = username,
                password = password,
                twoFactorCode = if (code == "") null else code,
                isSecondary = isSecondary,
            ),
        )
    }
}
