/*
 * Declares an abstract runnable job and a worker that holds an executor.
 */
package work

import java.util.concurrent.Executor

abstract class Job : Runnable

class Worker(@JvmField val executor: Executor)
