// Stand-in: another name the app's lowered code gives Compose's drawable resource lookup; hands on
// to painters.PainterResources (androidx.compose.ui.res.painterResource run from the Composer).
// Java, so that callers in both languages reach it.
package res;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

public final class Painters {
    private Painters() {}

    public static Painter painterResource(int id, Composer composer, int changed) {
        return painters.PainterResources.painterResource(id, composer, changed);
    }

    public static Painter load(int id, Composer composer, int changed) {
        return painterResource(id, composer, changed);
    }
}
