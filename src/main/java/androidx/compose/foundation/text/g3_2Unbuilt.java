package androidx.compose.foundation.text;


import com.fenlavel.chat.booper.bridges.api.DisappearingType;
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenKt;
import com.fenlavel.chat.booper.ipc.TrustState;
import com.fenlavel.database.persistent.bridges.RemoteStateEvent;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.random.Random;

// App cases of the R8-merged holder g3_2 that nothing constructs (InboxItemContent builds its case
// 11), kept out of the build (excluded.txt): they call ChatAccountsScreenKt.defaultValue and
// TrustState.createSerializer, which no file of the tree holds. g3_2.java keeps the other cases.
public final class g3_2Unbuilt implements kotlin.jvm.functions.Function0 {
    public final int c;

    public g3_2Unbuilt(int index) {
        c = index;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 5:
                return ChatAccountsScreenKt.defaultValue();
            case 14:
                return TrustState.createSerializer();
        }
        throw new IllegalStateException();
    }
}
