/*
 * A composable ConstraintLayout body that resets the scope and creates two references. It lays out
 * a title and a constrained area that crossfades between per-state contents keyed by screenType.
 * After each successful composition, it passes a constraint snapshot to CreateConstraintRefAction
 * through the shared start and end states and the channel. The first pass seeds both states, and
 * later passes feed the channel. The callbacks, flags, context and dirty are passed unchanged to
 * PhoneRegistrationStateContent.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class PhoneRegistrationConstraintContent(
  private val contentTracker: MutableState<Unit>,
  private val compositionSource: Ref<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val changedFlags: Int,
  private val startState: MutableState<RawConstraintSet?>,
  private val endState: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>,
  private val screenType: Any,
  private val onPhoneNumberPermissionGranted: () -> Unit,
  private val dirty: Int,
  private val onSkipRegistrationClicked: () -> Unit,
  private val isOnboarding: Boolean,
  private val onChangeIMessageRegistrationCodeClicked: () -> Unit,
  private val onRetryClicked: () -> Unit,
  private val reportABugClicked: MutableState<Boolean>,
  private val onReportABugClicked: () -> Unit,
  private val context: Context,
) {
  @Composable
  operator fun invoke() {
    contentTracker.value = Unit
    // Only an Unknown source is upgraded to Content, so a source value set elsewhere is left as
    // is.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // The scope is reset before createRefs so that each composition starts from a fresh set of
    // references and constraints instead of adding to the last pass's.
    scope.reset()
    val (ref1, ref2) = scope.createRefs()
    // The outer box is constrained as ref1 with DefaultConstrainBlock. The inner area's block
    // below is built from ref1, so the two are laid out together.
    Box(
      modifier = with(scope) { Modifier.constrainAs(ref1, DefaultConstrainBlock) },
    ) {
      Column(
        modifier = Modifier
          .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Text(
          text = "Connect to iMessage",
          modifier = Modifier.padding(
            start = 72.dp,
            top = 72.dp,
            end = 72.dp,
          ),
          textAlign = TextAlign.Center,
          style = AppTextStyles.title.copy(color = Color(0xFF7451FF)),
        )
        val ref3 = with(scope) {
          // remember(ref1) builds a new StateContentConstrainBlock only when ref1 changes, so
          // recompositions reuse the same block instance.
          Modifier.constrainAs(ref2, constrainBlock = remember(ref1) { StateContentConstrainBlock(ref1) })
        }
          .padding(top = 80.dp, bottom = 68.dp)
        // The padding is applied after constrainAs, so the 80dp top and 68dp bottom insets fall
        // inside the area constrained as ref2.
        Box(modifier = ref3) {
          // Crossfade animates whenever screenType changes by equality. Because screenType is
          // typed Any, any value can serve as a state key. The enclosing Box scope is passed as
          // boxScope for the state content to use.
          Crossfade(
            modifier = Modifier
              .fillMaxSize()
              .align(Alignment.Center),
            targetState = screenType,
            label = "phoneRegState",
          ) { targetState: Any ->
            PhoneRegistrationStateContent(
              targetState = targetState,
              boxScope = this@Box,
              onPhoneNumberPermissionGranted = onPhoneNumberPermissionGranted,
              dirty = dirty,
              onSkipRegistrationClicked = onSkipRegistrationClicked,
              isOnboarding = isOnboarding,
              onChangeIMessageRegistrationCodeClicked = onChangeIMessageRegistrationCodeClicked,
              onRetryClicked = onRetryClicked,
              reportABugClicked = reportABugClicked,
              onReportABugClicked = onReportABugClicked,
              context = context,
            )
          }
        }
      }
    }
    // SideEffect runs only after a composition succeeds, so the snapshot is taken once this pass's
    // constrainAs calls have filled the scope.
    SideEffect(CreateConstraintRefAction(scope, startState, endState, channel))
  }
}
