/*
 * Pairs matched text with the ranges where the search hit.
 */
package com.fenlavel.inbox.model

import com.fenlavel.util.StableIntRange
import kotlinx.collections.immutable.ImmutableList

data class SearchMatch(
    val content: String,
    val matches: ImmutableList<StableIntRange>
)
