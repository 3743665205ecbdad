/*
 * Lays out the screen shown while a verification runs and is being cancelled. From top to bottom
 * it shows a centred heading in the primary colour, a fixed 86dp gap and a QR-code image. Below
 * those, a surface-coloured block takes the rest of the height and centres a cancelling message
 * above a spinner. It takes no parameters and holds no state.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import theme.BooperTypography

/**
 * As a ColumnScope extension it must be called inside a parent Column, because the align and
 * weight modifiers used below exist only in that scope.
 */
@Composable
internal fun ColumnScope.VerifyingContent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Width is applied before padding, so the text gets 390 - 32 - 32 = 326dp to wrap in.
        Text(
            modifier = Modifier.width(390.dp)
                .padding(start = 32.dp, top = 42.dp, end = 32.dp),
            text = stringResource(R.string.verify_in_progress),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = BooperTypography.font16,
        )
    }
    Spacer(Modifier.height(86.dp))
    // A null description marks the image as decorative for accessibility services.
    Image(
        painter = painterResource(R.drawable.ic_scan_qr_code),
        contentDescription = null,
        modifier = Modifier.align(Alignment.CenterHorizontally),
    )
    // weight(1f) gives this block whatever height the parent has left. The padding comes after
    // background, so the 64dp bottom inset is still painted with the surface colour.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .weight(1f)
            .padding(bottom = 64.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 390 - 40 - 40 leaves 310dp for the text.
        Text(
            text = stringResource(R.string.verification_cancelling),
            modifier = Modifier.width(390.dp)
                .padding(start = 40.dp, end = 40.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(
                color = MaterialTheme.colorScheme.onSurface,
            ),
        )
        Spacer(Modifier.height(16.dp))
        // No progress value is passed, so the indicator spins indefinitely.
        CircularProgressIndicator()
    }
}
