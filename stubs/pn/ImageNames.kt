// Stand-in: Markwon's image helpers (served, io.noties.markwon.image) under their minified
// names: c_2.b(textView) schedules the text view's async drawables.
package pn

import android.widget.TextView
import io.noties.markwon.image.AsyncDrawableScheduler

object c_2 {
    @JvmStatic
    fun b(textView: TextView) = AsyncDrawableScheduler.schedule(textView)
}
