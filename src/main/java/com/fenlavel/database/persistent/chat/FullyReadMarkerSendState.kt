/*
 * Lists the two send states a fully-read marker can hold.
 */
package com.fenlavel.database.persistent.chat

enum class FullyReadMarkerSendState {
    PENDING,
    SENT_PENDING_SERVER_ECHO,
}
