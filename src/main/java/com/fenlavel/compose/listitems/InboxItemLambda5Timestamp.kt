package com.fenlavel.compose.listitems

// Fixed time label used for the sample item.
internal object InboxItemLambda5Timestamp : (Long?) -> String {
    /**
     * Returns the same label whatever value, including null, is passed.
     */
    override fun invoke(it: Long?): String {
        return "3:25 PM"
    }
}
