package androidx.compose.foundation.lazy;

import androidx.compose.runtime.l1_2;

import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibilityKt;

import kotlin.Unit;

public final class w_2 implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int c;
    public final l1_2 d;

    public w_2(l1_2 state, int kind) {
        this.c = kind;
        this.d = state;
    }

    @Override
    public final Object invoke() {
        switch (this.c) {
            case 0:
                throw new IllegalArgumentException("w_2: kind 0 is a library lambda (w_2Library.java)");
            case 1:
                return ChatListVisibilityKt.showDropdown(this.d);
            case 2:
                this.d.setValue(null);
                return Unit.INSTANCE;
            // Kind 3 and every higher kind behave the same: each resets the state to false.
            case 3:
                this.d.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.d.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
