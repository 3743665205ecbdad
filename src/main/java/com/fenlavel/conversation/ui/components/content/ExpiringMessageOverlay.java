/*
 * Draws the expiring-message icon for one message bubble. It keeps a coroutine scope across
 * passes, loads the icon painter and its description string, and clips a padded modifier to the
 * corner size of the resolved bubble shape. It then attaches an ExpiryOverlayToggleAction built
 * from the captured state and that scope. A new action is made when D reports true for the state
 * or the scope, or when nothing is stored yet; otherwise the stored action is reused.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.foundation.layout.t2_2;
import androidx.compose.foundation.w0_2;
import androidx.compose.material3.gk_2;
import androidx.compose.material3.hk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.fenlavel.conversation.ui.components.message.ChatMessageBubbleStyles;
import com.fenlavel.conversation.ui.components.message.MessageBubbleStyles;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

/* Expiring-message icon; clicking it toggles the tooltip state. */
public final class ExpiringMessageOverlay implements Function2 {
    public final boolean $isOutgoing;
    public final gk_2 $sheetState;
    public final t2_2 $padding;
    public final long $color;

    public ExpiringMessageOverlay(boolean $isOutgoing, gk_2 $sheetState, t2_2 $padding, long $color) {
        this.$isOutgoing = $isOutgoing;
        this.$sheetState = $sheetState;
        this.$padding = $padding;
        this.$color = $color;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // s receives bit 0 of changed and whether bits 0 and 1 differ from 2; when it returns
        // false, the whole body is skipped and H is called instead.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            Object rememberedObject = composer.B();
            Composer.a_2.a empty = Composer.a_2.a;
            // When B yields the empty marker, a scope is created with p0_2.h on
            // EmptyCoroutineContext and handed to t; on any other result, the object from B is
            // used as the scope.
            if (rememberedObject == empty) {
                rememberedObject = p0_2.h(EmptyCoroutineContext.INSTANCE, composer);
                composer.t(rememberedObject);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedObject;
            Painter painter = l2.b_2.a(com.fenlavel.android.R.drawable.expiring_message, composer, 0);
            String initialValue = ag.m_2.U(composer, com.fenlavel.android.R.string.expiring_message);
            Modifier paddedModifier = r2_2.j(Modifier.a_2.c, 0.0f, 0.0f, 0.0f, TextContentKt.ExpiryContentPadding, 7);
            ChatMessageBubbleStyles bubbleStyles = MessageBubbleStyles.currentMessageBubbleStyles(MessageBubbleStyles.LocalMessageBubbleContentStyleInverted, composer);
            String str = (String) composer.Q(MessageBubbleStyles.LocalMessageBubbleContentStyle);
            // The corner size comes from the inverted bubble styles, resolved with the outgoing
            // flag and the string read from LocalMessageBubbleContentStyle.
            Modifier clippedModifier = gj.b_2.g(paddedModifier, a1.f_2.b(ChatMessageBubbleStyles.resolve(bubbleStyles, this.$isOutgoing, null, str, 2).shape.cornerSize));
            gk_2 state = this.$sheetState;
            boolean changedInstances = composer.D(state) | composer.D(coroutineScope);
            Object rememberedValue = composer.B();
            // The action holds both the state and the scope, so it has to be replaced when either
            // of them changes.
            if (changedInstances || rememberedValue == empty) {
                rememberedValue = new ExpiryOverlayToggleAction(state, coroutineScope);
                composer.t(rememberedValue);
            }
            // The remembered action is passed to z_2.c together with the clipped modifier. The
            // captured padding and ExpiryIconSize are applied around that result, and $color is
            // passed inside a graphics t_2 built with 5.
            w0_2.a(painter, initialValue, SizeKt.o(r2_2.e(androidx.compose.foundation.z_2.c(15, clippedModifier, (Function0) rememberedValue, null, false), this.$padding), TextContentKt.ExpiryIconSize), null, null, 0.0f, new androidx.compose.ui.graphics.t_2(this.$color, 5), composer, Painter.$stable, 56);
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
