package com.fenlavel.chat.booper.settings

/**
 * Wraps clearStorage so it can be remembered as a () -> Unit.
 */
internal class StorageScreenClearAction(
    private val clearStorage: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        clearStorage()
    }
}
