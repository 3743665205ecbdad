package androidx.compose.foundation.lazy.grid;

import androidx.compose.runtime.MutableState;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenKt;
import kotlin.Unit;

// App cases of the R8-merged holder s (lazy grid) that nothing constructs (InboxSpaceHeaderContent
// builds its last case), kept out of the build (excluded.txt): case 0 wraps a minified m_2 the tree
// lacks and case 1 calls ChatAccountsScreenKt.handleState, which no file holds. s.java keeps the other
// cases.
public final class sUnbuilt implements kotlin.jvm.functions.Function0 {
    public final int c;
    public final MutableState d;

    public sUnbuilt(MutableState mutableState, int kind) {
        this.c = kind;
        this.d = mutableState;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (this.c) {
            case 0:
                // Reads the state on every call, so each new m_2 wraps whichever function the
                // state holds at that moment.
                return new m_2((kotlin.jvm.functions.Function1) this.d.getValue());
            case 1:
                return ChatAccountsScreenKt.handleState(this.d);
        }
    }
}
