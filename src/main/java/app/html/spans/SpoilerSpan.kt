package app.html.spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

// Extension of ClickableSpan that can hide and reveal text on click like a spoiler.
class SpoilerSpan : ClickableSpan() {
    var revealed = false

    /**
     * Invalidating the view makes updateDrawState run again with the toggled state.
     */
    override fun onClick(widget: View) {
        revealed = !revealed
        widget.invalidate()
    }

    /**
     * Both states paint the same background; only the text color differs.
     */
    override fun updateDrawState(paint: TextPaint) {
        if (revealed) {
            paint.bgColor = 0xffffffff.toInt()
            paint.color = 0
        } else {
            paint.bgColor = 0xffffffff.toInt()
            paint.color = 0xff000000.toInt()
        }
    }
}
