package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.inbox.view.popover.PopoverLambdas;
import com.fenlavel.chat.booper.settings.SettingsComposablesKt;
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;

import app.media.util.StringResources;

/**
 * Recomposes one of four composables chosen by c. Kind 2 keeps its text in g and its modifier in
 * f.
 */
public final class e0_2 implements Function2 {
    public final int c;
    public final Object f;
    public final Object g;
    public final int d;

    /**
     * changed lands in d and is passed on with bit 0 set for kinds 0, 1 and 3.
     */
    public e0_2(Object first, Function second, int changed, int kind) {
        c = kind;
        f = first;
        g = second;
        d = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.c) {
            case 0:
                {
                    Modifier modifier = (Modifier) this.f;
                    ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.g;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    g0_2.a(modifier, composableLambdaImpl, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function0 actionCallback = (Function0) this.f;
                    Function0 actionCallback2 = (Function0) this.g;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    PopoverLambdas.PopoverContent(actionCallback, actionCallback2, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String str = (String) this.g;
                    Modifier modifier = (Modifier) this.f;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    // Here d is passed as a separate last argument instead of being merged into
                    // the flags, and the flags are a fixed updateChangedFlags(1).
                    SettingsComposablesKt.StyledText(str, modifier, composer, StringResources.updateChangedFlags(1), d);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String str = (String) this.f;
                    Function0 actionCallback = (Function0) this.g;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    StickerPickerKt.stickerPicker(str, actionCallback, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Always builds kind 2. The third argument is not stored, and defaults goes into d for
     * StyledText.
     */
    public e0_2(String text, Modifier modifier, int ignored, int defaults) {
        c = 2;
        this.g = text;
        this.f = modifier;
        this.d = defaults;
    }
}
