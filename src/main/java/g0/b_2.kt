package g0

class b_2(@JvmField val frozen: Boolean) {
    val values = LinkedHashMap<Any?, Any?>()
}
