/*
 * Supplies fixed composable lambdas for the screen shown when device verification is requested.
 * requestedScaffoldLambda builds a Scaffold with the screen modifier from StringResources and
 * passes requestedContentLambda as its content. That lambda applies the Scaffold's inner padding
 * and shows OtherDeviceVerificationRequestedUI with accept and reject callbacks that do nothing.
 * The two RowScope button lambdas render centred titleMedium labels, with text looked up through
 * StringResources.stringResource.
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

internal object ComposableSingletonsOtherDeviceVerificationRequestedUI {
    public val requestedFirstButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.stringResource(2131886212),
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
    }

    /**
     * Only this label is recoloured to white. The first label keeps the colour that titleMedium
     * carries from the theme.
     */
    public val requestedSecondButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.stringResource(2131886213),
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(color = Color.White),
        )
    }

    public val requestedContentLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Both callbacks are empty lambdas, so pressing accept or reject here triggers no
                // action.
                OtherDeviceVerificationRequestedUI(
                    onAccept = {},
                    onReject = {},
                )
            }
        }
    }

    public val requestedScaffoldLambda: @Composable () -> Unit = {
        Scaffold(
            modifier = StringResources.screenModifier(Modifier),
            content = requestedContentLambda,
        )
    }
}
