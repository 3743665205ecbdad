package com.fenlavel.chat.booper.rageshake

/** No-op callback used by the preview. */
internal object PreviewEmptyAction : () -> Unit {
    /**
     * Does nothing, so invoking this action in the preview has no effect.
     */
    override fun invoke() {}
}
