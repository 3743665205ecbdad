/*
 * Renders the onboarding subscription flow as one full-screen Compose surface that picks its
 * content from the current OnboardingState. SubscriptionScreen sends onboarding steps to
 * PreSubscriptionUI, the lifetime access state to LifetimeAccessUI and purchase steps to
 * SubscriptionUI, and passes each UI's clicks on to the caller's lambdas. Two previews render the
 * subscription and lifetime access UIs with no-op callbacks.
 */
package com.fenlavel.chat.booper.onboarding.subscription.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.chat.booper.onboarding.subscription.viewmodel.BleeperPlan
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState

/**
 * Reading state.value inside the Column makes that scope recompose whenever the state changes, so
 * each change of step swaps the shown UI.
 */
@Composable
fun SubscriptionScreen(
  state: State<OnboardingState>,
  onNextFromPreSubscriptionUI: () -> Unit,
  onNextFromLifetimeAccess: () -> Unit,
  onStartTrialClicked: (BleeperPlan) -> Unit,
  onContactUsCLicked: () -> Unit,
) {
  BooperTheme {
    Scaffold(
      modifier = Modifier.fillMaxSize(),
    ) { paddingValues ->
      Column(
        modifier = Modifier
          .fillMaxSize()
          .background(MaterialTheme.colorScheme.surface)
          .padding(paddingValues),
      ) {
        // Reading the state once into a local gives the when branches one stable value to
        // smart-cast.
        val stepState = state.value
        when (stepState) {
          is OnboardingState.OnboardingStep -> {
            PreSubscriptionUI(
              state = stepState,
              onNextClicked = { onNextFromPreSubscriptionUI() },
            )
          }

          // This branch matches by equality rather than by type.
          OnboardingState.LifetimeAccessState -> {
            LifetimeAccessUI(
              onNextClicked = { onNextFromLifetimeAccess() }
            )
          }

          is OnboardingState.PurchaseStep -> {
            // Both TrialStarting and PurchasedState set isSubscribing to true, and any other
            // PurchaseStep passes false.
            val isPurchasedOrStarting =
              stepState is OnboardingState.PurchaseStep.TrialStarting ||
                stepState is OnboardingState.PurchaseStep.PurchasedState
            SubscriptionUI(
              isSubscribing = isPurchasedOrStarting,
              onPlanSelected = {
                onStartTrialClicked(it)
              },
              onContactUsClicked = { onContactUsCLicked() }
            )
          }

          // Any other state renders nothing.
          else -> {}
        }
      }
    }
  }
}

/**
 * Shows SubscriptionUI in its not-subscribing state without a Scaffold.
 */
@Preview
@Composable
private fun PreviewSubsScreen() {
  BooperTheme {
    Column {
      SubscriptionUI(
        isSubscribing = false,
        onPlanSelected = {},
        onContactUsClicked = {}
      )
    }
  }
}

@Preview
@Composable
private fun PreviewLifetimeAccessScreen() {
  BooperTheme {
    Column {
      LifetimeAccessUI(
        onNextClicked = {}
      )
    }
  }
}
