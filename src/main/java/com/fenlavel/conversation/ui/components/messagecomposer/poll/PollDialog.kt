/*
 * Shows the poll-creation dialog. It collects the view model's poll draft and derives three things
 * from it: whether the draft is untouched, how many options are filled, and whether a poll can be
 * created. It then picks a validation message and passes all of this to PollSheetLambda as the
 * content of a full-width dialog. The draft is read again on each recomposition, so every draft
 * update recomputes these values.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.ConversationViewModel
import androidx.compose.runtime.currentComposer
import app.ui.design.StateCache

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun PollDialog(
  viewModel: ConversationViewModel,
  onDismiss: () -> Unit,
  onCreate: (String, List<String>, Boolean, Boolean) -> Unit,
) {
  val context = LocalContext.current
  val pollState = viewModel.pollDraftState.collectAsStateWithLifecycle().value
  // Starts false on each new dialog composition and is handed to the sheet, which decides when to
  // set it.
  val showValidationState = remember { mutableStateOf(false) }
  // True while neither the question nor any option has been filled in.
  val isUntouched =
    remember(pollState) {
      pollState.title.text.isBlank() && pollState.options.all { it.fieldValue.text.isBlank() }
    }
  val filledOptionCount =
    pollState.options.map { it.fieldValue.text.trim() }.count { it.isNotEmpty() }
  val isTitleBlank = pollState.title.text.isBlank()
  val canCreate = !isTitleBlank && filledOptionCount >= 2
  // The theme's haptic feedback (StateCache.cachedState is the app environment's composition local).
  val appEnvironment = StateCache.cachedState.current
  val validationMessage =
    if (isTitleBlank && filledOptionCount < 2) {
      stringResource(R.string.poll_validation_question_and_options)
    } else if (isTitleBlank) {
      stringResource(R.string.poll_validation_question)
    } else {
      stringResource(R.string.poll_validation_two_options)
    }
  val activity = context as Activity
  val windowSizeClass = calculateWindowSizeClass(activity)
  // remember has no keys, so the height class is taken on first composition and kept even if the
  // window is resized later.
  val isTallWindow = remember {
    windowSizeClass.heightSizeClass >= WindowHeightSizeClass.Medium
  }
  Dialog(
    onDismissRequest = onDismiss,
    properties = DialogProperties(usePlatformDefaultWidth = false),
    content = {
      PollSheetLambda(
        isUntouched,
        viewModel,
        onDismiss,
        showValidationState,
        isTallWindow,
        canCreate,
        pollState,
        onCreate,
        appEnvironment,
        context,
        validationMessage,
        0,
      ).invoke(currentComposer, 0)
    },
  )
}
