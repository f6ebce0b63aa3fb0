// Stand-in for the Firebase Realtime Database: serves the JSON document in the app options' data file, read through Tasks.
package database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import dburl.RepoInfo
import java.io.File
import java.lang.reflect.Modifier
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import platform.PlatformApp
import remote.RemoteClient

class RealtimeDatabaseException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

class RealtimeDatabaseComponent(private val app: PlatformApp) {
    fun databaseFor(repoInfo: RepoInfo) = RealtimeDatabase(repoInfo, app)
}

class RealtimeDatabase(val repoInfo: RepoInfo, private val app: PlatformApp) : RemoteClient {
    val dataFile get() = app.options.databaseFile

    override fun getReference(path: String) = DatabaseReference(this, path.trim('/'))

    internal fun read(path: String): Any? {
        // Reads and parses the whole local file on every call, where Firebase fetches from its
        // server.
        var node: Any? = JSONTokener(File(dataFile).readText()).nextValue()
        for (key in path.split('/').filter { it.isNotEmpty() }) {
            node = when (node) {
                is JSONObject -> node.opt(key)
                is JSONArray -> key.toIntOrNull()?.let { node.opt(it) }
                else -> null
            }
        }
        return node.takeUnless { it == JSONObject.NULL }
    }
}

class DatabaseReference(private val database: RealtimeDatabase, val path: String) {
    fun get(): Task<DataSnapshot> =
        try {
            Tasks.forResult(DataSnapshot(database.read(path)))
        } catch (e: Exception) {
            Tasks.forException(RealtimeDatabaseException("Failed to read ${database.dataFile}", e))
        }
}

class DataSnapshot(val value: Any?) {
    val children: Iterable<DataSnapshot>
        get() = when (value) {
            is JSONObject -> value.keys().asSequence().filter { !value.isNull(it) }.map { DataSnapshot(value.get(it)) }.toList()
            is JSONArray -> (0 until value.length()).filter { !value.isNull(it) }.map { DataSnapshot(value.get(it)) }
            else -> emptyList()
        }

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(type: Class<T>): T? = value?.let { convert(it, type) as T }

    private fun convert(value: Any, type: Class<*>): Any? = when {
        // Any value becomes its text here, whereas Firebase throws for non-strings.
        type == String::class.java -> value.toString()
        // Non-Boolean values are parsed from their text, so "true" gives true and anything else
        // gives false; Firebase throws instead.
        type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> value as? Boolean ?: value.toString().toBoolean()
        // Wraps out-of-range longs, so 4294967297 becomes 1, where Firebase throws.
        type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (value as Number).toInt()
        type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> (value as Number).toLong()
        type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> (value as Number).toFloat()
        type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> (value as Number).toDouble()
        value is JSONObject -> type.getDeclaredConstructor().newInstance().also { bean ->
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || value.isNull(field.name)) continue
                field.isAccessible = true
                field.set(bean, convert(value.get(field.name), field.type))
            }
        }
        else -> throw RealtimeDatabaseException("Can't convert $value to ${type.name}")
    }
}
