/*
 * Given a Composer and an Integer, forwards three captured objects to one of three functions
 * selected by variant. 0 calls GetStartedRoute, 1 calls NotificationPermissionRoute, and any other
 * value calls StickerSettingsContent4.StickerPackRow. The three Object fields are cast per branch,
 * so their types must match the variant chosen at construction.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.settings.StickerSettingsContent4;
import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.database.persistent.stickers.StickerPackInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import stickers.StickerPackState;

import app.media.util.StringResources;

public final class OnboardingScreenLambda implements Function2 {
    public final int variant;
    public final Object target;
    public final Object content;
    public final Object onAction;

    /**
     * Only i2 is kept, as the variant. i is not stored, and no branch uses captured flags.
     */
    public OnboardingScreenLambda(Object target, Object content, Object onAction, int i, int i2) {
        this.variant = i2;
        this.target = target;
        this.content = content;
        this.onAction = onAction;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 1 takes the second branch, while 2 or -1 both fall into the default sticker row
        // branch.
        switch (this.variant) {
            case 0:
                SharedViewModel sharedViewModel = (SharedViewModel) this.target;
                Function0 onBack = (Function0) this.content;
                Function1 onDone = (Function1) this.onAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both route branches pass the constant 1 through updateChangedFlags. The second
                // argument is only cast and unboxed, so null throws NullPointerException.
                int i = StringResources.updateChangedFlags(1);
                GetStartedRouteKt.GetStartedRoute(sharedViewModel, onBack, onDone, composer, i);
                return Unit.INSTANCE;
            case 1:
                SharedViewModel sharedViewModel2 = (SharedViewModel) this.target;
                Function0 onBack2 = (Function0) this.content;
                Function1 onDone2 = (Function1) this.onAction;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = StringResources.updateChangedFlags(1);
                NotificationPermissionDestinationKt.NotificationPermissionRoute(sharedViewModel2, onBack2, onDone2, composer2, i2);
                return Unit.INSTANCE;
            default:
                Modifier modifier = (Modifier) this.target;
                StickerPackInfo sticker = (StickerPackInfo) this.content;
                StickerPackState state = (StickerPackState) this.onAction;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The sticker row uses 513, binary 1000000001, which sets bit 9 as well as the bit
                // 0 that the other branches set.
                int i3 = StringResources.updateChangedFlags(513);
                StickerSettingsContent4.StickerPackRow(modifier, sticker, state, composer3, i3);
                return Unit.INSTANCE;
        }
    }
}
