// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), the FFmpeg engine the media helpers run for
// audio, GIF and Lottie transcoding. No package serves it, and its native engine can't run here:
// sessions are created, logged and finished as the library does, but every FFmpeg and FFprobe run
// ends with return code 1 and a log line saying the engine is missing, so callers take their
// failure paths. The minified names (c_2 session, d_2 completion callback, j return code, f_2 log
// entry, g_2 log callback) are the ones the app's lowered code uses.
@file:JvmName("FFmpegKitStandIn")

package com.arthenica.ffmpegkit

import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

enum class SessionState { CREATED, RUNNING, FAILED, COMPLETED }

/** The exit code of a run: 0 is success. */
class ReturnCode(@JvmField val a: Int) {
    val value: Int get() = a

    override fun toString(): String = a.toString()

    companion object {
        const val SUCCESS = 0

        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?): Boolean = returnCode != null && returnCode.a == SUCCESS
    }
}

typealias j = ReturnCode

/** One log line of a session. */
class f_2(@JvmField val a: Long, @JvmField val b: Int, @JvmField val c: String) {
    val message: String get() = c
}

/** Progress of a running FFmpeg session; time is in milliseconds. */
class Statistics(val sessionId: Long, val time: Double)

fun interface g_2 {
    fun a(entry: f_2)
}

typealias LogCallback = g_2

fun interface StatisticsCallback {
    fun apply(statistics: Statistics)
}

fun interface d_2 {
    fun a(session: c_2)
}

typealias FFmpegSessionCompleteCallback = d_2

/** What FFmpegKit keeps of one run: its id, arguments, times, state, return code and logs. */
abstract class c_2(
    @JvmField val f: Array<String>,
    private val logCallback: g_2?,
) {
    @JvmField val a: Long = FFmpegKitConfig.nextSessionId()
    @JvmField var d: Date? = null
    @JvmField var e: Date? = null
    @JvmField var j: SessionState = SessionState.CREATED
    @JvmField var k: ReturnCode? = null
    @JvmField var l: String? = null
    private val logs = StringBuilder()

    val sessionId: Long get() = a
    val returnCode: ReturnCode? get() = k

    /** Every log line of the run, in order. */
    fun f(): String = synchronized(logs) { logs.toString() }

    internal fun log(level: Int, message: String) {
        synchronized(logs) { logs.append(message).append('\n') }
        logCallback?.a(f_2(a, level, message))
    }
}

class FFmpegSession(
    arguments: Array<String>,
    @JvmField val completeCallback: d_2?,
    logCallback: g_2?,
    @JvmField val statisticsCallback: StatisticsCallback?,
    @Suppress("UNUSED_PARAMETER") logRedirectionStrategy: LogRedirectionStrategy = FFmpegKitConfig.j,
) : c_2(arguments, logCallback) {
    companion object {
        @JvmStatic
        fun create(arguments: Array<String>): FFmpegSession = FFmpegSession(arguments, null, null, null)
    }
}

class FFprobeSession(
    arguments: Array<String>,
    @JvmField val completeCallback: d_2?,
    @Suppress("UNUSED_PARAMETER") logRedirectionStrategy: LogRedirectionStrategy = FFmpegKitConfig.j,
) : c_2(arguments, null)

enum class LogRedirectionStrategy { ALWAYS_PRINT_LOGS, PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED, NEVER_PRINT_LOGS }

object FFmpegKitConfig {
    private val ids = AtomicLong(3000)
    private val executor = Executors.newCachedThreadPool()

    @JvmField val j: LogRedirectionStrategy = LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED

    internal fun nextSessionId(): Long = ids.incrementAndGet()

    private const val MISSING = "FFmpeg is not available in this build"

    /** The native FFprobe entry point: without the engine every run fails with 1. */
    @JvmStatic
    fun nativeFFprobeExecute(sessionId: Long, arguments: Array<String>): Int = 1

    @JvmStatic
    fun nativeFFmpegExecute(sessionId: Long, arguments: Array<String>): Int = 1

    @JvmStatic
    fun nativeFFmpegCancel(sessionId: Long) {}

    /** The arguments as one command line. */
    @JvmStatic
    fun a(arguments: Array<String>): String = arguments.joinToString(" ")

    /** Runs [session] on the calling thread and records its outcome. */
    @JvmStatic
    fun b(session: FFmpegSession) {
        session.j = SessionState.RUNNING
        session.d = Date()
        session.log(16, MISSING + ": " + a(session.f))
        session.k = ReturnCode(nativeFFmpegExecute(session.a, session.f))
        session.j = SessionState.COMPLETED
        session.e = Date()
    }

    @JvmStatic
    fun ffmpegExecute(session: FFmpegSession) = b(session)

    internal fun executeAsync(session: FFmpegSession) {
        executor.execute {
            b(session)
            session.completeCallback?.a(session)
        }
    }
}

object FFmpegKit {
    @JvmStatic
    fun executeAsync(
        command: String,
        completeCallback: d_2?,
        logCallback: g_2?,
        statisticsCallback: StatisticsCallback?,
    ): FFmpegSession =
        FFmpegSession(command.split(' ').filter { it.isNotEmpty() }.toTypedArray(), completeCallback, logCallback, statisticsCallback)
            .also { FFmpegKitConfig.executeAsync(it) }

    @JvmStatic
    fun cancel(sessionId: Long) = FFmpegKitConfig.nativeFFmpegCancel(sessionId)
}
