package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.inbox.view.popover.PopoverLambdas;
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;

import app.media.util.StringResources;

// App cases of the R8-merged holder e0_2 that nothing constructs (SettingsComposablesKt's
// VerificationEmojiText builds its case 2 through the other constructor), kept out of the build
// (excluded.txt): cases 0, 1 and 3 and their constructor; they call a minified g0_2 and lowered
// PopoverLambdas.PopoverContent and StickerPickerKt.stickerPicker forms that no file of the tree
// declares. e0_2.java keeps case 2.
public final class e0_2Unbuilt implements Function2 {
    public final int c;
    public final Object f;
    public final Object g;
    public final int d;

    /**
     * changed lands in d and is passed on with bit 0 set for kinds 0, 1 and 3.
     */
    public e0_2Unbuilt(Object first, Function second, int changed, int kind) {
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
}
