/*
 * Builds the cancelled-verification screen from two fixed composable lambdas.
 * cancelledScaffoldLambda creates a Scaffold with the screen modifier from StringResources and
 * passes cancelledContentLambda as its content. The Scaffold hands that lambda its inner padding,
 * and the lambda places OtherDeviceVerificationCancelledUI inside the padded area.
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

internal object ComposableSingletonsOtherDeviceVerificationCancelledUI {
    /**
     * Background comes before padding in the modifier chain, so the surface colour also fills the
     * inset strip that the padding leaves empty.
     */
    public val cancelledContentLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                OtherDeviceVerificationCancelledUI()
            }
        }
    }

    public val cancelledScaffoldLambda: @Composable () -> Unit = {
        Scaffold(
            modifier = StringResources.screenModifier(Modifier),
            content = cancelledContentLambda,
        )
    }
}
