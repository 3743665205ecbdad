/*
 * Toggles the captured state on each call: a visible state is dismissed at once, while showing it
 * is done through the captured scope.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.material3.gk_2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

/* Hides the tooltip when it is visible, otherwise launches a coroutine that shows it. */
public final class ExpiryOverlayToggleAction implements Function0 {
    public final gk_2 $sheetState;
    public final CoroutineScope $scope;

    public ExpiryOverlayToggleAction(gk_2 $sheetState, CoroutineScope $scope) {
        this.$sheetState = $sheetState;
        this.$scope = $scope;
    }

    @Override
    public final Object invoke() {
        gk_2 state = this.$sheetState;
        if (state.isVisible()) {
            state.dismiss();
        } else {
            // Each call builds a new TextContentKt$TextMessageExpiryOverlay$1$2$1$1$1 block from
            // the state and passes it to n1_2.l with two null arguments and mask 3.
            n1_2.l(this.$scope, null, null, new TextContentKt$TextMessageExpiryOverlay$1$2$1$1$1(state, null), 3);
        }
        return Unit.INSTANCE;
    }
}
