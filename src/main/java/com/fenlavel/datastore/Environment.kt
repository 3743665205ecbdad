/*
 * Holds the fixed connection settings for four deployment targets. Each constant pairs a bare
 * domain with the full HTTPS base URLs of its homeserver and its API server.
 */
package com.fenlavel.datastore

enum class Environment(
    val domain: String,
    val homeserver: String,
    val apiServer: String
) {
    /**
     * LOCAL is the only entry whose API URL names an explicit port (8443).
     */
    LOCAL(
        domain = "chatapp.local.example",
        homeserver = "https://matrix.chatapp.local.example",
        apiServer = "https://api.chatapp.local.example:8443"
    ),
    DEV(
        domain = "chatapp-dev.example",
        homeserver = "https://matrix.chatapp-dev.example",
        apiServer = "https://api.chatapp-dev.example"
    ),
    STAGING(
        domain = "chatapp-staging.example",
        homeserver = "https://matrix.chatapp-staging.example",
        apiServer = "https://api.chatapp-staging.example"
    ),
    PROD(
        domain = "chatapp.example",
        homeserver = "https://matrix.chatapp.example",
        apiServer = "https://api.chatapp.example"
    );
}
