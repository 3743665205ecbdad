package com.fenlavel.chat.booper.onboarding.subscription.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState
import theme.buttonLabelStyle

// Label text shown inside the pre-subscription button.
val preSubscriptionButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(2131886205), style = buttonLabelStyle(MaterialTheme.typography.bodyLarge))
}

// SubscriptionScreen with a remembered initial state and no-op callbacks.
val preSubscriptionScreen: @Composable () -> Unit = {
    val state = remember { mutableStateOf<OnboardingState>(OnboardingState.OnboardingStep.Idle) }
    SubscriptionScreen(state, {}, {}, { _ -> }, {})
}
