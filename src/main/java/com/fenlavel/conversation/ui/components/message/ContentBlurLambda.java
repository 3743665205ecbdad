/*
 * Responds to a Float value by creating a new blur coroutine block over blurState and passing it,
 * together with the stored CoroutineScope, to n1_2.l. The Float is cast, so a null or non-Float
 * value throws, but its number is never read.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.l1_2;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class ContentBlurLambda implements kotlin.jvm.functions.Function1 {
    public final CoroutineScope scope;
    public final l1_2 blurState;

    public ContentBlurLambda(CoroutineScope scope, l1_2 blurState) {
        this.scope = scope;
        this.blurState = blurState;
    }

    @Override
    public final Object invoke(Object value) {
        ((Float)value).getClass();
        ObscureMessageKt$rememberObscureMessageState$contentBlur$1$1$1 coroutine = new ObscureMessageKt$rememberObscureMessageState$contentBlur$1$1$1(this.blurState, null);
        n1_2.l(this.scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
