/*
 * Holds the arguments of one AvatarEditorScreen call so the call can be replayed as a two-argument
 * function that takes a Composer. Each invoke passes the stored brush, scale, options, avatar
 * action, content and modifier, in that order, to AvatarEditorScreenKt.AvatarEditorScreen along
 * with the supplied composer.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.util.ImageTransformer.Options2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import recompose.ChangedFlags;

public final class AvatarEditorScreenComposable implements Function2 {
    public final androidx.compose.ui.graphics.s0_2 brush;
    public final float scale;
    public final Options2 options;
    public final Function4 avatarAction;
    public final Function3 content;
    public final Modifier modifier;

    public AvatarEditorScreenComposable(androidx.compose.ui.graphics.s0_2 brush, float scale, Options2 options, Function4 avatarAction, Function3 content, Modifier modifier, int i) {
        this.brush = brush;
        this.scale = scale;
        this.options = options;
        this.avatarAction = avatarAction;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The flags come from a fixed value given to ChangedFlags.update, so every replay passes
        // the same flags whatever change mask the caller supplies.
        int flags = ChangedFlags.update(196609);
        AvatarEditorScreenKt.AvatarEditorScreen(this.brush, this.scale, this.options, this.avatarAction, this.content, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
