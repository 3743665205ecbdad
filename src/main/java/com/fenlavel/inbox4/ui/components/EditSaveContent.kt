/*
 * Picks between a save label and an edit label as AnimatedContent content: a true target shows the
 * save label, enabled as the shared enabledState says, and a false target shows the edit label,
 * always passed as disabled. Both labels get click callbacks built from the same view model and
 * the same enabled and expanded states.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.compose.ComposeCallback
import com.fenlavel.inbox4.viewmodel.InboxViewModel2

class EditSaveContent(
    private val enabledState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val viewModel: InboxViewModel2,
) : @Composable AnimatedContentScope.(Boolean) -> Unit {
    @Composable
    override fun AnimatedContentScope.invoke(
        targetState: Boolean,
    ) {
        if (targetState) {
            val label = stringResource(R.string.action_save)
            // Reading the state's value during composition makes the save label recompose whenever
            // enabledState changes.
            val enabled = enabledState.value
            ClickableLabel(
                text = label,
                enabled = enabled,
                onClick = androidx.compose.material3.hj_2(viewModel, enabledState, expandedState, 6),
            )
        } else {
            val label = stringResource(R.string.action_edit)
            ClickableLabel(
                text = label,
                enabled = false,
                onClick = ComposeCallback(viewModel, 8, enabledState, expandedState),
            )
        }
    }
}
