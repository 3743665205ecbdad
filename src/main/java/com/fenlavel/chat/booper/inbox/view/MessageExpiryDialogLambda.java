/*
 * One Function2 that renders either the top-bar actions (kind 0) or the message expiry setting
 * dialog (kind 1) from values captured at construction. The kind is fixed by which constructor
 * ran. The message field holds a Function0 for kind 0 and a String for kind 1, so invoke casts it
 * according to kind.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.conversation.ui.MessageExpirySettingDialogKt;
import kotlin.Unit;

public final class MessageExpiryDialogLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean showing;
    public final int changedFlags;
    public final kotlin.jvm.functions.Function0 onDismiss;
    /**
     * Typed as Object because it carries a different type for each kind; a mismatch would throw
     * ClassCastException in invoke.
     */
    public final Object message;
    public final boolean flag;

    public MessageExpiryDialogLambda(String str, boolean z, boolean z2, kotlin.jvm.functions.Function0 actionCallback, int i) {
        this.kind = 1;
        this.message = str;
        this.showing = z;
        this.flag = z2;
        this.onDismiss = actionCallback;
        this.changedFlags = i;
    }

    /**
     * The second Function0 is stored in message and is passed to TopBarActions after onDismiss.
     */
    public MessageExpiryDialogLambda(int i, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function0 actionCallback2, boolean z, boolean z2) {
        this.kind = 0;
        this.showing = z;
        this.onDismiss = actionCallback;
        this.message = actionCallback2;
        this.flag = z2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) this.message;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                TopBarKt.TopBarActions(ag.m_2.Z(this.changedFlags | 1), composer, this.onDismiss, actionCallback, this.showing, this.flag);
                return Unit.INSTANCE;
            // Any kind other than 0 takes this path, although the constructors only ever set 0 or
            // 1.
            default:
                String str = (String) this.message;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int Z = ag.m_2.Z(this.changedFlags | 1);
                MessageExpirySettingDialogKt.MessageExpirySettingDialog(str, this.showing, this.flag, this.onDismiss, composer2, Z);
                return Unit.INSTANCE;
        }
    }
}
