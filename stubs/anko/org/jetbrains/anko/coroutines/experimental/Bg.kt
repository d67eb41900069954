// Stand-in for Anko coroutines' bg { }: runs the block on a background thread; the Future gives its result.
package org.jetbrains.anko.coroutines.experimental

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val pool: ExecutorService = Executors.newCachedThreadPool { runnable ->
    Thread(runnable, "anko-bg").apply { isDaemon = true }
}

fun <T> bg(block: () -> T): Future<T> = pool.submit(Callable(block))
