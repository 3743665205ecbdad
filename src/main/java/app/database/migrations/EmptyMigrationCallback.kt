package app.database.migrations

import app.room.validation.ConnectionValidator

/**
 * Implements [ConnectionValidator] with its default behaviour only.
 */
class EmptyMigrationCallback : ConnectionValidator
