/*
 * Composable content with two unrelated modes that share six untyped slots. Kind 0 renders a
 * settings group through TopLevelSettingsScreenKt.SettingsGroupContainer, building a title lambda
 * from an optional Painter. Kind 1 renders the sticker pack details sheet with the editor state,
 * the pack usage and four callbacks. The constructor used sets kind, and kind decides how invoke
 * casts each slot, so slots must be read back in the order they were filled.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.GroupStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.sticker.crop.EditorState;

import com.fenlavel.media.sticker.ImagePackUsage;
import com.fenlavel.stickers.StickerMakerScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PreviewScreenContent implements Function2 {

    /**
     * Set by the constructor: 0 for the settings-group form, 1 for the sticker-sheet form.
     */
    public final int kind;
    /**
     * The six slots hold the constructor arguments in order, and their types depend on kind; for
     * example, first is a Painter for kind 0 and an EditorState.Ready for kind 1.
     */
    public final Object first;
    public final Object second;
    public final Function third;
    public final Function fourth;
    public final Function fifth;
    public final Object sixth;

    public PreviewScreenContent(Painter a, Modifier b, ComposableLambdaImpl c, Function2 d, Function3 e, GroupStyle f) {
        this.kind = 0;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
        this.fifth = e;
        this.sixth = f;
    }

    public PreviewScreenContent(EditorState.Ready ready, ImagePackUsage packUsage, Function0 onBack, Function1 onPublish, Function1 onAddSticker, Function0 onAddAllStickers, int changedFlags) {
        this.kind = 1;
        this.first = ready;
        this.second = packUsage;
        this.third = onBack;
        this.fourth = onPublish;
        this.fifth = onAddSticker;
        this.sixth = onAddAllStickers;
    }

    @Override
    public final Object invoke(Object o, Object o1) {


        switch (kind) {
            case 0: {
                Painter painter = (Painter) first;
                Modifier modifier = (Modifier) second;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) third;
                Function2 function2 = (Function2) fourth;
                Function3 function3 = (Function3) fifth;
                GroupStyle groupStyle = (GroupStyle) sixth;

                Composer composer = (Composer) o;
                int changed = ((Integer) o1).intValue();

                // The caller's flags decide whether to run: shouldExecute gets the low bit and
                // whether the low two bits differ from 2, and when it returns false the group is
                // skipped.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {

                    // content stays null when there is no painter, so SettingsGroupContainer then
                    // receives no title.
                    ComposableLambdaImpl content = null;

                    // The title slot is only filled when there is an icon
                    if (painter == null) {
                        // Each branch opens and closes a replace group with its own key, so the
                        // composer can tell the two branches apart between recompositions.
                        composer.startReplaceGroup(-578567155);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-578567154);

                        // The title block is built from the painter, and rememberComposableLambda
                        // keeps one lambda instance across recompositions at this position.
                        Function2 block = new SettingsLambdas2(painter, 1);

                        content = ComposableLambdaKt.rememberComposableLambda(-1560297933, block, composer);

                        composer.endReplaceGroup();
                    }

                    // SettingsGroupContainer always receives 0 as its flags, whatever the caller
                    // passed.
                    TopLevelSettingsScreenKt.SettingsGroupContainer(modifier, content, composableLambdaImpl, function2, function3, groupStyle, composer, 0);

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                EditorState.Ready ready = (EditorState.Ready) first;
                ImagePackUsage packUsage = (ImagePackUsage) second;
                Function0 onBack = (Function0) third;
                Function1 onPublish = (Function1) fourth;
                Function1 onAddSticker = (Function1) fifth;
                Function0 onAddAllStickers = (Function0) sixth;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();

                // Kind 1 does not look at the caller's flags; it passes a fixed constant through
                // updateChangedFlags.
                int changed = fenralia.ChangedFlags.updateChangedFlags(1);

                StickerMakerScreenKt.PackDetailsSheet(ready, packUsage, onBack, onPublish, onAddSticker, onAddAllStickers, composer, changed);

                return Unit.INSTANCE;
            }
        }
    }
}
