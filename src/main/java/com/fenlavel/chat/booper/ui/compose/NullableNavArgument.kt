/*
 * Configures a navigation argument as a nullable string with a null default, so routes may omit
 * it.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NullableNavArgument : (NavArgumentBuilder) -> Unit {

    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.defaultValue = null
        navArgument.type = NavType.StringType
        navArgument.nullable = true
    }
}
