/*
 * Bundles a network with a URL that may be null.
 */
package com.fenlavel.chat.booper.cnd

import com.fenlavel.chat.booper.cnd.model.Network

data class WebViewAuthRequirementsInput(
    val network: Network,
    val url: String?,
)
