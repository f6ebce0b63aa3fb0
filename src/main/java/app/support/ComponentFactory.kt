/*
 * One class covers several unrelated roles, selected by the kind passed at construction and fixed
 * afterwards. Kind decides how the constructor stores the context. It also keeps openResource,
 * getTargetType and close2 in step: 12 works with AssetFileDescriptor, 13 with Drawable, and every
 * other kind with InputStream. Other methods use context for package manager lookups, the
 * connectivity service, the caller's instant-app status and a wired component graph, so an
 * instance built without a context fails there.
 */
package app.support

import N1.h_2

import R2.H_2
import R2.h0_2

import Y1.j
import Y1.s

import Z1.e_2
import Z1.g_2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Process

import com.applovin.exoplayer2.l.A_2
import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.PlatformVersion

import d2.d_2

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import x1.q_2
import x1.r_2
import x1.w_2

class ComponentFactory :
    h_2,
    h0.h_2,
    r_2 {

    /**
     * Read by the constructor, close2, getTargetType, openResource and h; it never changes after
     * construction.
     */
    @JvmField
    val kind: Int

    /**
     * Null only after the no-argument constructor; methods that read it with !! then throw
     * NullPointerException.
     */
    @JvmField
    var context: Context? = null

    constructor(context: Context, kind: Int) {
        this.kind = kind
        // Kinds 6 and 11 keep the application context rather than the given one, and 6 also
        // null-checks both.
        when (kind) {
            6 -> {
                Preconditions.checkNotNull(context)
                val applicationContext = context.applicationContext
                Preconditions.checkNotNull(applicationContext)
                this.context = applicationContext
            }
            7, 8, 9 -> {
                this.context = context
            }
            11 -> {
                this.context = context.applicationContext
            }
            else -> {
                Preconditions.checkNotNull(context)
                this.context = context
            }
        }
    }

    /**
     * flag is accepted but not read; the context is stored as given.
     */
    constructor(context: Context, kind: Int, flag: Boolean) {
        this.kind = kind
        this.context = context
    }

    /**
     * Kind 10 with no context.
     */
    constructor() {
        this.kind = 10
    }

    /**
     * Runs K6.m_2 on a single worker thread from A_2. With zero core threads and core timeout
     * allowed, that thread ends after 15 idle seconds. The executor itself is also handed to the
     * task.
     */
    override fun a(callback: m1.a_2) {

        val threadFactory = A_2("EmojiCompatInitializer", 1)
        val executor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(),
            threadFactory
        )
        executor.allowCoreThreadTimeOut(true)
        executor.execute(K6.m_2(this, callback, executor, 10))
    }

    /**
     * Throws IllegalStateException when context is unset. Later factories read builder.d,
     * builder.e and builder.f back, so the fields must be assigned in this order. The single
     * sharedProvider object is passed to every slot that takes it.
     */
    fun buildComponents(): j {
        val context2 = this.context
            ?: throw IllegalStateException("${Context::class.java.canonicalName} must be set")

        val builder = j()
        builder.c = a2.a_2.a(Y1.m_2.a)
        val contextProvider = d2.c_2(context2, 2)
        builder.d = contextProvider
        val contextFactory = e_2(contextProvider, 0)
        builder.e = a2.a_2.a(g_2(contextProvider, contextFactory))
        val builderContext = builder.d
        builder.f = e_2(builderContext, 1)
        val scopedContextProvider = a2.a_2.a(d2.c_2(builderContext, 1))
        val secondFactory = builder.f
        val sharedProvider = a2.a_2.a(s(secondFactory, scopedContextProvider))
        builder.g = sharedProvider
        val emptyContextProvider = d2.c_2()
        val currentContext = builder.d
        val compositeFactory = d_2(currentContext, sharedProvider, emptyContextProvider)
        val firstProvider = builder.c
        val secondProvider = builder.e
        val primaryFactory = s(firstProvider, secondProvider, compositeFactory, sharedProvider, sharedProvider)
        val secondaryFactory = e2.h_2(
            currentContext,
            secondProvider,
            sharedProvider,
            compositeFactory,
            firstProvider,
            sharedProvider,
            sharedProvider
        )
        val tertiaryFactory = d_2(firstProvider, sharedProvider, compositeFactory, sharedProvider)
        builder.h = a2.a_2.a(s(primaryFactory, secondaryFactory, tertiaryFactory))
        return builder
    }

    @Throws(IOException::class)
    fun close2(resource: Any?) {
        when (kind) {
            // The resource must be the type getTargetType reports for this kind, or the cast
            // throws ClassCastException; kind 13 has nothing to close.
            12 -> (resource as AssetFileDescriptor).close()
            13 -> Unit
            else -> (resource as InputStream).close()
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(flags: Int, packageName: String): ApplicationInfo {
        // Throws NameNotFoundException for an unknown package, as getPackageInfo2 does.
        return context!!.packageManager.getApplicationInfo(packageName, flags)
    }

    fun getTargetType(): Class<*> {
        return when (kind) {
            12 -> AssetFileDescriptor::class.java
            13 -> Drawable::class.java
            else -> InputStream::class.java
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flags: Int, packageName: String): PackageInfo {
        return context!!.packageManager.getPackageInfo(packageName, flags)
    }

    override fun get(): ConnectivityManager? {
        // getSystemService may return null when the service is unavailable, and that null is
        // passed on.
        return context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    /**
     * Kinds 12 to 14 pass this factory itself to x1.b_2. Kinds 16 and 17 take a factory from
     * multiFactory mapping Integer to AssetFileDescriptor or InputStream. Kinds 15 and 18 pass 0
     * and 1 to x1.m_2, and every other kind passes 2.
     */
    override fun h(multiFactory: w_2): q_2 {
        return when (kind) {
            12, 13, 14 ->
                return x1.b_2(
                    context,
                    this
                )

            15 -> x1.m_2(context, 0)
            16 ->
                return x1.b_2(
                    context,
                    multiFactory.c(
                        Int::class.javaObjectType,
                        AssetFileDescriptor::class.java
                    )
                )

            17 ->
                return x1.b_2(
                    context,
                    multiFactory.c(
                        Int::class.javaObjectType,
                        InputStream::class.java
                    )
                )

            18 -> x1.m_2(context, 1)
            else -> x1.m_2(context, 2)
        }
    }

    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()
        val currentUid = Process.myUid()
        val context2 = context

        return if (callingUid == currentUid) {
            // The caller is this process, so the cached check in CommonUtils.isInstantApp2
            // applies.
            CommonUtils.isInstantApp2(context2!!)
        } else {
            // For another caller, the package name for its uid is checked only when
            // PlatformVersion.isAtLeastO() holds.
            if (PlatformVersion.isAtLeastO()) {
                val packagesForUid = context2!!.packageManager
                    .getNameForUid(Binder.getCallingUid())
                if (packagesForUid != null) {
                    return context2.packageManager.isInstantApp(
                        packagesForUid
                    )
                }
            }
            // An unknown uid or a false PlatformVersion.isAtLeastO() counts as not instant.
            false
        }
    }

    fun openResource(resources: Resources, resourceId: Int, theme: Resources.Theme?): Any? {
        return when (kind) {
            12 -> resources.openRawResourceFd(resourceId)
            // theme may be null.
            13 -> DrawableDecoderCompat.getDrawable(context, resourceId, theme)
            else -> resources.openRawResource(resourceId)
        }
    }


    fun startMeasurementService() {
        // Both this and getLogger take the k field of h0_2.a(context, null, null) and pass it to
        // h0_2.c before using it.
        val logger = h0_2.a(context, null, null).k
        h0_2.c(logger)

        logger.p.d("Local AppMeasurementService is starting up")
    }

    fun getLogger(): H_2 {
        val logger = h0_2.a(context, null, null).k
        h0_2.c(logger)
        return logger
    }

    companion object {

        /**
         * Returns null when the meta-data bundle or its local_testing_dir entry is absent, or when
         * the package cannot be found.
         */
        @JvmStatic
        fun getLocalTestingDir(context: Context): String? {
            return try {
                val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                val bundle = applicationInfo.metaData
                bundle?.getString("local_testing_dir")
            } catch (_: PackageManager.NameNotFoundException) {
                null
            }
        }
    }
}
