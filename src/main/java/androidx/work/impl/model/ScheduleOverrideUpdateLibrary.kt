package androidx.work.impl.model

import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.I
import androidx.sqlite.e0

// Library branch of the R8-merged holder ScheduleOverrideUpdate, kept out of the build
// (excluded.txt): its other kind is a copy of WorkManager's WorkSpecDao schedule override reset,
// which work-runtime serves; ScheduleOverrideUpdate.kt keeps the chat's mergedAvatarPath update.
internal class ScheduleOverrideUpdateLibrary(val id: String?, val generation: Int, val kind: Int) {
    fun invoke(_connection: androidx.sqlite.SQLiteConnection): Any? {
        when (kind) {
            else -> {
                // The override is reset to Long.MAX_VALUE only while the generation still matches,
                // so an override stored under a newer generation is left in place.
                val _stmt = _connection.G2("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)")
                try {
                    // This kind requires a non-null id; a null throws NullPointerException.
                    _stmt.e0(1, id!!)
                    _stmt.I(2, generation.toLong())
                    _stmt.D2()
                } finally {
                    _stmt.close()
                }
            }
        }
        return Unit
    }
}
