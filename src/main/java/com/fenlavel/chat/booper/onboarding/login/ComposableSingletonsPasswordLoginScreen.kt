/*
 * A singleton holds parameterless composable lambdas, so each is built once and reused across
 * recompositions as slot content for an app bar, icons, a label and a preview.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import icons.SigninIcons

object ComposableSingletonsPasswordLoginScreenKt {
    val topAppBar: @Composable () -> Unit = {
        SimpleCenterAlignedTopAppBar()
    }

    /**
     * A null contentDescription leaves this icon unlabeled for accessibility services.
     */
    val signinIcon: @Composable () -> Unit = {
        Icon(SigninIcons.getSigninIcon(), contentDescription = null)
    }

    /**
     * The tint is read from the current theme's primary color each time this is composed.
     */
    val resourceIcon: @Composable () -> Unit = {
        Icon(painterResource(2131230895), stringResource(2131886117), tint = MaterialTheme.colorScheme.primary)
    }

    val label: @Composable () -> Unit = {
        Text(stringResource(2131886924))
    }

    // Screen with a default state and no-op callbacks
    val preview: @Composable () -> Unit = {
        PasswordLoginScreen(RecoveryCodeState.PasswordLoginState(), {}, {}, {}, {}, {}, {}, {}, {})
    }
}
