/*
 * Holds one integer code in a public field set at construction.
 */
package handlers

class CodeHandler(@JvmField val code: Int)
