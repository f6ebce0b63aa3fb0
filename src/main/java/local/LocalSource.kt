package local

/** A local data source read once. */
interface LocalSource {
    suspend fun read(): Any?
}
