package com.fenlavel.chat.booper.search.viewmodel

/**
 * Combines two filter pairs into a nested pair.
 *
 * @param p1 First filter pair (search text + category filter)
 * @param p2 Second filter pair (search text + list of values)
 * @return Nested pair of (p1, p2)
 */
internal fun combineFilterPairs(
    p1: Pair<String?, ChatCategoryFilter?>,
    p2: Pair<String, List<String>>
): Pair<Pair<String?, ChatCategoryFilter?>, Pair<String, List<String>>> {
    // Nothing is merged; both pairs are kept unchanged so each can be destructured downstream.
    return Pair(p1, p2)
}
