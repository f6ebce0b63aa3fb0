/*
 * Names the coroutines Flow type as Stream within this package.
 */
package stream

typealias Stream<T> = kotlinx.coroutines.flow.Flow<T>
