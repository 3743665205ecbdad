/*
 * Combines five Function2 bodies selected by kind c, each calling one composable with the stored
 * objects f and g and a mask derived from d. Kind 0 calls v_2.h for a single list item. Kinds 1 to
 * 3 call DatePickerKt.l, the selected-chats list and a pinned item, and the default, meaning any
 * other kind, calls the shape-preference composable. In every branch the first argument must be a
 * Composer, and the second must be a non-null Integer whose value is ignored.
 */
package androidx.compose.foundation.lazy;

import app.media.util.StringResources;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.s3_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.avatars.AvatarType;
import com.fenlavel.chat.booper.inbox.view.SelectedChatsKt;
import com.fenlavel.compose.pinneditems.PinnedItemsKt;
import com.fenlavel.datastore.BeeperShapePrefComposableKt;
import com.fenlavel.datastore.BeeperStringPref;

import kotlin.Unit;

public final class u_2 implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int c;
    public final Object f;
    public final Object g;
    public final int d;

    /**
     * Parameters arrive as value, kind, first, second, so the first int fills d and the second
     * fills c.
     */
    public u_2(int value, int kind, Object first, Object second) {
        this.c = kind;
        this.f = first;
        this.g = second;
        this.d = value;
    }

    /**
     * Fixes kind 0: f is the provider, d the item index and g its key, and the trailing int is
     * discarded.
     */
    public u_2(v_2 provider, int index, Object key, int unused) {
        this.c = 0;
        this.f = provider;
        this.d = index;
        this.g = key;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.c) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // In kind 0, d holds an item index rather than a mask, so the flags are built from
                // 1 alone instead of d | 1 before v_2.h receives the index, key and composer.
                int updatedChanged = StringResources.updateChangedFlags(1);
                ((v_2) this.f).h(this.d, this.g, composer, updatedChanged);
                return Unit.INSTANCE;
            case 1:
                s3_2 pickerState = (s3_2) this.f;
                androidx.compose.material3.internal.m0_2 pickerValue = (androidx.compose.material3.internal.m0_2) this.g;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // Like kinds 2 to 4, this branch sets bit 0 on d first, so d = 0 is passed as 1.
                DatePickerKt.l(pickerState, pickerValue, composer2, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            case 2:
                kotlinx.collections.immutable.ImmutableList contacts = (kotlinx.collections.immutable.ImmutableList) this.f;
                kotlin.jvm.functions.Function1 toggleContact = (kotlin.jvm.functions.Function1) this.g;
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                SelectedChatsKt.SelectedChats(contacts, toggleContact, composer3, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            case 3:
                app.inbox.InboxPreview preview = (app.inbox.InboxPreview) this.f;
                kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) this.g;
                Composer composer4 = (Composer) p1;
                ((Integer) p2).getClass();
                PinnedItemsKt.PinnedItem(preview, onClick, composer4, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            default:
                BeeperStringPref composableAvatarPref = (BeeperStringPref) this.f;
                AvatarType type = (AvatarType) this.g;
                Composer composer5 = (Composer) p1;
                ((Integer) p2).getClass();
                BeeperShapePrefComposableKt.BeeperShapePrefComposable(composableAvatarPref, type, composer5, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
        }
    }
}
