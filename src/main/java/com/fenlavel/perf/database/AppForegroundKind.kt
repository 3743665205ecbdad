/*
 * Sources of a foreground report; @Keep stops shrinking from renaming them.
 */
package com.fenlavel.perf.database

import androidx.annotation.Keep

@Keep
enum class AppForegroundKind {
    PROCESS_LIFECYCLE,
    SERVICE,
    LIFECYCLE_LESS,
}
