/*
 * Two composable bodies share this class, and the constructor used fixes $r8$classId. The
 * five-argument constructor sets selector 0. That body calls MessageContextMenuKt.ActionButton
 * with a cached GraphicsLayerAlphaSetterCopy built from value and a cached k_2 action holding the
 * message actions, the message and both callbacks. The six-argument constructor sets selector 1.
 * That body calls ThumbnailContentKt.RlottieAnimation with both strings, value, the modifier and
 * the callback. The shared Object fields hold different types per selector and are cast back in
 * invoke.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.components.content.util.ThumbnailContentKt;
import com.fenlavel.conversation.ui.components.message.MessageContextMenuKt;
import com.fenlavel.database.persistent.messages.MessageEntity;
import app.media.util.StringResources;

public final class ThumbnailLambda implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final float value;
    public final Object $primary;
    public final Object $secondary;
    public final kotlin.jvm.functions.Function1 $callback;
    public final Object $extra;

    /**
     * This constructor sets selector 1. $primary holds the first string, $secondary the Modifier
     * and $extra the second string. The trailing int is not stored.
     */
    public ThumbnailLambda(String str, float f, Modifier modifier, String str2, kotlin.jvm.functions.Function1 function1, int i) {
        this.$r8$classId = 1;
        this.$primary = str;
        this.value = f;
        this.$secondary = modifier;
        this.$extra = str2;
        this.$callback = function1;
    }

    /**
     * This constructor sets selector 0. $primary holds the MessageActions, $secondary the
     * MessageEntity, $callback the first function and $extra the second. Changing this layout
     * without changing invoke makes its casts throw ClassCastException.
     */
    public ThumbnailLambda(float f, MessageActions messageActions, MessageEntity messageEntity, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12) {
        this.$r8$classId = 0;
        this.value = f;
        this.$primary = messageActions;
        this.$secondary = messageEntity;
        this.$callback = function1;
        this.$extra = function12;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                MessageActions messageActions = (MessageActions) this.$primary;
                MessageEntity messageEntity = (MessageEntity) this.$secondary;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.$extra;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Nothing is emitted unless composer.s accepts the bits of intValue; otherwise
                // composer.H is called.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    float f = ConversationContextMenuScreen.SpacingTiny;
                    Modifier padded = androidx.compose.foundation.layout.r2_2.j(Modifier.a_2.c, 0.0f, 0.0f, 0.0f, f, 7);
                    float f2 = this.value;
                    // The alpha setter is rebuilt only when the check on value reports true or
                    // nothing is cached. Otherwise the earlier instance is passed to p0_2.a.
                    boolean changed = composer.d(f2);
                    Object remembered = composer.B();
                    Composer.a_2.a empty = Composer.a_2.a;
                    if (changed || remembered == empty) {
                        remembered = new GraphicsLayerAlphaSetterCopy(f2);
                        composer.t(remembered);
                    }
                    Modifier layered = androidx.compose.ui.graphics.p0_2.a(padded, (kotlin.jvm.functions.Function1) remembered);
                    // All four inputs are checked with the non-short-circuit |, so every check
                    // runs. A true result from any of them rebuilds the k_2 action, which also
                    // receives the int 2 as given.
                    boolean changedArgs = composer.D(messageActions) | composer.O(messageEntity);
                    kotlin.jvm.functions.Function1 function12 = this.$callback;
                    boolean z = changedArgs | composer.O(function12) | composer.O(function1);
                    Object remembered2 = composer.B();
                    if (z || remembered2 == empty) {
                        androidx.compose.runtime.k_2 action = new androidx.compose.runtime.k_2(messageActions, messageEntity, function12, function1, 2);
                        composer.t(action);
                        remembered2 = action;
                    }
                    MessageContextMenuKt.ActionButton(layered, (kotlin.jvm.functions.Function0) remembered2, composer, 0);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // These casts assume the six-argument constructor. RlottieAnimation's fourth
                // argument is fixed at true, and its flags come from updateChangedFlags(1), not
                // from obj2.
                String str = (String) this.$primary;
                Modifier modifier = (Modifier) this.$secondary;
                String str2 = (String) this.$extra;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = StringResources.updateChangedFlags(1);
                ThumbnailContentKt.RlottieAnimation(str, this.value, modifier, true, str2, this.$callback, composer2, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
