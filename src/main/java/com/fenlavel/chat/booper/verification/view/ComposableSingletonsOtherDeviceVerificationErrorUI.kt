/*
 * Builds the device-verification error screen from two fixed composable lambdas.
 * errorScaffoldLambda creates a Scaffold with the screen modifier from StringResources and passes
 * errorContentLambda as its content. That lambda takes the Scaffold's inner padding and shows
 * OtherDeviceVerificationErrorUI with a fixed message.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ui.StringResources

internal object ComposableSingletonsOtherDeviceVerificationErrorUI {
    public val errorContentLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The message is a string literal, so every render of this lambda shows the same
                // text.
                OtherDeviceVerificationErrorUI("Error verifying device.")
            }
        }
    }

    public val errorScaffoldLambda: @Composable () -> Unit = {
        Scaffold(
            modifier = StringResources.screenModifier(Modifier),
            content = errorContentLambda,
        )
    }
}
