/*
 * Submits file-group requests as callables on executor f and returns their futures at once. Before
 * returning, it attaches a listener that carries the start time and a cd_2 stats record built from
 * the request. The two request paths differ in the callable, the stats fields filled and the tag
 * (3 or 4) passed to w00. Companion helpers build an a4_2 group-status record from a file group
 * through future chains, copy such a record into cd_2, and build c1_2 data-file records. A file
 * directory is listed recursively into c1_2 records. Values that overflow an int are kept in an
 * a6_2 extension next to the truncated int fields.
 */
package com.google.android.gms.internal.mlkit_entity_extraction

import android.content.Context
import android.net.Uri
import android.os.SystemClock

import java.io.IOException
import java.util.ArrayList

import kotlin.jvm.internal.Ref

/**
 * Constructor arguments are stored as they are. e and d are two separate m90 instances that share
 * the same executor.
 */
public class v10(context: Context, dataStore: x50, executor: gg_2, uriReader: j, config: r00) : q00 {
    @JvmField
    public val g: androidx.camera.camera2.internal.d3_2
    @JvmField
    public val a: Context
    @JvmField
    public val f: gg_2
    @JvmField
    public val b: x50
    @JvmField
    public val c: j
    @JvmField
    public val h: o10
    @JvmField
    public val e: m90
    @JvmField
    public val d: m90

    init {
        this.g = androidx.camera.camera2.internal.d3_2(5)
        this.a = context
        this.f = executor
        this.b = dataStore
        this.c = uriReader
        this.h = o10()
        this.e = m90(executor)
        this.d = m90(executor)
    }

    /**
     * The callable r70 is submitted through g onto executor f. The returned future vf is the same
     * one the completion listener is attached to, so callers see the result only after the request
     * runs. Only fields taken from request.a go into the stats record.
     */
    override public fun a(request: la_2): vf_2 {
        val sdkId = request.a

        // Capture the start time in nanos.
        val scheduledNanos =
            if (y90.a) {
                SystemClock.elapsedRealtimeNanos()
            } else {
                // The fallback converts milliseconds to nanoseconds, so resolution drops to 1 ms.
                // For example, 1234 ms becomes 1,234,000,000 ns.
                SystemClock.elapsedRealtime() * 1000000L
            }

        val callable = r70(this, request)

        val vf = g.C(callable, f)

        // Build the stats proto handed to the completion callback.
        val queryBuilder = cd_2.C().apply {
            x(sdkId.G())
            w(sdkId.E())
            B(sdkId.I())
        }
        // o() is called before each static setter that writes into builder.d. The same pairing is
        // kept wherever a builder's d field is modified directly.
        queryBuilder.o()
        cd_2.H(queryBuilder.d as cd_2)
        queryBuilder.o()
        cd_2.I(queryBuilder.d as cd_2)
        queryBuilder.y(sdkId.D())
        queryBuilder.z(sdkId.H())
        val status = sdkId.C()
        queryBuilder.o()
        cd_2.E(queryBuilder.d as cd_2, status)

        val cd = queryBuilder.u() as cd_2

        val downloadFileGroupBuilder = androidx.compose.ui.graphics.vector.f_2(cd)

        val callback = oa_2()

        val result = w00(this, scheduledNanos, cd, vf, callback, downloadFileGroupBuilder, 3)

        val result1 = e3_2.b()
        val ref = Ref.ObjectRef<Any?>()
        vf.m(e4_2(ref, result1, result), zzawl.INSTANCE)
        return vf
    }

    /**
     * Wraps u00 through f4.a and runs it with of_2.k on executor f.
     */
    public override fun b(fileGroupKey: sc_2): ig_2 {
        return of_2.k(f4.a(u00(this, fileGroupKey)), f)
    }

    public override fun c(request: gf_2): vf_2 {
        // Capture the start time in nanos.
        val scheduledNanos =
            if (y90.a) {
                SystemClock.elapsedRealtimeNanos()
            } else {
                SystemClock.elapsedRealtime() * 1000000L
            }

        val r = com.google.android.gms.internal.fido.u0_2(this, request)
        val submitRequest = g.C(r, f)

        // Build the stats proto handed to the completion callback.
        val cdBuilder = cd_2.C()
        cdBuilder.x(request.a)
        cdBuilder.o()
        cd_2.H(cdBuilder.d as cd_2)
        // This request provides only the value from request.a, so -1 is written into both the y
        // and w fields.
        cdBuilder.y(-1)
        cdBuilder.w(-1L)
        val cd = cdBuilder.u() as cd_2

        val downloadFileGroupBuilder = pr_2()
        val callback = w70()
        val result = w00(this, scheduledNanos, cd, submitRequest, callback, downloadFileGroupBuilder, 4)

        val result1 = e3_2.b()
        val ref = Ref.ObjectRef<Any?>()
        submitRequest.m(e4_2(ref, result1, result), zzawl.INSTANCE)

        return submitRequest
    }

    companion object {
        /**
         * Returns rf_2.d at once for a null group. Otherwise it fills an a4_2 builder from the
         * group, the status and the optional details, path and extra value. Groups that are not
         * DOWNLOADED or PENDING_CUSTOM_VALIDATION go through the group store's executor and x00.
         * The other groups resolve their data file URIs through dataStore and l10. The final step
         * applies m10 to the builder, and a zcg failure is handled by n10(0).
         */
        @JvmStatic
        public fun f(fileGroup: sz?, fileGroupDetails: zzaih, filePath: String?, status: zzag, force: Boolean, dataStore: x50, executor: gg_2, uriReader: j): vf_2 {
            if (fileGroup == null) {
                return rf_2.d
            }
            val builder = a4_2.F()
            builder.o()
            a4_2.S(builder.d as a4_2, fileGroup.Y())
            builder.o()
            a4_2.U(builder.d as a4_2, fileGroup.a0())
            builder.o()
            a4_2.X(builder.d as a4_2, fileGroup.K())
            builder.o()
            a4_2.R(builder.d as a4_2, fileGroup.W())
            builder.o()
            a4_2.P(builder.d as a4_2, fileGroup.M())
            builder.o()
            a4_2.V(builder.d as a4_2, status)
            builder.o()
            a4_2.M(builder.d as a4_2, fileGroup.e0())
            if (fileGroupDetails.zze()) {
                val details = fileGroupDetails.zzb() as String?
                builder.o()
                a4_2.W(builder.d as a4_2, details)
            }
            if (filePath != null) {
                builder.o()
                a4_2.O(builder.d as a4_2, filePath)
            }
            if (fileGroup.G()) {
                val extra = fileGroup.V()
                builder.o()
                a4_2.Q(builder.d as a4_2, extra)
            }
            val groupProto = fileGroup.c0()
            var useStoredUris = true
            val groupFuture: z90
            if (status != zzag.DOWNLOADED && status != zzag.PENDING_CUSTOM_VALIDATION) {
                val groupStore = dataStore.b
                val startFuture = z90.E(of_2.i(fileGroup.c0()))
                val storeExecutor = groupStore.e
                val mappedFuture = startFuture.F(h40(fileGroup), storeExecutor)
                groupFuture = z90.E(mappedFuture.G(i40(groupStore), storeExecutor).G(j40(mappedFuture), storeExecutor))
                    .G(x00(groupProto, 1, builder), executor)
            } else {
                if (fileGroup.F()) {
                    t4_2.d(fileGroup.F())
                    val groupDirectory = o90.a(dataStore.a, dataStore.f, fileGroup).toString()
                    builder.o()
                    a4_2.T(builder.d as a4_2, groupDirectory)
                }
                val pendingValidation = status == zzag.PENDING_CUSTOM_VALIDATION
                b90.c("%s: getDataFileUris %s", "MDDManager", fileGroup.Y())
                // Stored URIs are read only for a group whose status is not pending validation and
                // for which o90.e returns true. Otherwise urisBuilder stays empty. For example, a
                // PENDING_CUSTOM_VALIDATION group never uses stored URIs.
                if (pendingValidation || !o90.e(fileGroup)) {
                    useStoredUris = false
                }
                val urisBuilder = o7_2()
                if (useStoredUris) {
                    urisBuilder.f(dataStore.b.p(fileGroup).entries)
                }
                val storedUris = urisBuilder.a(false)
                val startFuture = z90.E(dataStore.b())
                val mddExecutor = dataStore.g
                groupFuture = z90.E(
                    startFuture.G(w50(dataStore, useStoredUris, force, fileGroup), mddExecutor)
                        .F(n50(dataStore, useStoredUris, force, storedUris), mddExecutor)
                        .F(o50(dataStore, 0), mddExecutor),
                ).G(l10(groupProto, uriReader, builder, 0), executor)
            }
            return z90.E(groupFuture).F(m10(builder), executor).C(zzcg::class.java, n10(0), executor)
        }

        /**
         * Copies the status fields of an a4_2 record one by one into a new cd_2 stats record.
         */
        @JvmStatic
        public fun e(a4: a4_2): cd_2 {
            val builder = cd_2.C()
            builder.x(a4.H())
            builder.z(a4.I())
            builder.y(a4.D())
            val status = a4.C()
            builder.o()
            cd_2.E(builder.d as cd_2, status)
            builder.B(a4.J())
            builder.w(a4.E())
            return builder.u() as cd_2
        }

        /**
         * toInt truncates. For example, a size of 3,000,000,000 is stored as -1,294,967,296, and
         * the true long is kept only in the a6_2 extension. A time of 0 or less is never written
         * to the int field. When either value overflows, both longs are written to the extension.
         */
        @JvmStatic
        public fun d(path: String, sizeInBytes: Long, timeInMs: Long, tag: String?, appInstallGnssHours: zs?, compressed: Boolean, baseContext: String?): c1_2 {
            val builder = c1_2.D()
            builder.o()
            c1_2.K(builder.d as c1_2, path)
            builder.o()
            c1_2.M(builder.d as c1_2, sizeInBytes.toInt())
            builder.o()
            c1_2.N(builder.d as c1_2, compressed)
            builder.o()
            c1_2.H(builder.d as c1_2, baseContext)

            if (timeInMs > 0) {
                builder.o()
                c1_2.J(builder.d as c1_2, timeInMs.toInt())
            }

            // Values beyond the int range are kept in the extension.
            if (sizeInBytes > Int.MAX_VALUE || timeInMs > Int.MAX_VALUE) {
                val extension = a6_2.zza
                val sizeBuilder = a6_2.C()
                sizeBuilder.o()
                a6_2.E(sizeBuilder.d as a6_2, sizeInBytes)
                sizeBuilder.o()
                a6_2.D(sizeBuilder.d as a6_2, timeInMs)
                builder.w(extension, sizeBuilder.u() as a6_2)
            }

            if (tag != null) {
                builder.o()
                c1_2.L(builder.d as c1_2, tag)
            }

            if (appInstallGnssHours != null) {
                builder.o()
                c1_2.I(builder.d as c1_2, appInstallGnssHours)
            }

            return builder.u() as c1_2
        }

        /**
         * Walks the directory tree under uri depth-first. A child is treated as a directory when
         * uriReader.h returns true. Children with no path are skipped. An IOException from the
         * reader stops the whole walk.
         */
        @JvmStatic
        @Throws(IOException::class)
        public fun g(uriReader: j, uri: Uri, localDirString: String): ArrayList<c1_2> {
            val files = ArrayList<c1_2>()
            for (childUri in uriReader.b(uri) as ArrayList<Uri>) {
                if (uriReader.h(childUri)) {
                    // Recurse into sub-directories.
                    files.addAll(g(uriReader, childUri, localDirString))
                } else {
                    val childPath = childUri.path
                    if (childPath == null) {
                        continue
                    }
                    val fileSize = uriReader.a(childUri)
                    val dataFile = c1_2.D()
                    // localDirString is used as a regex, so characters such as '.' match as
                    // patterns. For example, "/data/g1/a.bin" with "/data/g1/" becomes "a.bin".
                    val relativePath = childPath.replaceFirst(localDirString.toRegex(), "")
                    dataFile.o()
                    c1_2.K(dataFile.d as c1_2, relativePath)
                    dataFile.o()
                    c1_2.M(dataFile.d as c1_2, fileSize.toInt())
                    val uriString = childUri.toString()
                    dataFile.o()
                    c1_2.L(dataFile.d as c1_2, uriString)
                    // Files larger than Int.MAX_VALUE keep their full size in the a6_2 extension,
                    // because the int size field above was truncated.
                    if (fileSize > Int.MAX_VALUE) {
                        val extension = a6_2.zza
                        val sizeBuilder = a6_2.C()
                        sizeBuilder.o()
                        a6_2.E(sizeBuilder.d as a6_2, fileSize)
                        dataFile.w(extension, sizeBuilder.u() as a6_2)
                    }
                    files.add(dataFile.u() as c1_2)
                }
            }
            return files
        }
    }
}
