/*
 * Draws one chat's avatar and badge through AvatarWithBadgeKt.AvatarWithBadge. The image, key and
 * removed state come from the stored InboxPreview, and the network-icon colour setting comes from
 * InboxUISettings. invoke lets the Composer skip the whole call when the flag bits allow it.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.MessageFormatter;
import androidx.compose.runtime.Composer;
import com.fenlavel.compose.AvatarWithBadgeKt;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.theme.BeeperDimens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.inbox.InboxPreview;
import app.bridge.protocols.BridgeSpec;

public final class AvatarContent implements Function2 {
    public final InboxPreview chat;
    public final InboxUISettings padding;
    public final BridgeSpec presence;
    public final Function0 onClick;
    public final Function0 onLongClick;

    public AvatarContent(InboxPreview chat, InboxUISettings padding, BridgeSpec presence, Function0 onClick, Function0 onLongClick) {
        this.chat = chat;
        this.padding = padding;
        this.presence = presence;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (Composer)obj;
        // Only the low two bits decide the first argument. For 6, 6 & 3 = 2, so false is passed
        // and the Composer may skip. For 3 or 1 the result is true. Bit 0 is passed on separately.
        if (composer.shouldExecute((((Integer) obj2).intValue() & 3) != 2, (((Integer) obj2).intValue() & 1))) {
            InboxPreview chat = this.chat;
            // When getChatId() is null, a key is built by MessageFormatter.appendInt from getId()
            // and the "chat/" string, so a preview without a chat id still gets a key.
            AvatarWithBadgeKt.AvatarWithBadge(chat.getAvatar(), this.presence, this.padding.getColorizeNetworkIcons(), BeeperDimens.INSTANCE.getAvatarSize(), chat.getChatId() == null ? MessageFormatter.appendInt(chat.getId(), "chat/") : chat.getChatId(), this.chat.isRemoved(), this.onClick, this.onLongClick, composer, 3072, 0);
        } else {
            // Reached when shouldExecute returns false. skipToGroupEnd keeps the Composer's group
            // structure balanced without drawing the avatar.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
