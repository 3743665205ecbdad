/*
 * Function2 that calls ReplyBar.drawReplyBar with the stored visible and enabled flags, the
 * action, the ClearSelectionAction model, the InboxActionLambda3 helper and the modifier. The
 * composer comes from the first argument and the second is ignored. The flags are computed from
 * ag.m_2.Z(1) on each call, because the constructor's changed value is not kept.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import com.fenlavel.chat.booper.inbox.view.InboxActionLambda3;

public final class FsvOverlayComposable implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onAction;
    public final ClearSelectionAction model;
    public final InboxActionLambda3 searchViewHelper;
    public final Modifier modifier;

    public FsvOverlayComposable(boolean visible, boolean enabled, kotlin.jvm.functions.Function0 onAction, ClearSelectionAction model,
            InboxActionLambda3 searchViewHelper, Modifier modifier, int changed) {
        this.visible = visible;
        this.enabled = enabled;
        this.onAction = onAction;
        this.model = model;
        this.searchViewHelper = searchViewHelper;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changedFlags = ag.m_2.Z(1);
        ReplyBar.drawReplyBar(this.visible, enabled, onAction, model, searchViewHelper, modifier, composer,
                changedFlags);
        return Unit.INSTANCE;
    }
}
