/*
 * Pairs a text-search query with the (key, chat ids) pair that transformTextSearch unpacks.
 */
package com.fenlavel.chat.booper.search.viewmodel

internal fun combineTextSearch(
    query: TextMessageLikeSearchQuery,
    chatIds: Pair<String?, List<String>?>,
) = query to chatIds
