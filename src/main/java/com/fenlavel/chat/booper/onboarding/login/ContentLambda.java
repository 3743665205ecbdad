/*
 * Wraps one of two composable calls as a two-argument function so it can be invoked later with a
 * composer and an int. The constructor used picks the variant. One constructor builds the
 * environment picker variant (kind 0), and the other builds the inline text content variant (kind
 * 1). The generic fields hold that variant's arguments, and invoke casts them back before the
 * call.
 */
package com.fenlavel.chat.booper.onboarding.login;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.l0_2;

import com.fenlavel.conversation.ui.components.content.TextContent2Kt;
import com.fenlavel.datastore.Environment;

import java.util.List;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructors. Any value other than 0 takes the default branch, which is the
     * text content path.
     */
    public final int kind;
    /**
     * Holds an Environment for kind 0 and an l0_2 text for kind 1. The casts in invoke throw
     * ClassCastException if this does not match kind.
     */
    public final Object primary;
    public final kotlin.e_2 firstLambda;
    public final kotlin.e_2 secondLambda;
    /**
     * Holds the environment List for kind 0 and the Modifier for kind 1.
     */
    public final Object secondary;
    public final boolean flag;
    /**
     * The caller's changed mask, stored so it can be passed on with its lowest bit set.
     */
    public final int changed;

    public ContentLambda(l0_2 text, ComposableLambdaImpl firstContent, ComposableLambdaImpl secondContent, Modifier modifier, boolean flag, int changed) {
        this.kind = 1;
        this.primary = text;
        this.firstLambda = firstContent;
        this.secondLambda = secondContent;
        this.secondary = modifier;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Environment environment = (Environment) this.primary;
                kotlin.jvm.functions.Function1 firstCallback = (kotlin.jvm.functions.Function1) this.firstLambda;
                List list = (List) this.secondary;
                kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1) this.secondLambda;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).intValue();
                // The stored mask with bit 0 forced on goes through ag.m_2.Z. For example, changed
                // 4 becomes 5 and changed 5 stays 5.
                int flags = ag.m_2.Z(this.changed | 1);
                EnvironmentPickerKt.showEnvironmentPicker(this.flag, environment, firstCallback, list, secondCallback, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                l0_2 text = (l0_2) this.primary;
                ComposableLambdaImpl firstContent = (ComposableLambdaImpl) this.firstLambda;
                ComposableLambdaImpl secondContent = (ComposableLambdaImpl) this.secondLambda;
                Modifier modifier = (Modifier) this.secondary;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).intValue();
                int flags = ag.m_2.Z(this.changed | 1);
                // Arguments go to RenderInlineContent in the same order the text constructor took
                // them.
                TextContent2Kt.RenderInlineContent(text, firstContent, secondContent, modifier, this.flag, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Argument order here differs from the field layout: the flag comes first, and the two
     * callbacks surround the list.
     */
    public ContentLambda(boolean flag, Environment environment, kotlin.jvm.functions.Function1 firstCallback, List list, kotlin.jvm.functions.Function1 secondCallback, int changed) {
        this.kind = 0;
        this.flag = flag;
        this.primary = environment;
        this.firstLambda = firstCallback;
        this.secondary = list;
        this.secondLambda = secondCallback;
        this.changed = changed;
    }
}
