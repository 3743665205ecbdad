// Stand-in access to material3's composition locals that Kotlin sees as internal
// (LocalColorScheme, LocalTypography, LocalShapes, the colour scheme's cached outlined button colours) but
// that the app's lowered code reads through their minified holders (`p2_2.a`, `rk_2.a`, `df_2.a`,
// `x_2.d`):
// Java reaches their public getters.
package androidx.compose.material3.lowered;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class MaterialLocals {
    private MaterialLocals() {}

    public static ProvidableCompositionLocal<ColorScheme> colorScheme() {
        return ColorSchemeKt.getLocalColorScheme();
    }

    public static ProvidableCompositionLocal<Typography> typography() {
        return TypographyKt.getLocalTypography();
    }

    public static ButtonColors outlinedButtonColors(ColorScheme scheme) {
        return ButtonDefaults.INSTANCE.getDefaultOutlinedButtonColors$material3(scheme);
    }

    public static ProvidableCompositionLocal<Shapes> shapes() {
        return ShapesKt.getLocalShapes();
    }
}
