/*
 * Wraps a node, a scroll state, a coroutine scope and a request into a one-argument callback that
 * passes each incoming Float, unboxed, with those four values to
 * ContentInViewNode$launchAnimation$2$1.g.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.l1_2;

public final class ContentInViewLaunch implements Function1 {
    public final ContentInViewNode node;
    public final f1_2 request;
    public final l1_2 scope;
    public final s2_2 scrollState;

    public ContentInViewLaunch(ContentInViewNode contentInViewNode, s2_2 scrollState, l1_2 scope, f1_2 request) {
        this.node = contentInViewNode;
        this.scrollState = scrollState;
        this.scope = scope;
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Float. Another type throws ClassCastException and null
        // fails on unboxing.
        return ContentInViewNode$launchAnimation$2$1.g(this.node, this.scrollState, this.scope, this.request, ((Float) obj).floatValue());
    }
}
