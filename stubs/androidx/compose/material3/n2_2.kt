// Stand-in for material3's ColorResourceHelper under its minified name `n2_2`, as the app's theme
// code calls it: `a(context, id)` reads a colour resource (the platform's dynamic colour roles) as
// a Color, for the colour schemes built from them.
package androidx.compose.material3

import android.content.Context
import androidx.compose.ui.graphics.Color

object n2_2 {
    @JvmStatic
    fun a(context: Context, id: Int): Color = Color(context.resources.getColor(id, context.theme))
}
