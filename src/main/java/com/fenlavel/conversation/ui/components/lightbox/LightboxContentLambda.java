/*
 * On each invoke, checks bits of the incoming int and either sets up an animated bottom bar or
 * calls composer.H() instead. To set up the bar, it derives a BottomBarConfig from the media's
 * isVideo flag and from q_2.e0 applied to the media's filename and ".gif". It takes a Function1
 * from the Composer, building one only when none is there. It passes both to AnimatedContentKt.b
 * under the label "lightboxBottomBar", with content built from an AnimatedConfigContent holding
 * all ten captured values and wrapped through k_2.c.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.core.h2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.k_2;
import com.fenlavel.conversation.model.AttachmentViewModel;
import com.fenlavel.conversation.model.FullScreenMediaInfo;
import com.fenlavel.conversation.model.MediaLoadState;
import com.fenlavel.conversation.ui.ConversationViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LightboxContentLambda implements Function2 {
    public final androidx.compose.runtime.l1_2 $visible;
    public final AttachmentViewModel conversation;
    public final FullScreenMediaInfo media;
    public final MediaLoadState mediaInfo;
    public final com.google.accompanist.permissions.d_2 permissions;
    public final ConversationViewModel viewModel;
    public final LightboxMessage state;
    public final Function0 onDismiss;
    public final String url;
    public final boolean $include;

    public LightboxContentLambda(
        androidx.compose.runtime.l1_2 visible, AttachmentViewModel conversation,
        FullScreenMediaInfo media, MediaLoadState mediaInfo,
        ConversationViewModel viewModel, LightboxMessage state,
        com.google.accompanist.permissions.d_2 permissions, Function0 onDismiss,
        String url, boolean include
    ) {
        // Fields are assigned in a different order from the parameters (conversation before
        // visible, permissions after state); invoke reads them by name, so only the
        // name-to-parameter mapping matters.
        this.conversation = conversation;
        this.$visible = visible;
        this.media = media;
        this.mediaInfo = mediaInfo;
        this.viewModel = viewModel;
        this.state = state;
        this.permissions = permissions;
        this.onDismiss = onDismiss;
        this.url = url;
        this.$include = include;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // The check uses bit 0 of the int and whether its low two bits equal 2. For example, 2
        // gives false for the second argument, while 0 and 3 give true.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            FullScreenMediaInfo thisOuterMedia = this.media;

            // Rebuilt from the current media on every pass through this branch, so a different
            // media object yields a different initial state.
            BottomBarConfig initialState = new BottomBarConfig(
                thisOuterMedia.isVideo,
                !kotlin.text.q_2.e0(
                    thisOuterMedia.filename,
                    ".gif",
                    false
                )
            );
            // Remembered transition spec, created once per composition.
            Object rememberedSpec = composer.B();
            // Only when the value read back equals the Composer.a_2.a sentinel is a new h2_2(18)
            // made and handed to composer.t; otherwise the earlier value is reused.
            if (rememberedSpec == Composer.a_2.a) {
                rememberedSpec = new h2_2(18);
                composer.t(rememberedSpec);
            }
            // The cast requires that the value read back is a Function1; anything else at this
            // point throws ClassCastException.
            Function1 function1 = (Function1) rememberedSpec;
            // The AnimatedConfigContent arguments must stay in this order (visible, conversation,
            // media, mediaInfo, viewModel, state, permissions, onDismiss, url, include), which
            // differs from this class's constructor order.
            AnimatedContentKt.b(
                initialState, null, function1,
                null, "lightboxBottomBar", null,
                k_2.c(812295675, new AnimatedConfigContent(
                    this.$visible, this.conversation, thisOuterMedia, this.mediaInfo, this.viewModel,
                    this.state, this.permissions, this.onDismiss, this.url, this.$include
                ), composer),
                composer,
                1597824,
                0x2a
            );
        } else composer.H();
        return Unit.INSTANCE;
    }
}
