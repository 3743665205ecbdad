/*
 * Holds four untyped values and an l1_2 state, and gives them to one of two actions when invoked
 * with a single argument. Kind 0 registers a result contract with a registry under a string key,
 * stores the registration on a launcher and returns an e_2 wrapping that launcher. Every other
 * kind passes the four values, the state and the argument, as a Boolean, to
 * ChatAccountsScreenKt.toggleSubNetwork and returns its result.
 */
package androidx.activity.compose;

import activitycontract.ResultContract;
import activityresult.ResultRegistry;

import android.content.Context;

import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.m0_2;

import com.fenlavel.chat.booper.connect.model.SubNetworkVisibilityInfo;
import com.fenlavel.chat.booper.connect.ui.ChatAccountsScreenKt;
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState;
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel;

public final class c_2 implements kotlin.jvm.functions.Function1 {
    public final Object f;
    public final Object g;
    public final Object n;
    public final Object p;
    public final l1_2 d;
    /**
     * Exactly 0 takes the registration path, and any other value takes the toggle path; f, g, n
     * and p are cast to different types in each path.
     */
    public final int c;

    public c_2(Object first, Object second, Object third, Object fourth, l1_2 state, int kind) {
        this.c = kind;
        f = first;
        g = second;
        n = third;
        p = fourth;
        d = state;
    }

    @Override // io.Function1
    public final Object invoke(Object arg) {
        switch (c) {
            case 0:
                a_2 launcher = (a_2) f;
                ResultRegistry registry = (ResultRegistry) g;
                m0_2 scope = (m0_2) arg;
                String key = (String) n;
                ResultContract contract = (ResultContract) p;
                // The registration returned for key n and contract p is written into the
                // launcher's field a before the launcher is wrapped, and the state d is handed to
                // the d_2 callback.
                launcher.a = registry.register(key, contract, new d_2(d));
                return new e_2(launcher);
            default:
                SubNetworkVisibilityInfo subNetworkVisibilityInfo = (SubNetworkVisibilityInfo) f;
                // The argument must be a Boolean here; any other type fails the cast.
                return ChatAccountsScreenKt.toggleSubNetwork(subNetworkVisibilityInfo, (ConnectViewModel) g, (AccountScreenNavState.AccountDetails) n, (Context) p, d, ((Boolean) arg));
        }
    }
}
