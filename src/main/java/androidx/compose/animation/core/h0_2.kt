/*
 * Implements a float spring on the b1_2 solver held in b, whose field b stores the square root of
 * the stiffness and whose field c stores the damping ratio. Value and velocity at a play time come
 * from a single solver call that packs both into one Long. e estimates the settling time in closed
 * form from the same stiffness and damping, and it only reads the solver.
 */
package androidx.compose.animation.core

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

class h0_2(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float) : e0_2
{
	@JvmField
	val a: Float = visibilityThreshold

	@JvmField
	val b: b1_2

	init
	{
		val spring = b1_2()
		spring.a = 1.0f
		spring.b = sqrt(50.0)
		spring.c = 1.0f
		if (dampingRatio < 0.0f)
			x0_2.a("Damping ratio must be non-negative")
		spring.c = dampingRatio
		val naturalFrequency = spring.b
		if ((naturalFrequency * naturalFrequency).toFloat() <= 0.0f)
			x0_2.a("Spring stiffness constant must be positive.")
		spring.b = sqrt(stiffness.toDouble())
		b = spring
	}

	// Returns 0 whatever the arguments.
	override fun b(initialValue: Float, targetValue: Float, initialVelocity: Float): Float
	{
		return 0.0f
	}

	override fun c(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
	{
		// Integer division drops the sub-millisecond part, so 16999999 ns becomes 16 ms. The
		// target is written into the shared solver before each call, so the solver always uses the
		// latest caller's target.
		val playTimeMillis = playTimeNanos / 1000000L
		val spring = b
		spring.a = targetValue
		// the upper 32 bits hold the value
		return Float.fromBits((spring.a(initialValue, initialVelocity, playTimeMillis) shr 32).toInt())
	}

	override fun d(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
	{
		val playTimeMillis = playTimeNanos / 1000000L
		val spring = b
		spring.a = targetValue
		// the lower 32 bits hold the velocity
		return Float.fromBits((spring.a(initialValue, initialVelocity, playTimeMillis) and 0xffffffffL).toInt())
	}

	// estimated time, in nanoseconds, until the spring settles within the visibility threshold
	override fun e(initialValue: Float, targetValue: Float, initialVelocity: Float): Long
	{
		val spring = b
		val naturalFrequency = spring.b
		val stiffness = (naturalFrequency * naturalFrequency).toFloat()
		val dampingRatio = spring.c
		val threshold = a
		// Dividing by the threshold rescales the problem so that settling means a magnitude below
		// 1, the starting value of delta. For example, start 100, target 0 and threshold 0.5 give
		// a displacement of 200.
		val initialDisplacement = (initialValue - targetValue) / threshold
		val scaledVelocity = initialVelocity / threshold
		val millis: Long
		if (dampingRatio == 0.0f)
		{
			// the spring never settles
			millis = 9223372036854L
		} else
		{
			val stiffnessValue = stiffness.toDouble()
			val damping = dampingRatio.toDouble()
			var velocity = scaledVelocity.toDouble()
			val displacement = initialDisplacement.toDouble()
			var delta = 1.0
			// The roots of r² + c·r + k = 0, with c = 2ζ√k, are (−c ± √(c² − 4k)) / 2. When c² −
			// 4k is negative, only the real part −c/2 and the imaginary half-width are kept.
			val dampingCoefficient = damping * 2.0 * sqrt(stiffnessValue)
			val discriminant = dampingCoefficient * dampingCoefficient - stiffnessValue * 4.0
			val realRoot: Double
			if (discriminant < 0.0)
			{
				realRoot = 0.0
			} else
			{
				realRoot = sqrt(discriminant)
			}
			val imaginaryRoot = if (discriminant < 0.0) sqrt(abs(discriminant)) else 0.0
			val negatedCoefficient = -dampingCoefficient
			val r1 = (negatedCoefficient + realRoot) * 0.5
			val r1Imaginary = imaginaryRoot * 0.5
			val r2 = (negatedCoefficient - realRoot) * 0.5
			if (displacement == 0.0 && velocity == 0.0)
			{
				millis = 0L
			} else
			{
				// Mirroring a negative start to a positive one, with the velocity flipped to
				// match, lets every branch work with absDisplacement.
				if (displacement < 0.0)
					velocity = -velocity
				val absDisplacement = abs(displacement)
				var iterationDelta = Double.MAX_VALUE
				var estimate: Double
				if (damping > 1.0)
				{
					// overdamped
					val rootDifference = r1 - r2
					// Fits x(t) = c1·e^(r1 t) + c2·e^(r2 t) to x(0) = x0 and x'(0) = v0, which
					// gives c2 = (r1·x0 − v0)/(r1 − r2). The first guesses are the times each term
					// alone takes to shrink to 1.
					val c2 = (r1 * absDisplacement - velocity) / rootDifference
					val c1 = absDisplacement - c2
					estimate = ln(abs(delta / c1)) / r1
					val estimateRight = ln(abs(delta / c2)) / r2
					// keep whichever estimate is finite, or the larger one when both are
					if ((java.lang.Double.doubleToRawLongBits(estimate) and 0x7fffffffffffffffL) < 9218868437227405312L)
					{
						if ((java.lang.Double.doubleToRawLongBits(estimateRight) and 0x7fffffffffffffffL) < 9218868437227405312L)
							estimate = max(estimate, estimateRight)
					} else
					{
						estimate = estimateRight
					}
					val c1r1 = c1 * r1
					// This is the time where the velocity is zero. If that time lies ahead and the
					// position there falls to −1 or below, the search targets x = −1, starting
					// where the second derivative vanishes. Otherwise delta becomes −1 and the
					// search targets x = +1.
					val inflection = ln(c1r1 / (-c2 * r2)) / (r2 - r1)
					if (!inflection.isNaN() && !(inflection <= 0.0))
					{
						if (inflection > 0.0)
						{
							val leftAtInflection = exp(r1 * inflection) * c1
							if (-(exp(inflection * r2) * c2 + leftAtInflection) < delta)
							{
								delta = -delta
								estimate = if (c2 > 0.0 && c1 < 0.0) 0.0 else estimate
							} else
							{
								estimate = ln(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDifference
							}
						} else
						{
							estimate = ln(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDifference
						}
					} else
					{
						delta = -delta
					}
					val leftVelocity = exp(r1 * estimate) * c1r1
					val c2r2 = c2 * r2
					// Newton divides by the velocity, so it is skipped when the velocity at the
					// guess is already below 0.0001 in magnitude.
					if (!(abs(exp(r2 * estimate) * c2r2 + leftVelocity) < 0.0001))
					{
						// Newton's method
						var iteration = 0
						// Each step moves t by −f(t)/f'(t), where f = x + delta. The loop stops
						// once a step is at most 0.001 or after 100 steps.
						while (iterationDelta > 0.001 && iteration < 100)
						{
							iteration++
							val r1Time = r1 * estimate
							val left = exp(r1Time) * c1
							val r2Time = r2 * estimate
							val position = exp(r2Time) * c2 + left + delta
							val leftDerivative = exp(r1Time) * c1r1
							val next = estimate - position / (exp(r2Time) * c2r2 + leftDerivative)
							iterationDelta = abs(estimate - next)
							estimate = next
						}
					}
				} else if (damping < 1.0)
				{
					// underdamped
					val coefficient = (velocity - r1 * absDisplacement) / r1Imaginary
					// The envelope sqrt(A² + x0²)·e^(r1 t), with A = (v0 − r1·x0)/ω, bounds the
					// oscillation, so this is the time it reaches 1. For example, stiffness 100
					// and damping 0.5 give r1 = −5 and ω ≈ 8.66. From x0 = 200 and v0 = 0, A ≈
					// 115.5, the amplitude is about 231, and t = ln(1/231)/(−5) ≈ 1.09, which
					// gives 1088 ms.
					estimate = ln(delta / sqrt(coefficient * coefficient + absDisplacement * absDisplacement)) / r1
				} else
				{
					// critically damped
					val r1Displacement = r1 * absDisplacement
					// The motion here is x(t) = (x0 + c2·t)·e^(r1 t), with c2 = v0 − r1·x0.
					val c2 = velocity - r1Displacement
					estimate = ln(abs(delta / absDisplacement)) / r1
					val logBase = ln(abs(delta / c2))
					var logGuess = logBase
					// Six fixed-point rounds of r1·t = ln(1/|c2|) − ln(t) estimate when the
					// c2·t·e^(r1 t) term alone reaches 1.
					for (iteration in 0 until 6)
						logGuess = logBase - ln(abs(logGuess / r1))
					val estimateRight = logGuess / r1
					// keep whichever estimate is finite, or the larger one when both are
					if ((java.lang.Double.doubleToRawLongBits(estimate) and 0x7fffffffffffffffL) < 9218868437227405312L)
					{
						if ((java.lang.Double.doubleToRawLongBits(estimateRight) and 0x7fffffffffffffffL) < 9218868437227405312L)
							estimate = max(estimate, estimateRight)
					} else
					{
						estimate = estimateRight
					}
					// Time where the velocity is zero. If it lies ahead and the position there
					// stays above −1, Newton targets x = +1, starting from 0 when c2 < 0.
					// Otherwise it starts from the inflection time −2/r1 − x0/c2 and targets x =
					// −1.
					val inflection = -(r1Displacement + c2) / (r1 * c2)
					val r1Inflection = r1 * inflection
					val left = exp(r1Inflection) * absDisplacement
					val positionAtInflection = exp(r1Inflection) * (c2 * inflection) + left
					if (!inflection.isNaN() && !(inflection <= 0.0))
					{
						if (!(inflection > 0.0) || !(-positionAtInflection < delta))
						{
							estimate = -(2.0 / r1) - absDisplacement / c2
						} else
						{
							if (c2 < 0.0 && absDisplacement > 0.0)
								estimate = 0.0
							delta = -delta
						}
					} else
					{
						delta = -delta
					}
					// Newton's method
					var iteration = 0
					while (iterationDelta > 0.001 && iteration < 100)
					{
						iteration++
						val r1Time = r1 * estimate
						// The divisor is the derivative of e^(r1 t)·(c2·t + x0): e^(r1 t)·((1 + r1
						// t)·c2 + r1·x0).
						val next = estimate -
							(exp(r1Time) * (c2 * estimate + absDisplacement) + delta) / (exp(r1Time) * ((1 + r1Time) * c2 + r1Displacement))
						iterationDelta = abs(estimate - next)
						estimate = next
					}
				}
				millis = (estimate * 1000.0).toLong()
			}
		}
		// Converts milliseconds to nanoseconds. The undamped value 9223372036854 becomes
		// 9223372036854000000, which still fits in a Long.
		return millis * 1000000L
	}
}
