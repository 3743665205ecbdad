package com.fenlavel.chat.booper.services

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** The parameters the job scheduler hands a scheduled job's service (JobParameters' hidden constructor). */
internal fun parametersOf(job: JobInfo): JobParameters = ReflectionHelpers.callConstructor(
    JobParameters::class.java, from(android.os.IBinder::class.java, null), from(String::class.java, null),
    from(Int::class.java, job.id), from(android.os.PersistableBundle::class.java, job.extras),
    from(android.os.Bundle::class.java, job.transientExtras), from(android.content.ClipData::class.java, null),
    from(Int::class.java, 0), from(Boolean::class.java, false), from(Boolean::class.java, false),
    from(Boolean::class.java, job.isUserInitiated), from(Array<android.net.Uri>::class.java, null),
    from(Array<String>::class.java, null), from(android.net.Network::class.java, null),
)

/** Waits (15 s at most, the main looper running) until [check] holds. */
internal fun awaitTrue(check: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return true
        Thread.sleep(50)
    }
    return false
}

/** What the platform's job scheduler checks when the app schedules [job]: its service is declared and bound only by the scheduler, and the app asks for user-initiated jobs. */
internal fun assertSchedulable(context: Context, job: JobInfo) {
    assertEquals(Manifest.permission.BIND_JOB_SERVICE, context.packageManager.getServiceInfo(job.service, 0).permission)
    val requested = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
    assertTrue(!job.isUserInitiated || Manifest.permission.RUN_USER_INITIATED_JOBS in requested.orEmpty())
}
