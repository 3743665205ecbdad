// Stand-in: shipped minified names in kotlinx.coroutines (served by kotlinx-coroutines 1.10):
// T_2 is the Dispatchers object (c = Dispatchers.IO), S_2 the library's internal executor over a
// dispatcher (what CoroutineDispatcher.asExecutor() returns), handing each task to the dispatcher.
package kotlinx.coroutines

import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

object T_2 {
    @JvmField val c: CoroutineDispatcher = Dispatchers.IO
}

class S_2(@JvmField val a: CoroutineDispatcher) : Executor {
    override fun execute(command: Runnable) {
        if (a.isDispatchNeeded(EmptyCoroutineContext)) a.dispatch(EmptyCoroutineContext, command) else command.run()
    }
}
