/*
 * Sets up a navigation argument as an optional string that is null when absent.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val NullableTypedNavArgument: NavArgumentBuilder.() -> Unit = {
    defaultValue = null
    type = NavType.StringType
    nullable = true
}
