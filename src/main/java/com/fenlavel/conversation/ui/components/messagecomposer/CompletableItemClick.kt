/*
 * Adapter that, when invoked, passes its stored item to onCompletableSelected.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import e4.b_2

internal class CompletableItemClick(val onCompletableSelected: Function1<b_2, Unit>, val composableItem: b_2) : Function0<Unit> {
    override fun invoke() {
        onCompletableSelected.invoke(composableItem)
    }
}
