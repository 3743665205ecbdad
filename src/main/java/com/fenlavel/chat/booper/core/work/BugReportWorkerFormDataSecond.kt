/*
 * Wraps a file as a factory of Ktor Input, each call opening a new stream so repeated reads start
 * at the file's beginning.
 */
package com.fenlavel.chat.booper.core.work

import io.ktor.utils.io.core.Input
import io.ktor.utils.io.streams.asInput
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.File
import java.io.FileInputStream

/**
 * The stream stays open after return; the receiver of the Input closes it.
 */
private class BugReportWorkerFormDataSecond(private val file: File) : () -> Input {
    // Reads the file through Sentry's instrumented stream.
    override fun invoke(): Input = SentryFileInputStream.Factory.create(FileInputStream(file), file).asInput()
}
