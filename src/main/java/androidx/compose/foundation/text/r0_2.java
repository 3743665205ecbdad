package androidx.compose.foundation.text;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.model.FullScreenMediaInfo;
import com.fenlavel.conversation.ui.components.lightbox.MediaTypeSheetKt;
import com.fenlavel.conversation.ui.components.message.ContextMenuContent;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts;
import com.fenlavel.ui.MessageBubbleKt;

/**
 * Four bodies chosen by c, one for each constructor. Each constructor places its arguments in d, f
 * and g in a different order, and invoke reads f as obj3 and g as obj4. A new case must keep its
 * casts matched to the constructor that sets its c.
 */
public final class r0_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final kotlin.Function d;
    public final Object f;
    public final Object g;

    /**
     * The int argument is not stored. This variant always uses c = 0 and a fixed flag constant.
     */
    public r0_2(Modifier modifier, TextFieldSelectionManager textFieldSelectionManager, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.c = 0;
        this.f = modifier;
        this.g = textFieldSelectionManager;
        this.d = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.c;
        Object obj3 = this.f;
        Object obj4 = this.g;
        switch (i) {
            case 2:
                ((Number) obj2).intValue();
                // For this case g holds the media info, d the dismiss callback and f the modifier.
                MediaTypeSheetKt.MediaTypeSheet((FullScreenMediaInfo) obj4, (kotlin.jvm.functions.Function0) this.d, (Modifier) obj3, (Composer) obj, ag.m_2.Z(1));
                return kotlin.Unit.INSTANCE;
            default:
                Modifier modifier2 = (Modifier) obj3;
                Receipts receipts = (Receipts) obj4;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.d;
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer3.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The context menu lambda is created with a fixed key, so it keeps its
                    // identity across recompositions.
                    MessageBubbleKt.MessageBubble(SizeKt.r(modifier2, 100, 0.0f, 300, 400, 2), true, null, 0.0f, 0.0f, 0.0f, androidx.compose.runtime.internal.k_2.c(-1237874106, new ContextMenuContent(receipts, function1), composer3), composer3, 1572912, 60);
                } else {
                    composer3.H();
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    public r0_2(ComposableLambdaImpl composableLambdaImpl, ComposableLambdaImpl composableLambdaImpl2, ComposableLambdaImpl composableLambdaImpl3) {
        this.c = 1;
        this.d = composableLambdaImpl;
        this.f = composableLambdaImpl2;
        this.g = composableLambdaImpl3;
    }

    public r0_2(Modifier modifier, Receipts receipts, kotlin.jvm.functions.Function1 function1) {
        this.c = 3;
        this.f = modifier;
        this.g = receipts;
        this.d = function1;
    }

    public r0_2(FullScreenMediaInfo fullScreenMediaInfo, kotlin.jvm.functions.Function0 onDismiss, Modifier modifier, int i) {
        this.c = 2;
        this.g = fullScreenMediaInfo;
        this.d = onDismiss;
        this.f = modifier;
    }
}
