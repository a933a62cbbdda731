package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object FindElement : Function2<Any?, CoroutineContext.Element, Any?> {
    /**
     * Keeps the first ThreadContextElement met, or null when the context has none.
     */
    override fun invoke(found: Any?, element: CoroutineContext.Element): Any? {
        var threadState = found as ThreadContextElement<Any?>?

        if (threadState == null && element is ThreadContextElement<*>) {
            threadState = element as ThreadContextElement<Any?>
        }

        return threadState
    }
}
