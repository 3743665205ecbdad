package com.fenlavel.avatars

/**
 * A no-op action.
 */
internal object EmptyAction : () -> Unit {
    /**
     * Does nothing; one shared instance serves every caller needing an action.
     */
    override fun invoke() {}
}
