/*
 * Logs in by username and password on the given homeserver via sdk.matrix.
 */
package com.fenlavel.chat.booper.matrix

internal fun FFIBridge.loginBody(
  username: String,
  password: String,
  homeserver: String,
): Unit =
  sdk.matrix.loginWithUsername(username, password, homeserver)
