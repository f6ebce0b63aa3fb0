/*
 * As a proxy InvocationHandler, it creates one Retrofit service per declaring interface on first
 * use and caches it in a ConcurrentHashMap.
 */
package http

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/** Hands each service call to the real Retrofit implementation of the method's interface. */
class ServiceInvocationHandler(private val restClient: RestClient) : InvocationHandler {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val arguments = args ?: emptyArray()
        // Object methods such as equals, hashCode and toString run on this handler rather than on
        // a Retrofit service.
        val target = if (method.declaringClass == Any::class.java) this
        else services.getOrPut(method.declaringClass) { restClient.retrofit.create(method.declaringClass) }
        return try {
            method.invoke(target, *arguments)
        } catch (e: InvocationTargetException) {
            // Unwrapping rethrows the service's own exception rather than the reflection wrapper.
            throw e.targetException
        }
    }
}
