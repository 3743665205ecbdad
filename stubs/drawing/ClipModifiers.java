// Stand-in: `ClipModifiers`, the name the app gives Compose ui's ClipKt (Modifier.clip to a shape)
// as its lowered code calls it; clipTo is the same clip under another name.
package drawing;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class ClipModifiers {
    private ClipModifiers() {}

    public static Modifier clip(Modifier modifier, Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }

    public static Modifier clipTo(Modifier modifier, Shape shape) {
        return clip(modifier, shape);
    }
}
