/*
 * Declares BridgeAccountStateTable as a ConnectionValidator with no members of its own.
 */
package app.database.migrations

import app.room.validation.ConnectionValidator

class BridgeAccountStateTable : ConnectionValidator
