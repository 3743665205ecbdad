/*
 * Declares two inbox action kinds, DEFAULT and COMPACT.
 */
package com.fenlavel.chat.booper.inbox.view

enum class InboxActionType {
    DEFAULT,
    COMPACT
}
