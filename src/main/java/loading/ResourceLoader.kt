/*
 * An empty class with no members or state.
 */
package loading

class ResourceLoader
