/*
 * Offers one suspend call, markReactionUsed, which takes no arguments and returns nothing.
 */
package com.fenlavel.database.persistent.messages

internal class FrequentReactionsRepository {

  suspend fun markReactionUsed() {
  }
}
