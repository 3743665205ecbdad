/*
 * Lays out a verification prompt inside a parent column: a title at the top, an icon and a
 * question in the middle, and a row of two buttons, followed by a weighted column filled with the
 * surface color. Both buttons share one remembered gate, so only the first press of either button
 * runs its callback. Later presses of either button do nothing while this composition stays alive.
 * It must be called from a ColumnScope because the trailing column uses weight(1f).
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme3.displayStyle
import com.fenlavel.android.R

@Composable
fun ColumnScope.QrScanSection(onScanQRCodeClicked: () -> Unit, onQrCodeReadingCancelled: () -> Unit) {
    // SpaceBetween places the title at the top and the button row at the bottom, with the icon and
    // question block spread between them.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed 390dp width, minus 32dp of padding on each side, leaves 326dp for the centred
        // title text.
        Text(
            text = stringResource(id = R.string.verification_screen_title),
            modifier = Modifier
                .width(390.dp)
                .padding(start = 32.dp, top = 42.dp, end = 32.dp),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = displayStyle,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(id = R.drawable.ic_scan_qr_code), contentDescription = null)
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.verification_question_attempt_from_another_beeper),
                modifier = Modifier
                    .width(390.dp)
                    .padding(start = 40.dp, top = 42.dp, end = 40.dp),
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.titleLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            )
            Spacer(modifier = Modifier.height(86.dp))
        }
        // Lets only the first button press through
        val clickedAt = remember { mutableLongStateOf(0L) }
        // This is remembered with no keys, so the same lambda and the same clickedAt state last
        // for as long as this composition does. Example: a first tap at time T stores T, which is
        // non-zero, and then runs the action. A second tap on either button sees the non-zero
        // value and returns without running anything. The stored time is only compared with zero
        // here.
        val onceOnly: (() -> Unit) -> Unit = remember {
            { action ->
                if (clickedAt.longValue == 0L) {
                    clickedAt.longValue = System.currentTimeMillis()
                    action()
                }
            }
        }
        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons use weight(1f), so each takes half of the row width that is left after
            // the 12dp gap. This one uses a lower-emphasis container color than the default.
            Button(
                onClick = { onceOnly(onQrCodeReadingCancelled) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
                content = { VerificationDialogLambdas.DialogTitleLambda(this, currentComposer, 0) },
            )

            Button(
                onClick = { onceOnly(onScanQRCodeClicked) },
                modifier = Modifier.weight(1f),
                content = { VerificationDialogLambdas.DialogBodyLambda(this, currentComposer, 0) },
            )
            // This zero-width spacer makes the row at least 86dp tall. Because of spacedBy, it
            // also adds a second 12dp gap after the last button.
            Spacer(modifier = Modifier.height(86.dp))
        }
    }
    // weight(1f) gives this column a share of the parent column's leftover height, which is why
    // this function needs a ColumnScope receiver. Arrangement.Bottom pushes its content to the
    // lower edge.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .weight(1f)
            .padding(top = 16.dp, bottom = 23.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
