/*
 * Holder keeps one nullable Value, and Value itself has no members.
 */
package model

class Value

class Holder(@JvmField val value: Value?)
