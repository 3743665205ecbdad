/*
 * Defines a WorkRequest whose builder's c() throws IllegalArgumentException when a and c.j.d are
 * both set. Otherwise it builds u_2 from b, c and d, and the no-argument builder targets
 * SessionWorker.
 */
package androidx.work

import androidx.glance.session.SessionWorker
import androidx.work.impl.model.WorkSpec
import java.util.UUID

class u_2(uuid: UUID, workSpec: WorkSpec, tags: Set<String>) :
    WorkRequest(uuid, workSpec, tags) {
    class a_2 : WorkRequest.Builder {
        override fun c(): WorkRequest {
            if (a && c.j.d) {
                throw IllegalArgumentException(
                    "Cannot set backoff criteria on an idle mode job"
                )
            }
            return u_2(b, c, d)
        }

        override fun d(): WorkRequest.Builder = this

        constructor() : super(SessionWorker::class.java)

        constructor(c: Class<*>) : super(c)
    }
}
