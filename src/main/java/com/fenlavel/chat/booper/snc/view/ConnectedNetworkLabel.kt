/*
 * Formats a contact network as its protocol, then "/chatId=" and its chat ID.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.Contact

internal val ConnectedNetworkLabel = { network: Contact.ContactNetwork ->
  "${network.protocol}/chatId=${network.chatId}"
}
