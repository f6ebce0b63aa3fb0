/*
 * Creates a daemon thread for each runnable, so these threads do not keep the process alive.
 */
package concurrency

import java.util.concurrent.ThreadFactory

class SimpleThreadFactory(@JvmField val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable).apply { isDaemon = true }
}
