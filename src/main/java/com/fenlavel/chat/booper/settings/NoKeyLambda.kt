/*
 * Returns null for any element, so every element gets a null result.
 */
package com.fenlavel.chat.booper.settings

object NoKeyLambda : (Any?) -> Nothing? {

  override fun invoke(p1: Any?): Nothing? {
    return null
  }
}
