package com.fenlavel.chat.booper.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

/**
 * The onboarding steps' top bar: back where the current step offers it (the chrome's config that
 * each step sets), and signing out, which asks first (the logout dialog).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnboardingHeader(logoutState: LogoutState) {
    val config = logoutState.configState.value
    TopAppBar(
        title = {},
        navigationIcon = {
            val onBack = config.onBack
            if (config.showBack && onBack != null) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                }
            }
        },
        actions = {
            TextButton(onClick = { logoutState.showLogoutDialog() }) {
                Text(stringResource(R.string.sign_out))
            }
        },
    )
}
