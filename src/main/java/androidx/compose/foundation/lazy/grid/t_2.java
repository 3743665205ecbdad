/*
 * A Function0 that runs one of two inbox actions chosen by kind. Kind 2 calls onRoomInvited on the
 * captured InboxViewModel with the captured InboxPreview. Kind 3 passes the captured PopoverKind
 * to the captured Function1.
 */
package androidx.compose.foundation.lazy.grid;


import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import kotlin.Unit;
import app.inbox.InboxPreview;

public final class t_2 implements kotlin.jvm.functions.Function0 {
    public final int c;
    public final Object d;
    public final Object f;

    /**
     * For kind 2, d is the view model and f the preview; for kind 3, d is the callback and f the
     * popover kind. The casts in invoke rely on this pairing.
     */
    public t_2(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (this.c) {
            case 1:
                throw new IllegalArgumentException("t_2: cases 1, 4 and the last are built by nothing (t_2Unbuilt.java)");
            case 2:
                ((InboxViewModel) this.d).onRoomInvited((InboxPreview) this.f);
                return Unit.INSTANCE;
            case 3:
                ((kotlin.jvm.functions.Function1) this.d).invoke((PopoverKind) this.f);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("t_2: cases 1, 4 and the last are built by nothing (t_2Unbuilt.java)");
        }
    }
}
