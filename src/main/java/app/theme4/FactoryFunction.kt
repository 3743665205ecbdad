/*
 * Acts as a two-argument callback whose job is fixed by kind at construction, so each instance
 * does only one thing. The coroutine branch has the shape of a fold step that merges contexts: p1
 * is the context built so far and p2 is the next element to add.
 */
package app.theme4

import androidx.compose.foundation.layout.e1_2
import app.composer.ResourcesHolder
import org.koin.core.parameter.ParametersHolder
import scope.Scope2
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Kind 0 builds the resources holder; any other kind joins two coroutine contexts, keeping the interceptor last.
class FactoryFunction(@JvmField val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                val scope = p1 as Scope2
                val params = p2 as ParametersHolder
                val context = e1_2.c(scope)
                // Wraps the resources of the context obtained from the scope.
                return ResourcesHolder(context.resources)
            }
            else -> {
                val acc = p1 as CoroutineContext
                var result = p2 as CoroutineContext.Element
                var result2 = result
                // Drops any existing element with the same key, so the incoming element replaces
                // it instead of appearing twice.
                val removed = acc.minusKey(result.key)
                // When nothing else remains, the lone incoming element is the result.
                if (removed !== EmptyCoroutineContext) {
                    val maybeInterceptor = removed.get(key = ContinuationInterceptor.Key)
                    // With no interceptor left, the element is simply appended.
                    if (maybeInterceptor == null) {
                        result2 = removed + result
                    } else {
                        // Takes the interceptor out so it can be added back last. For example, acc
                        // [Job, Dispatcher] plus element Name gives [Job, Name, Dispatcher].
                        val removed2 = removed.minusKey(key = ContinuationInterceptor.Key)
                        result2 =
                            if (removed2 === EmptyCoroutineContext)
                                result + maybeInterceptor
                            else
                                (removed2 + result) + maybeInterceptor
                    }
                }
                return result2
            }
        }
    }
}
