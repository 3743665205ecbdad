/*
 * Builds a Login request that carries a code along with username, password and the nullable
 * secondary flag.
 */
package com.fenlavel.chat.booper.ipc

internal class LoginWithCodeMessage(
    private val username: String,
    private val password: String,
    private val code: String,
    private val isSecondary: Boolean?,
) : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        // An empty code is sent as null, so "" and no code arrive the same way.
        return Login(
            id,
            Login.Data(
                username = username,
                password = password,
                code = if (code == "") null else code,
                secondary = isSecondary,
            ),
        )
    }
}
