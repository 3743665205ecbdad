package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class ChatIdNavArgument(private val chatId: String) : (NavArgumentBuilder) -> Unit {

    override fun invoke(navArgument: NavArgumentBuilder) {
        // When the route gives no chatId, this instance's chat id is used instead.
        navArgument.defaultValue = this.chatId
        navArgument.type = NavType.StringType
        navArgument.nullable = true
    }
}
