/*
 * Top-level icon lambdas for the conversation top bar. The back icon has a localized accessibility
 * description. The other two pass a null description, so accessibility services treat them as
 * decorative.
 */
package com.fenlavel.conversation.ui.components

import Q.b_2
import R.q_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlavel.conversation.R

val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = b_2.a(),
        contentDescription = stringResource(id = R.string.conversation_back_accessibility)
    )
}

val resourceIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = 2131230896),
        contentDescription = null
    )
}

val vectorIcon: @Composable () -> Unit = {
    Icon(
        imageVector = q_2.a(),
        contentDescription = null
    )
}
