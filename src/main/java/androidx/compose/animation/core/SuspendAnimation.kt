/*
 * Runs suspendable animations frame by frame: the public entry points build an animation object
 * and a start time, then all hand off to animate. animate creates a frame scope on the first
 * frame, then keeps requesting frames while the scope's i flag stays true. On each frame, h
 * computes the play time scaled by the coroutine's duration scale, samples value and velocity, and
 * clears that flag once the animation reports it has finished. j then copies the scope into the
 * shared j state object, so the caller can see progress.
 */
package androidx.compose.animation.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Float overload that passes the converter u2_2.a to c; by default it starts at zero velocity and
 * uses the spec that i_2.c returns for these defaults.
 */
suspend fun a(
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float = 0.0f,
    animationSpec: h_2<Float> = i_2.c(0.0f, 0.0f, null, 7),
    block: (Float, Float) -> Unit
) {
    c(u2_2.a, initialValue, targetValue, initialVelocity, animationSpec, block)
}

suspend fun <T, V : AnimationVector> animate(
    animationState: j<T, V>,
    animation: e_2<T, V>,
    startTime: Long,
    onFrame: (g_2<T, V>) -> Unit
) {
    // The value and velocity at play time 0 seed the first frame scope.
    val initialValue = animation.f(0L)
    val initialVelocityVector = animation.b(0L)
    // Held in a ref rather than a local so that the catch block can reach the scope that a frame
    // callback has created.
    val scopeRef = ObjectRef<g_2<T, V>?>()
    try {
        // Long.MIN_VALUE means the start time is taken from the first frame.
        if (startTime == Long.MIN_VALUE) {
            val durationScale = i(coroutineContext)
            val firstFrame = f1_2(scopeRef, initialValue, animation, initialVelocityVector, animationState, durationScale, onFrame)
            // animation.a() selects how each frame callback is dispatched: directly through
            // j0_2.a, or through the G0 of the object that d1_2.a returns for this coroutine
            // context.
            if (animation.a()) {
                j0_2.a(firstFrame)
            } else {
                androidx.compose.runtime.d1_2.a(coroutineContext).G0(m1_2(firstFrame, 0))
            }
        } else {
            // With a known start time, the scope is built directly and h is run at that same time,
            // so the first frame has zero elapsed time.
            val scope = g_2(initialValue, animation.e(), initialVelocityVector, startTime, animation.g(), startTime, g1_2(animationState, 0))
            val durationScale = i(coroutineContext)
            h(scope, startTime, durationScale, animation, animationState, onFrame)
            scopeRef.element = scope
        }
        // The loop ends only when h clears the scope's i flag, which it does once animation.c
        // reports completion.
        while (scopeRef.element!!.i.value) {
            val durationScale = i(coroutineContext)
            val nextFrame = h1_2(scopeRef, durationScale, animation, animationState, onFrame)
            if (animation.a()) {
                j0_2.a(nextFrame)
            } else {
                androidx.compose.runtime.d1_2.a(coroutineContext).G0(m1_2(nextFrame, 0))
            }
        }
    } catch (e: CancellationException) {
        // On cancellation the scope is marked not running. The shared state's p is cleared only if
        // that state's g still equals this scope's g, meaning j last copied from this scope.
        val runningScope = scopeRef.element
        if (runningScope != null) {
            runningScope.i.value = false
        }
        val lastScope = scopeRef.element
        if (lastScope != null && lastScope.g == animationState.g) {
            animationState.p = false
        }
        throw e
    }
}

/**
 * The initial velocity is the converted initialVelocity when one is given; otherwise it is
 * obtained by calling c() on the converted initial value.
 */
suspend fun <T, V : AnimationVector> c(
    typeConverter: f2_2<T, V>,
    initialValue: T,
    targetValue: T,
    initialVelocity: T?,
    animationSpec: h_2<T>,
    block: (T, T) -> Unit
) {
    val convertToVector = typeConverter.a
    val initialVelocityVector = initialVelocity?.let { convertToVector(it) } ?: convertToVector(initialValue).c()
    val animation = o1_2(animationSpec, typeConverter, initialValue, targetValue, initialVelocityVector)
    animate(j(typeConverter, initialValue, initialVelocityVector, 56), animation, Long.MIN_VALUE, k1_2(block, 0, typeConverter))
}

/**
 * When sameTarget is true, the state's last frame time g is used as the start time, so the new run
 * continues on the existing timeline.
 */
suspend fun <T, V : AnimationVector> e(
    animationState: j<T, V>,
    animationSpec: u_2<T>,
    sameTarget: Boolean,
    block: (g_2<T, V>) -> Unit
) {
    animate(
        animationState,
        t_2(animationSpec, animationState.c, animationState.d.value, animationState.f),
        if (sameTarget) animationState.g else Long.MIN_VALUE,
        block
    )
}

/**
 * Animates from the state's current value and velocity toward targetValue, and writes each frame
 * back into this state through animate.
 */
suspend fun <T, V : AnimationVector> j<T, V>.f(
    targetValue: T,
    animationSpec: h_2<T> = i_2.c(0.0f, 0.0f, null, 7),
    sameTarget: Boolean = false,
    block: (g_2<T, V>) -> Unit = i1_2(0)
) {
    animate(
        this,
        o1_2(animationSpec, this.c, this.d.value, targetValue, this.f),
        if (sameTarget) this.g else Long.MIN_VALUE,
        block
    )
}

fun <T, V : AnimationVector> h(
    state: g_2<T, V>,
    playTimeNanos: Long,
    durationScale: Float,
    animation: e_2<T, V>,
    animationState: j<T, V>,
    onFrame: (g_2<T, V>) -> Unit
) {
    // Example: with state.c = 1000, playTimeNanos = 3000 and a scale of 2.0, the scaled time is
    // 2000 / 2 = 1000 ns. A scale of 0 uses animation.d() directly.
    val scaledPlayTimeNanos: Long = if (durationScale == 0.0f) {
        animation.d()
    } else {
        ((playTimeNanos - state.c) / durationScale).toLong()
    }
    state.g = playTimeNanos
    state.e.value = animation.f(scaledPlayTimeNanos)
    state.f = animation.b(scaledPlayTimeNanos)
    if (animation.c(scaledPlayTimeNanos)) {
        state.h = state.g
        state.i.value = false
    }
    // The shared state is updated before onFrame runs, so the callback sees state that is
    // consistent with the scope.
    j(state, animationState)
    onFrame(state)
}

fun i(context: CoroutineContext): Float {
    // When the context has no element under a_2.c, the scale defaults to 1.0.
    val durationScale = context[androidx.compose.ui.j.a_2.c]?.A() ?: 1.0f
    // A negative scale is passed to x0_2.b with a message, and the value is still returned
    // afterwards.
    if (durationScale < 0.0f) {
        x0_2.b("negative scale factor")
    }
    return durationScale
}

fun <T, V : AnimationVector> j(state: g_2<T, V>, animationState: j<T, V>) {
    animationState.d.value = state.e.value
    val velocityVector = animationState.f
    val velocity = state.f
    val size = velocityVector.b()
    // The velocity is written element by element into the state's existing vector, using that
    // vector's own size b(), rather than replacing the vector.
    for (index in 0 until size) {
        velocityVector.e(index, velocity.a(index))
    }
    animationState.n = state.h
    animationState.g = state.g
    animationState.p = state.i.value
}
