package app.credentials.errors

/**
 * The base of the credential manager's DOM errors, each a fixed type string (the served
 * androidx.credentials DomError).
 */
typealias CredentialError = androidx.credentials.exceptions.domerrors.DomError
