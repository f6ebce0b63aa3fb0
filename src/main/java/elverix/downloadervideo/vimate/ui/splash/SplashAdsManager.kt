package elverix.downloadervideo.vimate.ui.splash

import ads.interstitial.AdLoadListener
import ads.interstitial.InterstitialAdsManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.di.ActivityComponentImpl
import elverix.downloadervideo.vymate.vimate.vimate.ui.splash.SplashViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

// The splash screen's `InterstitialAdsManager(this, this)`: the activity component's manager, whose chain starts once the monetization data is fetched and the plan the purchase check set is stored (premium cancels it).
fun InterstitialAdsManager(activity: SplashScreenActivity, listener: AdLoadListener): InterstitialAdsManager {
    val manager = (activity.generatedComponent() as ActivityComponentImpl).createAdsManager()
    val viewModel = ViewModelProvider(activity)[SplashViewModel::class.java]
    activity.lifecycleScope.launch {
        val data = viewModel.monetizationFlow.filterNotNull().first()
        viewModel.viewModelScope.coroutineContext.job.children.forEach { it.join() }
        manager.isBusy = manager.repository.configFlow().first()
        manager.startLoading(activity, data.firstInterstitial, listener, true)
    }
    return manager
}
