package com.fenlavel.chat.booper.core.work

import androidx.work.Data

/**
 * What one piece of background work is about: its kind (the task's label), its key within that
 * kind, the unique name WorkManager knows it by, and the input data a worker is started with.
 */
interface WorkIdentity {
    val kind: String

    val id: String

    /** The unique work name; by default the kind and the key, so one job per key. */
    val workName: String
        get() = "${kind}_$id"

    fun request(): Data
}
