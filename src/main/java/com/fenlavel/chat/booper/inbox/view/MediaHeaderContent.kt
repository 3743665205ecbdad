/*
 * Lazy-list item content for the media section. Unless items is empty and hiddenCount is not
 * positive, it draws a ShowMoreOrLess header titled with the search_category_media string, whose
 * see-more action calls onSeeMore. Separately, when hideActions is false and visibleState is set,
 * it calls TrackFinishedQuery on that state with label and the item count.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.fenlavel.android.R
import app.chat.search.SearchPlaceholderState
import kotlin.jvm.functions.Function3

class MediaHeaderContent(
    val items: kotlinx.collections.immutable.ImmutableList<*>,
    val hiddenCount: Int,
    val onSeeMore: () -> Unit,
    val hideActions: Boolean,
    val visibleState: MutableState<*>?,
    val label: String
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            // A negative hiddenCount counts like 0: an empty list with hiddenCount -1 shows no
            // header, while no visible items and one hidden item still show it.
            if (items.isEmpty() && hiddenCount <= 0) {
                composer.P(-1052751592)
                composer.J()
            } else {
                composer.P(-1053239129)
                val additionalItemsGridViewTitle = ag.m_2.U(composer, R.string.search_category_media)
                // expanded holds only for exactly seven items and no hidden ones: 7 items with 0
                // hidden gives true, while 7 with 2 hidden or 6 with 0 hidden gives false.
                val seeMoreOrLess = items.size == 7 && hiddenCount <= 0
                val seeMoreLabel = ag.m_2.U(composer, R.string.action_see_more)
                // The default mask 34 leaves hiddenCount and startPadding at their defaults.
                runComposable(composer, 0) {
                    ShowMoreOrLess(
                        additionalItemsGridViewTitle,
                        expanded = seeMoreOrLess,
                        forceExpand = false,
                        onToggle = onSeeMore,
                        actionText = seeMoreLabel,
                    )
                }
                composer.J()
            }
            // Runs whether or not the header was drawn, so an empty result still reaches
            // TrackFinishedQuery when a state is given.
            if (!hideActions) {
                composer.P(-1280883392)
                val state = visibleState
                if (state == null) {
                    composer.P(-1052679487)
                } else {
                    composer.P(-1280883392)
                    @Suppress("UNCHECKED_CAST")
                    val placeholderState = state as MutableState<SearchPlaceholderState?>
                    // Only items.size is reported, so hiddenCount is not included.
                    runComposable(composer, 0) { placeholderState.TrackFinishedQuery(label, items.size) }
                }
                composer.J()
                composer.J()
            } else {
                composer.P(-1052617672)
                composer.J()
            }
        } else {
            composer.H()
        }
    }
}
