/*
 * Packs several small lambdas into one two-argument function type: the integer c chooses the
 * branch in invoke, and d holds the single captured value that the branch casts. Tag 0 reads a
 * text classification's label as a String, and tag 6 shows the inbox content for a route. Tags 1
 * to 5 throw IllegalArgumentException. Any other tag turns a layout position and a preview into a
 * show-preview action posted to the pager view model.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.view.textclassifier.TextClassification

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.inbox.InboxPreview
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.PreviewAction


import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route
import com.fenlavel.inbox4.ui.InboxContentKt


import shared.ComposeHelpers
import androidx.compose.runtime.lowered.*

class j0_2 : (Any?, Any?) -> Any? {
    // Any value outside 0 to 6, negative ones included, selects the preview branch.
    @JvmField
    val c: Int

    @JvmField
    val d: Any?

    constructor(reserved: Int, c: Int, d: Any?) {
        this.c = c
        this.d = d
    }

    constructor(d: Any?, c: Int) {
        this.c = c
        this.d = d
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (c) {
            0 -> {
                val classification = d as TextClassification
                val composer = arg1 as Composer
                composer.P(950061013)
                val label = classification.label.toString()
                composer.J()
                label
            }
            1, 2, 3, 4, 5 -> throw IllegalArgumentException("j0_2: cases 1, 2, 3, 4, 5 are built by nothing (j0_2Unbuilt.kt)")
            6 -> {
                val route = d as Inbox4Route
                val composer = arg1 as Composer
                InboxContentKt.InboxContent(route, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }
            else -> {
                // arg1 must be LayoutCoordinates and arg2 an InboxPreview. The cast of
                // Alignment.Start holds because Compose defines it as a BiasAlignment.Horizontal.
                val controller = d as InboxPagerViewModel
                val layoutCoordinates = arg1 as LayoutCoordinates
                val preview = arg2 as InboxPreview
                // The item width is fixed at 0, and the position is the item's place in the
                // window.
                controller.post(
                    PreviewAction.Show(layoutCoordinates.localToWindow(Offset.Zero), Alignment.Start as BiasAlignment.Horizontal, preview, 0)
                )
                Unit
            }
        }
    }
}
