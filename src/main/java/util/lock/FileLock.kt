/*
 * Gives every file name one shared reentrant lock, created on first request and kept in a
 * process-wide map that is guarded by the companion's monitor. It can also build an s10 from the
 * same file name.
 */
package util.lock

import com.google.android.gms.internal.mlkit_entity_extraction.s10
import java.util.concurrent.locks.ReentrantLock

class FileLock(filename: String, withHandle: Boolean) {

    val lock: ReentrantLock

    val fileHandle: s10?

    init {
        // Instances for the same file name share one lock
        synchronized(LockMonitor) {
            var l = lockMap[filename]
            if (l == null) {
                l = ReentrantLock()
                lockMap.put(filename, l)
            }
            lock = l
        }
        // fileHandle stays null when withHandle is false.
        fileHandle = if (withHandle) s10(filename) else null
    }

    companion object LockMonitor {
        /**
         * Entries are only added, so each distinct file name keeps its lock for the life of the
         * process.
         */
        val lockMap: LinkedHashMap<String, ReentrantLock> = LinkedHashMap<String, ReentrantLock>()
    }
}
