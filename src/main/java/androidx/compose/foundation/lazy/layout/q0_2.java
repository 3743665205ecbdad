package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.l1_2;

import com.fenlavel.chat.booper.connect.ui.AddAccountScreenKt;

import kotlin.Unit;

/**
 * Zero-argument action over one state holder, where kind selects the operation.
 */
public final class q0_2 implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final l1_2 state;

    public q0_2(final l1_2 state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Reads the provider lambda held in state on each call, so a replaced lambda takes
                // effect at once.
                return (l0_2) ((kotlin.jvm.functions.Function0) this.state.getValue()).invoke();
            }
            case 1: {
                return AddAccountScreenKt.showDialog(this.state);
            }
            case 2:
            case 3: {
                final l1_2 state = this.state;
                // The state must hold a non-null Boolean, otherwise the unboxing throws.
                state.setValue(!(boolean)state.getValue());
                return Unit.INSTANCE;
            }
            case 4:
            case 7: {
                state.setValue(false);
                return Unit.INSTANCE;
            }
            case 5:
            case 6:
            case 9: {
                state.setValue(true);
                return Unit.INSTANCE;
            }
            case 8: {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            // Unknown kinds clear the flag, the same as 4 and 7.
            default: {
                state.setValue(false);
                return Unit.INSTANCE;
            }
        }
    }
}
