/*
 * One Function2 class that serves two callbacks, chosen by the constructor that built it. The
 * InboxMode constructor sets kind 0, and invoke then renders InboxEmptyState with that mode and
 * the size. The ComposableLambdaImpl constructor sets kind 1, and invoke passes the size and
 * content to e1_2.a. The trailing int of both constructors is discarded.
 */
package com.fenlavel.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.media.util.StringResources;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModeOrContentLambda implements Function2 {

    public final float size;
    /**
     * Decides how value is cast in invoke, so kind and the type of value must stay paired as the
     * constructors set them.
     */
    public final int kind;
    public final Object value;

    public ModeOrContentLambda(InboxMode inboxMode, float size, int unused) {
        this.kind = 0;
        this.value = inboxMode;
        this.size = size;
    }

    public ModeOrContentLambda(float size, ComposableLambdaImpl content, int unused) {
        this.kind = 1;
        this.size = size;
        this.value = content;
    }


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
            {
                InboxMode inboxMode = (InboxMode) value;
                Composer composer = (Composer) arg1;
                // Uses the constant 1 rather than stored bits; the other branch uses 49.
                int changed = StringResources.updateChangedFlags(1);
                InboxEmptyStateKt.InboxEmptyState(inboxMode, size, composer, changed);
                break;
            }
            // Reached for any kind other than 0, although the constructors only ever produce 1.
            default:
            {
                ComposableLambdaImpl content = (ComposableLambdaImpl) value;
                Composer composer = (Composer) arg1;
                int changed = StringResources.updateChangedFlags(49);
                androidx.compose.foundation.layout.e1_2.a(size, content, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
