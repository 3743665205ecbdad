/*
 * Composable body that shows captured content under AnimatedVisibilityKt.b, driven by a
 * MutableTransitionState and the stored enter and exit transitions. On an executed pass the
 * content and padding are first wrapped in an InboxComposeLambda. That wrapper is then turned into
 * a composable lambda through k_2.c before it is handed over.
 */
package com.fenlavel.ui;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.layout.v2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.k_2;

import com.fenlavel.chat.booper.inbox.view.InboxComposeLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AnimatedContentLambda implements Function2 {
    public final MutableTransitionState visibleState;
    public final androidx.compose.animation.s enter;
    public final androidx.compose.animation.u_2 exit;
    public final ComposableLambdaImpl content;
    public final v2_2 padding;

    public AnimatedContentLambda(MutableTransitionState visibleState, androidx.compose.animation.s enter, androidx.compose.animation.u_2 exit, v2_2 padding, ComposableLambdaImpl content) {
        this.visibleState = visibleState;
        this.enter = enter;
        this.exit = exit;
        this.padding = padding;
        this.content = content;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        // When the low two bits of the mask are 2 (a mask of 10, say), false is passed as
        // parametersChanged. If shouldExecute then declines, the else branch skips the group.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // A fresh wrapper is built on every executed pass, from padding, the literal 4 and the
            // content.
            InboxComposeLambda inboxComposeLambda = new InboxComposeLambda(this.padding, 4, this.content);
            // k_2.c gets a fixed key, the wrapper and the composer. Its result fills the content
            // slot, and the two nulls and trailing integers go to AnimatedVisibilityKt.b as
            // written.
            AnimatedVisibilityKt.b(this.visibleState, null, this.enter, this.exit, null, k_2.c(2071773016, inboxComposeLambda, composer), composer, 196608, 18);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
