/*
 * Builds a BubbleShape from one width. It is zero for non-group chats. For group chats it is the
 * avatar height minus its radius, times $density. For example, a height of 40, radius of 8 and
 * density of 2.5 give (40 − 8) × 2.5 = 80.
 */
package com.fenlavel.conversation.ui;

import app.chats.ChatMetaInfo;
import com.fenlavel.theme.Dimensions;
import units.BubbleShape;

public final class WidthLambda implements kotlin.jvm.functions.Function0 {

    public final ChatMetaInfo $this_ConversationView;

    public final float $density;

    public WidthLambda(ChatMetaInfo chatMetaInfo, float f) {
        this.$this_ConversationView = chatMetaInfo;
        this.$density = f;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        float f;
        if (this.$this_ConversationView.isGroupChat) {
            f = (Dimensions.Avatar.height - Dimensions.Avatar.radius) * this.$density;
        } else {
            f = 0;
        }
        return new BubbleShape(f);
    }
}
