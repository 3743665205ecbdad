/*
 * Runs one of four composable bodies chosen by id, each built around the single Function0 held in
 * function. Cases 0 and 3 read an integer flag from the second argument and draw only when
 * composer.s accepts it, otherwise calling composer.H. Cases 1 and 2 ignore that argument and pass
 * function to SubscriptionPopovers.SubExpiredPopover or LabelIconsKt.LabelIconsScreen along with
 * ag.m_2.Z(1). Every case returns Unit.INSTANCE.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.connect.ui.ConnectClickLambda;
import com.fenlavel.chat.booper.inbox.view.popover.SubscriptionPopovers;
import com.fenlavel.chat.booper.settings.LabelIconsKt;
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerComposables;

import kotlin.Unit;

public final class ComposableSlot implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the case in invoke. The values 0, 1 and 2 each have their own case, and any other
     * value, including a negative one, falls to the default case.
     */
    public final int id;
    public final kotlin.jvm.functions.Function0 function;

    public ComposableSlot(int unused, int id, kotlin.jvm.functions.Function0 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                // The second argument of s is true unless the low two flag bits equal 2. Flags 2
                // gives false, while flags 0, 1 or 3 give true. The value flags & 1 is passed as
                // the first argument.
                if (composer.s(flags & 1, (flags & 3) != 2)) {
                    kotlin.jvm.functions.Function0 actionCallback = this.function;
                    boolean changed = composer.O(actionCallback);
                    Object remembered = composer.B();
                    // A new ConnectClickLambda of kind 3 is built and handed to composer.t only
                    // when composer.O reports actionCallback as changed or composer.B returned the
                    // Empty marker. Otherwise the object composer.B returned is reused as is.
                    if (changed || remembered == Composer.Companion.Empty) {
                        remembered = new ConnectClickLambda(3, actionCallback);
                        composer.t(remembered);
                    }
                    // The modifier starts from Modifier.a_2.c and gets 48 through SizeKt.o. It
                    // then goes through r2_2.j with 1 as its first float, the other floats 0 and
                    // the mask 14.
                    r9_2.b((kotlin.jvm.functions.Function0) remembered, androidx.compose.foundation.layout.r2_2.j(SizeKt.o(Modifier.a_2.c, 48), 1, 0.0f, 0.0f, 0.0f, 14), false, null, null, StoragePermissionRequestState.iconContent, composer, 1572912, 60);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags = ag.m_2.Z(1);
                SubscriptionPopovers.SubExpiredPopover(this.function, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int updateChangedFlags2 = ag.m_2.Z(1);
                LabelIconsKt.LabelIconsScreen(this.function, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
            // Any id other than 0 to 2 lands here. This case hands function straight to d1_2.d
            // with StickerPickerComposables.iconContent and builds no remembered wrapper, unlike
            // case 0.
            default:
                Composer composer4 = (Composer) obj;
                int flags4 = ((Integer) obj2).intValue();
                if (composer4.s(flags4 & 1, (flags4 & 3) != 2)) {
                    androidx.compose.material3.d1_2.d(this.function, null, false, null, null, null, StickerPickerComposables.iconContent, composer4, 805306368, 510);
                } else {
                    composer4.H();
                }
                return Unit.INSTANCE;
        }
    }

    public ComposableSlot(int id, kotlin.jvm.functions.Function0 function) {
        this.id = id;
        this.function = function;
    }
}
