/*
 * Runs through androidx App Startup to build the file logger, plant it in Timber and chain the
 * crash handler before Koin starts, so startup messages already reach the file tree. Koin then
 * starts with the app's modules plus one extra module that hands back these same logger objects.
 */
package com.fenlavel.chat.booper.core.startup

import android.content.Context
import androidx.startup.Initializer
import com.fenlavel.chat.booper.core.di.initKoin
import crash.ChainedUncaughtExceptionHandler
import im.vector.app.features.rageshake.BeeperLogger
import im.vector.app.features.rageshake.FileLogTree
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.dsl.module
import timber.log.Timber

/**
 * Initialize the Koin dependency injection system at app startup.
 *
 * Declares no dependencies on other initializers.
 */
class KoinInitializer : Initializer<KoinApplication> {
	override fun create(context: Context): KoinApplication {
		val beeperLogger = BeeperLogger(context)
		val fileLogTree = FileLogTree(beeperLogger)
		Timber.plant(fileLogTree)
		Timber.tag("ColdStartDBG").i("Initializing Koin via App Startup")
		Timber.w("App Version: 4.47.2 [1744146696]")

		// Wrap the current default handler
		val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
		Thread.setDefaultUncaughtExceptionHandler(ChainedUncaughtExceptionHandler(defaultUncaughtExceptionHandler))

		// Registers the already-built logger objects as singletons, so Koin consumers receive
		// these exact instances rather than new ones.
		val loggerModule =
			module {
				single<BeeperLogger> { beeperLogger }
				single<FileLogTree> { fileLogTree }
			}
		Timber.tag("ColdStartDBG").i("Starting koin.")
		// startKoin starts the global Koin context, and the KoinApplication it returns becomes
		// this initializer's result.
		return startKoin {
			initKoin(context, extraModules = listOf(loggerModule))
		}
	}

	override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
