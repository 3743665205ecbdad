/*
 * Holds two contents picked by constructor: variant 0 shows a room's title as text, and variant 1
 * renders BridgeAwarePref for a SettingsViewModel. Both share the single target slot, which invoke
 * casts back according to variant.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.li;
import androidx.compose.runtime.Composer;

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity;

import app.media.util.StringResources;

import kotlin.Unit;

import textutil.Strings;

public final class RoomTitleContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object target;

    public RoomTitleContent(BeeperRoomEntity beeperRoomEntity) {
        this.variant = 0;
        this.target = beeperRoomEntity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The title runs only when (changed & 3) != 2, or when the composer otherwise
                // declines to skip.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    BeeperRoomEntity beeperRoomEntity = (BeeperRoomEntity) this.target;
                    String str = beeperRoomEntity.title;
                    // The title is shown when present, and roomId only when it is null.
                    if (str == null) {
                        str = beeperRoomEntity.roomId;
                    }
                    String type = beeperRoomEntity.type;
                    // A non-null type is added in parentheses; for example, title "Team" with type
                    // "dm" becomes "Team (dm)". A null type leaves the text as it is.
                    if (type != null) {
                        String combinedTitle = Strings.concat(str, " (", type, ")");
                        // If concat returns null, the text built so far is kept.
                        if (combinedTitle != null) {
                            str = combinedTitle;
                        }
                    }
                    li.b(str, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Flags are always 1 here; the changed argument is only checked for null.
                int flags = StringResources.updateChangedFlags(1);
                SettingsScreenKt.BridgeAwarePref(settingsViewModel, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The int argument is ignored.
     */
    public RoomTitleContent(SettingsViewModel settingsViewModel, int i) {
        this.variant = 1;
        this.target = settingsViewModel;
    }
}
