/*
 * Holds two empty composable lambdas named for header and footer slots.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.Composable

object SettingsLambdas {
    val headerLambda: @Composable (() -> Unit) = {}

    val footerLambda: @Composable (() -> Unit) = {}
}
