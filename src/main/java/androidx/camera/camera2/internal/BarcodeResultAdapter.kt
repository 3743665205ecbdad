/*
 * Presents one stored target through three interfaces, and each method casts that target to the
 * type its own role needs. The barcode accessors read fields of a zg_2, getCues returns the target
 * as a list, and onComplete resumes it as a kotlinx.coroutines.j once a Task settles. If the
 * target has the wrong type for the method called, the cast throws ClassCastException, so an
 * instance works only in the role its target fits. The remaining subtitle methods describe a
 * single event at time 0 with nothing after it.
 */
package androidx.camera.camera2.internal

import android.graphics.Point
import android.graphics.Rect
import androidx.camera.core.impl.utils.executor.SequentialExecutor
import barcode.BarcodeSource
import com.google.android.gms.internal.mlkit_vision_barcode.zg_2
import subtitle.Subtitle
import tasks.CompletionListener
import tasks.Task
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Result
import kotlin.math.max
import kotlin.math.min

class BarcodeResultAdapter : BarcodeSource, CompletionListener, Subtitle {
    @JvmField
    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    constructor(executor: SequentialExecutor) {
        this.target = AtomicInteger(0)
    }

    override fun getEventTime(i: Int): Long {
        return 0
    }

    override fun getFormat(): Int {
        return (target as zg_2).c
    }

    override fun getValueType(): Int {
        return (target as zg_2).g
    }

    /**
     * Tracks the smallest and largest x and y over all corner points. For example, (2,5), (8,1)
     * and (4,9) give Rect(2, 1, 8, 9). Null points give null, and an empty array leaves the four
     * start values unchanged.
     */
    override fun getBoundingBox(): Rect? {
        val points: Array<Point>? = (target as zg_2).n
        if (points == null) {
            return null
        }
        var left: Int = Int.MAX_VALUE
        var top: Int = Int.MAX_VALUE
        var right: Int = Int.MIN_VALUE
        var bottom: Int = Int.MIN_VALUE
        for (point in points) {
            left = min(left, point.x)
            right = max(right, point.x)
            top = min(top, point.y)
            bottom = max(bottom, point.y)
        }
        return Rect(left, top, right, bottom)
    }

    override fun getCornerPoints(): Array<Point>? {
        return (target as zg_2).n
    }

    override fun getRawBytes(): ByteArray? {
        return (target as zg_2).B
    }

    override fun getCues(i: Long): MutableList<*> {
        return target as MutableList<*>
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getNextEventIndex(i: Long): Int {
        return -1
    }

    /**
     * The exception is checked before cancellation, so a task with an exception always resumes
     * with failure. A cancelled task without an exception calls d(null). Only when neither applies
     * is getResult() delivered as success.
     */
    override fun onComplete(task: Task) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as kotlinx.coroutines.j<Any?>
        val exception = task.getException()
        if (exception != null) {
            continuation.resumeWith(Result.failure(exception))
        } else if (task.isCanceled()) {
            continuation.d(null)
        } else {
            continuation.resumeWith(Result.success(task.getResult()))
        }
    }
}
