/*
 * Sets up a navigation argument as a nullable string whose default value is the chat id passed in
 * at construction.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal class ChatIdNavArgument(private val chatId: String) : (NavArgumentBuilder) -> Unit {
	override fun invoke(builder: NavArgumentBuilder) {
		builder.defaultValue = chatId
		builder.type = NavType.StringType
		builder.nullable = true
	}
}
