package app.database.migrations

import app.room.validation.ConnectionValidator

// Post-migration callback that adds no work of its own
class EmptyMigrationCallback2 : ConnectionValidator
