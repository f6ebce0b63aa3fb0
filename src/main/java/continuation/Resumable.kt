/*
 * An alias for the standard coroutine Continuation, so it is the same type under another name.
 */
package continuation

typealias Resumable<T> = kotlin.coroutines.Continuation<T>
