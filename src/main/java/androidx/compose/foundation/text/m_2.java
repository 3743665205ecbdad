/*
 * All nineteen values captured by the constructor stay unchanged in final fields, and invoke adds
 * only the composer it receives and two adjusted ints. H is ORed with 1 before it goes through
 * ag.m_2.Z, L goes through Z as captured, and M is passed directly.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

/**
 * A restart lambda that calls BasicTextField again with every argument captured when it was created. The
 * int passed to invoke is read and then ignored.
 */
public final class m_2 implements kotlin.jvm.functions.Function2 {
    public final String c;
    public final kotlin.jvm.functions.Function1 d;
    public final Modifier f;
    public final boolean g;
    public final boolean n;
    public final androidx.compose.ui.text.TextStyle p;
    public final KeyboardOptions s;
    public final KeyboardActions t;
    public final boolean v;
    public final int w;
    public final int x;
    public final androidx.compose.ui.text.input.VisualTransformation y;
    public final kotlin.jvm.functions.Function1 z;
    public final androidx.compose.foundation.interaction.MutableInteractionSource A;
    public final androidx.compose.ui.graphics.Brush B;
    public final ComposableLambdaImpl C;
    public final int H;
    public final int L;
    public final int M;

    /**
     * The parameter order is the order in which invoke forwards the fields to BasicTextField.
     * Adding, removing or reordering a field means changing both the constructor and that call so
     * they stay positionally aligned.
     */
    public m_2(String text, kotlin.jvm.functions.Function1 onTextChange, Modifier modifier, boolean firstFlag, boolean secondFlag, androidx.compose.ui.text.TextStyle textStyle, KeyboardOptions options, KeyboardActions actions, boolean thirdFlag, int firstCount, int secondCount, androidx.compose.ui.text.input.VisualTransformation transformation, kotlin.jvm.functions.Function1 onResult, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, androidx.compose.ui.graphics.Brush graphics, ComposableLambdaImpl content, int changed, int changed1, int mask) {
        this.c = text;
        this.d = onTextChange;
        this.f = modifier;
        this.g = firstFlag;
        this.n = secondFlag;
        this.p = textStyle;
        this.s = options;
        this.t = actions;
        this.v = thirdFlag;
        this.w = firstCount;
        this.x = secondCount;
        this.y = transformation;
        this.z = onResult;
        this.A = interactionSource;
        this.B = graphics;
        this.C = content;
        this.H = changed;
        this.L = changed1;
        this.M = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit is forced on in the first flags word before Z. For example, H = 4 becomes 5
        // and H = 5 stays 5.
        int flags = ag.m_2.Z(this.H | 1);
        int flags1 = ag.m_2.Z(this.L);
        // C is declared as ComposableLambdaImpl but is passed where a Function3 is expected. The
        // cast throws ClassCastException at run time if the stored lambda does not implement
        // Function3.
        BasicTextFieldKt.BasicTextField(this.c, this.d, this.f, this.g, this.n, this.p, this.s, this.t, this.v, this.w, this.x, this.y, this.z, this.A, this.B, (kotlin.jvm.functions.Function3) this.C, composer, flags, flags1, this.M);
        return kotlin.Unit.INSTANCE;
    }
}
