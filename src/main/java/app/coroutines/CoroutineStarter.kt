package app.coroutines

import bb.g_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import rb.d0_2

/**
 * Runs the block right away on the calling thread, inside the completion's context,
 * and resumes the completion itself when the block does not suspend.
 */
public fun <R, T> (suspend R.() -> T).startCoroutine(
        receiver: R,
        completion: Continuation<T>) {
    val actualCompletion = g_2.a(completion)
    val value = try {
        val context = completion.context
        val oldValue = d0_2.c(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            // Runs whether the block returns, suspends or throws, so the saved value is always
            // handed back.
            d0_2.a(context, oldValue)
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
