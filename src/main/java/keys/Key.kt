/*
 * ComponentKey has no members, so its instances differ only by identity.
 */
package keys

class ComponentKey
