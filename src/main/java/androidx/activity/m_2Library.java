package androidx.activity;

import androidx.compose.foundation.text.i2_2;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.material3.lg_2;

import coil3.decode.Decoder;
import coil3.util.UtilsKt;

import kotlin.Unit;

import kotlinx.serialization.KSerializer;

import zp.GeneratedSerialDescriptor;
import zp.GeneratedSerializer;
import zp.SerializerArrays;

// Library branches of the R8-merged holder m_2, kept out of the build (excluded.txt): cases 0, 1,
// 2, 3, 4, 5, else are copies of library lambdas (activity's ComponentActivity, foundation text,
// text field selection, material3 sheet, coil, kotlinx.serialization's generated descriptor), which
// the served artifacts hold; m_2.java keeps the app's cases.
/**
 * Each instance holds one target d, and c picks which action invoke runs against it. d must be the
 * type that case casts to, or invoke throws ClassCastException.
 */
public final class m_2Library implements kotlin.jvm.functions.Function0 {
    public final int c;
    public final Object d;

    public m_2Library(Object o, int i2) {
        c = i2;
        d = o;
    }

    @Override
    public final Object invoke() {
        int c = this.c;
        Object d = this.d;
        switch (c) {
            case 0:
                return o_2.c((o_2) d);
            case 1:
                return (y1.RectF2) d;
            case 2:
                ((i2_2) d).onCancel();
                return Unit.INSTANCE;
            case 3:
                {
                    ((TextFieldSelectionState) d).getClass();
                    throw null;
                }
            case 4:
                ((lg_2) d).dismiss();
                return Unit.INSTANCE;
            case 5:
                return UtilsKt.b((Decoder.Factory) d);
            default:
                {
                    // Returns the generated serializer's child serializers. A null serializer or a
                    // null array both yield the shared EMPTY array, so the caller never gets null.
                    GeneratedSerializer serializer = ((GeneratedSerialDescriptor) d).generatedSerializer;
                    KSerializer[] serializers;
                    if (serializer != null) {
                        serializers = serializer.childSerializers();
                        if (serializers != null) {
                            return serializers;
                        }
                    }
                    serializers = SerializerArrays.EMPTY;
                    return serializers;
                }
        }
    }
}
