/*
 * Groups a network with nullable auth requirements and a login process id that defaults to null.
 */
package com.fenlavel.chat.booper.connect

import app.auth.AuthRequirements
import com.fenlavel.chat.booper.connect.model.Network

data class WebViewAuthRequirementsInput(
    val network: Network,
    val authRequirements: AuthRequirements?,
    val loginProcessId: String? = null,
)
