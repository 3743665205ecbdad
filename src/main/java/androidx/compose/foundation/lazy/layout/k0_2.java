/*
 * Wraps two composable calls as two-argument functions of a Composer and an Integer, with the kind
 * chosen by the constructor. Kind 0 renders one item through SharedComposables.itemContent, and
 * kind 1 renders text with two actions through SharedComposables.textWithActions.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.Composer;

import app.media.util.SharedComposables;
import app.media.util.StringResources;

import kotlin.Unit;

public final class k0_2 implements kotlin.jvm.functions.Function2 {

    public final int changed;
    public final Object content;
    public final Object value;
    public final Object action;
    public final int kind;

    /**
     * Kind 0 keeps the item provider in content, and invoke hands updateChangedFlags the constant
     * 1 for this kind rather than a stored value.
     */
    public k0_2(final l0_2 itemProvider, final Object value, final int changed, final Object action, int flags) {
        this.kind = 0;
        this.content = itemProvider;
        this.value = value;
        this.changed = changed;
        this.action = action;
    }

    /**
     * Kind 1 reuses content for the text, then value and action for the two callbacks, in that
     * order.
     */
    public k0_2(final String text, final kotlin.jvm.functions.Function0 firstAction, final kotlin.jvm.functions.Function0 secondAction, final int changed) {
        this.kind = 1;
        this.content = text;
        this.value = firstAction;
        this.action = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (kind) {
            case 0: {
                ((Integer) obj2).getClass();
                SharedComposables.itemContent((l0_2) this.content, this.value, this.changed, this.action, (Composer) obj, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) obj2).getClass();
                SharedComposables.textWithActions((String) this.content, (kotlin.jvm.functions.Function0) this.value, (kotlin.jvm.functions.Function0) this.action, (Composer) obj, StringResources.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
