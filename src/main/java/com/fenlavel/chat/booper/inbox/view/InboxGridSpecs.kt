/*
 * Returns one of three values, chosen by variant: a key for a ContactNetwork, a fade-in together
 * with fade-out content transform, or a grid span that fills the whole row.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.fenlavel.inbox.model.InboxContact.ContactNetwork

class InboxGridSpecs(@JvmField val variant: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // p1 must be a ContactNetwork; the key itself comes from ContactRowItems.keyOf.
                return ContactRowItems.keyOf(p1 as ContactNetwork)
            }
            1 -> {
                // The incoming content fades in while the outgoing content fades out at the same
                // time.
                return fadeIn() togetherWith fadeOut()
            }
            else -> {
                // Spans the whole row of the grid.
                val scope = p1 as LazyGridItemSpanScope
                return GridItemSpan(scope.maxLineSpan)
            }
        }
    }
}
