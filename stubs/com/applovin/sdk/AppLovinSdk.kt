// Stand-in for the AppLovin SDK: initialisation succeeds and reports completion.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdkConfiguration

class AppLovinSdk {
    fun setMediationProvider(provider: String) {}

    interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        @JvmStatic
        fun initializeSdk(context: Context, listener: SdkInitializationListener) {
            Handler(Looper.getMainLooper()).post { listener.onSdkInitialized(AppLovinSdkConfiguration()) }
        }

        /**
         * Returns a new object on each call, unlike AppLovin's shared SDK instance.
         */
        @JvmStatic
        fun getInstance(context: Context) = AppLovinSdk()
    }
}
