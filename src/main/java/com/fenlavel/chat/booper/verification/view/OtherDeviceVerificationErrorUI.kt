/*
 * Draws a full-screen error state for verifying from another device: a header pinned to the top,
 * and a block in the middle holding an image, a fixed subtitle, the caller's error text and a
 * footer note. The outer column's SpaceBetween arrangement places the header first, the inner
 * block in the middle and an empty spacer at the bottom. All strings come from resources except
 * the error message, which is shown as given.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import typography.BooperType

/**
 * Stateless, so the only input is error. It is shown as given with no trimming or fallback, so an
 * empty string still keeps its 4dp top padding between the subtitle and the footer.
 */
@Composable
fun OtherDeviceVerificationErrorUI(error: String) {
    // With three children, SpaceBetween splits the free height into two equal gaps, one above and
    // one below the inner column, while the header and the trailing spacer sit flush at the edges.
    Column(
        modifier = Modifier.Companion.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {

        // 1. Header Text
        Text(
            text = stringResource(R.string.encryption_bootstrap_other_device_error_title),
            style = BooperType.DeviceVerificationHeader.copy(color = Color(0xFF7451FF)),
            textAlign = TextAlign.Companion.Center,
            modifier = Modifier.Companion
                .width(390.dp)
                .padding(start = 32.dp, top = 42.dp, end = 32.dp)
        )

        // Each text in here is 390dp wide with 40dp side padding, which leaves 310dp for the text
        // itself. The header above keeps 326dp with its 32dp sides.
        Column(
            modifier = Modifier.Companion.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            // 2. Image
            Image(
                painter = painterResource(R.drawable.device_verification_success_splash),
                contentDescription = null
            )

            // The subtitle adds its own 42dp top padding after this spacer, so the visible gap
            // between image and subtitle is 54dp.
            Spacer(Modifier.Companion.height(12.dp))

            // 3. Body Text
            Text(
                text = stringResource(R.string.encryption_bootstrap_other_device_error_subtitle),
                style = MaterialTheme.typography.titleLarge.copy(color = Color(0xFFDC362E)),
                textAlign = TextAlign.Companion.Center,
                modifier = Modifier.Companion
                    .width(390.dp)
                    .padding(start = 40.dp, top = 42.dp, end = 40.dp)
            )

            // 4. Error Message Text
            Text(
                text = error,
                style = MaterialTheme.typography.titleLarge.copy(color = Color(0xFFDC362E)),
                textAlign = TextAlign.Companion.Center,
                modifier = Modifier.Companion
                    .width(390.dp)
                    .padding(start = 40.dp, top = 4.dp, end = 40.dp)
            )

            // 5. Footer Text
            Text(
                text = stringResource(R.string.encryption_bootstrap_other_device_error_footer_note),
                style = MaterialTheme.typography.titleLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                textAlign = TextAlign.Companion.Center,
                modifier = Modifier.Companion
                    .width(390.dp)
                    .padding(start = 40.dp, top = 12.dp, end = 40.dp)
            )
            // This spacer counts toward the inner column's height. Under SpaceBetween it shrinks
            // both gaps by 43dp, which lifts the visible text 43dp higher than it would sit
            // without it.
            Spacer(
                modifier = Modifier.Companion
                    .height(86.dp)
            )
        }
        // Empty trailing item so SpaceBetween keeps the inner column off the bottom edge
        Spacer(modifier = Modifier.Companion)
    }
}

/**
 * The black background is set both in the annotation and on the Box, and the repeated sample error
 * shows how a long message lays out.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun OtherDeviceVerificationErrorUIPreview() {
    BooperTheme {
        Box(
            modifier = Modifier
                .Companion
                .fillMaxSize()
                .background(Color(0xFF000000))
        ) {
            OtherDeviceVerificationErrorUI(
                error = "Error failure, error failure, error failure"
            )
        }
    }
}
