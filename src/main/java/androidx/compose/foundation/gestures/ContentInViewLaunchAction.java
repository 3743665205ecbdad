/*
 * Captures a ContentInViewNode, a scroll state and a request so that a later no-argument call can
 * hand all three to ContentInViewNode$launchAnimation$2$1.c and return its result.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class ContentInViewLaunchAction implements Function0 {
    public final ContentInViewNode node;
    public final r_2 request;
    public final s2_2 scrollState;

    public ContentInViewLaunchAction(ContentInViewNode contentInViewNode, s2_2 scrollState, r_2 request) {
        this.node = contentInViewNode;
        this.scrollState = scrollState;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        return ContentInViewNode$launchAnimation$2$1.c(this.node, this.scrollState, this.request);
    }
}
