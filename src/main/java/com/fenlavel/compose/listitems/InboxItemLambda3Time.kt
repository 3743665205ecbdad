package com.fenlavel.compose.listitems

/**
 * Formats any timestamp, including null, as the fixed text 3:25 PM.
 */
internal object InboxItemLambda3Time : Function1<Long?, String> {
    override fun invoke(timestamp: Long?) = "3:25 PM"
}
