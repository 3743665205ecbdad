/*
 * Lets one object serve several unrelated interfaces by storing a single untyped value in c, which
 * each method casts to the one type it needs. c may be a byte buffer, a logger, a progress
 * callback, Sentry options, a camera quirk, an animation spec or a wearable response proxy. A
 * method called on an instance holding a different kind of value throws ClassCastException. The
 * byte-writing methods form a group: j must prepare c as a ByteBuffer before i, m or n append
 * bytes to it. The mode constructor picks between that buffer and a logger.
 */
package com.google.android.gms.internal.mlkit_entity_extraction

import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.RemoteException

import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk

import animation.AnimationStates
import barcode.BarcodeInfo
import io.LongPairFunction
import io.UnaryFunction
import io.sentry.SentryOptions
import io.sentry.util.AutoClosableReentrantLock
import logs.MessageLogger
import logs.MessageLoggers
import tasks.AsyncResult
import tasks.CompletionListener
import wear.ResponseCallbackProxy

import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.jar.Manifest

import shared.TransferUpdateCallback

public final class n70 public constructor(
    @JvmField public var c: Any?,
) : androidx.compose.foundation.gestures.snapping.b_2,
    BarcodeInfo,
    TransferUpdateCallback,
    jy,
    io.ktor.client.plugins.logging.c_2,
    io.sentry.z0_2,
    CompletionListener {
    /**
     * Mode 10 starts with a 10240-byte buffer. Every other mode stores a logger in c, so only e
     * works on that instance.
     */
    public constructor(mode: Int) : this(null) {
        when (mode) {
            // c is still null here, so j always allocates a fresh buffer rather than reusing one.
            10 -> j(10240)
            else -> {
                val logger: MessageLogger = MessageLoggers.forClass(io.ktor.client.a_2::class.java)
                c = logger
            }
        }
    }

    public constructor() : this(null)

    override fun a(): Boolean {
        // The shared instance is created lazily. The null check is repeated after taking lock d so
        // that two threads passing the first check do not both create and publish an instance.
        if (io.sentry.internal.a_2.c == null) {
            io.sentry.internal.a_2.d.acquire().use {
                if (io.sentry.internal.a_2.c == null) {
                    val instance = io.sentry.internal.a_2()
                    instance.a = false
                    instance.b = AutoClosableReentrantLock()
                    io.sentry.internal.a_2.c = instance
                }
            }
        }

        val escapeChar = io.sentry.internal.a_2.c
        // The flag makes the manifest scan run at most once per process. It is set in the finally
        // block, so an IOException while listing manifests also marks the scan as done, and it is
        // not retried.
        if (!escapeChar.a) {
            try {
                escapeChar.b.acquire().use {
                    if (!escapeChar.a) {
                        // Every MANIFEST.MF visible to the system class loader is examined, one
                        // jar at a time, in the order the loader returns them.
                        val quoteArg = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF")
                        while (quoteArg.hasMoreElements()) {
                            val mainClass = quoteArg.nextElement()
                            try {
                                val buildCommand = mainClass.openStream().use { Manifest(it) }
                                val next = buildCommand.mainAttributes
                                if (next != null) {
                                    val prettyDate1 = next.getValue("Sentry-Opentelemetry-SDK-Name")
                                    var prefixStackTraceElement = next.getValue("Implementation-Version")
                                    val listDevices = next.getValue("Sentry-SDK-Name")
                                    val getRemoteCommand = next.getValue("Sentry-SDK-Package-Name")
                                    // A manifest that carries both the OpenTelemetry SDK name and
                                    // an Implementation-Version ends the whole scan through the
                                    // break below. Manifests after it are not read.
                                    if (prettyDate1 != null && prefixStackTraceElement != null) {
                                        val info = java.util.ArrayList<io.sentry.protocol.s>()
                                        val listEnd = java.util.ArrayList<String>()
                                        info.add(io.sentry.protocol.s("maven:io.sentry:sentry-opentelemetry-agent", prefixStackTraceElement))
                                        val prettyDate = next.getValue("Sentry-Opentelemetry-Version-Name")
                                        if (prettyDate != null) {
                                            info.add(io.sentry.protocol.s("maven:io.opentelemetry:opentelemetry-sdk", prettyDate))
                                            listEnd.add("OpenTelemetry")
                                        }
                                        val secondsInHour = next.getValue("Sentry-Opentelemetry-Javaagent-Version-Name")
                                        if (secondsInHour != null) {
                                            info.add(io.sentry.protocol.s("maven:io.opentelemetry.javaagent:opentelemetry-javaagent", secondsInHour))
                                            listEnd.add("OpenTelemetry-Agent")
                                        }

                                        break
                                    }
                                    // Only manifests whose SDK name starts with "sentry.java" and
                                    // that also carry a package name and version are passed on, as
                                    // the pair (package, version), to d4_2.d().b.
                                    if (listDevices != null && prefixStackTraceElement != null && getRemoteCommand != null &&
                                        listDevices.startsWith("sentry.java")) {
                                        io.sentry.d4_2.d().b(getRemoteCommand, prefixStackTraceElement)
                                    }
                                }
                            } catch (secondsInDay: Exception) {
                                continue
                            }
                        }
                    }
                }
            } catch (ignored: IOException) {
            } finally {
                escapeChar.a = true
            }
        }
        // The result depends on c being SentryOptions. Its fatalLogger is handed to d4_2.d().c,
        // which decides the boolean.
        return io.sentry.d4_2.d().c((c as SentryOptions).fatalLogger)
    }

    override fun getBounds(): Rect? {
        return null
    }

    override fun c(): Any? {
        // Reads field b of the u70 held in c, passes it to q2_2.c, and then returns that same
        // value.
        val cameraId = (c as u70).b
        q2_2.c(cameraId)
        return cameraId
    }

    /**
     * Forwards transfer progress unchanged to the two-argument function held in c.
     */
    override fun callback(transferred: Long, total: Long) {
        (c as LongPairFunction).invoke(transferred, total)
    }

    override fun getFlags(): Int {
        return (c as com.google.android.gms.internal.mlkit_code_scanner.pd_2).p
    }

    override fun e(message: String) {
        (c as MessageLogger).info(message)
    }

    /**
     * The task outcome is sent back over Binder in both cases. A success writes the marker 1
     * followed by the result bytes. A failure logs the error and writes 0 followed by a null
     * array. A RemoteException is logged and not rethrown.
     */
    override fun onComplete(task: AsyncResult) {
        val proxy: com.google.android.gms.internal.wearable.a_2 = c as ResponseCallbackProxy
        if (task.succeeded()) {
            val bytes = task.result() as ByteArray?
            try {
                val parcel = proxy.Y0()
                parcel.writeInt(1)
                parcel.writeByteArray(bytes)
                try {
                    // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) and a null reply
                    // parcel, so nothing is read back. The finally block recycles the parcel even
                    // when transact throws.
                    proxy.e.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
            } catch (ex: RemoteException) {
                io.sentry.android.core.q0_2.d("WearableLS", "Failed to send a response back", ex)
            }
        } else {
            io.sentry.android.core.q0_2.d("WearableLS", "Failed to resolve future, sending null response", task.error())
            try {
                val parcel = proxy.Y0()
                parcel.writeInt(0)
                parcel.writeByteArray(null)
                try {
                    proxy.e.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
            } catch (ex: RemoteException) {
                io.sentry.android.core.q0_2.d("WearableLS", "Failed to send a response back", ex)
            }
        }
    }

    override fun getData(): ByteArray {
        return (c as com.google.android.gms.internal.mlkit_code_scanner.pd_2).g
    }

    override fun getFormat(): Int {
        return (c as com.google.android.gms.internal.mlkit_code_scanner.pd_2).c
    }

    override fun getPoints(): Array<Point?>? {
        return null
    }

    public fun i(byte: Byte) {
        (c as ByteBuffer).put(byte)
    }

    /**
     * The existing buffer is reused when its capacity is enough. For example, j(10240) and then
     * j(100) keeps the 10240-byte buffer, while a later j(20000) replaces it. In every case the
     * buffer leaves here cleared (position 0, limit at capacity) and set to big-endian. The order
     * affects only multi-byte puts, not i.
     */
    public fun j(bytesNeeded: Int) {
        if (c == null || bytesNeeded > (c as ByteBuffer).capacity()) {
            val newBuffer = ByteBuffer.allocate(bytesNeeded)
            c = newBuffer
            newBuffer.order(ByteOrder.LITTLE_ENDIAN)
        }
        (c as ByteBuffer as Buffer).clear()
        (c as ByteBuffer).order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * The torch is used only when the quirk is present and either the SDK is below 28 or
     * r_2.n(quirk.a, 5) returns something other than 5. A null quirk always gives false. The
     * decision is logged before it is returned.
     */
    public fun k(): Boolean {
        val quirk = c as TorchFlashRequiredFor3aUpdateQuirk?
        val shouldUseTorch = quirk != null &&
            (Build.VERSION.SDK_INT < 28 || androidx.camera.camera2.internal.r_2.n(quirk.a, 5) != 5)
        androidx.camera.core.t0_2.a("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $shouldUseTorch")
        return shouldUseTorch
    }

    override suspend fun l(
        scope: androidx.compose.foundation.gestures.n1_2,
        offset: Float,
        velocity: Float,
        onStep: UnaryFunction,
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        // The target keeps the size of offset but takes the sign of velocity. For example, offset
        // -30 with velocity 500 gives 30. A velocity of 0 gives signum 0, so the target is 0.
        val animationState = AnimationStates.create(28, 0.0f, velocity)
        val absPosition = Math.abs(offset)
        val pos = absPosition * Math.signum(velocity)
        return androidx.compose.foundation.gestures.snapping.l_2.b(scope, pos, offset, animationState, c as androidx.compose.animation.core.AnimationSpec, onStep)
    }

    /**
     * Appends the int low byte first (little-endian) through i. For example, 0x12345678 writes 78
     * 56 34 12. toByte keeps only the low 8 bits, so the two top shifts need no mask.
     */
    public fun m(value: Int) {
        val least_slot = 0x000000FF and value
        val least_low = 0x0000FF00 and value
        i(least_slot.toByte())
        i((least_low shr 8).toByte())
        i((value shr 16).toByte())
        i((value shr 24).toByte())
    }

    /**
     * Appends the int high byte first (big-endian). For example, 0x12345678 writes 12 34 56 78.
     * Like m, it depends on c already being a ByteBuffer with four bytes free.
     */
    public fun n(value: Int) {
        i((value shr 24).toByte())
        i((value shr 16).toByte())
        i((value shr 8).toByte())
        i(value.toByte())
    }
}
