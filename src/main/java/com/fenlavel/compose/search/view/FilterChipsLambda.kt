/*
 * Builds the chips for one filter row from the current space, its parent and the list of spaces.
 * Taps on the back chip call spaceVm.exitSpace, taps on a space chip go to filterByMatrixSpace,
 * and the enter action calls spaceVm.enterSpace.
 */
package com.fenlavel.compose.search.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.viewmodel.MatrixSpace
import com.fenlavel.chat.booper.inbox.viewmodel.SpaceViewModel

// Content of the filter row: a back chip while inside a space, then the space chips or a loading spinner.
@Composable
internal fun S_2.FilterChipsLambda(
    currentSpace: MatrixSpace?,
    matrixSpaces: List<MatrixSpace>,
    currentParentSpace: MatrixSpace?,
    spaceVm: SpaceViewModel,
    filterByMatrixSpace: (MatrixSpace) -> Unit,
) {
    currentSpace?.let {
        // The label is the parent's name, or one string resource when the parent has no name; it
        // stays null when there is no parent.
        val parentLabel =
            currentParentSpace?.let { parent -> parent.name ?: stringResource(2131886548) }
        // With no parent, the back chip uses a different string resource, and its width is capped
        // at MaxChipWidth.
        SpaceFilterChip(
            com.fenlavel.android.resources.icon.R.drawable.icon_arrow_back,
            parentLabel ?: stringResource(2131886549),
            maxWidth = MaxChipWidth,
            onClick = { spaceVm.exitSpace() },
        )
    }
    // The spinner shows only when the list is empty and there is no current space. Inside a space,
    // an empty list shows just the back chip.
    if (matrixSpaces.isEmpty() && currentSpace == null) {
        Box(modifier = Modifier.fillMaxWidth().height(50.dp)) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    } else {
        for (space in matrixSpaces) {
            // takeIf yields null for spaces without subspaces, so MatrixSpaceChip gets no enter
            // action for them.
            MatrixSpaceChip(
                space,
                { filterByMatrixSpace(space) },
                // Only spaces with subspaces can be entered
                { spaceVm.enterSpace(space) }.takeIf { space.hasSubspaces },
            )
        }
    }
}
