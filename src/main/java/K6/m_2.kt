/*
 * A Runnable that stores three values and an int kind; running it does nothing.
 */
package K6

class m_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
