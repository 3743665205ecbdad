/*
 * Keeps one untyped value in c and reads it back as whatever the called interface method needs.
 * The animation calls b, e, g and i forward to an a3_2 spec wrapper, allocate uses a ByteBuffer,
 * onResult a TaskSource, accept an identity request, j a LinkedHashMap and q a String. Each
 * constructor fills c for one of these roles, and every method casts c to its own type, so an
 * instance works only through the methods that match how it was built.
 */
package androidx.compose.animation.core

import androidx.camera.camera2.internal.d3_2
import api.RemoteCall
import api.ResultCallback
import buffers.BufferAllocator
import client.BaseClient
import com.google.android.gms.internal.mlkit_entity_extraction.cf_2
import com.google.gson.JsonIOException
import identity.BinderProxy
import identity.IdentityCallback
import identity.IdentityClient
import identity.IdentityService
import identity.ParcelHelper
import markers.FullyReadMarkerSender
import results.StatusResult
import tasks.TaskSource
import util.CommonUtils
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.LinkedHashMap

class g3_2 : z2_2, RemoteCall, com.google.gson.internal.g_2, BufferAllocator, ResultCallback
{
	@JvmField
	var c: Any? = null

	constructor(value: Any?)
	{
		this.c = value
	}

	// Kind 4 builds a cf_2, kind 7 a HashMap with initial capacity 3, and any other kind a
	// LinkedHashMap, which is the only one of the three that j can cast.
	constructor(kind: Int)
	{
		when (kind)
		{
			4 -> this.c = cf_2()
			7 -> this.c = HashMap<Any?, Any?>(3)
			else -> this.c = LinkedHashMap<Any?, Any?>()
		}
	}

	constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimationVector?)
	{
		// A threshold vector selects d3_2, which also takes that vector. Without one, w2_2 is
		// built from the damping ratio and stiffness alone. Either spec is then wrapped in a3_2.
		val spec: p_2 = if (visibilityThreshold != null)
			d3_2(dampingRatio, stiffness, visibilityThreshold)
		else
			w2_2(dampingRatio, stiffness)
		this.c = a3_2<AnimationVector>(spec)
	}

	constructor()

	override fun a(): Boolean
	{
		// Only the cast has an effect: it throws unless c holds an a3_2. The result is false in
		// every case.
		c as a3_2<*>
		return false
	}

	override fun accept(client: Any?, taskSource: Any?)
	{
		val baseClient: BaseClient = client as IdentityClient
		val source = taskSource as TaskSource
		val callback = IdentityCallback(source)
		val service: BinderProxy = baseClient.getService() as IdentityService
		val request = c as com.google.android.gms.auth.api.identity.d_2
		// The callback binder is written before the request, and the parcel is sent with
		// transaction code 2. The outcome arrives later through callback, which wraps the given
		// TaskSource.
		val parcel = service.obtainParcel()
		parcel.writeStrongBinder(callback)
		ParcelHelper.writeParcelable(parcel, request)
		service.transact(parcel, 2)
	}

	override fun b(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long
	{
		return (c as a3_2<AnimationVector>).b(initialValue, targetValue, initialVelocity)
	}

	override fun allocate(size: Int): ByteBuffer
	{
		// Carves size bytes off the backing buffer: the slice starts at the current position, the
		// position moves past it, and the slice limit is set to size. When too few bytes remain, a
		// new direct buffer of max(size, twice the old capacity) replaces it. Example: capacity
		// 16, position 10, size 8 leaves 6 remaining, so a 32-byte buffer is made, the slice
		// covers bytes 0 to 7 and the position becomes 8.
		CommonUtils.checkArgument(size >= 0)
		// grow the backing buffer when the requested slice does not fit
		if ((c as ByteBuffer).remaining() < size)
			c = ByteBuffer.allocateDirect(Math.max(size, (c as ByteBuffer).capacity() * 2))
		val buffer = (c as ByteBuffer).slice()
		val current = c as ByteBuffer
		current.position(current.position() + size)
		buffer.limit(size)
		return buffer
	}

	override fun e(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector
	{
		return (c as a3_2<AnimationVector>).e(initialValue, targetValue, initialVelocity)
	}

	override fun g(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector
	{
		return (c as a3_2<AnimationVector>).g(playTimeNanos, initialValue, targetValue, initialVelocity)
	}

	override fun onResult(result: Any?)
	{
		val source = c as TaskSource
		val statusResult = result as StatusResult
		if (statusResult.status.isSuccess())
		{
			source.setResult(statusResult.value)
			return
		}
		source.setException(CommonUtils.toException(statusResult.status))
	}

	override fun i(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector
	{
		return (c as a3_2<AnimationVector>).i(playTimeNanos, initialValue, targetValue, initialVelocity)
	}

	fun j(entry: FullyReadMarkerSender)
	{
		val map = c as LinkedHashMap<Any?, Any?>
		val keys = entry.ids
		// Only the first id is used as the key. The first entry stored under an id is kept, and
		// entries with no ids are ignored.
		if (keys.isNotEmpty() && !map.containsKey(keys[0]))
			map[entry.ids[0]] = entry
	}

	override fun q(): Any?
	{
		throw JsonIOException(c as String)
	}
}
