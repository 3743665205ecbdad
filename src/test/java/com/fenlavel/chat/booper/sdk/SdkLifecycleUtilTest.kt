package com.fenlavel.chat.booper.sdk

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Foreground work run in the SDK's lifecycle, as the app's services and workers run it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkLifecycleUtilTest {
    private val sdk = FFIBeeperSdk(ApplicationProvider.getApplicationContext())

    @Test
    fun workCancelledWhileWaitingForTheSdkNoLongerKeepsItStarted() = runBlocking {
        val tag = ForegroundState.ServiceTag("job")
        // The SDK's start is held back, so the work waits for it until it is cancelled.
        sdk.lifecycleMutex.lock()
        val work = launch { sdk.runWithSdkLifecycle(tag, start = true, waitForSdkStart = true, stop = true) {} }
        withTimeout(10_000) { while (synchronized(sdk.activeProcesses) { tag !in sdk.activeProcesses }) delay(20) }
        work.cancelAndJoin()
        assertFalse(synchronized(sdk.activeProcesses) { tag in sdk.activeProcesses })
    }

    @Test
    fun foregroundWorkCancelledWhileWaitingForTheSdkNoLongerKeepsItStarted() = runBlocking {
        val tag = ForegroundState.ServiceTag("worker")
        sdk.lifecycleMutex.lock()
        val work = launch { sdk.runForegroundWithSdkLifecycle(tag, startSdk = true, waitForSdkInit = true, waitForSdkStop = true) {} }
        withTimeout(10_000) { while (synchronized(sdk.activeProcesses) { tag !in sdk.activeProcesses }) delay(20) }
        work.cancelAndJoin()
        assertFalse(synchronized(sdk.activeProcesses) { tag in sdk.activeProcesses })
    }
}
