/*
 * Supplies fixed composable lambdas for a QR-code verification screen. qrCodeScaffoldLambda builds
 * a Scaffold with the screen modifier from StringResources and uses qrCodeContentLambda as its
 * content. That lambda applies the Scaffold's inner padding and shows
 * OtherDeviceVerificationQRCode in a verifying state, with fixed input and callbacks that do
 * nothing. The two button lambdas are RowScope content. Each one renders a centred titleMedium
 * label whose text comes from StringResources.stringResource.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import ui.StringResources

internal object ComposableSingletonsOtherDeviceVerificationQRCode {
    /**
     * This label is drawn in white, while the second label keeps the default colour that
     * titleMedium takes from the theme. copy changes only the colour and keeps the rest of the
     * style.
     */
    public val qrCodeFirstButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.stringResource(2131887180),
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(color = Color.White),
        )
    }

    public val qrCodeSecondButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.stringResource(2131886119),
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
    }

    public val qrCodeContentLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Passes a 100-byte array, sets isVerifying to true and gives empty callbacks, so
                // scanning or cancelling on this screen triggers nothing.
                OtherDeviceVerificationQRCode(
                    ByteArray(100),
                    isVerifying = true,
                    onScanned = {},
                    onCancel = {},
                )
            }
        }
    }

    public val qrCodeScaffoldLambda: @Composable () -> Unit = {
        Scaffold(
            modifier = StringResources.screenModifier(Modifier),
            content = qrCodeContentLambda,
        )
    }
}
