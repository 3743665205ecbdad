/*
 * Shows an onboarding screen where the user stores a recovery code by hand, drawn from a
 * CopyRecoveryCodeState supplied by the caller. The copy button puts the code on the system
 * clipboard and sets a remembered local flag. That flag alone enables the next button, so the user
 * must tap copy before continuing. Back navigation in the top bar is live only in the Loaded and
 * Error states, while the bug report action works in every state. Navigation and reporting are
 * handed back to the caller through the lambda parameters.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenlavel.chat.booper.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManualRecoveryCodeStorageScreen(
  state: CopyRecoveryCodeState,
  onNextClicked: () -> Unit,
  onBackPressed: () -> Unit,
  submitBugReport: () -> Unit,
) {
  val context = LocalContext.current
  // Plain remember keeps the flag across recompositions but not across configuration changes. Once
  // set, it stays true even if state later moves back to Loading.
  var codeCopied by remember { mutableStateOf(false) }
  // Loaded and Error are the states in which the user may leave the screen. Loading and any other
  // variant lock the back button.
  val isInteractable = state is CopyRecoveryCodeState.Loaded || state is CopyRecoveryCodeState.Error
  Scaffold(
    modifier = Modifier.fillMaxSize(),
    topBar = {
      if (isInteractable) {
        // The interactive bar wires the back arrow to onBackPressed. The else branch draws the
        // same layout with a disabled arrow, so the bar does not change shape between states.
        TopAppBar(
          title = { Text(text = stringResource(R.string.onboarding_copy_recovery_code_title)) },
          navigationIcon = {
            IconButton(onClick = { onBackPressed() }) {
              Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
          },
          actions = {
            TextButton(onClick = { submitBugReport() }) {
              Text(text = stringResource(R.string.onboarding_copy_recovery_code_bug_report_button))
            }
          },
        )
      } else {
        // Back navigation is not offered while the code is not ready
        TopAppBar(
          title = { Text(text = stringResource(R.string.onboarding_copy_recovery_code_title)) },
          navigationIcon = {
            IconButton(onClick = {}, enabled = false) {
              Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
          },
          actions = {
            TextButton(onClick = { submitBugReport() }) {
              Text(text = stringResource(R.string.onboarding_copy_recovery_code_bug_report_button))
            }
          },
        )
      }
    },
  ) { paddingValues ->
    Column(
      modifier =
        Modifier
          .fillMaxSize()
          .background(BeeperTheme.colorScheme.background)
          .padding(paddingValues),
    ) {
      // weight(1f) gives the code area all the height the bottom buttons do not use. The buttons
      // stay pinned at the bottom while long content scrolls.
      ConstraintLayout(
        modifier =
          Modifier
            .fillMaxWidth()
            .weight(1f)
            .verticalScroll(rememberScrollState()),
      ) {
        val (code, subtext) = createRefs()
        // Outside Loaded this Text is empty but still laid out, so the subtext keeps a valid
        // anchor in every state.
        Text(
          text = if (state is CopyRecoveryCodeState.Loaded) state.recoveryCode else "",
          modifier =
            Modifier.constrainAs(code) {
              top.linkTo(parent.top, 24.dp)
              centerHorizontallyTo(parent)
            },
        )
        Text(
          text = stringResource(R.string.onboarding_copy_recovery_code_manual_subtext),
          color = BeeperTheme.colorScheme.textSecondary,
          modifier =
            Modifier.constrainAs(subtext) {
              // The subtext is chained 16dp below the code's bottom edge, so it moves down as the
              // code text wraps over more lines.
              top.linkTo(code.bottom, 16.dp)
              centerHorizontallyTo(parent)
            },
        )
      }
      // The button area is drawn for Loading, Loaded and Error only. Any other state leaves just
      // the code area on screen.
      if (state is CopyRecoveryCodeState.Loading || state is CopyRecoveryCodeState.Loaded || state is CopyRecoveryCodeState.Error) {
        Box(
          modifier =
            Modifier
              .background(BeeperTheme.colorScheme.background)
              .align(Alignment.CenterHorizontally)
              .fillMaxWidth(),
          contentAlignment = Alignment.Center,
        ) {
          Column(
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            // stringResource is composable and cannot be called inside onClick. The label is
            // therefore read during composition and captured by the lambda.
            val clipLabel = stringResource(R.string.onboarding_copy_recovery_code_clip_label)
            OutlinedButton(
              onClick = {
                if (state is CopyRecoveryCodeState.Loaded) {
                  // getSystemService can return null, and the safe call then skips the copy.
                  // codeCopied is still set afterwards, so the next button unlocks anyway.
                  val clipboard = context.getSystemService(ClipboardManager::class.java)
                  clipboard?.setPrimaryClip(ClipData.newPlainText(clipLabel, state.recoveryCode))
                }
                codeCopied = true
              },
              modifier =
                Modifier
                  .widthIn(256.dp, 325.dp)
                  .height(48.dp)
                  .fillMaxWidth(),
              enabled = state is CopyRecoveryCodeState.Loaded,
              border =
                BorderStroke(
                  ButtonDefaults.outlinedButtonBorder.width,
                  SolidColor(BeeperTheme.colorScheme.primary),
                ),
            ) {
              Text(text = stringResource(R.string.onboarding_copy_recovery_code_button))
            }
            Spacer(modifier = Modifier.height(16.dp))
            Box(
              modifier =
                Modifier
                  .background(BeeperTheme.colorScheme.background)
                  .align(Alignment.CenterHorizontally)
                  .fillMaxWidth(),
              contentAlignment = Alignment.Center,
            ) {
              Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
              ) {
                // In Error state, the message and a 12dp gap are inserted above the next button,
                // pushing it down.
                if (state is CopyRecoveryCodeState.Error) {
                  Text(
                    text = stringResource(R.string.onboarding_copy_recovery_code_error),
                    modifier = Modifier.widthIn(max = 290.dp),
                    color = Color(0xFFDC362E),
                    textAlign = TextAlign.Center,
                    style = BeeperTheme.typography.bodyMedium.copy(color = BeeperTheme.colorScheme.textSecondary),
                  )
                  Spacer(modifier = Modifier.height(12.dp))
                }
                // Enabled only after the copy button has been tapped. Because the copy button
                // itself is enabled only in Loaded, reaching Loaded is in practice the first step
                // toward continuing.
                Button(
                  onClick = { onNextClicked() },
                  modifier =
                    Modifier
                      .widthIn(256.dp, 325.dp)
                      .height(48.dp)
                      .fillMaxWidth(),
                  enabled = codeCopied,
                ) {
                  Text(text = stringResource(R.string.onboarding_copy_recovery_code_next_button))
                }
              }
            }
          }
        }
      }
    }
  }
}
