/*
 * Draws the phone drawable as an icon with no content description, tinted with the Material colour
 * scheme's onSurface colour, which is read from the current theme each time it composes.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.android.R

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal val InboxSearchHeaderLambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.phone),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface
    )
}
