/*
 * Logs the connectivity change, then forwards the hasInternet flag to the SDK.
 */
package com.fenlavel.chat.booper.matrix

internal fun FFIBridge.onNetworkChangedBody(
  hasInternet: Boolean,
) {
  logger.apply {
    setTag("FFIBridge")
    debug("## onNetworkChanged - hasInternet: $hasInternet")
  }
  sdk.networkChanged(hasInternet)
}
