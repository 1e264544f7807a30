/*
 * Turns a callback API into a blocking call; a callback invoked at once on the same thread has
 * already counted down, so await returns without waiting.
 */
package com.belritra.datacapture.core.internal.sdk

import java.util.concurrent.CountDownLatch

/**
 * Runs block, handing it a callback, and blocks until the callback gives the result (the block
 * may call it at once or from another thread). The first result wins.
 */
fun <T> await(block: (action: (T) -> Unit) -> Unit): T {
    val latch = CountDownLatch(1)
    var result: Result<T>? = null
    block { value ->
        synchronized(latch) {
            // Later calls of the callback are ignored.
            if (result == null) {
                result = Result.success(value)
                latch.countDown()
            }
        }
    }
    latch.await()
    return synchronized(latch) { result!!.getOrThrow() }
}
