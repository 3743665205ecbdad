/*
 * One Function2 class serves three composable calls. The constructor chosen sets kind, and invoke
 * casts the shared decoration and extra fields back to the types that constructor accepted. Kind 0
 * calls PainterButton with a painter and a click action. Kind 1 calls FormattedTitle with a b_2
 * title and an InboxFilter. Kind 2 calls avatarCommandItem with an AvatarType and a click action.
 * Every branch forwards modifier, text, enabled and the stored flag words, setting bit 0 of the
 * changed word first.
 */
package com.fenlavel.chat.booper.ui.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import com.fenlavel.avatars.AvatarType;
import com.fenlavel.compose.listitems.InboxFilter;
import com.fenlavel.compose.listitems.InboxItemLayoutKt;
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandUi;
import app.media.util.StringResources;

public final class ContentSlotLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed by the constructor: 2 for the AvatarType one, 0 for the Painter one and 1 for the b_2
     * one. The casts in invoke depend on this pairing.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a Painter, a b_2 or an AvatarType, depending on kind.
     */
    public final Object decoration;
    public final String text;
    /**
     * Holds a Function0 click action for kinds 0 and 2, and an InboxFilter for kind 1.
     */
    public final Object extra;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Constructor for kind 2. Its parameter order differs from the other two constructors: enabled
     * comes before the click action.
     */
    public ContentSlotLambda(Modifier modifier, AvatarType decoration, String text, boolean enabled, kotlin.jvm.functions.Function0 extra, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.modifier = modifier;
        this.decoration = decoration;
        this.text = text;
        this.enabled = enabled;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Constructor for kind 0, which takes text before the Painter.
     */
    public ContentSlotLambda(Modifier modifier, String text, Painter decoration, kotlin.jvm.functions.Function0 extra, boolean enabled, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.decoration = decoration;
        this.extra = extra;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Constructor for kind 1, which stores the InboxFilter in extra instead of a click action.
     */
    public ContentSlotLambda(Modifier modifier, androidx.compose.ui.text.b_2 decoration, String text, InboxFilter extra, boolean enabled, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.decoration = decoration;
        this.text = text;
        this.extra = extra;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Painter painter = (Painter) this.decoration;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) extra;
                    Composer composer = (Composer) obj;
                    // Example: changedFlags 6 becomes 7 before it reaches updateChangedFlags. The
                    // same step appears in every branch.
                    int flags = StringResources.updateChangedFlags(changedFlags | 1);
                    ButtonsKt.PainterButton(modifier, text, painter, onClick, enabled, composer, flags, defaultFlags);
                    return kotlin.Unit.a;
                }
            case 1:
                {
                    androidx.compose.ui.text.b_2 title = (androidx.compose.ui.text.b_2) this.decoration;
                    InboxFilter inboxFilter = (InboxFilter) extra;
                    Composer composer = (Composer) obj;
                    int flags = StringResources.updateChangedFlags(changedFlags | 1);
                    // Argument order here is modifier, title, text, filter, enabled, matching
                    // FormattedTitle rather than the constructor order.
                    InboxItemLayoutKt.FormattedTitle(modifier, title, text, inboxFilter, enabled, composer, flags, defaultFlags);
                    return kotlin.Unit.a;
                }
            // The default branch covers kind 2, the only other value any constructor sets.
            default:
                {
                    AvatarType avatarType = (AvatarType) this.decoration;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) extra;
                    Composer composer = (Composer) obj;
                    int flags = StringResources.updateChangedFlags(changedFlags | 1);
                    // avatarCommandItem takes enabled before the click action, the reverse of
                    // PainterButton's order.
                    CommandUi.avatarCommandItem(modifier, avatarType, text, enabled, onClick, composer, flags, defaultFlags);
                    return kotlin.Unit.a;
                }
        }
    }
}
