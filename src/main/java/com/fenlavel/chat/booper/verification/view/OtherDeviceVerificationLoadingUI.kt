/*
 * Draws the waiting state for verifying from another device as children of a caller's Column: a
 * header, a fixed 86dp gap, a centered image, then a weighted area that fills the rest of the
 * height and shows an indeterminate progress indicator. Because the function is a ColumnScope
 * extension, it has no root layout of its own and relies on the caller's column for width and
 * height. The preview supplies a full-size black Column.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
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
 * Takes no input and keeps no state. Its four children are added straight into the receiver column
 * in the order written.
 */
@Composable
// 1. Scope: the ColumnScope receiver provides align() and weight() for the children below
fun ColumnScope.OtherDeviceWaitingUI() {

    // The header sits in its own full-width column, so it centers horizontally whatever
    // horizontalAlignment the receiver column uses.
    Column(
        modifier = Modifier.Companion.fillMaxWidth(fraction = 1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {

        // 2. Header Text
        Text(
            text = stringResource(R.string.encryption_bootstrap_other_device_waiting_title),
            style = BooperType.DeviceVerificationHeader.copy(color = Color(0xFF7451FF)),
            textAlign = TextAlign.Companion.Center,
            modifier = Modifier.Companion
                .width(390.dp)
                .padding(start = 32.dp, top = 42.dp, end = 32.dp)
        )
    }

    // 3. Spacer (Fixed Size: 86.dp)
    Spacer(Modifier.Companion.height(86.dp))

    // 4. Image, centered within the receiver column
    Image(
        painter = painterResource(R.drawable.device_verification_success_splash),
        contentDescription = null,
        modifier = Modifier.Companion
            .align(Alignment.Companion.CenterHorizontally)
    )

    // 5. Weighted Container for Loading State
    // This Column consumes all remaining vertical space of the receiver column.
    Column(
        modifier = Modifier.Companion
            .background(color = MaterialTheme.colorScheme.surface)
            .fillMaxWidth(1f)
            .weight(1f, fill = true)
            .padding(bottom = 64.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        // The indicator is centered in the height left after the 64dp bottom padding, so it sits
        // 32dp above the middle of the surface-colored region. The background is applied before
        // the padding, so its color still covers those 64dp.
        CircularProgressIndicator()
    }

}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun OtherDeviceVerificationWaitingUIPreview() {
    BooperTheme {
        Column(
            modifier = Modifier
                .Companion
                .fillMaxSize()
                .background(Color(0xFF000000))
        ) {
            // The Column receiver gives OtherDeviceWaitingUI its ColumnScope and a full-screen
            // height for the weighted area to fill.
            OtherDeviceWaitingUI()
        }
    }
}
