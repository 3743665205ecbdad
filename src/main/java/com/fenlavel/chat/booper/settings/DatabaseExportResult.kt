package com.fenlavel.chat.booper.settings

import java.io.File

/**
 * Sealed, so a when over results must cover Success and Failure.
 */
public sealed class DatabaseExportResult {
    public data class Success(val file: File) : DatabaseExportResult()
    /**
     * error is nullable, so a Failure may carry only its reason.
     */
    public data class Failure(val reason: FailureReason, val error: Throwable?) : DatabaseExportResult()

    public enum class FailureReason {
        /** Database not found on disk. */
        DatabaseNotFound,
        /** Failed to export the database. */
        ExportFailed,
        /** Failed to anonymize the database. */
        AnonymizeFailed
    }
}
