/*
 * Applies the ThreadContextElements of a coroutine context to the current thread and later reverts
 * them, by folding over the context. updateThreadContext returns a token, and restoreThreadContext
 * must receive that token together with the same context. The token is zeroMarker when there are
 * no elements, a ThreadState holding each element's previous value, or one element's own previous
 * value.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext as ExecutionContext
import markers.Marker
import kotlinx.coroutines.ThreadContextElement as ContextElement

@JvmField
val zeroMarker: Marker = Marker("ZERO", 3)

@JvmField
val countElementsFold: (Any?, ExecutionContext.Element) -> Any? = { countAll, element ->
    if (element is ContextElement<*>) (countAll as Int).inc() else countAll
}

@JvmField
val findOneElementFold: (ContextElement<*>?, ExecutionContext.Element) -> ContextElement<*>? = { found, element ->
    found ?: (element as? ContextElement<*>)
}

@JvmField
val threadStateFold: (ThreadState, ExecutionContext.Element) -> ThreadState = { state, element ->
    when (element) {
        is ContextElement<*> -> {
            val threadElement = element as ContextElement<Any?>
            // Records each element beside the value its update returned, in fold order, so restore
            // can revert them in the same order.
            state.append(threadElement, threadElement.updateThreadContext(state.context))
            state
        }
        else -> state
    }
}

@JvmField
val restoreStateFold: (ThreadState, ExecutionContext.Element) -> ThreadState = { state, element ->
    when (element) {
        is ContextElement<*> -> {
            state.restore(element as ContextElement<Any?>)
            state
        }
        else -> state
    }
}

fun restoreThreadContext(context: ExecutionContext, oldState: Any?) {
    // No element was applied, so there is nothing to revert.
    if (oldState === zeroMarker) return
    if (oldState is ThreadState) {
        // Resetting index lets the restore fold read the recorded values from the start again.
        oldState.index = 0
        context.fold(oldState, restoreStateFold)
    } else {
        // a single element was updated -- restore it directly
        val element = context.fold(null, findOneElementFold) as ContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

/**
 * Applies the elements of [context] and returns the previous state,
 * which must be passed to [restoreThreadContext].
 */
fun updateThreadContext(context: ExecutionContext, oldState: Any?): Any? {
    // A null oldState triggers a count. A caller may instead pass a precomputed count or the
    // single element.
    var countOrElement = oldState ?: context.fold(0, countElementsFold)!!
    return when {
        countOrElement === 0 -> zeroMarker
        // Any counted Int goes here, so a context with one element still gets a ThreadState; the
        // direct branch below runs only when the element itself is passed in.
        countOrElement is Int -> context.fold(ThreadState(context, countOrElement), threadStateFold)
        else -> {
            // we have a single element to update the context -- call update
            countOrElement as ContextElement<Any?>
            countOrElement.updateThreadContext(context)
        }
    }
}
