/*
 * Holds one value c whose type is fixed by the constructor that ran, and each method casts c to
 * the type it needs. The list goes with a, a MapFunction with apply, FIDO options with accept and
 * an AppCompatHost with onApplyWindowInsets. A Handler goes with e and c, a JPEG quirk with d, and
 * a deque of longs with f, g and h. Calling a method on an instance built for another use throws
 * ClassCastException when c is non-null.
 */
package androidx.work.impl

import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.core.os.HandlerCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import appcompat.AppCompatHost
import arch.MapFunction
import camera2quirk.Camera2Quirks
import com.fenlavel.android.R
import com.google.android.gms.internal.fido.i1_2
import com.google.android.gms.internal.fido.k1_2
import corequirk.CoreQuirks
import fidoapi.FidoApiClient
import fidoapi.ResultBinder
import futures.AsyncFunction
import futures.FutureUtils
import gmsapi.RemoteCall
import gmsbinder.ServiceProxy
import gmsclient.ServiceClient
import gmstasks.TaskSource
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlinx.datetime.internal.format.g_2
import kotlinx.datetime.internal.format.m_2
import kotlinx.datetime.internal.format.o_2
import widget.FitWindowsUtils

// Holds one value whose use depends on the constructor that built it.
class b_2 : AsyncFunction, OnApplyWindowInsetsListener, RemoteCall {
    /**
     * Assigned exactly once, by whichever constructor ran, and read by every method through an
     * unchecked cast.
     */
    @JvmField
    val c: Any?

    constructor(o: Any?) {
        c = o
    }

    /**
     * Only the options are kept, and accept later writes them into the binder request.
     */
    constructor(client: FidoApiClient, options: com.google.android.gms.fido.fido2.api.common.d_2) {
        c = options
    }

    /**
     * Builds a versioned name, for example i = 3 and s = "db" give "db_v3".
     */
    constructor(i: Int, s: String) {
        c = "${s}_v$i"
    }

    /**
     * Kind 7 gives a lock, 6 a list for a, and 1 a deque for f, g and h with initial capacity 16.
     * Kinds 8 and 4 store quirk lookups, 4 being the one d reads. Any other kind gives an async
     * Handler on the main looper for e and c.
     */
    constructor(kind: Int) {
        c =
            when (kind) {
                7 -> ReentrantLock()
                6 -> ArrayList<Any>()
                1 -> ArrayDeque<Any>(16)
                8 -> Camera2Quirks.quirks.get(SmallDisplaySizeQuirk::class.java)
                4 -> CoreQuirks.quirks.get(LargeJpegImageQuirk::class.java)
                else -> HandlerCompat.createAsync(Looper.getMainLooper())
            }
    }

    /**
     * Requires the kind-6 list. An o_2 is appended as one element, while a g_2 is flattened so
     * each entry of its a is appended in order. Other m_2 types add nothing.
     */
    fun a(format: m_2) {
        val list = c as ArrayList<Any?>
        when (format) {
            is o_2 -> list.add(format)
            is g_2 -> format.a.forEach { list.add(it) }
        }
    }

    /**
     * The MapFunction runs synchronously on the calling thread before the future exists, so an
     * exception from it is thrown to the caller instead of being carried by the future.
     */
    override fun apply(t: Any?) =
        FutureUtils.immediateFuture(
            (c as MapFunction<Any, Any>).apply(t)
        )

    /**
     * Sends the stored FIDO options to the remote service in one binder call, and the outcome
     * comes back later through the ResultBinder, which wraps the task source.
     */
    override fun accept(watermark: Any?, any2: Any?) {
        val serviceClient: ServiceClient = watermark as i1_2
        val taskSource = any2 as TaskSource
        val callback = ResultBinder(taskSource)
        val service: ServiceProxy = serviceClient.getService() as k1_2
        val options = c as com.google.android.gms.fido.fido2.api.common.d_2
        val data = Parcel.obtain()
        // The fields are written in the order the receiving side reads them: interface token,
        // callback binder, a 1 written ahead of the options, then the options themselves.
        data.writeInterfaceToken(service.descriptor)
        data.writeStrongBinder(callback)
        data.writeInt(1)
        options.writeToParcel(data, 0)
        val reply = Parcel.obtain()
        try {
            // Transaction code 1 with flags 0 is a synchronous call, and readException rethrows
            // any exception the remote side recorded in the reply.
            service.remote.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            // Both parcels are recycled in finally, so they go back to the pool even when transact
            // or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * Requires c to be an AppCompatHost. It places the anchor view below the system insets, keeps
     * a status guard view sized to the top inset, and returns the insets with the top set to 0
     * when the guard is drawn and the layout is not extended.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // The incoming top value, kept so the end can tell whether a new insets object is needed.
        val windowMargin = insets.d()
        val hostView = c as AppCompatHost

        val hostCtx = hostView.context
        var shouldDrawStatusGuard = false
        var desiredWindowMargin = insets.d()
        with(hostView) {
            if (
                anchorView != null &&
                    anchorView!!.layoutParams is ViewGroup.MarginLayoutParams &&
                    anchorView!!.isShown
            ) {
                val headerLayoutParams =
                    anchorView!!.layoutParams as ViewGroup.MarginLayoutParams

                // Both rects are allocated on first use and reused on later calls to avoid
                // allocating per inset dispatch.
                if (tempRect == null) {
                    tempRect = Rect()
                    tempRect2 = Rect()
                }

                val tempRect = tempRect!!
                val tempRect2 = tempRect2!!
                // Rect.set takes left, top, right, bottom, so b, d, c and a are read as those four
                // sides here and in the f call at the end.
                tempRect.set(insets.b(), insets.d(), insets.c(), insets.a())

                // Let the parent fit the insets; before API 29 the hidden method is called via reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    FitWindowsUtils.Api29.computeFitSystemWindows(parent, tempRect, tempRect2)
                } else {
                    // The reflective lookup happens once per process even when it fails. If no
                    // method is found, the fitting step is skipped and tempRect keeps the raw
                    // insets as margins.
                    if (!FitWindowsUtils.methodLookedUp) {
                        FitWindowsUtils.methodLookedUp = true
                        try {
                            FitWindowsUtils.computeFitSystemWindowsMethod =
                                View::class.java.getDeclaredMethod(
                                    "computeFitSystemWindows",
                                    Rect::class.java,
                                    Rect::class.java,
                                )
                            if (!FitWindowsUtils.computeFitSystemWindowsMethod!!.isAccessible) {
                                FitWindowsUtils.computeFitSystemWindowsMethod!!.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method = FitWindowsUtils.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            method.invoke(parent, tempRect, tempRect2)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }

                val paddingTop = tempRect.top
                val paddingStart = tempRect.left
                val paddingEnd = tempRect.right
                // When the parent reports no insets, the guard's horizontal offsets fall back to
                // 0.
                val parentWindowInsets = ViewCompat.e_2.a(parent)
                val rootWindowInsetStart = parentWindowInsets?.b() ?: 0
                val rootWindowInsetEnd = parentWindowInsets?.c() ?: 0
                var headerHeightChanged = false

                // Margins are written only when one differs, and the flag delays reassigning the
                // params until the end so the anchor is relaid out only on a real change.
                if (
                    headerLayoutParams.topMargin != paddingTop ||
                        headerLayoutParams.leftMargin != paddingStart ||
                        headerLayoutParams.rightMargin != paddingEnd
                ) {
                    headerHeightChanged = true
                    headerLayoutParams.topMargin = paddingTop
                    headerLayoutParams.leftMargin = paddingStart
                    headerLayoutParams.rightMargin = paddingEnd
                }

                // A guard is created only when there is a positive top inset. It is as tall as the
                // top margin, offset by the root start and end insets, and appended last to the
                // host's parent. For example, a top of 63 gives a 63-pixel-tall guard, and it
                // starts GONE until the visibility step below.
                if (paddingTop > 0 && statusGuard == null) {
                    // Creates the hidden status guard view that covers the top inset.
                    statusGuard =
                        View(hostCtx).apply {
                            visibility = View.GONE
                            val statusGuardLayoutParams =
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    headerLayoutParams.topMargin,
                                    Gravity.TOP or Gravity.LEFT,
                                )
                            statusGuardLayoutParams.leftMargin += rootWindowInsetStart
                            statusGuardLayoutParams.rightMargin += rootWindowInsetEnd
                            hostView.parent.addView(this, -1, statusGuardLayoutParams)
                        }
                } else if (statusGuard != null) {
                    // Otherwise an existing guard is resized to the current top margin and root
                    // insets, and its params are reassigned only when one of them differs.
                    val statusGuardLayoutParams =
                        statusGuard!!.layoutParams as ViewGroup.MarginLayoutParams
                    if (
                        statusGuardLayoutParams.height != headerLayoutParams.topMargin ||
                            statusGuardLayoutParams.leftMargin != rootWindowInsetStart ||
                            statusGuardLayoutParams.rightMargin != rootWindowInsetEnd
                    ) {
                        statusGuardLayoutParams.height = headerLayoutParams.topMargin
                        statusGuardLayoutParams.leftMargin = rootWindowInsetStart
                        statusGuardLayoutParams.rightMargin = rootWindowInsetEnd
                        statusGuard!!.layoutParams = statusGuardLayoutParams
                    }
                }

                // Tint the status guard to match a light or dark status bar
                if (statusGuard != null) {
                    // Any existing guard is drawn. Its color is picked only while it is not yet
                    // visible, from the light-status-bar flag at that moment, so later flag
                    // changes do not recolor a guard that is already showing.
                    shouldDrawStatusGuard = true
                    if (shouldDrawStatusGuard && statusGuard!!.visibility != View.VISIBLE) {
                        statusGuard!!.setBackgroundColor(
                            if (
                                statusGuard!!.windowSystemUiVisibility and
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0
                            )
                                hostCtx.getColor(R.color.abc_decor_view_status_guard_light)
                            else hostCtx.getColor(R.color.abc_decor_view_status_guard)
                        )
                    }
                }

                // The top inset is consumed when the status guard is drawn and the layout is not extended
                if (!extendedLayout && shouldDrawStatusGuard) {
                    // For example, a top of 63 with a drawn guard and no extended layout returns
                    // insets with top 0, so views below do not apply the top inset again.
                    desiredWindowMargin = 0
                }

                if (headerHeightChanged) {
                    anchorView!!.layoutParams = headerLayoutParams
                }
            } else if (
                anchorView != null &&
                    anchorView!!.layoutParams is ViewGroup.MarginLayoutParams &&
                    (anchorView!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin != 0
            ) {
                (anchorView!!.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // This branch runs when the anchor has margin params but is not shown: its
                    // leftover top margin is cleared and the guard will be hidden.
                    topMargin = 0
                    anchorView!!.layoutParams = this
                }

                shouldDrawStatusGuard = false
            }

            if (statusGuard != null) {
                // The guard is hidden whenever the anchor branch did not mark it drawn, including
                // when there is no anchor.
                statusGuard!!.visibility =
                    if (shouldDrawStatusGuard) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

        // A new insets object is built only when the top changed, keeping the other three sides in
        // the same order as the Rect.
        return ViewCompat.j(
            v,
            if (windowMargin != desiredWindowMargin) {
                insets.f(insets.b(), desiredWindowMargin, insets.c(), insets.a())
            } else {
                insets
            },
        )
    }

    // Handler
    fun e(runnable: Runnable, l: Long) {
        (c as Handler).postDelayed(runnable, l)
    }

    /**
     * Removes only pending posts of this exact runnable that are still on the handler's queue.
     */
    fun c(runnable: Runnable) {
        (c as Handler).removeCallbacks(runnable)
    }

    // JPEG QUIRK
    private val NON_COMPRESSED_JPEG_WARN_SIZE_THRESHOLD = 10000000

    /**
     * Returns how many leading bytes hold the JPEG data. The full size is returned at once when
     * the quirk is absent, or when the device is neither a listed Samsung model nor matched by b()
     * and the array is at most 10,000,000 bytes. For example, a 12,000,000-byte array with the
     * quirk present is always parsed.
     */
    fun d(jpeg: ByteArray): Int {
        if (
            (c as LargeJpegImageQuirk?) == null ||
                !("Samsung".equals(Build.BRAND, ignoreCase = true) &&
                    LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(java.util.Locale.US))) &&
                !LargeJpegImageQuirk.b() &&
                jpeg.size <= NON_COMPRESSED_JPEG_WARN_SIZE_THRESHOLD
        ) {
            return jpeg.size
        }

        // Parses the JPEG for the marker that indicates the end of the data.
        val m = 0xFF.toByte()
        val EOI = 0xD9.toByte()

        var idx = 2 // Skip initial FFD8 JPEG header.
        // Walks marker segments while a full 4-byte header fits. The big-endian length counts its
        // own two bytes, so the next marker sits at idx + length + 2. For example, FF E0 00 10 at
        // 2 moves idx to 20.
        while (idx + 4 <= jpeg.size && jpeg[idx] == m) {
            // Parses JPEG segment.
            val segmentSize = ((jpeg[idx + 2].toInt() and 0xff) shl 8) or (jpeg[idx + 3].toInt() and 0xff)

            if (jpeg[idx + 1] == (0xDA).toByte()) {
                // Start of scan, search for the EOI maker of JPEG.
                var i = idx + 2
                // Scans byte by byte from the scan segment for FF D9, and returns the index just
                // past it so any trailing bytes are excluded. For example, an EOI at 1000 returns
                // 1002.
                while (i + 2 <= jpeg.size) {
                    if (jpeg[i] == m && jpeg[i + 1] == EOI) {
                        return i + 2
                    }
                    i++
                }

                break // EOI marker not found
            }
            idx += segmentSize + 2
        }

        // Reached when a non-marker byte, a truncated header or a missing EOI stops the walk, and
        // in that case the whole array counts as data.
        return jpeg.size
    }

    /**
     * Throws IOException with the stack size and top value if any entry is still on the deque.
     */
    private fun ArrayDeque<Long>.checkStackEmpty() {
        if (!isEmpty()) {
            val errorMsg = "data item not completed, stackSize: $size scope: ${peek()}"
            throw IOException(errorMsg)
        }
    }

    /**
     * Throws only when the top differs from l and is -1 or -2. An empty deque reads as 0 and
     * passes, so a top of -1 with l = 5 throws, while a top of 7 with l = 5 passes.
     */
    private fun ArrayDeque<Long>.checkScope(l: Long) {
        val scope = peekScope()
        if (scope != l && (scope == -1L || scope == -2L)) {
            throw IOException("expected non-string scope or scope $l but found $scope")
        }
    }

    /**
     * Gives 0 for an empty deque instead of the null that peek would return.
     */
    private fun ArrayDeque<Long>.peekScope(): Long {
        return when {
            isEmpty() -> 0L // Stack is empty
            else -> peek()
        }
    }

    /**
     * Requires the kind-1 deque.
     */
    @kotlin.jvm.Throws(java.io.IOException::class)
    fun f() {
        (c as ArrayDeque<Long>).checkStackEmpty()
    }

    @kotlin.jvm.Throws(java.io.IOException::class)
    fun g(l: Long) {
        (c as ArrayDeque<Long>).checkScope(l)
    }

    fun h(): Long {
        return (c as ArrayDeque<Long>).peekScope()
    }
}
