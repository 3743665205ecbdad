/*
 * Clickable text span that runs the given action on each click.
 */
package app.text2

import android.text.style.ClickableSpan
import android.view.View

internal class ActionSpan(private val action: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) = action.invoke()

}
