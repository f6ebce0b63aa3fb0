/*
 * Builds extras starting from another instance's values, empty by default.
 */
package app.extras

public class ExtrasCopy : BaseExtras {
    public constructor(initialExtras: BaseExtras = EmptyExtras) : super() {
        values.putAll(initialExtras.values)
    }
}
