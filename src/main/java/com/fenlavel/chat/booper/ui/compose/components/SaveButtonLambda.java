/*
 * Function2 with two modes chosen by constructor. Kind 0 emits a clickable node holding a save
 * label and a save icon; it takes its background color from one State and its label and icon color
 * from another. Kind 1 forwards an nh_2 value, an inbox preview and inbox settings to
 * InboxPreviewItem. The three Object fields are shared across kinds and cast back in invoke, so
 * each must hold the type its constructor accepted.
 */
package com.fenlavel.chat.booper.ui.compose.components;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.li;
import androidx.compose.material3.nh_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.material3.v9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.inbox4.ui.components.InboxPreviewKt;
import drawing.ClipModifiers;
import gestures.ClickableModifiers;
import icons.SaveIcon;
import app.inbox.InboxPreview;
import app.media.util.StringResources;
import runtime.ComposeErrors;
import shapes.CornerShape;

public final class SaveButtonLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds a State whose value is read as e0_2 for kind 0, and an nh_2 for kind 1.
     */
    public final Object stateOrSheet;
    /**
     * Kind 0: a State whose e0_2 value colors both the label and the icon. Kind 1: the
     * InboxPreview.
     */
    public final Object colorOrPreview;
    /**
     * Kind 0: the click action. Kind 1: the InboxUISettings.
     */
    public final Object actionOrSettings;
    /**
     * Kind 0 passes it to the clickable modifier, so a false value disables clicks. Kind 1
     * forwards it to InboxPreviewItem.
     */
    public final boolean enabled;

    public SaveButtonLambda(State stateOrSheet, boolean enabled, kotlin.jvm.functions.Function0 actionOrSettings, State colorOrPreview) {
        this.kind = 0;
        this.stateOrSheet = stateOrSheet;
        this.enabled = enabled;
        this.actionOrSettings = actionOrSettings;
        this.colorOrPreview = colorOrPreview;
    }

    public SaveButtonLambda(nh_2 stateOrSheet, InboxPreview colorOrPreview, InboxUISettings actionOrSettings, boolean enabled, int i) {
        this.kind = 1;
        this.stateOrSheet = stateOrSheet;
        this.colorOrPreview = colorOrPreview;
        this.actionOrSettings = actionOrSettings;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    State backgroundState = (State) stateOrSheet;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.actionOrSettings;
                    State contentState = (State) this.colorOrPreview;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // Kind 0 checks whether to skip; with intValue 2 the composer may jump to the
                    // group end and keep the earlier output.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        // Reading the State during composition records the read, so a new
                        // background value recomposes this body.
                        long background = ((androidx.compose.ui.graphics.e0_2) backgroundState.getValue()).a;
                        CornerShape shape = LabelChipHost.ButtonSize;
                        Modifier.Companion companion = Modifier.Companion.c;
                        // The modifier is built inside out. First comes the background with the
                        // button shape, then a clip to that same shape, then clickable gated by
                        // enabled with onClick. The whole chain is finally passed to r2_2.f with
                        // 12.
                        Modifier modifier = r2_2.f(ClickableModifiers.clickable(ClipModifiers.clip(BackgroundKt.b(background, companion, shape), shape), enabled, null, null, onClick,
                                14), 12);
                        // The layout policy comes from k_2.g(8) and center-vertical alignment,
                        // computed before the node opens.
                        c3_2 rowMeasurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g(8), androidx.compose.ui.Alignment.Companion.getCenterVertically(),
                                composer, 54);
                        int compoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                        kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                        // With no applier the branch reports the problem and throws before any
                        // node is started.
                        if (composer.getApplier() == null) {
                            ComposeErrors.reportInvalidApplier();
                            throw null;
                        }
                        // startReusableNode pairs with endNode below. createNode runs only while
                        // inserting, and useNode reuses the node on recomposition.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // Writes the policy, locals, key hash and modifier onto the node before
                        // the label and icon are emitted as children.
                        w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowMeasurePolicy);
                        w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
                        w3_2.b(composer, compoundKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), materializedModifier);
                        // The label comes from the action_save_label resource. It is colored from
                        // contentState and styled with a Typography entry read from the rk_2.a
                        // local.
                        li.b(StringResources.stringResource(composer, com.fenlavel.android.R.string.action_save_label), null,
                                ((androidx.compose.ui.graphics.e0_2) contentState.getValue()).a, 0L, null, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, androidx.compose.material3.lowered.ThemeFieldsKt.getI((androidx.compose.material3.Typography) composer.consume(rk_2.a)), composer, 0, 0, 131066);
                        // The icon reads contentState again, so label and icon share one color.
                        // Its modifier is SizeKt.o(companion, 24).
                        v9_2.b(SaveIcon.get(), null, SizeKt.o(companion, 24), ((androidx.compose.ui.graphics.e0_2) contentState.getValue()).a,
                                composer, 432, 0);
                        // Closes the node after both children, keeping start and end paired.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.a;
                }
            default:
                {
                    nh_2 state = (nh_2) stateOrSheet;
                    InboxPreview preview = (InboxPreview) this.colorOrPreview;
                    InboxUISettings settings = (InboxUISettings) this.actionOrSettings;
                    Composer composer = (Composer) obj;
                    // Kind 1 always passes the constant 9 through updateChangedFlags and does not
                    // read obj2.
                    int flags = StringResources.updateChangedFlags(9);
                    InboxPreviewKt.InboxPreviewItem(state, preview, settings, enabled, composer, flags);
                    return kotlin.Unit.a;
                }
        }
    }
}
