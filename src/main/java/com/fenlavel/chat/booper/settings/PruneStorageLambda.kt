/*
 * Wraps the prune callback, forwarding each call to it unchanged.
 */
package com.fenlavel.chat.booper.settings

internal class PruneStorageLambda(
  private val pruneStorage: () -> Unit
) : () -> Unit by pruneStorage
