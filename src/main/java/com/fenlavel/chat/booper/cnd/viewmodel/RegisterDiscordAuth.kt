/*
 * Registers a Discord account from a username-and-password response by wrapping its token in
 * DiscordAuthData, with a null token becoming an empty string.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.cnd.model.DiscordAuthData
import com.fenlavel.chat.booper.cnd.model.DiscordRemote

internal suspend fun CNDViewModel.registerDiscordAuth(
    uiModel: DiscordRemote.UsernameAndPassword.Response,
    username: String,
) = registerWithRequirements(
    accountData = DiscordAuthData(
        token = uiModel.token.orEmpty(),
    ),
)
