package com.fenlavel.compose.listitems

// Fixed time label used for the sample item.
internal object InboxItemLambda4Timestamp : (Long?) -> String {
    /**
     * Ignores its argument, null included, and always returns one label.
     */
    override fun invoke(it: Long?): String {
        return "3:25 PM"
    }
}
