/*
 * Captures the arguments of one ConversationItem call so that call can be replayed later as a
 * two-argument function taking a Composer and an Integer. Each invoke forwards the stored preview,
 * title, avatar content, selected flag, click callback and defaults unchanged, and passes changed
 * only after it has been re-flagged.
 */
package com.fenlavel.inbox4.ui.components;

public final class ButtonContentLambda implements kotlin.jvm.functions.Function2 {
    public final app.inbox.InboxPreview preview;
    public final String title;
    public final kotlin.jvm.functions.Function4 avatarContent;
    public final boolean selected;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;
    public final int defaults;

    public ButtonContentLambda(app.inbox.InboxPreview inboxPreview, String str, kotlin.jvm.functions.Function4 avatarAction, boolean z, kotlin.jvm.functions.Function0 actionCallback, int i, int i2) {
        this.preview = inboxPreview;
        this.title = str;
        this.avatarContent = avatarAction;
        this.selected = z;
        this.onClick = actionCallback;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before the flag update, so an even changed value goes in one higher
        // and an odd one is unchanged: 4 becomes 5 and 5 stays 5.
        int updateChangedFlags = app.media.util.StringResources.updateChangedFlags(this.changed | 1);
        ConversationItemKt.ConversationItem(this.preview, this.title, this.avatarContent, this.selected, this.onClick, composer, updateChangedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
