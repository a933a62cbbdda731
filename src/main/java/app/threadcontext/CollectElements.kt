package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object CollectElements : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
        state as ThreadStateBuffer
        if (element is ThreadContextElement<*>) {
            // Values and elements share one index, so restore pairs each element with its own
            // updateThreadContext result.
            val value = element.updateThreadContext(state.context)
            state.values[state.index] = value
            state.elements[state.index++] = element as ThreadContextElement<Any?>
        }
        return state
    }
}
