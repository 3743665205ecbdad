/*
 * Pairs each of four completion kinds with the single character that triggers it.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.autocomplete

enum class CompletableType(val trigger: Char) {
  Command('/'),
  Member('@'),
  Room('#'),
  Emoji(':'),
}
