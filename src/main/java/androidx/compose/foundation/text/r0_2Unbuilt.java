package androidx.compose.foundation.text;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.fenlavel.conversation.ui.components.message.ContextMenuContentKt;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts;
import com.fenlavel.ui.MessageBubbleKt;

// App case of the R8-merged holder r0_2 that nothing constructs (ComponentsKt and MediaTypeSheetKt
// build its cases 1 and 2), kept out of the build (excluded.txt): case 3 (the message bubble
// preview around the context menu's receipts) and its constructor; it calls the lowered
// MessageBubble and ContextMenuContent forms that the tree's Kotlin files don't declare. r0_2.java
// keeps the other cases.
public final class r0_2Unbuilt implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final kotlin.Function d;
    public final Object f;
    public final Object g;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.c;
        Object obj3 = this.f;
        Object obj4 = this.g;
        switch (i) {
            default:
                Modifier modifier2 = (Modifier) obj3;
                Receipts receipts = (Receipts) obj4;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.d;
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer3.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The context menu lambda is created with a fixed key, so it keeps its
                    // identity across recompositions.
                    MessageBubbleKt.MessageBubble(SizeKt.r(modifier2, 100, 0.0f, 300, 400, 2), true, null, 0.0f, 0.0f, 0.0f, androidx.compose.runtime.internal.k_2.c(-1237874106, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.ColumnScope, Composer, Integer, kotlin.Unit>) (scope, c, changed) -> { ContextMenuContentKt.ContextMenuContent(scope, receipts, function1, c, 0); return kotlin.Unit.INSTANCE; }, composer3), composer3, 1572912, 60);
                } else {
                    composer3.H();
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    public r0_2Unbuilt(Modifier modifier, Receipts receipts, kotlin.jvm.functions.Function1 function1) {
        this.c = 3;
        this.f = modifier;
        this.g = receipts;
        this.d = function1;
    }
}
