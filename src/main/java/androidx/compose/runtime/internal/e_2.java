/*
 * Function2 that replays one of three composable calls with two captured objects, selected by kind
 * c: a one-argument ComposableLambdaImpl call through b, the bridge management renderer, or the
 * lightbox. The constructor takes the changed value and kind first and the two objects after, and
 * stores them in d, c, f and g. Kind 0 and 1 have their own cases; every other value runs the
 * lightbox.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l1_2;

import com.fenlavel.chat.booper.connect.model.BridgeManagementInfo;
import com.fenlavel.chat.booper.connect.model.BridgeStatus;
import com.fenlavel.chat.booper.connect.ui.sheet.BridgeManagementUIKt;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.components.lightbox.LightboxKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class e_2 implements Function2 {
    public final int c;
    public final Object f;
    public final Object g;
    public final int d;

    public e_2(int changed, int kind, Object arg0, Object arg1) {
        c = kind;
        f = arg0;
        g = arg1;
        d = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (c) {
            case 0:
                {
                    ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.f;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // As in the other lambda wrappers, bit 1 is OR'd in after updateChangedFlags;
                    // the lightbox branch sets it on d before the call instead.
                    int flags = StringResources.updateChangedFlags(d) | 1;
                    lambda.b(this.g, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BridgeManagementInfo data = (BridgeManagementInfo) this.f;
                    BridgeStatus bridgeStatus = (BridgeStatus) this.g;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Unlike the other branches, this returns the renderer's own result instead of
                    // Unit. It passes the stored d and the raw incoming changed value, and neither
                    // goes through updateChangedFlags.
                    return BridgeManagementUIKt.renderBridgeManagementUI(data, bridgeStatus, d, composer, changed);
                }
            default:
                {
                    l1_2 state = (l1_2) this.f;
                    ConversationViewModel conversationViewModel = (ConversationViewModel) this.g;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    LightboxKt.Lightbox(state, conversationViewModel, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
