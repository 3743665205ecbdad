/*
 * Two-mode Compose lambda. Mode 0 renders a preview by name and id with a copied argument array.
 * Mode 1 renders the label editor with a captured change callback and modifier. The content and
 * args fields hold different types per mode, so invoke casts them according to mode. Both Composer
 * branches return Unit.
 */
package androidx.compose.ui.tooling;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.inbox4.ui.LabelScreensKt;

import common.RecomposeScopeImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Arrays;

import kotlin.Unit;

public final class PreviewLambdaWrapper implements Function2 {
    public final int mode;
    /**
     * Holds an Object[] of preview arguments in mode 0 and a Modifier in mode 1.
     */
    public final Object args;
    public final String previewName;
    /**
     * Holds the preview id String in mode 0 and the Function1 change callback in mode 1.
     */
    public final Object content;

    /**
     * The changed argument is dropped, and invoke passes fixed flags of 1 instead.
     */
    public PreviewLambdaWrapper(String name, Function1 onChange, Modifier modifier, int changed) {
        this.mode = 1;
        this.previewName = name;
        this.content = onChange;
        this.args = modifier;
    }

    public PreviewLambdaWrapper(String name, String previewId, Object[] previewArgs) {
        this.mode = 0;
        this.previewName = name;
        this.content = previewId;
        this.args = previewArgs;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int mode = this.mode;
        Object args = this.args;
        Object content = this.content;
        String name = this.previewName;
        switch (mode) {
            case 0: {
                String previewId = (String) content;
                Object[] previewArgs = (Object[]) args;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                int previewState = PreviewActivity.d;
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    // The callee receives a fresh copy of the array, so changes it makes do not
                    // reach the captured previewArgs.
                    a_2.c(name, previewId, composer, Arrays.copyOf(previewArgs, previewArgs.length));
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function1 onChange = (Function1) content;
                Modifier modifier = (Modifier) args;
                Composer composer2 = (Composer) first;
                ((Integer) second).intValue();
                LabelScreensKt.LabelEditor(name, onChange, modifier, composer2, RecomposeScopeImpl.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
