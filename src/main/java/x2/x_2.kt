package x2

object x_2 {
    @JvmStatic
    fun <T> i(value: T?): T = value ?: throw NullPointerException("null reference")
}
