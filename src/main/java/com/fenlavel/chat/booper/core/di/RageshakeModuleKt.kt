/*
 * Registers the rageshake collectors, file logger and uploader as Koin singletons, each built once
 * with its constructor arguments resolved from the Koin graph, and registers the rageshake worker
 * with WorkManager through Koin.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.core.rageshake.RageshakeDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeDiskUsageDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeFileLogger
import com.fenlavel.chat.booper.core.rageshake.RageshakeLogCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeSdkMatrixDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeUploader
import com.fenlavel.chat.booper.core.work.RageshakeWorker
import org.koin.androidx.workmanager.dsl.workerOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin bindings for collecting and uploading rageshake bug reports.
 */
val rageshakeModule = module {
    singleOf(::RageshakeLogCollector)
    singleOf(::RageshakeFileLogger)
    singleOf(::RageshakeDataCollector)
    singleOf(::RageshakeDiskUsageDataCollector)
    singleOf(::RageshakeSdkMatrixDataCollector)
    singleOf(::RageshakeUploader)
    // Unlike the singletons above, Koin builds a new worker for each WorkManager run.
    workerOf(::RageshakeWorker)
}
