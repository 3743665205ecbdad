package com.fenlavel.chat.booper.ui.compose

/**
 * No-op `(Boolean) -> Unit` used as a placeholder for callbacks that need no handling.
 */
internal object NoOpAction : (Boolean) -> Unit {
    /**
     * One shared instance, so using it creates no new lambda.
     */
    override fun invoke(value: Boolean) {}
}
