/*
 * Draws the backward arrow drawable as an icon with a null content description, so accessibility
 * services get no label for it.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.android.R

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal val InboxSearchHeaderLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.symbol_arrow_backward),
        contentDescription = null
    )
}
