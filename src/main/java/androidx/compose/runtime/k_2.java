/*
 * Function0 with three kinds of deferred action, picked by c. Kind 0 runs j0 on the m_2 in d for
 * the h1_2 reference. While it does, the composer's change writer targets a given ChangeBuffer,
 * its G field holds a given d3_2, and its o and v fields are cleared; all of them are restored
 * afterwards. Kind 1 forwards to the chat list visibility handler. Every other kind unblocks
 * sending for a message and resets two callbacks.
 */
package androidx.compose.runtime;

import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibility;
import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibilityKt;
import com.fenlavel.conversation.ui.MessageActions;
import com.fenlavel.database.persistent.messages.MessageEntity;

import changes.ChangeBuffer;
import changes.ChangeWriter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class k_2 implements Function0 {
    public final int c;
    public final Object d;
    public final Object f;
    public final Object g;
    public final Object n;

    public k_2(Object arg0, Object arg1, Object arg2, Object arg3, int kind) {
        c = kind;
        d = arg0;
        f = arg1;
        g = arg2;
        n = arg3;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 0:
                {
                    m_2 composer = (m_2) d;
                    ChangeBuffer changes = (ChangeBuffer) f;
                    d3_2 reader = (d3_2) g;
                    h1_2 reference = (h1_2) n;
                    // The writer is the composer's own M. Its old target is saved before the outer
                    // try, so the outer finally can put it back.
                    ChangeWriter writer = composer.M;
                    ChangeBuffer oldTarget = writer.target;
                    // Redirect the writer and reader while the reference is recomposed, then restore them.
                    try {
                        writer.target = changes;
                        d3_2 oldData = composer.G;
                        int[] oldRecords = composer.o;
                        // G, o and v are saved after the target has been redirected; o and v are
                        // then nulled, so j0 runs with them empty.
                        androidx.collection.a0_2<c2_2> oldHint = composer.v;
                        composer.o = null;
                        composer.v = null;
                        try {
                            composer.G = reader;
                            // Nested finally blocks restore state innermost first: enabled, then
                            // G, o and v, then the target. Each block still runs if j0 throws.
                            boolean oldEnabled = writer.enabled;
                            try {
                                writer.enabled = false;
                                // j0 receives the reference's a, g and b fields and true, while
                                // the writer is disabled.
                                composer.j0(reference.a, reference.g, reference.b, true);
                            } finally {
                                writer.enabled = oldEnabled;
                            }
                        } finally {
                            composer.G = oldData;
                            composer.o = oldRecords;
                            composer.v = oldHint;
                        }
                    } finally {
                        writer.target = oldTarget;
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                // This returns whatever the handler returns instead of Unit.
                return ChatListVisibilityKt.onVisibilitySelected((Function1) d, (ChatListVisibility) f, (l1_2) g, (l1_2) n);
            default:
                {
                    MessageActions actions = (MessageActions) d;
                    MessageEntity event = (MessageEntity) f;
                    Function1 enabled = (Function1) g;
                    Function1 visible = (Function1) n;
                    actions.conversationViewModel.unblockSend(event);
                    // The same FALSE value goes to both callbacks, and only after unblockSend has
                    // returned.
                    Boolean hidden = Boolean.FALSE;
                    enabled.invoke(hidden);
                    visible.invoke(hidden);
                    return Unit.INSTANCE;
                }
        }
    }
}
