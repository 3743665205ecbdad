/*
 * One class serves as several unrelated callbacks, and its single field c holds whatever object
 * the chosen role needs: a continuation, an h0_2 built from damping and stiffness, a list of path
 * contents, frame data or an AtomicReference. The constructor used decides what c holds, and each
 * method casts c to its own type, so calling a method on an instance built for another role throws
 * ClassCastException.
 */
package androidx.compose.animation.core

import android.graphics.Matrix
import android.graphics.Path
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

/**
 * Holder shared by several callbacks; [c] is the state each of them works on.
 */
public open class w2_2 : p_2, androidx.compose.foundation.lazy.layout.v_2,
    CredentialManagerCallback<androidx.credentials.r_2, GetCredentialException>,
    SuccessContinuation<Void, pg.d_2> {

    @JvmField
    public val c: Any?

    public constructor(patternColor: Any?) {
        c = patternColor
    }

    public constructor(
        damping: Float,
        stiffness: Float,
    ): super() {
        // The third argument to h0_2 is fixed at 0.01f for every instance built this way.
        c = h0_2(damping, stiffness, 0.01f)
    }

    public constructor(kind: Int) : super() {
        // Kind 5 holds frame data, every other kind a list of path contents
        c = when (kind) {
            5 -> n9.b_2<Any?>()
            else -> ArrayList<Any?>()
        }
    }

    public override fun a(density: androidx.compose.ui.unit.Density): Int {
        return 0
    }

    public override fun b(density: androidx.compose.ui.unit.Density): Int {
        return 0
    }

    public open fun c(path: Path) {
        val contents = c as ArrayList<c9.t_2?>

        // The list is walked from its last element to its first; null entries and entries whose
        // flag a is set are skipped.
        var i: Int = contents.size - 1
        while (i >= 0) {
            val content = contents.get(i)
            val matrix: Matrix = m9.g_2.a
            if (content != null && !content.a) {
                // The first two values are divided by 100 and the third by 360, so 50, 25 and 90
                // become 0.5, 0.25 and 0.25.
                m9.g_2.a(
                    path,
                    content.d.m() / 100.0f,
                    content.e.m() / 100.0f,
                    content.f.m() / 360.0f
                )
            }
            --i
        }
    }

    override fun then(input: Void?): Task<pg.d_2> {
        val api = qg.p_2.l
        val managerCallback = c as AtomicReference<pg.d_2>
        // A set reference gives a completed task holding its value; an empty one gives a failed
        // task carrying an ApiException.
        return if (managerCallback.get() != null) {
            Tasks.forResult(managerCallback.get())
        } else Tasks.forException(ApiException(Status.s))
    }

    override fun onError(e: GetCredentialException) {
        val continuation = c as CancellableContinuation<Any?>
        // Checking isActive first means a result or error that arrives after cancellation or after
        // an earlier resume is dropped instead of resuming a second time; onResult does the same.
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    public open fun g(expectedState: Float, expectedMode: Float, expectedTimeTo: Any?,
                      expectedDuration: Any?, expectedClipRatio: Float, expectedMinBitDensity: Float,
                      expectedMaxBitDensity: Float): Any? {
        val animationStateData = c as n9.b_2<Any?>
        // Every field of the frame data held in c is overwritten before it is passed to d, so that
        // one object is reused on each call.
        animationStateData.a = expectedState
        animationStateData.b = expectedMode
        animationStateData.c = expectedTimeTo
        animationStateData.d = expectedDuration
        animationStateData.e = expectedClipRatio
        animationStateData.f = expectedMinBitDensity
        animationStateData.g = expectedMaxBitDensity
        return d(animationStateData)
    }

    override fun get(index: Int): e0_2 {
        return c as h0_2
    }

    override fun onResult(result: androidx.credentials.r_2) {
        val continuation = c as CancellableContinuation<Any?>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    public open fun d(target: n9.b_2<*>): Any? {
        throw NullPointerException()
    }
}
