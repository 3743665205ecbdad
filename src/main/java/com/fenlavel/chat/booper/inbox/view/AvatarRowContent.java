/*
 * Holds every argument of one MediaCard call so that the call can be replayed later as a
 * two-argument composable function. The constructor captures the arguments once, and each invoke
 * passes them back unchanged together with the composer it receives.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.avatars.AvatarType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class AvatarRowContent implements Function2 {
    public final Modifier modifier;
    public final MediaState state;
    public final AvatarType avatarType;
    public final Function0 onClick;
    public final Function2 content;
    public final int changed;
    public final int changedFlags;

    public AvatarRowContent(Modifier modifier, MediaState state,
                     AvatarType avatarType, Function0 onClick,
                     Function2 content, int changed, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.avatarType = avatarType;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlag) {
        // The composer comes from the call and every other argument from the stored fields. Bit 0
        // is ORed into changed before it goes through updateChangedFlags, and changedFlags is
        // passed as stored.
        DevToolsSectionKtKt.MediaCard(
                this.modifier,
                this.state,
                this.avatarType,
                this.onClick,
                this.content,
                (Composer) composer,
                StringResources.updateChangedFlags(this.changed | 1),
                this.changedFlags);

        return Unit.INSTANCE;
    }
}
