package app.threadcontext

import kotlinx.coroutines.ThreadContextElement as s0
import kotlin.coroutines.CoroutineContext

internal object FindElement : Function2<Any?, CoroutineContext.Element, Any?> {
    /**
     * Keeps the first s0 element met, or null when the context has none.
     */
    override fun invoke(threadState: Any?, element: CoroutineContext.Element): Any? {
        var threadState = threadState as s0<Any?>?

        if (threadState == null && element is s0<*>) {
            threadState = element as s0<Any?>
        }

        return threadState
    }
}
