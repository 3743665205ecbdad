package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class g2_2 {
    // Creates the render node used for drawing the edge effect overscroll.
    public static RenderNode a() {
        // Each call builds a new node; the string is only its debug name.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
