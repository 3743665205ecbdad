package com.fenlavel.database.persistent.messages

/**
 * How a stored message reached this device; messageSource stores the constant's name.
 */
enum class MessageSource {
    DECRYPT,
    BACKFILL,
    FETCH_STATE,
    CONTEXT_PAGING,
    SYNC,
    LOCAL,
    CONTEXT,
}
