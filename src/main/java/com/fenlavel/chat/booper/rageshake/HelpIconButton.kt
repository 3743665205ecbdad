/*
 * Holds an empty composable lambda, so invoking it draws nothing.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.runtime.Composable

private val helpIconButtonLambda =
    @Composable {}
