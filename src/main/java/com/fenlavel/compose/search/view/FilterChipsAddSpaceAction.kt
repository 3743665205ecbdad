/*
 * Adds a captured space to the spaces state held by a SpaceViewModel each time the action is
 * invoked.
 */
package com.fenlavel.compose.search.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import com.fenlavel.chat.booper.inbox.viewmodel.MatrixSpace
import com.fenlavel.chat.booper.inbox.viewmodel.SpaceViewModel
import kotlinx.coroutines.flow.update

private class FilterChipsAddSpaceAction(
    private val spaceVm : SpaceViewModel,
    private val space : MatrixSpace
) : () -> Unit {
    override fun invoke() {
        // MutableStateFlow.update may run this lambda more than once when writes race, so it must
        // stay free of side effects. The new state is the result of adding a value built from
        // space to the current value, passed through one more call.
        spaceVm.spaces.update { spaces ->
            pa.a_2.d(spaces + C4.x_2.A(space))
        }
    }
}
