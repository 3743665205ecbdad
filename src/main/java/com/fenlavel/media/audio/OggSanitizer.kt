/*
 * Uses ffprobe to read the start_time of a file's first audio stream and, when that value parses
 * as a negative number, runs ffmpeg to write an Ogg/Opus copy beside the original.
 * maybeReencodeIfNegativeStart chains the two steps: the probe runs first, and only a negative
 * result leads to reencodeOggOpus, which can also be called directly. Both native runs happen
 * inside withContext(Dispatchers.Default), so callers must be in a coroutine.
 */
package com.fenlavel.media.audio

import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFprobeSession
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.SessionState
import io.sentry.android.core.q0_2
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OggSanitizer {
    suspend fun hasNegativeStart(file: File): Boolean {
        val t = "OggSanitizer"
        qs.a_2.a.m(t)
        qs.a_2.a.a("Checking start_time via ffprobe for %s", file.absolutePath)
        val session =
            withContext(Dispatchers.Default) {
                // These output options print only the bare value with no key or wrapper, so the
                // first output line can be parsed directly as a number.
                val args = arrayOf(
                    "-v", "error",
                    "-select_streams", "a:0",
                    "-show_entries", "stream=start_time",
                    "-of", "default=noprint_wrappers=1:nokey=1",
                    file.absolutePath
                )
                val probeSession = FFprobeSession(args, null, FFmpegKitConfig.j)
                probeSession.j = SessionState.RUNNING
                probeSession.d = Date()
                val arguments = probeSession.f
                // Exceptions from the native call are recorded on the session as FAILED instead of
                // propagating, so the block still returns the session and parsing proceeds on
                // whatever output exists.
                try {
                    val returnCode = FFmpegKitConfig.nativeFFprobeExecute(probeSession.a, arguments)
                    probeSession.k = ReturnCode(returnCode)
                    probeSession.j = SessionState.COMPLETED
                    probeSession.e = Date()
                } catch (e: Exception) {
                    probeSession.l = r9.a_2.a(e)
                    probeSession.j = SessionState.FAILED
                    probeSession.e = Date()
                    q0_2.e(
                        "ffmpeg-kit",
                        "FFprobe execute failed: " + FFmpegKitConfig.a(arguments) + "." + r9.a_2.a(e)
                    )
                }
                probeSession
            }
        // Absent output becomes an empty string, which yields no number and so a false result.
        val out = session.f().orEmpty()
        qs.a_2.a.m(t)
        qs.a_2.a.j("ffprobe output: %s", out.trim())
        val firstLine = out.lineSequence().firstOrNull()
        // For example "-0.007000" parses to -0.007 and gives true, while "0.000000" gives false
        // because zero is not negative and a non-numeric line gives null and false.
        val value = firstLine?.trim()?.toDoubleOrNull()
        val negative = value != null && value < 0
        qs.a_2.a.m(t)
        qs.a_2.a.a("Parsed start_time=%s, negative=%s", value, negative)
        return negative
    }

    suspend fun maybeReencodeIfNegativeStart(file: File): File? {
        val needs = hasNegativeStart(file)
        qs.a_2.a.m("OggSanitizer")
        qs.a_2.a.a("File %s needs re-encode: %s", file.absolutePath, needs)
        // A null result means either that no re-encode was needed or that it failed; the caller
        // cannot tell which.
        return if (needs) reencodeOggOpus(file) else null
    }

    suspend fun reencodeOggOpus(file: File): File? {
        // For an input "clip.oga" the output is "clip_reencoded.ogg" in the same directory, and
        // the -y flag lets ffmpeg overwrite an existing file of that name.
        val out = File(file.parentFile, file.nameWithoutExtension + "_reencoded.ogg")
        val t = "OggSanitizer"
        qs.a_2.a.m(t)
        qs.a_2.a.a("Re-encoding to ogg/opus: %s -> %s", file.absolutePath, out.absolutePath)
        val session =
            withContext(Dispatchers.Default) {
                val args = arrayOf(
                    "-y",
                    "-i",
                    file.absolutePath,
                    "-c:a",
                    "libopus",
                    "-f",
                    "ogg",
                    out.absolutePath
                )
                FFmpegSession(args, null, null, null, FFmpegKitConfig.j).apply {
                    FFmpegKitConfig.b(this)
                }
            }
        val rc = session.k
        // A null return code counts as failure, as does any nonzero code.
        val success = (rc != null && rc.a == 0)
        qs.a_2.a.m(t)
        qs.a_2.a.a("ffmpeg returnCode=%s success=%s", session.k, success)
        if (!session.f().isNullOrEmpty()) {
            qs.a_2.a.m(t)
            qs.a_2.a.j(session.f())
        }
        return if (success) out else null
    }
}
