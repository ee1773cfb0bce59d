package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ThreadContextElement

/**
 * Runs the block right away on the calling thread, inside the completion's context,
 * and resumes the completion itself when the block does not suspend.
 */
public fun <R, T> (suspend R.() -> T).startCoroutine(
        receiver: R,
        completion: Continuation<T>) {
    // Kotlin's probeCoroutineCreated is internal; with no debug agent it hands the completion back.
    val actualCompletion = completion
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            // Runs whether the block returns, suspends or throws, so the saved value is always
            // handed back.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw is reported to the completion as a failure instead of reaching the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later.
    if (value === COROUTINE_SUSPENDED) {
        return
    }
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Installs the context's thread elements on this thread, as kotlinx.coroutines' internal
 * updateThreadContext does, and returns each with the state it replaced.
 */
private fun updateThreadContext(context: CoroutineContext): List<Pair<ThreadContextElement<Any?>, Any?>> =
    context.fold(emptyList()) { installed, element ->
        @Suppress("UNCHECKED_CAST")
        if (element is ThreadContextElement<*>) installed + ((element as ThreadContextElement<Any?>) to element.updateThreadContext(context))
        else installed
    }

/** Puts back, in reverse order, the states that [updateThreadContext] replaced. */
private fun restoreThreadContext(context: CoroutineContext, installed: List<Pair<ThreadContextElement<Any?>, Any?>>) {
    installed.asReversed().forEach { (element, oldState) -> element.restoreThreadContext(context, oldState) }
}
