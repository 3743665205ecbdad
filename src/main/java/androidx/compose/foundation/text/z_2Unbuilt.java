package androidx.compose.foundation.text;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.k1_2;

import actions.Action;
import actions.ActionHandler;

import com.fenlavel.android.R;
import com.fenlavel.avatars.AvatarType;
import com.fenlavel.chat.booper.connect.ui.ConnectNetworkScreenKt;
import com.fenlavel.chat.booper.connect.ui.list.NetworkItemButtonKt;
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel;

import app.ui.design.HapticFeedback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

// App cases of the R8-merged holder z_2 (text) that nothing constructs (the app builds its cases 4
// and 6), kept out of the build (excluded.txt): cases 1-3 call ConnectNetworkScreenKt.invokeAction,
// NetworkItemButtonKt.invokeButtonAction and actions.ActionHandler, which no file of the tree holds,
// over minified runtime state holders (j1_2, k1_2) the tree lacks. z_2.java keeps the other cases.
public final class z_2Unbuilt implements Function0 {
    public final int c;
    public final Object d;
    public final Object f;

    public z_2Unbuilt(Object first, int kind, Object second) {
        c = kind;
        d = first;
        f = second;
    }

    @Override
    public final Object invoke() {
        switch (this.c) {
            case 1:
                return ConnectNetworkScreenKt.invokeAction((j1_2) this.d, (Function0) this.f);
            case 2:
                return NetworkItemButtonKt.invokeButtonAction((Function0) this.d, (k1_2) this.f);
            case 3:
                ((ActionHandler) this.d).handle((Action.ActionEvent) this.f);
                return Unit.INSTANCE;
        }
    }
}
