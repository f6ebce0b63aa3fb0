/*
 * Enumerates four influence kinds, declared in ordinal order from DIRECT to DISABLED.
 */
package influence

enum class InfluenceType { DIRECT, INDIRECT, UNATTRIBUTED, DISABLED }
