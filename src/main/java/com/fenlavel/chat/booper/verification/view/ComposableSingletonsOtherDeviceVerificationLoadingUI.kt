/*
 * Builds the verification loading screen from two fixed composable lambdas. loadingScaffoldLambda
 * creates a Scaffold with the screen modifier from StringResources and passes loadingContentLambda
 * as its content. That lambda receives the Scaffold's inner padding and places
 * OtherDeviceVerificationLoadingUI in a full-size column inside it.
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

internal object ComposableSingletonsOtherDeviceVerificationLoadingUI {
    /**
     * The surface colour is painted before the padding is applied, so it covers the whole box,
     * including the inset area.
     */
    public val loadingContentLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                OtherDeviceVerificationLoadingUI()
            }
        }
    }

    public val loadingScaffoldLambda: @Composable () -> Unit = {
        Scaffold(
            modifier = StringResources.screenModifier(Modifier),
            content = loadingContentLambda,
        )
    }
}
