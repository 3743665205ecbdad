/*
 * Sends one request to a bound service and also serves two lookups, all from the two untyped slots
 * c and d, which each method casts to a different type. accept puts an interface token, a
 * ResultCallback and call options into a Parcel and sends it one-way. c() runs d's a() and then
 * returns c's f after passing it to q2_2.c. q resolves a class ID to a runtime class and converts
 * it through d, or returns null. The values put in c and d must match what the called method casts
 * them to.
 */
package com.google.android.gms.internal.mlkit_entity_extraction

import android.os.Parcel
import api.BiAcceptor
import binder.ParcelCodec
import reflect.RuntimeClass
import reflect.RuntimeClassFinder
import service.CallOptions
import service.ResultCallback
import service.ResultListener
import service.ServiceClient
import service.ServiceProxy
import tasks.CompletionSource
import app.util3.AppUtils
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

class v70(
    @JvmField var c: Any? = null,
    @JvmField var d: Any? = null,
) : jy,
    kotlin.reflect.jvm.internal.impl.serialization.deserialization.g_2,
    BiAcceptor<Any?, Any?> {
    /**
     * Sends the request without waiting for a reply; the outcome only arrives later, through the
     * ResultCallback that wraps the listener and the completion source.
     */
    override fun accept(
        client: Any?,
        completion: Any?,
    ) {
        // A null c or completion passes these casts, but the wrong type throws ClassCastException.
        val req = c as ResultListener?
        val result = completion as CompletionSource<*>?
        val service = client as ServiceClient
        val wrapIntent = ResultCallback(req, result)
        val parcel = service.getService() as ServiceProxy
        val callOptions = d as CallOptions?
        val parcelObtain = Parcel.obtain()
        // The token goes first and the callback goes before the options, since the receiver reads
        // the fields in the same order they are written.
        parcelObtain.writeInterfaceToken(parcel.descriptor)
        ParcelCodec.write(parcelObtain, wrapIntent)
        ParcelCodec.write(parcelObtain, callOptions)
        // Transaction code 6 picks the remote method, and one-way means this call returns as soon
        // as the parcel is sent.
        parcel.transactOneway(parcelObtain, 6)
    }

    /**
     * d.a() runs before c's value is read, so whatever a() does is done before the value is
     * checked and returned.
     */
    override fun c(): Any? {
        (d as o70).a()
        val value = (c as u70).f
        q2_2.c(value)
        return value
    }

    override fun q(
        classId: kotlin.reflect.jvm.internal.impl.name.b_2,
    ): kotlin.reflect.jvm.internal.impl.serialization.deserialization.f_2? {
        // These locals shadow the fields with typed casts, and d must not be null.
        val c = this.c as RuntimeClassFinder?
        val d = this.d as kotlin.reflect.jvm.internal.impl.load.kotlin.f_2
        // The lookup gets an empty annotation set built from d; if it finds no class, q returns
        // null before d is used again.
        val b =
            kotlin.reflect.jvm.internal.impl.load.kotlin.l_2.a(c, classId, AppUtils.emptyAnnotationsOf(d.c().c))
                ?: return null
        ReflectClassUtilKt.a((b as RuntimeClass).klass).equals(classId)
        return d.f(b)
    }
}
