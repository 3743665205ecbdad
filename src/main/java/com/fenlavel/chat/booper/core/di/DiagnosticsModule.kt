/*
 * Builds the Koin module for bug reporting, binding the rageshake collectors, the media processor
 * and uploader, a WorkManager worker and the bug report view model. Each definition class wires
 * one constructor by resolving every argument from the scope by type alone, with no qualifier, and
 * ignores the ParametersHolder it receives. Five entries are single, so one instance is shared by
 * everyone who asks, while RageshakeDiskUsageDataCollector is a factory rebuilt on each lookup.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.core.rageshake.RageshakeDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeDiskUsageDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeLogCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeMediaProcessor
import com.fenlavel.chat.booper.core.rageshake.RageshakeSdkMatrixDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeUploader
import com.fenlavel.chat.booper.core.work.RageshakeWorker
import com.fenlavel.chat.booper.rageshake.BugReportViewModel
import modules.ModuleDefinition
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.koin.core.parameter.ParametersHolder
import scope.Scope2

val DiagnosticsModule: ModuleDefinition =
    module {
        single(definition = DataCollectorDefinition())
        single(definition = LogCollectorDefinition())
        // Each lookup gets a new RageshakeDiskUsageDataCollector, so no state carries over between
        // uses.
        factory(definition = DiskUsageCollectorDefinition())
        single(definition = DeviceInfoCollectorDefinition())
        single(definition = SdkMatrixDataCollectorDefinition())
        single(definition = ClientCollectorDefinition())
        worker(definition = RageshakeWorkerDefinition())
        // The bug report page's draft, one per route (BugReportRoute hands the route as its parameter).
        viewModel { BugReportViewModel(it.get()) }
    }

/**
 * Four arguments, each resolved by its constructor parameter type, and the collector cannot be
 * built if any of those types has no unqualified binding.
 */
class DataCollectorDefinition : Function2<Scope2, ParametersHolder, RageshakeDataCollector> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): RageshakeDataCollector = RageshakeDataCollector(p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null))
}

class LogCollectorDefinition : Function2<Scope2, ParametersHolder, RageshakeLogCollector> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): RageshakeLogCollector = RageshakeLogCollector(p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null))
}

class DiskUsageCollectorDefinition : Function2<Scope2, ParametersHolder, RageshakeDiskUsageDataCollector> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): RageshakeDiskUsageDataCollector = RageshakeDiskUsageDataCollector(p1.get(qualifier = null, parameters = null))
}

/**
 * Despite the class name, this definition produces a RageshakeMediaProcessor from one scoped
 * dependency.
 */
class DeviceInfoCollectorDefinition : Function2<Scope2, ParametersHolder, RageshakeMediaProcessor> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): RageshakeMediaProcessor = RageshakeMediaProcessor(p1.get(qualifier = null, parameters = null))
}

/**
 * This is the widest constructor here, with seven arguments all fetched by type, so each of the
 * seven parameter types needs an unqualified binding.
 */
class SdkMatrixDataCollectorDefinition : Function2<Scope2, ParametersHolder, RageshakeSdkMatrixDataCollector> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): RageshakeSdkMatrixDataCollector = RageshakeSdkMatrixDataCollector(p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null))
}

/**
 * Produces the RageshakeUploader from two scoped dependencies, and because it is registered as
 * single, that uploader is shared.
 */
class ClientCollectorDefinition : Function2<Scope2, ParametersHolder, RageshakeUploader> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): RageshakeUploader = RageshakeUploader(p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null))
}

/**
 * Registered through worker(), so the WorkManager integration builds RageshakeWorker with its two
 * dependencies taken from the scope.
 */
class RageshakeWorkerDefinition : Function2<Scope2, ParametersHolder, RageshakeWorker> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): RageshakeWorker = RageshakeWorker(p1.get(qualifier = null, parameters = null), p1.get(qualifier = null, parameters = null))
}
