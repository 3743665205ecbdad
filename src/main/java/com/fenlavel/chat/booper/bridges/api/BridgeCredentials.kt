package com.fenlavel.chat.booper.bridges.api

/**
 * What the bridges' provisioning requests are authorised with. [Access]: the provisioning API's
 * host (the URL the request's path is appended to) and the bearer token it takes, the pair
 * whoami's BridgeApiAccess holds as bridgeApiUrl and accessToken.
 */
sealed interface BridgeCredentials {
    data class Access(val host: String, val token: String) : BridgeCredentials
}
