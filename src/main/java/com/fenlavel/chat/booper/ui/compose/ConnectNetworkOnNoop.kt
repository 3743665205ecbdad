/*
 * Shared stateless callback whose invoke does nothing. It fills a callback slot of
 * ConnectNetworkScreen_osbwsH8.
 */
package com.fenlavel.chat.booper.ui.compose

import kotlin.jvm.internal.Lambda

internal object ConnectNetworkOnNoop : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {}
}
