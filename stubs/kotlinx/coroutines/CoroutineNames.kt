// Stand-in: shipped minified names in kotlinx.coroutines (served by kotlinx-coroutines 1.10) that
// the app's code calls: n1_2 holds the builders (l = launch with the default mask,
// n = runBlocking), g0_2 the helpers the code reaches under that name (f = SupervisorJob,
// y = Room's count of rows the last statement changed, l = an HTTP response's status code).
package kotlinx.coroutines

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object n1_2 {
    /** launch(scope, context, start, block) as the lowered code calls it: a null or masked-off
     * argument takes launch's default. */
    @JvmStatic
    fun l(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
          block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block,
        )

    @JvmStatic
    fun <T> n(block: suspend CoroutineScope.() -> T): T = runBlocking(EmptyCoroutineContext, block)
}

object g0_2 {
    @JvmStatic fun f(): CompletableJob = SupervisorJob()
    @JvmStatic fun y(connection: SQLiteConnection): Int = getTotalChangedRows(connection)
    @JvmStatic fun l(response: HttpResponse): Int = response.status.value
}
