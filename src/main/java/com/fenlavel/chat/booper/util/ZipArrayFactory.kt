/*
 * Builds a new all-null array with one slot per held flow.
 */
package com.fenlavel.chat.booper.util

import kotlinx.coroutines.flow.Flow

class ZipArrayFactory(
  val flows: Array<Flow<Any?>>,
): () -> Array<Any?>
{
  override fun invoke() = Array<Any?>(flows.size) { null }
}
