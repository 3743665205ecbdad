/*
 * Holds every argument of one ChatHeaderKt.ChatHeader call in final fields and makes that call
 * again each time invoke runs, passing along the Composer it receives. As a Kotlin Function2 it is
 * invoked with a Composer and an Integer. The Integer is unboxed, but its value plays no part in
 * the call, so repeated invokes differ only in the Composer supplied.
 */
package com.fenlavel.conversation.ui.components;

import androidx.compose.foundation.layout.v3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.media.util.m_2;

import com.fenlavel.avatars.AvatarType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarContent implements Function2 {
    public final String displayName;
    public final String email;
    public final AvatarType avatarType;
    public final boolean isOnline;
    public final boolean showBorder;
    public final boolean showBadge;
    public final v3_2 modifier;
    public final String imageUrl;
    public final String initials;
    public final boolean isClickable;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onBadgeClick;
    public final ComposableLambdaImpl content;

    /**
     * Each argument is assigned to its field exactly as given, with no null checks. The callbacks
     * and content are kept as the same objects the caller passed in.
     */
    public AvatarContent(String displayName, String email, AvatarType avatarType, boolean isOnline, boolean showBorder, boolean showBadge, v3_2 modifier, String imageUrl, String initials, boolean isClickable, Function0 onClick, Function0 onLongClick, Function0 onBadgeClick, ComposableLambdaImpl content, int changed) {
        this.displayName = displayName;
        this.email = email;
        this.avatarType = avatarType;
        this.isOnline = isOnline;
        this.showBorder = showBorder;
        this.showBadge = showBadge;
        this.modifier = modifier;
        this.imageUrl = imageUrl;
        this.initials = initials;
        this.isClickable = isClickable;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onBadgeClick = onBadgeClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a non-null Integer; otherwise the
        // cast or the unboxing throws before ChatHeader is reached.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The fourteen fields go in their declared order. The last argument is m_2.Z applied to
        // the constant 1, so it depends on no field and is the same on every invoke.
        ChatHeaderKt.ChatHeader(this.displayName, this.email, this.avatarType, this.isOnline, this.showBorder, this.showBadge, this.modifier, this.imageUrl, this.initials, this.isClickable, this.onClick, this.onLongClick, this.onBadgeClick, this.content, composer, m_2.Z(1));
        return Unit.INSTANCE;
    }
}
