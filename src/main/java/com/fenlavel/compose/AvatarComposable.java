/*
 * Two-argument composable lambda that draws an avatar with badge from the type, spec, shape flag,
 * size, name, online state and click handlers it captured. invoke casts the first argument to
 * Composer, requires the second to be a non-null Integer, and passes everything to
 * AvatarWithBadge.
 */
package com.fenlavel.compose;

import com.fenlavel.avatars.AvatarType;

import app.bridge.protocols.BridgeSpec;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarComposable implements Function2 {
    public final AvatarType type;
    public final BridgeSpec avatar;
    public final boolean circular;
    public final float size;
    public final String name;
    public final boolean online;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int flags;
    public final int extraFlags;

    public AvatarComposable(AvatarType type, BridgeSpec avatar, boolean circular, float size, String name,
            boolean online, Function0 onClick, Function0 onLongClick, int flags, int extraFlags) {
        this.type = type;
        this.avatar = avatar;
        this.circular = circular;
        this.size = size;
        this.name = name;
        this.online = online;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Only the captured flags feed the changed value, with the lowest bit forced on;
        // extraFlags passes through unchanged as the last argument.
        int changed = StringResources.updateChangedFlags(flags | 1);
        AvatarWithBadgeKt.AvatarWithBadge(this.type, avatar, circular, size, name, online, onClick, onLongClick,
                composer, changed, extraFlags);
        return Unit.INSTANCE;
    }
}
