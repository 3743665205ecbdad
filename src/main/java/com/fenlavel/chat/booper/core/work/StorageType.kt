/*
 * Names the kinds of storage that work in this package handles.
 */
package com.fenlavel.chat.booper.core.work

enum class StorageType {
    INCOMING,
    OUTGOING,
    THUMB_DOWN,
    THUMB_GEN,
    AVATARS,
}
