/*
 * Composable content for two call sites, picked by kind: 0 calls the inbox widget's MyContent with
 * a list and an ImmutableMap, and any other value calls EmojiPanel with a modifier, a custom emoji
 * suggestion and a callback. The three stored objects are cast per kind, so they must be stored in
 * the order each branch reads them.
 */
package com.fenlavel.chat.booper.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlinx.collections.immutable.ImmutableMap;

import com.fenlavel.conversation.ui.components.message.EmojiPanelKt;
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestion;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import app.media.util.StringResources;

public final class EmojiPanelContent implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public EmojiPanelContent(Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                InboxWidget widget = (InboxWidget) this.first;
                List list = (List) this.second;
                ImmutableMap groups = (ImmutableMap) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                widget.MyContent(list, groups, composer, StringResources.updateChangedFlags(513));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) this.first;
                CustomEmojiSuggestion suggestion = (CustomEmojiSuggestion) this.second;
                Function0 callback = (Function0) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                EmojiPanelKt.EmojiPanel(modifier, suggestion, callback, composer, StringResources.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
