/*
 * Lays out the verification step as one of two columns, chosen by whether the camera permission is
 * granted; both start with the same title and spacing. Without permission, it shows a QR
 * illustration, an explanation and a button that launches the permission request. With permission,
 * it shows a prompt and a rounded box of at most 260 dp holding a live camera preview, whose
 * detected codes go to onQrCodeDetected. Both columns end with the same optional
 * emoji-verification link, followed by a 12 dp spacer.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenlavel.android.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import app.theme3.displayStyle

/**
 * Verification screen. When the camera permission is granted it shows the QR scanning camera
 * inline; otherwise it asks for the permission. Detected QR codes are passed to onQrCodeDetected.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun VerificationScreen(
    cameraPermissionState: PermissionState,
    showEmojiVerification: Boolean,
    onRequestEmojiVerificationClicked: () -> Unit,
    onQrCodeDetected: (ByteArray) -> Unit,
) {
    // Reading status during composition makes the screen recompose into the camera branch once the
    // permission result arrives.
    val isCameraPermissionGranted = cameraPermissionState.status.isGranted
    if (!isCameraPermissionGranted) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A width of 390 dp minus 32 dp of padding on each side leaves 326 dp for the centred
            // title.
            Text(
                modifier = Modifier.width(390.dp).padding(start = 32.dp, top = 42.dp, end = 32.dp),
                text = stringResource(R.string.verification_screen_title),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = displayStyle,
            )
            Spacer(modifier = Modifier.height(86.dp))
            Image(
                painter = painterResource(R.drawable.ic_scan_qr_code),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Here 40 dp of side padding leaves 390 − 80 = 310 dp for the summary text.
            Text(
                modifier = Modifier.width(390.dp).padding(start = 40.dp, top = 42.dp, end = 40.dp),
                text = stringResource(R.string.permission_camera_for_qr_summary),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The request result is not handled in this lambda; a grant changes status, which
            // recomposes this function into the else branch.
            Button(
                onClick = { cameraPermissionState.launchPermissionRequest() },
                modifier = Modifier.widthIn(min = 256.dp, max = 325.dp).height(48.dp).fillMaxWidth(),
            ) {
                // The button label reuses the screen title string.
                Text(text = stringResource(R.string.verification_screen_title))
            }
            if (showEmojiVerification) {
                Spacer(modifier = Modifier.height(32.dp))
                // The onClick lambda ignores the character offset, so a click anywhere on the text
                // calls onRequestEmojiVerificationClicked.
                ClickableText(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.verification_action_use_emoji_verification))
                    },
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 2.dp)
                        .widthIn(min = 256.dp, max = 326.dp)
                        .align(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                    ),
                    onClick = { onRequestEmojiVerificationClicked() },
                )
            }
        }
        // This spacer is emitted after the column, into the caller's layout, not inside the
        // column.
        Spacer(modifier = Modifier.height(12.dp))
    } else {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier.width(390.dp).padding(start = 32.dp, top = 42.dp, end = 32.dp),
                text = stringResource(R.string.verification_screen_title),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = displayStyle,
            )
            // This is the same 86 dp gap as in the permission branch, so the title sits in the
            // same place in both states.
            Spacer(modifier = Modifier.height(86.dp))
            Text(
                modifier = Modifier.width(390.dp).padding(start = 40.dp, top = 42.dp, end = 40.dp),
                text = stringResource(R.string.verification_inline_qr_prompt),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            )
            Spacer(modifier = Modifier.height(39.dp))
            // sizeIn only sets 260 dp maxima, so the box is no larger than 260 × 260 dp. The clip
            // rounds the camera image with a 40 dp corner radius.
            Box(
                modifier = Modifier
                    .sizeIn(maxWidth = 260.dp, maxHeight = 260.dp)
                    .clip(RoundedCornerShape(40.dp)),
            ) {
                if (LocalInspectionMode.current) {
                    // Placeholder in previews, where no camera is available.
                    Spacer(modifier = Modifier.background(Color.Gray).fillMaxSize())
                } else {
                    // The factory returns the PreviewView before the camera is bound, so the box
                    // may show no image until the provider is ready.
                    AndroidView(
                        factory = remember(onQrCodeDetected) {
                            CameraPreviewLambda(onQrCodeDetected, 0)
                        } as (Context) -> View,
                    )
                }
            }
            // The same link as in the permission branch keeps the alternative available while the
            // camera is showing.
            if (showEmojiVerification) {
                Spacer(modifier = Modifier.height(32.dp))
                ClickableText(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.verification_action_use_emoji_verification))
                    },
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 2.dp)
                        .widthIn(min = 256.dp, max = 326.dp)
                        .align(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                    ),
                    onClick = { onRequestEmojiVerificationClicked() },
                )
            }
        }
        // As in the other branch, this spacer follows the column rather than sitting inside it.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
