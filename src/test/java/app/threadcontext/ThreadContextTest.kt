/*
 * Checks that updateThreadContext sets each ThreadLocal named by the context's elements, and that
 * restoreThreadContext, given the state it returned, puts back the old values, with zero, one and
 * two elements.
 */
package app.threadcontext

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.asContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ThreadContextTest {
    /**
     * withInitial gives each thread a known old value, so a restore can be checked without an
     * earlier set.
     */
    private val first = ThreadLocal.withInitial { "old first" }
    private val second = ThreadLocal.withInitial { "old second" }

    @Test
    fun noElementLeavesTheThreadAsItIs() {
        val state = updateThreadContext(EmptyCoroutineContext, null)
        // With no elements the returned state is the NO_THREAD_ELEMENTS marker.
        assertSame(NO_THREAD_ELEMENTS, state)
        restoreThreadContext(EmptyCoroutineContext, state)
        assertEquals("old first", first.get())
    }

    @Test
    fun oneElementIsSetThenPutBack() {
        val context = first.asContextElement("new first")
        val state = updateThreadContext(context, null)
        assertEquals("new first", first.get())
        restoreThreadContext(context, state)
        assertEquals("old first", first.get())
    }

    @Test
    fun severalElementsAreSetThenPutBack() {
        val context = first.asContextElement("new first") + second.asContextElement("new second")
        val state = updateThreadContext(context, null)
        assertEquals(listOf("new first", "new second"), listOf(first.get(), second.get()))
        restoreThreadContext(context, state)
        assertEquals(listOf("old first", "old second"), listOf(first.get(), second.get()))
    }
}
