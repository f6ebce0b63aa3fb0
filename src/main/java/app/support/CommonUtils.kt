/*
 * Static helpers with no shared state except the two instant-app cache fields. A large group
 * writes values into a Parcel as id-tagged fields. beginHeader writes a header with a zero size,
 * the caller writes the payload, and finishHeader seeks back to patch in the real byte count, so
 * every writer calls that pair in that order. Other helpers resolve server-value placeholders in
 * nested value trees, cap content-URI-triggered work before enqueueing, build an OkHttp Handshake
 * from an SSLSession, and cache whether the application is an instant app.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.widget.EditText

import androidx.room.RoomSQLiteQuery

import androidx.work.impl.WorkDatabase

import com.google.android.gms.common.util.PlatformVersion

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import java.io.IOException
import java.security.cert.Certificate
import java.util.Collections

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf

/**
 * Subclasses supply initialize; every helper lives in the companion and needs no instance.
 */
abstract class CommonUtils {

    abstract fun initialize()

    companion object {

        // Application context that the cached instant-app result belongs to; isInstantApp2
        // compares it by identity.
        @JvmField
        var cachedContext: Context? = null

        // Result of the last completed isInstantApp2 check, or null until one completes.
        @JvmField
        var cachedInstantApp: Boolean? = null

        // A null array writes nothing, not even a header. Otherwise it writes the length, then for
        // each element either 0 for null or a size-prefixed payload. The 1 written first is only a
        // placeholder that is overwritten with the payload's byte count. Example: an element whose
        // size slot is at 100 and that writes 24 bytes leaves 24 at 100 and its data at 104 to
        // 128.
        @JvmStatic
        fun writeParcelableArray(parcel: Parcel, id: Int, parcelables: Array<Parcelable?>?, flags: Int) {
            if (parcelables == null) {
                return
            }
            val headerPosition = beginHeader(parcel, id)
            val length = parcelables.size
            parcel.writeInt(length)
            for (index in 0 until length) {
                val obj = parcelables[index]
                if (obj == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataStart = parcel.dataPosition()
                    obj.writeToParcel(parcel, flags)
                    val dataEnd = parcel.dataPosition()
                    // Seek back to overwrite the placeholder, then return to the end so the next
                    // element follows this one.
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(dataEnd - dataStart)
                    parcel.setDataPosition(dataEnd)
                }
            }
            finishHeader(parcel, headerPosition)
        }

        // Same layout as writeParcelableArray, but for a list; a null list writes nothing.
        @JvmStatic
        fun writeParcelableList(parcel: Parcel, id: Int, list: List<*>?) {
            if (list == null) {
                return
            }
            val headerPosition = beginHeader(parcel, id)
            val size = list.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                // A non-null element that is not Parcelable throws ClassCastException here;
                // elements are always written with flags 0.
                val obj = list[index] as Parcelable?
                if (obj == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataStart = parcel.dataPosition()
                    obj.writeToParcel(parcel, 0)
                    val dataEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(dataEnd - dataStart)
                    parcel.setDataPosition(dataEnd)
                }
            }
            finishHeader(parcel, headerPosition)
        }

        // Writes the field header with a placeholder size and returns the position where the data starts
        @JvmStatic
        fun beginHeader(parcel: Parcel, id: Int): Int {
            // OR-ing with -0x10000 sets all upper 16 bits, so the id must fit in the low 16.
            // Unlike writeShortHeader, the size then follows as its own int.
            parcel.writeInt(id or -0x10000)
            // Placeholder size, patched by finishHeader.
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        // Goes back and fills in the size of the data written since beginHeader
        @JvmStatic
        fun finishHeader(parcel: Parcel, dataStart: Int) {
            val dataPosition = parcel.dataPosition()
            // The size int sits just before dataStart, hence the 4-byte step back. Example: id at
            // 0, size at 4, dataStart 8, payload ends at 20; 12 is written at 4 and the position
            // returns to 20.
            parcel.setDataPosition(dataStart - 4)
            parcel.writeInt(dataPosition - dataStart)
            parcel.setDataPosition(dataPosition)
        }

        @JvmStatic
        fun writeShortHeader(parcel: Parcel, id: Int, size: Int) {
            // The id must fit in 16 bits, since it is OR-ed unmasked with the shifted size.
            // Example: id 3 and size 8 give 0x00080003.
            parcel.writeInt(id or (size shl 16))
        }

        // Throws IllegalStateException while g is set. Otherwise it calls q, sets f, and returns
        // the static K5.b_2.i instead of the builder when e is zero or less.
        @JvmStatic
        fun closeAndReturn(builder: K5.b_2): K5.b_2 {
            if (builder.g != null) {
                throw IllegalStateException()
            }
            builder.q()
            builder.f = true
            return if (builder.e <= 0) K5.b_2.i else builder
        }

        @JvmStatic
        fun checkArgument(errorMessage: String, value: Boolean) {
            if (!value) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        // Zero passes; only negative values throw, and the exception carries no message.
        @JvmStatic
        fun checkNotNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        // Throws IllegalArgumentException when enqueueing would push content-URI-triggered work
        // specs past configuration.c. The total is what the database already holds plus what the
        // continuation chain would add. Below API 24 it returns without checking.
        @JvmStatic
        fun getSupportWorkSpecs(workDatabase: WorkDatabase, configuration: X0.a_2, continuation: Y0.n_2) {
            var contentUriTriggersSpecs = 0
            if (Build.VERSION.SDK_INT < 24) {
                return
            }
            // Stack-based walk over continuation and every parent reachable through parents,
            // counting the items in each e whose b.j.a() is true.
            val dfs = mutableListOf(continuation)
            var remainingContentUrisSpecs = 0
            while (dfs.isNotEmpty()) {
                val current = dfs.removeLast()
                val count = current.e.count { workRequest -> workRequest.b.j.a() }
                remainingContentUrisSpecs += count
                current.parents?.let { dfs.addAll(it) }
            }
            // Nothing new would be added, so the database is not queried.
            if (remainingContentUrisSpecs == 0) {
                return
            }

            val workSpecDao = workDatabase.u()
            // Counts stored rows with non-empty content_uri_triggers whose state is not 2, 3 or 5;
            // if the cursor is empty the count stays 0.
            val query = RoomSQLiteQuery.acquire(
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
                0
            )
            val database = workSpecDao.a_5
            database.b()
            val cursor = database.l(query, null)
            try {
                if (cursor.moveToFirst()) {
                    contentUriTriggersSpecs = cursor.getInt(0)
                }
            } finally {
                // The cursor and the query are released even when reading throws.
                cursor.close()
                query.release()
            }

            val contentUriTriggerLimit = configuration.c
            // Example: with limit 8 and 6 already stored, 3 in this chain gives 9 > 8 and throws,
            // while 2 gives 8 and passes.
            require(contentUriTriggersSpecs + remainingContentUrisSpecs <= contentUriTriggerLimit) {
                "Too many workers with contentUriTriggers are enqueued:\n" +
                        "contentUriTrigger workers limit: $contentUriTriggerLimit;\n" +
                        "already enqueued count: $contentUriTriggersSpecs;\n" +
                        "current enqueue operation count: $remainingContentUrisSpecs.\n" +
                        "To address this issue you can: \n" +
                        "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                        "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                        "Please beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
            }
        }

        // Both null checks throw NullPointerException carrying the message; non-null values pass
        // silently.
        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun requireNonNullArgument(value: Any?, errorMessage: String) {
            value ?: throw NullPointerException(errorMessage)
        }

        // Only a block whose class extends BaseContinuationImpl, as compiled suspend lambdas do,
        // gets past the cast; anything else throws ClassCastException. The returned continuation
        // is created but neither started nor intercepted.
        @JvmStatic
        fun createCoroutineUnintercepted(
            block: Function2<Any?, Continuation<Any?>, Any?>,
            receiver: Any?,
            completion: Continuation<*>
        ): Continuation<Unit> {
            return (block as BaseContinuationImpl).create(receiver, completion)
        }

        // Builds the map that resolveServerValue reads for a timestamp placeholder, holding
        // clock.l() under "timestamp".
        @JvmStatic
        fun createTimestampMap(clock: x4.a_2): HashMap<String, Any?> {
            val hashMap = HashMap<String, Any?>()
            hashMap["timestamp"] = clock.l()
            return hashMap
        }

        @JvmStatic
        @Throws(IOException::class)
        fun handshakeFrom(session: SSLSession): Handshake {
            return with(session) {
                // A missing cipher suite or protocol throws IllegalStateException, while the null
                // cipher suites and the protocol NONE throw IOException.
                val cipherSuiteString = this.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
                if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
                    throw IOException("cipherSuite == $cipherSuiteString")
                }
                val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
                val tlsVersionString = this.protocol ?: throw IllegalStateException("tlsVersion == null")
                if ("NONE" == tlsVersionString) {
                    throw IOException("tlsVersion == NONE")
                }
                // TlsVersion.forJavaName throws IllegalArgumentException for a protocol name it
                // does not know.
                val tlsVersion = TlsVersion.forJavaName(tlsVersionString)
                // An unverified peer gives an empty certificate list rather than an exception.
                val peerCertificatesCopy = try {
                    this.peerCertificates?.let { immutableListOf(*it) } ?: emptyList<Certificate>()
                } catch (_: SSLPeerUnverifiedException) {
                    emptyList<Certificate>()
                }

                val localCertificates = this.localCertificates
                val localCertificatesCopy = if (localCertificates != null) {
                    immutableListOf(*localCertificates)
                } else {
                    emptyList<Certificate>()
                }

                // The peer list is computed above and the lambda only returns it, so later reads
                // do not touch the session.
                Handshake(
                    tlsVersion,
                    cipherSuite,
                    localCertificatesCopy
                ) { peerCertificatesCopy }
            }
        }

        // IDs up to 0xFFFFFF come back as their decimal string without a lookup, e.g. 255 gives
        // "255". Larger ones resolve to the full package:type/entry name, falling back to the
        // decimal string when the resource is not found.
        @JvmStatic
        fun getResourceNameOrId(context: Context, resId: Int): String = when {
            resId <= 16777215 -> resId.toString() // ID entero (<= 0xFFFFFF)
            else -> try {
                context.resources.getResourceName(resId) // Nombre del recurso
            } catch (_: Resources.NotFoundException) {
                resId.toString()
            }
        }

        @JvmStatic
        fun createTriggerName(tableName: String, triggerType: String): String {
            // Example: ("user", "INSERT") gives room_table_modification_trigger_user_INSERT
            // wrapped in backticks, which quote it as a single SQL identifier.
            return "`room_table_modification_trigger_$tableName" + "_" + triggerType + "`"
        }

        // Does nothing once the boolean proxy_notification_initialized read from D6.b_2.h(context)
        // is true. Otherwise delegation defaults to true and is turned off only by an explicit
        // false in the firebase_messaging_notification_delegation_enabled meta-data entry.
        @JvmStatic
        fun initNotificationDelegation(context: Context) {
            if (D6.b_2.h(context).getBoolean("proxy_notification_initialized", false)
            ) return
            // A null package manager, null application info, absent key or unknown package all
            // leave the value at true.
            val isProxyEnabled: Boolean = try {
                val applicationContext = context.applicationContext
                val packageManager = applicationContext.packageManager
                if (packageManager != null) {
                    val applicationInfo = packageManager.getApplicationInfo(
                        applicationContext.packageName, PackageManager.GET_META_DATA
                    )
                    if (applicationInfo != null) {
                        val metaData = applicationInfo.metaData
                        if (metaData != null && metaData.containsKey(
                                "firebase_messaging_notification_delegation_enabled"
                            )
                        ) {
                            applicationInfo.metaData.getBoolean(
                                "firebase_messaging_notification_delegation_enabled"
                            )
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } else {
                    true
                }
            } catch (_: PackageManager.NameNotFoundException) {
                true
            }
            // From Android Q the V4.t_2 task runs synchronously on the calling thread through
            // run(); earlier versions only produce an already completed task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val source = TaskCompletionSource<Void>()
                V4.t_2(context, isProxyEnabled, source).run()
                source.task
            } else {
                Tasks.forResult<Void>(null)
            }
        }

        // Only a ContinuationImpl is intercepted; any other continuation comes back unchanged.
        @JvmStatic
        fun Continuation<Any?>.interceptedContinuation(): Continuation<Any?> =
            (this as? ContinuationImpl)?.intercepted() ?: this

        @JvmStatic
        fun hasInputType(editText: EditText): Boolean {
            // Any input type other than TYPE_NULL counts, whatever its class or variation flags.
            return editText.inputType != InputType.TYPE_NULL
        }

        // Synchronized on the companion so the two cache fields are read and written together. The
        // cached answer is reused only when the same application context object, compared by
        // identity, asked last; any other context triggers a fresh check.
        @JvmStatic
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val lastContext = cachedContext
            if (lastContext != null) {
                val lastResult = cachedInstantApp
                if (lastResult != null && lastContext === applicationContext) {
                    return lastResult
                }
            }
            // Clearing first means an exception during the check leaves no result to reuse, so the
            // next call checks again.
            cachedInstantApp = null
            // Android O and later ask PackageManager directly. Older versions take the answer from
            // whether the instant apps runtime class loads through this context's class loader.
            if (PlatformVersion.isAtLeastO()) {
                cachedInstantApp = applicationContext.packageManager.isInstantApp
            } else {
                cachedInstantApp = try {
                    context.classLoader
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    true
                } catch (_: ClassNotFoundException) {
                    false
                }
            }
            // Recorded only after a result exists, so the cache and its context stay paired.
            cachedContext = applicationContext
            return cachedInstantApp!!
        }

        @JvmStatic
        fun singletonListOf(obj: Any?): List<Any?> {
            // The list is immutable with exactly one element, and null is allowed as that element.
            val singletonList = Collections.singletonList(obj)
            return singletonList
        }

        // Replaces a server-value placeholder, a map keyed ".sv", with a concrete value. A
        // "timestamp" op takes its value from map, as built by createTimestampMap. An increment op
        // adds its number to the existing number from provider.e(). Non-placeholders come back
        // unchanged.
        @JvmStatic
        fun resolveServerValue(value: Any?, provider: m2.d_2, map: Map<*, *>): Any? {
            if (value !is Map<*, *>) {
                return value
            }
            if (!value.containsKey(".sv")) {
                return value
            }
            val op = value[".sv"]
            var rep: Any? = null
            if (op is String) {
                if ("timestamp" == op && map.containsKey(op)) {
                    rep = map[op]
                }
            } else if (op is Map<*, *>) {
                if (op.containsKey("increment")) {
                    val increment = op["increment"]
                    if (increment is Number) {
                        val delta: Number = increment
                        rep = delta
                        // If the existing value is absent or not a Number, the result is the delta
                        // alone.
                        val existingNode = provider.e()
                        if (existingNode.K() && existingNode.getValue() is Number) {
                            val existingValue = existingNode.getValue() as Number
                            // Long arithmetic is used only when neither side is Double or Float;
                            // any floating operand makes the sum a double.
                            rep = if (rep !is Double && rep !is Float && existingValue !is Double && existingValue !is Float) {
                                val deltaL: Long = delta.toLong()
                                val existingLongValue: Long = existingValue.toLong()
                                val newValue = deltaL + existingLongValue
                                // Fall back to a double sum when the long addition overflows
                                if (((deltaL xor newValue) and (existingLongValue xor newValue)) >= 0L) {
                                    newValue
                                } else {
                                    existingValue.toDouble() + delta.toDouble()
                                }
                            } else {
                                existingValue.toDouble() + delta.toDouble()
                            }
                        }
                    }
                }
            }
            // An unknown op, an absent timestamp or a non-numeric increment leaves rep null, so
            // the placeholder map itself is returned.
            if (rep == null) {
                return value
            }
            return rep
        }

        // Starts from the static u4.a_2.d and folds in each entry of writes.c. Each key is
        // resolved against path with path.k to locate that entry's provider, and the resolved node
        // is stored under the original key via a. Keys and values must be u4.d_2 and C4.v_2, or
        // the casts throw.
        @JvmStatic
        fun resolveServerValues(writes: u4.a_2, tree: u4.s, path: u4.d_2, map: HashMap<*, *>): u4.a_2 {
            var resolved = u4.a_2.d
            for (entry in writes.c as Iterable<Map.Entry<*, *>>) {
                val provider = m2.d_2(tree, 4, path.k(entry.key as u4.d_2))
                resolved = resolved.a(entry.key as u4.d_2, resolveServerValueNode(entry.value as C4.v_2, provider, map))
            }
            return resolved
        }

        // Resolves placeholders in a node's priority and, when K() is true, in its value,
        // returning the same node when nothing changed. Empty nodes are returned as they are.
        // Other nodes are cast to C4.h_2 and their children handled by the u4.j callback, which
        // leaves the rebuilt node in holder.d.
        @JvmStatic
        fun resolveServerValueNode(node: C4.v_2, provider: m2.d_2, map: Map<*, *>): C4.v_2 {
            val oldPriority = node.D().getValue()
            // The priority is resolved against the provider's .priority child.
            val priority = resolveServerValue(oldPriority, provider.c(C4.c_2.b(".priority")), map)
            if (node.K()) {
                val newValue = resolveServerValue(node.getValue(), provider, map)
                if (newValue == node.getValue()) {
                    var samePriority = false
                    // The same reference or equal non-null values count as unchanged; a null on
                    // only one side counts as changed.
                    if (priority === oldPriority) {
                        samePriority = true
                    } else if (priority != null && oldPriority != null) {
                        samePriority = priority == oldPriority
                    }
                    if (samePriority) {
                        return node
                    }
                }
                return com.bumptech.glide.f_2.b(newValue, g1.f_2.r(priority))
            }
            if (node.isEmpty()) {
                return node
            }
            val childNode = node as C4.h_2
            val holder = s6.r_2(childNode, 5)
            childNode.b(u4.j(provider, map, holder), false)
            // The rebuilt node's priority is replaced when it differs from the resolved one.
            if ((holder.d as C4.v_2).D() != priority) {
                return (holder.d as C4.v_2).J(g1.f_2.r(priority))
            }
            return holder.d as C4.v_2
        }

        // Like the other single-value writers below, a null value writes no header at all, so the
        // field is simply absent; otherwise the payload is wrapped between beginHeader and
        // finishHeader.
        @JvmStatic
        fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
            if (bundle == null) {
                return
            }
            val headerPosition = beginHeader(parcel, id)
            parcel.writeBundle(bundle)
            finishHeader(parcel, headerPosition)
        }

        @JvmStatic
        fun writeByteArray(parcel: Parcel, id: Int, bytes: ByteArray?) {
            if (bytes == null) {
                return
            }
            val headerPosition = beginHeader(parcel, id)
            parcel.writeByteArray(bytes)
            finishHeader(parcel, headerPosition)
        }

        @JvmStatic
        fun writeStrongBinder(parcel: Parcel, id: Int, binder: IBinder?) {
            if (binder == null) {
                return
            }
            val headerPosition = beginHeader(parcel, id)
            parcel.writeStrongBinder(binder)
            finishHeader(parcel, headerPosition)
        }

        // The caller's flags are passed straight to writeToParcel.
        @JvmStatic
        fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
            if (parcelable == null) {
                return
            }
            val headerPosition = beginHeader(parcel, id)
            parcelable.writeToParcel(parcel, flags)
            finishHeader(parcel, headerPosition)
        }

        @JvmStatic
        fun writeString(parcel: Parcel, id: Int, value: String?) {
            if (value == null) {
                return
            }
            val headerPosition = beginHeader(parcel, id)
            parcel.writeString(value)
            finishHeader(parcel, headerPosition)
        }

        @JvmStatic
        fun writeStringArray(parcel: Parcel, id: Int, strings: Array<String>?) {
            if (strings == null) {
                return
            }
            val headerPosition = beginHeader(parcel, id)
            parcel.writeStringArray(strings)
            finishHeader(parcel, headerPosition)
        }

        // The list goes through Parcel.writeStringList inside the sized field.
        @JvmStatic
        fun writeStringList(parcel: Parcel, id: Int, list: List<String>?) {
            if (list == null) {
                return
            }
            val headerPosition = beginHeader(parcel, id)
            parcel.writeStringList(list)
            finishHeader(parcel, headerPosition)
        }

    }
}
