/*
 * Lays out a full-height screen in three vertical bands: a centred purple headline at the top, an
 * illustration with an explanatory paragraph in the middle, and two equal-width buttons at the
 * bottom. The caller supplies two callbacks, and the buttons only forward taps to them. The screen
 * is an extension on ColumnScope, so it must be called inside a Column, as the preview function
 * does, because it uses the parent's weight modifier.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme

import typography.headlineTextStyle

/**
 * This screen is displayed when a verification request has been received from another device.
 * The user can then either scan the other device's QR code or cancel QR code reading.
 */
@Composable
fun ColumnScope.OtherDeviceVerificationRequestedUI(
    onScanQRCodeClicked: () -> Unit,
    onQrCodeReadingCancelled: () -> Unit,
) {
    // SpaceBetween pins the headline to the top and the button row to the bottom, and centres the
    // middle block in the leftover height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // width() still obeys incoming constraints, so this is at most 390dp wide; the 32dp side
        // paddings leave 326dp for the text.
        Text(
            modifier = Modifier
                .width(390.dp)
                .padding(
                    start = 32.dp,
                    end = 32.dp,
                    top = 42.dp
                ),
            text = stringResource(id = R.string.crypto_verification_self_device_verification_devices_list_description),
            textAlign = TextAlign.Center,
            style = headlineTextStyle.copy(color = Color(0xFF7451FF)),
        )

        Column(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // A null content description marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(id = R.drawable.qr_code_iso_configuration),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The 40dp side paddings leave 310dp of text width inside the 390dp box, and the text
            // is left-aligned rather than centred.
            Text(
                modifier = Modifier
                    .width(390.dp)
                    .padding(
                        start = 40.dp,
                        end = 40.dp,
                        top = 42.dp
                    ),
                text = stringResource(id = R.string.crypto_verification_self_device_verification_actions_description),
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.titleLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            )

            // Keeps at least 86dp between the paragraph and the buttons when SpaceBetween has no
            // spare height to give.
            Spacer(modifier = Modifier.height(86.dp))
        }

        Row(
            modifier = Modifier
                .padding(
                    horizontal = 24.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Both buttons use weight(1f), so they share the row width equally. On a 360dp screen,
            // 48dp of padding and two 12dp gaps leave 264dp, so each button is 132dp wide.
            Button(
                onClick = { onQrCodeReadingCancelled() },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                )
            ) {
                Text(
                    text = stringResource(id = R.string.crypto_verification_other_device_match),
                )
            }

            // This is the primary action, so it uses the default button colours rather than the
            // secondary container colours.
            Button(
                onClick = { onScanQRCodeClicked() },
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = stringResource(id = R.string.crypto_verification_self_device_verification_show_qr_code_button),
                )
            }

            // This spacer has no width but sets the row's minimum height to 86dp, and it adds a
            // second 12dp gap after the last button.
            Spacer(modifier = Modifier.height(86.dp))
        }
    }

    // This weighted column gets only the height left over after its unweighted siblings. The
    // column above asks for the full maximum height.
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .weight(1f)
            .padding(
                top = 16.dp,
                bottom = 23.dp
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Wraps the screen in the app theme and a Scaffold, and supplies a Column so it gets the
 * ColumnScope receiver it needs. Empty callbacks make both buttons do nothing.
 */
@Composable
fun OtherDeviceVerificationRequestedUIPreview() {
    BooperTheme {
        Scaffold {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                OtherDeviceVerificationRequestedUI(
                    {},
                    {}
                )
            }
        }
    }
}
