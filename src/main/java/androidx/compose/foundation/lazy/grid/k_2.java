/*
 * A Function2 with two behaviours picked by kind. Kind 0 takes a w_2 and an Integer, ignores the
 * Integer, and returns the wrapped function's result on the w_2 cast to c_2. Any other kind passes
 * the wrapped function, a Network and AuthRequirements to SetupNetworkSheetKt.initiateWebviewLogin
 * and returns its result.
 */
package androidx.compose.foundation.lazy.grid;

import com.fenlavel.chat.booper.connect.model.Network;
import com.fenlavel.chat.booper.connect.ui.SetupNetworkSheetKt;
import app.auth.AuthRequirements;

public final class k_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final kotlin.jvm.functions.Function1 d;

    public k_2(kotlin.jvm.functions.Function1 function1, int kind) {
        this.c = kind;
        this.d = function1;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.c) {
            case 0:
                w_2 spanScope = (w_2) obj;
                ((Integer) obj2).intValue();
                // If the wrapped function returns something that is not a c_2, the cast throws
                // ClassCastException.
                return (c_2) this.d.invoke(spanScope);
            default:
                Network network = (Network) obj;
                AuthRequirements authRequirements = (AuthRequirements) obj2;
                return SetupNetworkSheetKt.initiateWebviewLogin(this.d, network, authRequirements);
        }
    }
}
