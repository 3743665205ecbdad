/*
 * Two flags, defaulting to import unsupported and loading still in progress.
 */
package com.fenlavel.stickers

internal data class AccountImagePacksState(
  val supportsImagePackImport: Boolean = false,
  val isLoading: Boolean = true,
)
