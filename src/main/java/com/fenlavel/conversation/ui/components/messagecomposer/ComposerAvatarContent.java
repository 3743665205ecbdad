/*
 * Draws a clickable AvatarKt.Avatar inside a modifier built from r2_2.f(Modifier.Companion.c, 12)
 * and shaped with CornerSizes.Default. On each run it checks the four click inputs with the
 * Composer and keeps one ComposerSendAction across runs unless a check reports a change; that
 * action becomes the click handler. When no AvatarType was given, one is derived from the bridge
 * profile's display name, falling back to "Me". When composer.s returns false, the whole body is
 * skipped and composer.H is called instead.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.gk_2;
import androidx.compose.material3.hk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.avatars.AvatarKt;
import com.fenlavel.avatars.AvatarType;
import com.fenlavel.avatars.AvatarTypes;
import com.fenlavel.database.persistent.bridges.BridgeUserProfile;
import drawing.ModifierShapes;
import interaction.ClickModifiers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.shape.corner.CornerSizes;

public final class ComposerAvatarContent implements Function2 {
    public final Function0 onClick;
    public final String name;
    public final CoroutineScope scope;
    public final gk_2 colors;
    public final AvatarType avatarType;
    public final BridgeUserProfile bridgeInfo;

    public ComposerAvatarContent(Function0 onClick, String name, CoroutineScope scope, hk_2 colors, AvatarType avatarType, BridgeUserProfile bridgeInfo) {
        this.onClick = onClick;
        this.name = name;
        this.scope = scope;
        this.colors = colors;
        this.avatarType = avatarType;
        this.bridgeInfo = bridgeInfo;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        // The call receives bit 0 of changed and whether the low two bits differ from 2. For
        // example, changed 2 gives (0, false) and changed 3 gives (1, true).
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            Modifier shapedModifier = ModifierShapes.applyShape(r2_2.f(Modifier.Companion.c, 12), CornerSizes.Default);
            Function0 onClick = this.onClick;
            // The booleans from O and D for onClick, name, scope and colors are or-ed together, so
            // a single true result is enough to force a new action. The four checks are made in
            // the same order on every run.
            boolean invalid = composer.O(onClick);
            String name = this.name;
            invalid |= composer.O(name);
            CoroutineScope scope = this.scope;
            invalid |= composer.D(scope);
            gk_2 colors = this.colors;
            invalid |= composer.D(colors);
            Object clickAction = composer.B();
            // Rebuild the remembered click action only when a captured value changed
            if (invalid || clickAction == Composer.Companion.a) {
                clickAction = new ComposerSendAction(onClick, name, scope, colors);
                composer.t(clickAction);
            }

            // The remembered value is cast to Function0 and used as the click handler, with the
            // shaped modifier as the base. The remaining arguments false, three nulls and 15 are
            // passed through as given.
            Modifier clickModifier = ClickModifiers.clickableWithDefaults(shapedModifier, false, null, null, (Function0)clickAction, 15);
            AvatarType avatarType = this.avatarType;
            // A supplied avatarType takes precedence; the bridge profile is read only when
            // avatarType is null.
            if (avatarType == null) {
                BridgeUserProfile bridgeInfo = this.bridgeInfo;
                String displayName;
                // Example: bridgeInfo null, or bridgeInfo present with a null displayName, both
                // give "Me". A displayName of "Sam" leads to AvatarTypes.fromNameAndUrl("Sam",
                // null).
                if (bridgeInfo == null || (displayName = bridgeInfo.displayName) == null) {
                    displayName = "Me";
                }

                avatarType = AvatarTypes.fromNameAndUrl(displayName, null);
            }

            AvatarKt.Avatar(clickModifier, avatarType, 24, null, null, null, null, composer, 384, 120);
        } else {
            // Reached only when s returned false, so in that case no modifier, click action or
            // Avatar is built.
            composer.H();
        }

        return Unit.INSTANCE;
    }
}
