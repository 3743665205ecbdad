package com.fenlavel.core.changes

/**
 * Changes that are not marked Channeled are sent to MAIN delegates.
 */
enum class DelegateChannel {
  MAIN,
  ATTACHMENT
}
