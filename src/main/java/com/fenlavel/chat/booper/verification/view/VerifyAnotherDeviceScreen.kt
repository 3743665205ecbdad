/*
 * Chooses the verification screen content from the current VerifyAnotherDeviceState and forwards
 * user actions to callbacks supplied by the caller. Each time the state value changes, a launched
 * effect passes the new state, the Android context, and the QR-detected, scanner-cancel and
 * camera-unavailable callbacks to onAcceptedStateEffect. Inside a Scaffold with safe-drawing
 * padding, an Accepted state is split further by its verification method. Requested shows
 * QrScanSection, whose scan button accepts that request. Error shows its message resource. Every
 * other state shows a progress view.
 */
package com.fenlavel.chat.booper.verification.view

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.fenlavel.chat.booper.onboarding.login.view.VerificationScreen
import com.fenlavel.chat.booper.verification.viewmodel.VerificationMethod
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState
import com.fenlavel.conversation.ui.components.content.util.debugOverlayPlaceholder
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun VerifyAnotherDeviceScreen(
    state: VerifyAnotherDeviceState,
    onVerificationAccepted: (requestFlow: VerifyAnotherDeviceState.Requested) -> Unit,
    onQrCodeDetected: (code: ByteArray) -> Unit,
    onQrCodeReadingCancelled: () -> Unit,
    onGoogleQrCodeReadingCancelled: () -> Unit,
    onGoogleQRCameraUnavailable: () -> Unit,
    onScanQRCodeRequested: () -> Unit,
    onRequestEmojiVerificationClicked: () -> Unit,
    onEmojiMatchClicked: () -> Unit,
    onEmojiMismatchClicked: () -> Unit,
    onTryAnotherWayClicked: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on state, so a state that is not equal to the previous one cancels the running effect
    // and starts a new one. Recompositions with an equal state do not restart it, so how often the
    // effect runs depends on VerifyAnotherDeviceState's equality.
    LaunchedEffect(key1 = state) {
        onAcceptedStateEffect(
            state,
            context,
            onQrCodeDetected,
            onGoogleQrCodeReadingCancelled,
            onGoogleQRCameraUnavailable,
        )
    }
    // The content lambda applies the Scaffold's inner padding to the Box through padding(it), so
    // content is not drawn under Scaffold slots.
    Scaffold(modifier = Modifier.safeDrawingPadding()) {
        Box(
            modifier =
                Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .fillMaxSize()
                    .padding(it),
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                when (state) {
                    is VerifyAnotherDeviceState.Accepted -> {
                        when (state.method) {
                            is VerificationMethod.WithQRCode -> {
                                // The scan option appears only when the accepted state carries an
                                // alternative method. The emoji option appears only when the state
                                // reports SAS support.
                                OtherDeviceQRCode(
                                    data = state.method.data,
                                    showScan = state.alternativeMethod != null,
                                    onScanClicked = onScanQRCodeRequested,
                                    onCancelClicked = onQrCodeReadingCancelled,
                                    onRequestEmojiVerificationClicked = onRequestEmojiVerificationClicked,
                                    showEmojiOption = state.supportsSAS,
                                )
                            }

                            is VerificationMethod.WithGoogleScanner -> {
                                // No scanner UI is composed for this method. Apart from the
                                // launched effect above, nothing in this file receives the Google
                                // scanner cancel and camera-unavailable callbacks.
                                VerificationInProgressContent()
                            }

                            is VerificationMethod.WithBeeperScanner -> {
                                // The camera permission state is remembered inside this branch, so
                                // it is created when this method is first shown and dropped when
                                // the state moves to another branch.
                                val beeperScan = rememberPermissionState(Manifest.permission.CAMERA)
                                VerificationScreen(
                                    cameraPermissionState = beeperScan,
                                    onRequestEmojiVerificationClicked = onRequestEmojiVerificationClicked,
                                    onQrCodeDetected = onQrCodeDetected,
                                    showEmojiVerification = state.supportsSAS,
                                )
                            }

                            is VerificationMethod.WithEmojiSAS -> {
                                emojiVerificationScreen(
                                    sasEmojis = state.method.emojis,
                                    onEmojiMatchClicked = onEmojiMatchClicked,
                                    onEmojiMismatchClicked = onEmojiMismatchClicked,
                                    onTryAnotherWayClicked = { onTryAnotherWayClicked() },
                                )
                            }
                        }
                    }

                    // A cancelled verification shows VerifyingContent rather than an error or
                    // progress view.
                    VerifyAnotherDeviceState.Cancelled -> VerifyingContent()

                    is VerifyAnotherDeviceState.Error ->
                        VerificationErrorContent(
                            text = context.getString(state.message),
                        )

                    is VerifyAnotherDeviceState.Requested -> {
                        // QrScanSection is a ColumnScope extension and can only be called inside
                        // this Column. Its scan button passes the Requested state captured in this
                        // composition to onVerificationAccepted.
                        QrScanSection(
                            onScanQRCodeClicked = { onVerificationAccepted(state) },
                            onQrCodeReadingCancelled = onQrCodeReadingCancelled,
                        )
                    }

                    is VerifyAnotherDeviceState.Ready -> VerificationInProgressContent()
                    // Ready, Idle, VerifyingOtherDevice, RequestingSAS and Done all share the same
                    // progress content, so these states look the same to the user.
                    VerifyAnotherDeviceState.Idle -> VerificationInProgressContent()

                    is VerifyAnotherDeviceState.VerifyingOtherDevice -> VerificationInProgressContent()
                    is VerifyAnotherDeviceState.RequestingSAS -> VerificationInProgressContent()
                    VerifyAnotherDeviceState.Done -> VerificationInProgressContent()
                }
            }
            // This is composed after the Column in the same Box, so anything it draws is stacked
            // above the screen content.
            debugOverlayPlaceholder()
        }
    }
}
