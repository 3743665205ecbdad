/*
 * Stores the arguments for a sender-avatar composable so that it can run again later with a new
 * Composer. invoke casts its first argument to Composer and builds one flags word from the stored
 * changedFlags. Every other stored value, including defaultFlags, goes to SenderAvatar unchanged
 * and in constructor order.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.avatars.AvatarShape;
import com.fenlavel.contacts.ContactState;

import kotlin.Unit;

/**
 * Deferred call to SenderAvatarKt.SenderAvatar with the captured contact, modifier, size, shape
 * and click callback. The Integer argument is ignored.
 */
public final class AvatarComposable implements kotlin.jvm.functions.Function2 {
    public final ContactState contact;
    public final Modifier modifier;
    public final float size;
    public final AvatarShape shape;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Flags word for the wrapped call; invoke sets bit 0 on a copy before passing it to
     * updateChangedFlags, so the field itself never changes.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public AvatarComposable(final ContactState contact, final Modifier modifier, final float size, final AvatarShape shape, final kotlin.jvm.functions.Function0 onClick, final int changedFlags, final int defaultFlags) {
        this.contact = contact;
        this.modifier = modifier;
        this.size = size;
        this.shape = shape;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a Composer, or this cast throws ClassCastException. The
        // second is unboxed next, so a null there throws NullPointerException even though its
        // value is dropped.
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Example: a changedFlags of 6 becomes 6 | 1 = 7 before the call, while a value that
        // already has bit 0 set, such as 5, stays 5.
        final int updateChangedFlags = StringResources.updateChangedFlags(this.changedFlags | 0x1);
        final ContactState contact = this.contact;
        final Modifier modifier = this.modifier;
        final float size = this.size;
        final AvatarShape shape = this.shape;
        final kotlin.jvm.functions.Function0 onClick = this.onClick;
        SenderAvatarKt.SenderAvatar(contact, modifier, size, shape, onClick, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

}
