/*
 * Renders the delete area of the managing-bridge sheet as a two-step confirmation driven by the
 * caller-owned deletingAction state. While that state is null, a single red delete bar is shown;
 * tapping or long-pressing it stores a DeleteAction, which swaps the bar for an explanation text
 * with confirm and dismiss buttons. Confirming sends a DeleteBridge event carrying the network and
 * the stored action to the view model. Both buttons reset the state to null, so the bar comes
 * back.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.sheet.DeleteAction
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel

import gestures.clickableWithLongPress

@Composable
internal fun ManagingBridgeDeleteContent(
  viewModel: ConnectViewModel,
  currentSheetState: ConnectSheetState.ManagingBridge,
  signOutButtonSurfaceHeight: Dp,
  deletingAction: MutableState<DeleteAction?>
) {
  // Cloud networks always map to DELETE_CLOUD whichever gesture was used; every other network gets
  // DELETE_LOCAL from a tap.
  fun onDeleteLocalSelected() {
    val action = when (currentSheetState.info.chatNetwork) {
      is Network.Cloud -> DeleteAction.DELETE_CLOUD
      else -> DeleteAction.DELETE_LOCAL
    }
    deletingAction.value = action
  }

  // This is the long-press path: non-cloud networks get DELETE_ALL_LOCAL, so only they tell the
  // two gestures apart.
  fun onDeleteAllLocalSelected() {
    val action = when (currentSheetState.info.chatNetwork) {
      is Network.Cloud -> DeleteAction.DELETE_CLOUD
      else -> DeleteAction.DELETE_ALL_LOCAL
    }
    deletingAction.value = action
  }

  // If no action is pending, no event is sent, but the reset still runs and returns the layout to
  // the single delete bar.
  fun onConfirmDelete() {
    deletingAction.value?.let { action ->
      viewModel.handle(ConnectEvent.DeleteBridge(currentSheetState.info.chatNetwork, action))
    }
    deletingAction.value = null
  }

  fun dismissDeleteAction() { deletingAction.value = null }

  // The caller's sign-out surface height is the minimum height, so the area does not shrink below
  // it when switching between the bar and the confirmation column.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .heightIn(min = signOutButtonSurfaceHeight)
      .padding(top = 16.dp, bottom = 16.dp),
    contentAlignment = Alignment.Center
  ) {
    if (deletingAction.value == null) {
      // Tap picks the local-only delete, long press deletes all local data
      Box(
        modifier = Modifier
          .widthIn(max = 540.dp)
          .fillMaxWidth()
          .padding(horizontal = 24.dp)
          .height(48.dp)
          .clip(RoundedCornerShape(8.dp))
          .background(MaterialTheme.colorScheme.error)
          .clickableWithLongPress(::onDeleteLocalSelected, ::onDeleteAllLocalSelected),
        contentAlignment = Alignment.Center
      ) {
        // The label uses onError so it stays readable on the error-colored bar.
        Text(stringResource(2131886261), color = MaterialTheme.colorScheme.onError)
      }
    } else {
      Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
          .widthIn(max = 540.dp)
          .fillMaxWidth()
          .padding(horizontal = 24.dp)
      ) {
        // Only DELETE_LOCAL gets the local-only body text; DELETE_ALL_LOCAL and DELETE_CLOUD both
        // fall to the general logout body.
        val label = when (deletingAction.value) {
          DeleteAction.DELETE_LOCAL -> stringResource(R.string.logout_local_only_dialog_body)
          else -> stringResource(R.string.logout_dialog_body)
        }
        Text(
          label,
          color = MaterialTheme.colorScheme.onSurface,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.bodyMedium
        )
        // Both buttons take weight(1f), so they split the width left after the 16dp spacer
        // equally.
        Row(modifier = Modifier.fillMaxWidth()) {
          Button(
            onClick = ::onConfirmDelete,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
              containerColor = MaterialTheme.colorScheme.error,
            ),
            modifier = Modifier
              .weight(1f)
              .height(48.dp)
          ) {
            Text("Delete local messages")
          }
          
          Spacer(modifier = Modifier.width(16.dp))
          
          OutlinedButton(
            onClick = ::dismissDeleteAction,
            modifier = Modifier
              .weight(1f)
              .height(48.dp)
          ) {
            Text("Don't delete messages")
          }
        }
      }
    }
  }
}
