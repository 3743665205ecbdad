/*
 * Stores the parts of a smart-copy tip dialog as composable lambdas: a label, the tip text, an
 * empty slot and a scrolling body. selectionContainerLambda wraps tipContentLambda, so the body's
 * text can be selected and copied while the column scrolls.
 */
package com.fenlavel.conversation.ui.components.smartcopy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R

/**
 * Draws nothing, so it can fill a composable slot that must be given but should stay blank.
 */
internal val emptyLambda: @Composable () -> Unit = {
}

/**
 * The RowScope receiver gives this lambda the shape Material3 buttons expect for their content.
 */
internal val textButtonLambda: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(id = R.string.dont_show_again),
    )
}

internal val tipTextLambda: @Composable () -> Unit = {
  Text(
    text = stringResource(id = R.string.copy_message_automatically_removes_bridge_traces_like_),
    )
}

// Scrollable tip body: explanation text followed by an illustration.
internal val tipContentLambda: @Composable () -> Unit = {
  Column(
    modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
    Text(
      text = stringResource(id = R.string.copy_omni_tip_cop),
      style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
      )
    Spacer(modifier = Modifier.height(24.dp))
    // The image stretches to the available width; the 600 dp value is only a default minimum,
    // still bounded by the parent's maximum width.
    Image(
      painter = painterResource(id = R.drawable.tip_image),
      modifier = Modifier.defaultMinSize(minWidth = 600.dp).fillMaxWidth(fraction = 1f),
      contentDescription = stringResource(id = R.string.smart_copy_tip_image_description),
      )
  }
}

/**
 * Wrapping the whole body lets the user select and copy its text, while the image shows as before.
 */
internal val selectionContainerLambda: @Composable () -> Unit = {
  SelectionContainer(
    modifier = Modifier,
    content = tipContentLambda,
    )
}
