package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object CountElements : Function2<Any?, CoroutineContext.Element, Any?> {
    /**
     * Folds to 0 with no ThreadContextElement, to the element itself with one, and otherwise to the
     * count.
     */
    override fun invoke(countObj: Any?, element: CoroutineContext.Element): Any? {
        var count = countObj
        if (element is ThreadContextElement<*>) {
            // The first element replaces 0; from the second one on a count is kept
            val inCount = count as? Int ?: 1
            count = if (inCount == 0) element else inCount + 1
        }

        return count
    }
}
