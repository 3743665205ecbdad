/*
 * Shows the pre-subscription onboarding step inside a parent Column. A failed customer-info step
 * gets an error message and a button; any other step gets a centered spinner. The button and a
 * one-time effect both call onNextClicked, so the caller can receive it more than once. A preview
 * renders the loading step inside the app theme.
 */
package com.fenlavel.chat.booper.onboarding.subscription.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState

/**
 * The ColumnScope receiver means this can only be called from inside a Column's content.
 */
@Composable
internal fun ColumnScope.PreSubscriptionUI(
    state: OnboardingState.OnboardingStep,
    onNextClicked: () -> Unit,
) {
    // Only CustomerInfoFailed gets its own layout, so every other step, loading included, falls to
    // the spinner branch.
    when (state) {
        OnboardingState.OnboardingStep.CustomerInfoFailed -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.size(256.dp, 325.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.common_something_went_wrong),
                        style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Button(
                        onClick = { onNextClicked() },
                        modifier = Modifier
                            .height(48.dp)
                            .fillMaxWidth(),
                    ) {
                        preSubscriptionButtonLabel()
                    }
                }
            }
        }

        else -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }

    // Advances as soon as this screen is first shown, whatever the state.
    LaunchedEffect(Unit) {
        // Keyed on Unit, a later state change such as loading to failed does not run this again
        // while the screen stays in composition.
        onNextClicked()
    }
}

@Preview
@Composable
private fun PreviewPreSubscriptionUI() {
    BooperTheme {
        // A Column is needed to supply the ColumnScope receiver.
        Column {
            PreSubscriptionUI(
                state = OnboardingState.OnboardingStep.CustomerInfoLoading,
                onNextClicked = {},
            )
        }
    }
}
