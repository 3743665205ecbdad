package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.runtime.Composable
import com.fenlavel.conversation.ui.ConversationViewModel

/**
 * The poll creation dialog. Its body is in PollDialogUnbuilt.kt, out of the build until the poll
 * sheet it draws compiles; until then opening it throws.
 */
@Composable
fun PollDialog(
  viewModel: ConversationViewModel,
  onDismiss: () -> Unit,
  onCreate: (String, List<String>, Boolean, Boolean) -> Unit,
) {
  throw IllegalStateException("PollDialog: the poll sheet is out of the build (PollDialogUnbuilt.kt)")
}
