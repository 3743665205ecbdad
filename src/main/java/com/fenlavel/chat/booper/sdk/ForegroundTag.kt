/*
 * Sealed set of labels for what keeps the app in the foreground; each variant gives a short tag, a
 * description and an AppForegroundKind, and source and reason default to tag and description for
 * logging. The app process is a single object, while service and worker variants carry ids and
 * stamp the current time into their description when built. The data classes compare only their
 * constructor values, so two instances made at different moments are equal yet print differently.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.perf.database.AppForegroundKind
import java.util.UUID

sealed interface ForegroundState {

    val tag: String

    val description: String

    val kind: AppForegroundKind

    /** Where the foreground work comes from, for the lifecycle's log. */
    val source: String get() = tag

    /** Why it runs, for the lifecycle's log. */
    val reason: String get() = description

    data object AppTag : ForegroundState {
        override val tag: String = "App"
        override val kind: AppForegroundKind = AppForegroundKind.PROCESS_LIFECYCLE
        override val description: String = "[]"

        override fun toString(): String = tag
    }

    data class ServiceTag(
        override val tag: String,
    ) : ForegroundState {
        override val kind: AppForegroundKind = AppForegroundKind.SERVICE
        /**
         * The timestamp is fixed at construction, not when the text is read.
         */
        override val description: String = "ID=null, TS=${System.currentTimeMillis()}"

        override fun toString(): String = "$tag($description)"
    }

    data class ServiceIdTag(
        override val tag: String,
        val id: UUID,
    ) : ForegroundState {
        override val kind: AppForegroundKind = AppForegroundKind.SERVICE
        val timestampMillis: Long = System.currentTimeMillis()
        override val description: String = "ID=$id, TS=$timestampMillis"

        override fun toString(): String = "$tag($description)"
    }

    data class WorkerTag(
        val workerKind: String,
        val workerId: String,
        val executionId: UUID,
    ) : ForegroundState {
        override val tag: String = workerKind
        /**
         * Worker variants report LIFECYCLE_LESS, unlike the SERVICE kind of the service variants.
         */
        override val kind: AppForegroundKind = AppForegroundKind.LIFECYCLE_LESS
        override val description: String =
            "wl, ID=$workerId/$executionId, TS=${System.currentTimeMillis()}"

        override fun toString(): String = "$tag($description)"
    }

    /** Work of a worker, known by its [label] and what it works on. */
    class WorkerTarget(val label: String, tag: Any?) : ForegroundState {
        /**
         * A plain class, so equality is by identity; the constructor's tag becomes the target,
         * while the tag property is the label.
         */
        val target: Any? = tag
        override val tag: String = label
        override val kind: AppForegroundKind = AppForegroundKind.LIFECYCLE_LESS
        override val description: String = "wt, target=$target, TS=${System.currentTimeMillis()}"

        override fun toString(): String = "$tag($description)"
    }
}
