/*
 * Runnable that hands a captured e_2, h0_2 and e_2.b_2 to
 * AndroidTextContextMenuToolbarProvider$showTextContextMenu$2.c when run. This lets the call be
 * deferred to whoever runs it.
 */
package androidx.compose.foundation.text.contextmenu.internal;

public final class f_2 implements Runnable {
    public final e_2 c;
    public final h0_2 d;
    public final e_2.b_2 f;

    public f_2(e_2 state, h0_2 data, e_2.b_2 listener) {
        this.c = state;
        this.d = data;
        f = listener;
    }

    @Override
    public final void run() {
        h0_2 data = this.d;
        e_2.b_2 listener = f;
        AndroidTextContextMenuToolbarProvider$showTextContextMenu$2.c(c, data, listener);
    }
}
