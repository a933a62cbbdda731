package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

// Either the number of thread context elements in the context, or the single such element
internal fun currentThreadState(context: CoroutineContext): Any = context.fold(0, CountElements)!!

/**
 * Returns what restoreThreadContext takes back: NO_THREAD_ELEMENTS, a ThreadStateBuffer of every
 * element's updateThreadContext result, or the lone element's. A null oldState means the elements
 * are counted again.
 */
internal fun updateThreadContext(context: CoroutineContext, oldState:Any?): Any? {
    val state = oldState ?: currentThreadState(context)
    return when (state) {
        0 -> NO_THREAD_ELEMENTS
        is Int -> context.fold(ThreadStateBuffer(context, state), CollectElements)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // oldState must be what updateThreadContext returned for this context.
    when {
        oldState === NO_THREAD_ELEMENTS -> return

        oldState is ThreadStateBuffer -> {
            // Restore in the reverse order of the update
            for (i in oldState.elements.indices.reversed()) {
                oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
            }
        }

        else -> (context.fold(null, FindElement) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}
