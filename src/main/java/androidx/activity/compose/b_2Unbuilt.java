package androidx.activity.compose;

import com.fenlavel.chat.booper.BubbleActivity;
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenListKt;
import com.fenlavel.chat.booper.json.accountdata.HandledAppStoreReviewAccountDataContent;
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph;
import com.fenlavel.database.persistent.bridges.LocalBridgeSetupIntent;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;
import com.fenlavel.database.persistent.matrix.rooms.FormattingFeature;


import java.lang.annotation.Annotation;
import java.util.UUID;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

// App cases of the R8-merged holder b_2 (activity.compose) that nothing constructs (the app builds
// its cases 0, 2 and 28), kept out of the build (excluded.txt): they name members no file of the tree
// holds (a static BubbleActivity.placeholder, ChatAccountsScreenListKt.emptyMaxAccountsReachedAction,
// FormattingFeature.createSerializer). b_2.java keeps the other cases.
public final class b_2Unbuilt implements kotlin.jvm.functions.Function0 {
    public final int c;

    public b_2Unbuilt(int kind) {
        this.c = kind;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (c) {
            case 11:
                // Reading the static field makes Java initialise BubbleActivity before Unit is
                // returned.
                int bubbleValue = BubbleActivity.placeholder;
                return kotlin.Unit.INSTANCE;
            case 13:
                return ChatAccountsScreenListKt.emptyMaxAccountsReachedAction();
            case 26:
                return FormattingFeature.createSerializer();
        }
    }
}
