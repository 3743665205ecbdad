/*
 * Sets up downloaded-model management on a new cached thread pool and exposes a lookup of the
 * files for a model. The constructor builds a downloader configuration from a Holder-backed
 * source, plus a t_2 source on API 30 and above. It registers one "singleproc" factory and creates
 * a single shared q00 under a class-wide lock. It then starts a readiness future: rr_2 runs on the
 * pool, and sr_2 and a wr_2 listener are chained after it. a(model) chains its work onto that
 * future, so model queries follow initialization.
 */
package com.google.android.gms.internal.mlkit_entity_extraction

import android.content.Context
import android.os.Build
import android.util.Log
import common.Holder
import config.ManagerConfig
import model.DownloadableModel
import tasks.PendingTask
import java.util.concurrent.Executors

open class xr_2(
    context: Context,
    c: ManagerConfig,
) {
    /**
     * Keeps the ManagerConfig passed to the constructor, typed as r4_2.
     */
    @JvmField
    val c: r4_2 = c

    @JvmField
    val b: xf_2

    /**
     * The shared instance from the companion map: the first xr_2 builds it with its own context,
     * pool and l1, and later ones reuse it unchanged.
     */
    @JvmField
    val a: q00?

    @JvmField
    val d: ef_2<*>

    init {
        b = dg_2.a(Executors.newCachedThreadPool())
        val storedFileSystem = x90(context)
        zzamg.zzd
        val builder = l7_2()
        val holder = Holder(context)
        builder.a(l_2(holder))
        // Sources are added in order, and t_2 is only added from API 30 on.
        if (Build.VERSION.SDK_INT >= 30) {
            builder.a(t_2(context))
        }
        val downloaderConfig =
            j(
                builder.e(),
                zzamg.zzp(v0_2()),
                zzamg.zzp(storedFileSystem),
            )
        val m2 = m2_2.a
        val factories = HashMap<String, Any?>()
        val singleProc = x1_2.a
        // Fails if the ID is already registered; the map was just created, so this first
        // registration always passes.
        t4_2.f("singleproc", "There is already a factory registered for the ID %s", !factories.containsKey("singleproc"))
        factories["singleproc"] = singleProc
        val l1 = l1_2(b, downloaderConfig, m2, factories)

        // One shared instance, created on first use
        val q =
            synchronized(xr_2::class.java) {
                // The check and insert run under the lock on xr_2's class, so concurrent
                // constructors create only one instance.
                val instances = e
                if (!instances.containsKey("mlkit_entity_extraction")) {
                    val s = s00()
                    s.b = context.applicationContext
                    s.k = zzaih.zzh("mlkit_entity_extraction")
                    s.d = zzaih.zzf()
                    s.c = b
                    s.i = l1
                    zzaih.zzf()
                    zzaih.zzf()
                    zzaih.zzf()
                    cs_2.d
                    s.h = m5_2.a(bs_2(b, context, downloaderConfig))
                    s.e = downloaderConfig
                    s.f = storedFileSystem
                    instances["mlkit_entity_extraction"] = s.a()
                }
                instances["mlkit_entity_extraction"] as q00?
            }
        a = q
        androidx.work.impl.k0_2.l(context)
        Log.i("MddModelManager", "Start initialization")
        // rr_2 is submitted to the pool, and its result is wrapped in ff_2 unless it is already an
        // ef_2, so the chain below gets a single type.
        val submitted = dg_2.a(b).u0(rr_2())
        ef_2.t
        val readyFuture = of_2.m(if (submitted is ef_2<*>) submitted else ff_2(submitted), sr_2(this, 0), b)
        val epilogue = wr_2()
        readyFuture.m(kf_2(readyFuture, 0, epilogue), zzawl.INSTANCE)
        // d is the readiness future that a() chains on.
        d = readyFuture
    }

    /**
     * vr_2 is chained after d on pool b, so a lookup made during startup waits for initialization
     * to finish, and a failed d carries through to the returned task.
     */
    fun a(model: DownloadableModel): PendingTask<*> {
        Log.i("MddModelManager", "getDownloadedFilesForModel()")
        val h5 = h5_2.a(k4_2.a)
        val vr = vr_2(this, model)
        val d = this.d
        val b = this.b
        return ss.a(of_2.m(d, vr, b)).p(b, Holder(h5))
    }

    /**
     * Process-wide instances keyed by name, written only inside the locked block in the
     * constructor.
     */
    companion object {
        @JvmField
        val e = HashMap<String, Any?>()
    }
}
