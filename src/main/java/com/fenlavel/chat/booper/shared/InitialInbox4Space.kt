/*
 * Enumerates initial inbox spaces; REQUESTS is the only value defined.
 */
package com.fenlavel.chat.booper.shared

enum class InitialInbox4Space {
    REQUESTS,
}
