/*
 * Holds work requests plus optional parent n_2 nodes, which default to null.
 */
package Y0

class n_2(@JvmField val e: List<X0.WorkRequest>, @JvmField val parents: List<n_2>? = null)
