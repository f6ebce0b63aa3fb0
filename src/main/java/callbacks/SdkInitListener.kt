/*
 * Writes a debug log line when the AppLovin SDK reports that initialization has finished.
 */
package callbacks

import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

class SdkInitListener(@JvmField val kind: Int) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        Log.d("SnapMateApp", "onSdkInitialized: AppLovin")
    }
}
