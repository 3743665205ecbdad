/*
 * Binds one MatrixSpace to a space-filter callback, so that invoking the action filters by that
 * captured space.
 */
package com.fenlavel.compose.search.view

import com.fenlavel.chat.booper.inbox.viewmodel.MatrixSpace

private class FilterChipsFilterBySpaceAction(
    private val filterByMatrixSpace : (MatrixSpace) -> Unit,
    private val space : MatrixSpace
) : () -> Unit {
    override fun invoke() {
        filterByMatrixSpace(space)
    }
}
