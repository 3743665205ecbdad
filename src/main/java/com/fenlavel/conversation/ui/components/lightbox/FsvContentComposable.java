/*
 * Composable body that gathers the lightbox state for one message and hands it to
 * LightboxContentKt.LightboxReactions. On each run it reads the current TransformState from the
 * transform Animatable, a width from the constraints, the snap threshold from the
 * TransformDefaults state, the bounds (only while boundsVisible is true) and the group-chat flag
 * from the view model's view state. It then builds or reuses three callbacks bound to the view
 * model and message. It passes everything on, together with the selection and visibility state
 * holders themselves, so the callee gets those objects directly.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.w3_2;
import androidx.compose.material3.h3_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import com.fenlavel.conversation.ui.ConversationViewModel;

import viewstate.ConversationViewState;

public final class FsvContentComposable implements kotlin.jvm.functions.Function2 {
    public final LightboxMessage message;
    public final Animatable transform;
    public final androidx.compose.foundation.layout.c0_2 constraints;
    public final androidx.compose.runtime.l1_2 boundsState;
    public final androidx.compose.runtime.j1_2 selectionState;
    public final androidx.compose.runtime.l1_2 boundsVisible;
    public final ConversationViewModel viewModel;
    public final androidx.compose.runtime.l1_2 defaultsState;

    public FsvContentComposable(LightboxMessage message, Animatable transform,
            androidx.compose.foundation.layout.c0_2 constraints, androidx.compose.runtime.l1_2 boundsState,
            androidx.compose.runtime.j1_2 selectionState, androidx.compose.runtime.l1_2 boundsVisible,
            ConversationViewModel viewModel, androidx.compose.runtime.l1_2 defaultsState) {
        this.message = message;
        this.transform = transform;
        this.constraints = constraints;
        this.boundsState = boundsState;
        this.selectionState = selectionState;
        this.boundsVisible = boundsVisible;
        this.viewModel = viewModel;
        this.defaultsState = defaultsState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // All reading and emitting happens only when composer.s accepts the changed bits;
        // otherwise H is called and none of the state below is read.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            TransformState transformState = (TransformState) transform.f();
            float maxWidth = this.constraints.f();
            float snapThreshold = ((TransformDefaults) defaultsState.getValue()).snapScaleThreshold;
            Object bounds = boundsState.getValue();
            androidx.compose.runtime.l1_2 boundsVisible = this.boundsVisible;
            // Bounds reach LightboxReactions only while boundsVisible holds true; when it is
            // false, null is passed and the value remains in boundsState.
            y1.d_2 visibleBounds = (y1.d_2) (!((Boolean) boundsVisible.getValue()).booleanValue() ? null : bounds);
            ConversationViewModel viewModel = this.viewModel;
            // Read through the composer from viewModel.viewState on every run, so each run passes
            // the group-chat flag from the current view state.
            boolean isGroupChat = ((ConversationViewState) androidx.compose.runtime.o_2.c(viewModel.viewState,
                    composer, 0).getValue()).isGroupChat;
            boolean viewModelChanged = composer.D(viewModel);
            LightboxMessage message = this.message;
            // Uses bitwise | rather than ||, so D is called for both viewModel and message on
            // every run, even when the first call already reports a change.
            boolean addInvalid = viewModelChanged | composer.D(message);
            Object addCached = composer.B();
            Object empty = Composer.a_2.a;
            // A new callback is built when either input was flagged or when the cached object is
            // the Composer.a_2.a sentinel, as on a first run; otherwise the object from B is
            // reused as the same instance.
            if (addInvalid || addCached == empty) {
                addCached = new w3_2(viewModel, 8, message);
                composer.t(addCached);
            }
            kotlin.jvm.functions.Function1 onAddReaction = (kotlin.jvm.functions.Function1) addCached;
            // The second and third callbacks repeat the same check on viewModel and message, each
            // with its own B and t pair, and the three blocks run in the same order on every run.
            boolean removeInvalid = composer.D(viewModel) | composer.D(message);
            Object removeCached = composer.B();
            if (removeInvalid || removeCached == empty) {
                removeCached = new androidx.work.impl.model.j(viewModel, 3, message);
                composer.t(removeCached);
            }
            kotlin.jvm.functions.Function1 onRemoveReaction = (kotlin.jvm.functions.Function1) removeCached;
            boolean toggleInvalid = composer.D(viewModel) | composer.D(message);
            Object toggleCached = composer.B();
            if (toggleInvalid || toggleCached == empty) {
                toggleCached = new h3_2(viewModel, 1, message);
                composer.t(toggleCached);
            }
            kotlin.jvm.functions.Function2 onToggleReaction = (kotlin.jvm.functions.Function2) toggleCached;
            // The callbacks go in the order of the first Function1, the second Function1, then the
            // Function2, and 1572864 is passed as the final flags argument.
            LightboxContentKt.LightboxReactions(message, transformState, maxWidth, snapThreshold, visibleBounds,
                    selectionState, boundsVisible, isGroupChat, onAddReaction, onRemoveReaction, onToggleReaction,
                    composer, 1572864);
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
