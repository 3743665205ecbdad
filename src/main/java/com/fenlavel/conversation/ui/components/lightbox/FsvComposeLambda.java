/*
 * Packs two Compose content bodies into one Function2, and kind, which only the constructors set,
 * decides which one runs. The constructor taking a Modifier and a ComposableLambdaImpl sets kind
 * 1, and invoke then forwards those values with the visible, enabled and onAction values to
 * OverlayScaffold. The constructor taking a ClearSelectionAction and an InboxActionLambda3 sets
 * kind 0, and invoke then places a ComposerContainer whose body is a PanelContentLambda built from
 * the same flags, action and helper.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import com.fenlavel.chat.booper.inbox.view.InboxActionLambda3;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerUiKt;

import overlay.OverlayScaffoldKt;

public final class FsvComposeLambda implements kotlin.jvm.functions.Function2 {
    // Selects which of the two lambda bodies runs
    public final int kind;
    /**
     * Typed Object so it can hold the Modifier for kind 1 or the ClearSelectionAction for kind 0,
     * and content works the same way; invoke casts both by kind, so the casts depend on kind
     * having been set by the matching constructor.
     */
    public final Object target;
    public final kotlin.e_2 content;
    public final boolean visible;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onAction;

    public FsvComposeLambda(Modifier target, ComposableLambdaImpl content, boolean visible, boolean enabled,
            kotlin.jvm.functions.Function0 onAction, int changed) {
        kind = 1;
        this.target = target;
        this.content = content;
        this.visible = visible;
        this.enabled = enabled;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                {
                    ClearSelectionAction model = (ClearSelectionAction) this.target;
                    InboxActionLambda3 searchViewHelper = (InboxActionLambda3) this.content;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    // The container is placed only when composer.s accepts bit 0 of changed
                    // together with the test that the low two bits are not 2; for example, changed
                    // = 2 gives 2 & 1 = 0 and (2 & 3) != 2 false, and when s refuses, the else
                    // branch calls H and nothing is placed.
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        // PanelContentLambda receives visible, onAction and enabled in that order,
                        // then model and the helper, and is wrapped with a fixed key and the
                        // composer before it goes to ComposerContainer.
                        MessageComposerUiKt.ComposerContainer(WindowInsetsPaddingKt.c(Modifier.a_2.c,
                                androidx.compose.material3.o0_2.a(composer)), androidx.compose.foundation.layout.k_2.g,
                                androidx.compose.runtime.internal.k_2.c(1080133255,
                                        new PanelContentLambda(visible, onAction, enabled, model, searchViewHelper),
                                        composer),
                                composer, 432, 0);
                    } else {
                        composer.H();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind other than 0 lands here, and only the first constructor leads here
                    // because it sets kind 1.
                    Modifier modifier = (Modifier) this.target;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.content;
                    Composer composer = (Composer) o;
                    // Unlike the kind 0 branch, this one never inspects o1, and its flags come
                    // from ag.m_2.Z(49).
                    int changedFlags = ag.m_2.Z(49);
                    OverlayScaffoldKt.OverlayScaffold(modifier, content, visible, enabled, onAction, composer,
                            changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public FsvComposeLambda(boolean visible, kotlin.jvm.functions.Function0 onAction, boolean enabled, ClearSelectionAction target,
            InboxActionLambda3 content) {
        // kind 0 sends invoke to the ComposerContainer branch, which casts target and content back
        // to ClearSelectionAction and InboxActionLambda3.
        kind = 0;
        this.visible = visible;
        this.onAction = onAction;
        this.enabled = enabled;
        this.target = target;
        this.content = content;
    }
}
