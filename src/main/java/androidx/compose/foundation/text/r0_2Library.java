package androidx.compose.foundation.text;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.conversation.model.FullScreenMediaInfo;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts;

// Library branch of the R8-merged holder r0_2, kept out of the build (excluded.txt): case 0 is a
// copy of a library lambda (foundation text's CoreTextField), which the served artifacts hold;
// r0_2.java keeps the app's cases.
/**
 * Four bodies chosen by c, one for each constructor. Each constructor places its arguments in d, f
 * and g in a different order, and invoke reads f as obj3 and g as obj4. A new case must keep its
 * casts matched to the constructor that sets its c.
 */
public final class r0_2Library implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final kotlin.Function d;
    public final Object f;
    public final Object g;

    /**
     * The int argument is not stored. This variant always uses c = 0 and a fixed flag constant.
     */
    public r0_2Library(Modifier modifier, TextFieldSelectionManager textFieldSelectionManager, ComposableLambdaImpl composableLambdaImpl, int i) {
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
            case 0:
                Modifier modifier = (Modifier) obj3;
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) obj4;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.d;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CoreTextFieldKt.b(modifier, textFieldSelectionManager, composableLambdaImpl, composer, ag.m_2.Z(385));
                return kotlin.Unit.INSTANCE;
        }
    }

    public r0_2Library(ComposableLambdaImpl composableLambdaImpl, ComposableLambdaImpl composableLambdaImpl2, ComposableLambdaImpl composableLambdaImpl3) {
        this.c = 1;
        this.d = composableLambdaImpl;
        this.f = composableLambdaImpl2;
        this.g = composableLambdaImpl3;
    }

    public r0_2Library(Modifier modifier, Receipts receipts, kotlin.jvm.functions.Function1 function1) {
        this.c = 3;
        this.f = modifier;
        this.g = receipts;
        this.d = function1;
    }

    public r0_2Library(FullScreenMediaInfo fullScreenMediaInfo, kotlin.jvm.functions.Function0 onDismiss, Modifier modifier, int i) {
        this.c = 2;
        this.g = fullScreenMediaInfo;
        this.d = onDismiss;
        this.f = modifier;
    }
}
