// Stand-in for AppLovin MAX mediation types: no ad is ever delivered.
package com.applovin.mediation

interface MaxAd

class MaxError

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdHidden(ad: MaxAd)
}
