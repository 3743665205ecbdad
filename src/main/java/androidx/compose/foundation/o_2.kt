/*
 * Dispatches one Function1 on an integer mode: mode 7 writes a layout's bounding box into captured
 * state, modes 0-6 and 8-12 throw, and any other mode turns a paging index into a value built from
 * an inbox row's id or an index fallback.
 */
package androidx.compose.foundation

import androidx.camera.camera2.internal.h3_2
import androidx.compose.ui.layout.LayoutCoordinates
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.core.changes.Change
import com.fenlavel.stickers.StickerMakerViewModel
import app.inbox.InboxPreview
import io.ktor.client.request.HttpRequestBuilder
import logging.Logger
import app.sticker.crop.EditorState
import strings.IntStrings
import unnamed.Strings

/**
 * Function object shared by several lambdas; [mode] selects the body that runs and
 * [captured] holds the value that body closes over.
 */
class o_2(
    val captured: Any?,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // Each of these modes throws IllegalArgumentException for any input.
            0, 1, 2, 3, 11, 12 -> throw IllegalArgumentException("o_2: cases 0-3, 11 and 12 are library lambdas (o_2Library.kt)")
            4, 5, 6, 8, 9, 10 -> throw IllegalArgumentException("o_2: cases 4-6 and 8-10 are built by nothing (o_2Unbuilt.kt)")
            7 -> {
                val state = captured as androidx.compose.runtime.MutableState<Any?>
                val coordinates = p1 as LayoutCoordinates
                // Passing true clips the box to the bounds of the layouts in between.
                state.value = androidx.compose.ui.layout.t_2.c(coordinates).localBoundingBoxOf(coordinates, true)
                Unit
            }
            else -> {
                val items = captured as androidx.paging.compose.LazyPagingItems<*>
                val index = p1 as Int
                // peek reads the item without triggering a page load, and a null row falls back to
                // the index with the "row_" prefix.
                val row = items.peek(index) as InboxPreview?
                h3_2.i("inbox_", if (row != null) row.id else IntStrings.withPrefix(index, "row_"))
            }
        }
    }
}
