/*
 * Holds every argument of RoomInfoComposables.RoomInfoHeader and replays them in that order when
 * invoked with a Composer. The arguments are a modifier, an avatar type, three strings, three
 * callbacks, four booleans and three flag ints. The int second argument of invoke is cast but not
 * read, so all flag data comes from the captured fields.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.media.util.StringResources;
import com.fenlavel.avatars.AvatarType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AvatarContent implements Function2 {
    public final Modifier modifier;
    public final AvatarType avatarType;
    public final String name;
    public final String imageUrl;
    public final String contentDescription;
    public final Function0 onClick;
    public final boolean enabled;
    public final Function0 onLongClick;
    public final boolean isSelected;
    public final boolean isLoading;
    public final Function0 onEdit;
    public final boolean showEdit;
    public final int changedFlags;
    public final int extraFlags;
    public final int defaultFlags;

    /**
     * Arguments are stored one-to-one. The three trailing ints must stay in the order
     * RoomInfoHeader takes for its last three parameters, since they are forwarded by position and
     * all share one type.
     */
    public AvatarContent(Modifier modifier, AvatarType avatarType, String str, String str2, String str3, Function0 actionCallback, boolean z10, Function0 actionCallback2, boolean z11, boolean z12, Function0 actionCallback3, boolean z13, int i, int i2, int i3) {
        this.modifier = modifier;
        this.avatarType = avatarType;
        this.name = str;
        this.imageUrl = str2;
        this.contentDescription = str3;
        this.onClick = actionCallback;
        this.enabled = z10;
        this.onLongClick = actionCallback2;
        this.isSelected = z11;
        this.isLoading = z12;
        this.onEdit = actionCallback3;
        this.showEdit = z13;
        this.changedFlags = i;
        this.extraFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first flag word gets bit 0 forced on, so 8 becomes 9. extraFlags goes through
        // StringResources.updateChangedFlags without the extra bit, and defaultFlags is passed as
        // stored, without that call.
        RoomInfoComposables.RoomInfoHeader(this.modifier, this.avatarType, this.name, this.imageUrl, this.contentDescription, this.onClick, this.enabled, this.onLongClick, this.isSelected, this.isLoading, this.onEdit, this.showEdit, composer, StringResources.updateChangedFlags(this.changedFlags | 1), StringResources.updateChangedFlags(this.extraFlags), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
