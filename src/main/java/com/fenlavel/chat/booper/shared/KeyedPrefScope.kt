/*
 * Pairs an arbitrary key with a scope object; equality and hashing use both.
 */
package com.fenlavel.chat.booper.shared

data class KeyedPrefScope(val key: Any, val prefScope: Any)
