/*
 * currentKey returns the present SearchKey, or null.
 */
package keysource

import nodes.SearchKey

interface KeySource {
    fun currentKey(): SearchKey?
}
