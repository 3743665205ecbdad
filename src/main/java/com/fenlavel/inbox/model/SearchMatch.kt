package com.fenlavel.inbox.model

import com.fenlavel.util.StableIntRange
import kp.b_2

/**
 * Searched text with its matched ranges. NewUIContact holds null when nothing matched.
 */
data class SearchMatch(
    val content: String,
    val matches: b_2<StableIntRange>
)
