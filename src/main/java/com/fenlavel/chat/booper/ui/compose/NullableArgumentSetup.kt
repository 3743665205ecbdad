package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Makes the argument optional: its default is null, it is nullable, and its type is NavType.StringType.
 */
internal object NullableArgumentSetup : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.defaultValue = null
        p1.type = NavType.StringType
        p1.nullable = true
    }
}
