/*
 * Shows the device verification step for the current VerificationState and runs that state's side
 * effects. A LaunchedEffect keyed on the state handles two states. On Failed it shows a long
 * toast. On QrCodeScanning it sets up a reader whose callbacks pass scanned bytes, a cancellation
 * or an error message to the caller's lambdas. The layout shows a prompt with Verify and Cancel
 * buttons only in the Accepted state; every other state shows a "Verifying..." title over a
 * spinner. The screen keeps no state of its own: the caller owns the state and picks the next one
 * from these callbacks.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Composable
internal fun VerifyAnotherDeviceScreen(
    state: VerificationState,
    onVerificationAccepted: (profileId: String) -> Unit,
    onQrCodeDetected: (ByteArray) -> Unit,
    onQrCodeReadingCancelled: () -> Unit,
    onQrCodeReadingError: (reason: String) -> Unit,
) {
    // The context is read during composition so that the effect coroutine can use it for the toast
    // and the reader.
    val context = LocalContext.current

    // Compose relaunches this block only when the new state is not equal to the previous key, and
    // the running coroutine is cancelled first. Recomposing with an equal state therefore neither
    // repeats the toast nor sets up a second reader.
    LaunchedEffect(key1 = state) {
        // States other than Failed and QrCodeScanning have no side effect and fall through to the
        // empty else branch.
        when (state) {
            is VerificationState.Failed -> {
                Toast.makeText(
                    context,
                    state.error,
                    Toast.LENGTH_LONG
                ).show()
            }
            is VerificationState.QrCodeScanning -> {
                // Start the QR code scanner and forward its result, cancellation or failure
                val reader: xc.h_2<mg.a_2> = qg.d_2(
                    context,
                    pg.a_2(256, true)
                ).b()
                // The lambda reads it.a.c() and copies the array, so onQrCodeDetected gets its own
                // ByteArray. If c() gives null, nothing is logged and no callback fires.
                reader.e(xc.j_2.a) {
                    it.a.c()?.copyOf()?.let { bytes ->
                        op.a_2.a.a("QRCode reader: Read ${bytes.size} bytes")
                        onQrCodeDetected(bytes)
                    }
                }
                // A cancellation is logged at a different level from a success, then reported
                // through onQrCodeReadingCancelled with no payload.
                reader.a(xc.j_2.a) {
                    op.a_2.a.i("QRCode reader user cancelled")
                    onQrCodeReadingCancelled()
                }
                reader.d {
                    op.a_2.a.b("QRCode reader failure: $it")
                    // A failure whose message is null still reaches the caller, with the fixed
                    // text "QR Code reading error" in its place.
                    onQrCodeReadingError(it.message ?: "QR Code reading error")
                }
            }
            else -> {}
        }
    }

    // The Scaffold's inner padding goes on the Box below, so the content stays clear of the
    // Scaffold's insets.
    Scaffold(modifier = a.b_2.s0(Modifier)) { padding ->
        Box(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface).fillMaxSize().padding(padding),
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Only the Accepted state shows a question and buttons. Any other state, including
                // Failed and QrCodeScanning, falls to the spinner branch.
                if (state is VerificationState.Accepted) {
                    Column(
                        Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Column(
                            Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // requiredWidth keeps the title at 390dp even when the parent is
                            // narrower. In that case the text is centred and overflows both edges
                            // instead of wrapping to the parent.
                            Text(
                                modifier = Modifier.requiredWidth(390.dp).padding(32.dp, 42.dp, 32.dp, 0.dp),
                                text = "Verify",
                                style = v8.c_2.d.copy(color = Color(0xFF7451FF)),
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.size(86.dp))
                            Image(
                                painter = painterResource(R.drawable.ic_scan_qr_code),
                                contentDescription = null,
                            )
                            Spacer(modifier = Modifier.size(12.dp))
                            Text(
                                modifier = Modifier.requiredWidth(390.dp).padding(40.dp, 42.dp, 40.dp, 0.dp),
                                text = "Are you attempting to verify another Brightline session?",
                                style = MaterialTheme.typography.titleLarge.copy(
                                    color = MaterialTheme.colorScheme.onSurface
                                ),
                                textAlign = TextAlign.Left,
                            )
                        }
                        Column(
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // This button passes the profileId carried by the Accepted state to
                            // the caller, so accepting needs no extra lookup.
                            Button(
                                modifier = Modifier.fillMaxWidth(0.6f),
                                onClick = { onVerificationAccepted((state as VerificationState.Accepted).profileId) }
                            ) {
                                Text(text = "Verify")
                            }

                            // Cancel reuses onQrCodeReadingCancelled, so the caller handles
                            // declining verification the same way as a scan the user cancelled.
                            Button(
                                modifier = Modifier.fillMaxWidth(0.6f),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                                ),
                                onClick = { onQrCodeReadingCancelled() }
                            ) {
                                Text(text = "Cancel")
                            }
                        }
                    }
                    Column(
                        Modifier
                            .background(MaterialTheme.colorScheme.surface)
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(top = 16.dp, bottom = 23.dp),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(modifier = Modifier.size(16.dp))
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    Spacer(modifier = Modifier.size(12.dp))
                } else {
                    // This branch also shows while the reader runs and after a failure toast, so
                    // the spinner stays up until the caller moves to another state.
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            modifier = Modifier.requiredWidth(390.dp).padding(32.dp, 42.dp, 32.dp, 0.dp),
                            text = "Verifying...",
                            style = v8.c_2.d.copy(color = Color(0xFF7451FF)),
                            textAlign = TextAlign.Center,
                        )
                    }
                    // weight(1f) gives this column the height left over under the title. The 64dp
                    // bottom padding raises the centred spinner above the middle of that space.
                    Column(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.surface)
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(0.dp, 0.dp, 0.dp, 64.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

/**
 * Renders the Accepted branch inside BooperTheme with an example profile id. All callbacks do
 * nothing, so the buttons have no effect here.
 */
@Composable
private fun VerifyAnotherDeviceScreenPreview() {
    BooperTheme {
        VerifyAnotherDeviceScreen(
            state = VerificationState.Accepted("profile-id"),
            onVerificationAccepted = {},
            onQrCodeDetected = {},
            onQrCodeReadingCancelled = {},
            onQrCodeReadingError = {},
        )
    }
}
