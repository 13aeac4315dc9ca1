/*
 * values is a fixed array of size n, so writing past n throws. append and restore share one
 * cursor, and each call must match one element in the same order.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The values saved by updateThreadContext for a context with several ThreadContextElements, one per
 * element in fold order; restoreThreadContext resets index to 0 and hands them back in that order.
 */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    var index: Int = 0
    private val values = arrayOfNulls<Any?>(n)

    fun append(element: ThreadContextElement<*>, value: Any?) {
        values[index++] = value
    }

    fun restore(element: ThreadContextElement<Any?>) {
        element.restoreThreadContext(context, values[index++])
    }
}
