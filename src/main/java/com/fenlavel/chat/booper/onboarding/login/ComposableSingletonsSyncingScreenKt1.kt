/*
 * A single icon lambda lives in an object so the same instance is reused; it draws a resource icon
 * with a string-resource description and primary theme tint.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object ComposableSingletonsSyncingScreenKt1 {
    val resourceIcon: @Composable () -> Unit = {
        Icon(painterResource(2131230895), stringResource(2131886117), tint = MaterialTheme.colorScheme.primary)
    }
}
