/*
 * Validation hook that leaves the database unchanged and only tags the Logger2 instance, then logs
 * a completion message.
 */
package app.database.migrations

import logging.Logger2
import app.room.validation.ConnectionValidator
import sqlite.SqlDatabase

class DropWaveformPathMigration : ConnectionValidator {
    override fun validateDatabase(db: SqlDatabase) {
        val logger = Logger2.instance
        logger.tag("DropWaveformPathMigration")
        logger.log("Finished waveform migration")
    }
}
