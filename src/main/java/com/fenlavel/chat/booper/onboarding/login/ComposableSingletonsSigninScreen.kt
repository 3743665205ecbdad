/*
 * A singleton keeps one composable lambda so it is built once: a drawable-resource icon, described
 * by a string resource and tinted with the theme's primary color.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object ComposableSingletonsSigninScreenKt {
    val resourceIcon: @Composable () -> Unit = {
        Icon(painterResource(2131230895), stringResource(2131886117), tint = MaterialTheme.colorScheme.primary)
    }
}
