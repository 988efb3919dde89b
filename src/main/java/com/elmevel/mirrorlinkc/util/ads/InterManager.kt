/*
 * Keeps up to three preloaded full-screen interstitial ads from the Google Mobile Ads SDK in one
 * process-wide object, and shows one of them on request. Each numbered slot has its own loaded
 * flag and stored ad. A load sets the flag and attaches a dismiss/failure callback, and showing
 * clears the flag and requests a fresh ad for that same slot. showInterstitial stores the caller's
 * listener in shared state, puts up a non-cancelable dialog for two seconds, then shows the chosen
 * slot. Whichever path is taken, the stored listener is finally invoked so the caller can
 * continue: at once, on a show exception, when the slot is empty, or from the ad's dismiss or
 * fail-to-show callback.
 */
package com.elmevel.mirrorlinkc.util.ads

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import com.elmevel.mirrorlinkc.R
import com.elmevel.mirrorlinkc.util.Shared
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import timber.log.Timber

/**
 * As a Kotlin object, every screen that loads or shows ads shares these flags, ads and listener.
 */
object InterManager {
    /**
     * A flag is true only after its slot's onAdLoaded has run and stored the ad, so the show
     * methods read the lateinit ad only when it has been assigned.
     */
    private var isAdmobInterLoaded_1 = false
    private var isAdmobInterLoaded_2 = false
    private var isAdmobInterLoaded_3 = false
    private lateinit var admobInterstitialAd_1: InterstitialAd
    private lateinit var admobInterstitialAd_2: InterstitialAd
    private lateinit var admobInterstitialAd_3: InterstitialAd
    /**
     * Replaced on every showInterstitial call, so an ad callback notifies whichever caller showed
     * an ad most recently, not necessarily the one that loaded it.
     */
    private lateinit var onAdClosedListener: OnAdClosedListener

    interface OnAdClosedListener {
        fun onAdClosed()
    }

    /**
     * The flags are checked in order and the first true one wins. For example, isOneOnly = true
     * with isTwoOnly = true loads only slot 1, while all three false (the defaults) start three
     * independent requests.
     */
    fun loadInterstitial(
        isOneOnly: Boolean = false,
        isTwoOnly: Boolean = false,
        isThreeOnly: Boolean = false,
        activity: Activity
    ) {
        if (isOneOnly) {
            loadAdmobInter1(activity)
        } else if (isTwoOnly) {
            loadAdmobInter2(activity)
        } else if (isThreeOnly) {
            loadAdmobInter3(activity)
        } else {
            loadAdmobInter1(activity)
            loadAdmobInter2(activity)
            loadAdmobInter3(activity)
        }
    }

    /**
     * The listener is stored before the can_show_ads check so that both the early return and the
     * later ad callbacks reach the same caller.
     */
    fun showInterstitial(
        adNumber: Int,
        activity: Activity,
        adClosedListener: OnAdClosedListener
    ) {
        onAdClosedListener = adClosedListener
        // The key is read with true passed as the default. When it gives false, the caller is
        // released at once, with no dialog and no delay.
        if (!Shared.getBoolean(activity, "can_show_ads", true)) {
            onAdClosedListener.onAdClosed()
            return
        }

        // The dialog is not cancelable, so the user cannot dismiss it before the delayed block
        // runs, and only that block closes it.
        val pd = ProgressDialog(activity)
        pd.setCancelable(false)
        pd.setMessage(activity.getString(R.string.loading_ad))
        pd.show()
        // Keep the loading dialog up for a moment before showing the ad
        Handler(Looper.getMainLooper()).postDelayed({
            // Any adNumber other than 1 or 2, including 0 or negative values, uses slot 3. A screen
            // that has finished or gone in the meantime gets no ad, and the caller goes on.
            if (activity.isFinishing || activity.isDestroyed) onAdClosedListener.onAdClosed()
            else when (adNumber) {
                1 -> showAdmobInter1(activity)
                2 -> showAdmobInter2(activity)
                else -> showAdmobInter3(activity)
            }
            // The dialog is dismissed only after the show call returns, so it covers the gap until
            // the ad appears. A destroyed activity's dialog has already lost its window.
            if (!activity.isDestroyed) pd.dismiss()
        }, 2000L)
    }

    /**
     * Clears the slot-1 flag, then starts an asynchronous request. The flag becomes true again
     * only in onAdLoaded, so a show attempted while the request is in flight takes the not-loaded
     * path.
     */
    private fun loadAdmobInter1(activity: Activity) {
        Timber.tag("ads_admob").d("loadAdmobInter 1")
        isAdmobInterLoaded_1 = false
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Timber.tag("ads_admob").d("onAdLoaded 1")
                    isAdmobInterLoaded_1 = true
                    admobInterstitialAd_1 = interstitialAd
                    // The content callback is attached as soon as the ad arrives, before any show,
                    // so a dismissal or show failure always resets the slot and notifies the
                    // listener.
                    admobInterstitialAd_1.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                Timber.tag("ads_admob").d("onAdDismissedFullScreenContent 1")
                                isAdmobInterLoaded_1 = false
                                // Slot 1 is re-requested before the caller is notified, using the
                                // activity that started the original load, so a new ad is already
                                // on its way for the next show.
                                loadInterstitial(
                                    isOneOnly = true,
                                    isTwoOnly = false,
                                    isThreeOnly = false,
                                    activity = activity
                                )
                                onAdClosedListener.onAdClosed()
                            }

                            // A failed show is handled the same way as a dismissal: the slot is
                            // emptied, refilled and the caller released, so the caller goes on as
                            // if the ad had closed.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Timber.tag("ads_admob")
                                    .d("onAdFailedToShowFullScreenContent 1")
                                isAdmobInterLoaded_1 = false
                                loadInterstitial(
                                    isOneOnly = true,
                                    isTwoOnly = false,
                                    isThreeOnly = false,
                                    activity = activity
                                )
                                onAdClosedListener.onAdClosed()
                            }

                            override fun onAdShowedFullScreenContent() { }
                        }
                }

                // A failed load leaves the slot empty and is not retried here. The slot is
                // requested again only when a show finds it empty or loadInterstitial is called
                // again.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.tag("ads_admob").d("onAdFailedToLoad 1")
                    isAdmobInterLoaded_1 = false
                }
            })
    }

    /**
     * On success, the listener is not called here but later from the ad's dismiss or fail-to-show
     * callback set up in loadAdmobInter1.
     */
    private fun showAdmobInter1(activity: Activity) {
        if (isAdmobInterLoaded_1) {
            try {
                Timber.tag("ads_admob").d("show 1")
                admobInterstitialAd_1.show(activity)
            } catch (e: Exception) {
                Timber.tag("ads_admob").d("Exception 1")
                onAdClosedListener.onAdClosed()
                e.printStackTrace()
            }
        } else {
            // The slot is empty or still loading. A new request is started for the next show, and
            // the caller is released without an ad.
            Timber.tag("ads_admob").d("no show 1")
            loadInterstitial(isOneOnly = true, isTwoOnly = false, isThreeOnly = false, activity = activity)
            onAdClosedListener.onAdClosed()
        }
    }

    /**
     * Same flow as slot 1, but it reads and writes only the slot-2 flag and ad, and its callbacks
     * reload only slot 2.
     */
    private fun loadAdmobInter2(activity: Activity) {
        Timber.tag("ads_admob").d("loadAdmobInter 2")
        isAdmobInterLoaded_2 = false
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Timber.tag("ads_admob").d("onAdLoaded 2")
                    isAdmobInterLoaded_2 = true
                    admobInterstitialAd_2 = interstitialAd
                    admobInterstitialAd_2.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            // After dismissal, slot 2 is emptied and reloaded before the caller
                            // continues.
                            override fun onAdDismissedFullScreenContent() {
                                Timber.tag("ads_admob").d("onAdDismissedFullScreenContent 2")
                                isAdmobInterLoaded_2 = false
                                loadInterstitial(
                                    isOneOnly = false,
                                    isTwoOnly = true,
                                    isThreeOnly = false,
                                    activity = activity
                                )
                                onAdClosedListener.onAdClosed()
                            }

                            // The show failure is treated like a close so the caller is not left
                            // waiting.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Timber.tag("ads_admob")
                                    .d("onAdFailedToShowFullScreenContent 2")
                                isAdmobInterLoaded_2 = false
                                loadInterstitial(
                                    isOneOnly = false,
                                    isTwoOnly = true,
                                    isThreeOnly = false,
                                    activity = activity
                                )
                                onAdClosedListener.onAdClosed()
                            }

                            override fun onAdShowedFullScreenContent() { }
                        }
                }

                // The flag stays false with no retry until the next show or load request.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.tag("ads_admob").d("onAdFailedToLoad 2")
                    isAdmobInterLoaded_2 = false
                }
            })
    }

    /**
     * Reached for adNumber 2. A successful show defers the listener call to slot 2's content
     * callback.
     */
    private fun showAdmobInter2(activity: Activity) {
        if (isAdmobInterLoaded_2) {
            try {
                Timber.tag("ads_admob").d("show 2")
                admobInterstitialAd_2.show(activity)
            } catch (e: Exception) {
                Timber.tag("ads_admob").d("Exception 2")
                onAdClosedListener.onAdClosed()
                e.printStackTrace()
            }
        } else {
            // An empty slot 2 is refilled in the background, and the caller proceeds without an
            // ad.
            Timber.tag("ads_admob").d("no show 2")
            loadInterstitial(isOneOnly = false, isTwoOnly = true, isThreeOnly = false, activity = activity)
            onAdClosedListener.onAdClosed()
        }
    }

    /**
     * Same flow as slot 1, for the slot that also serves every adNumber other than 1 or 2.
     */
    private fun loadAdmobInter3(activity: Activity) {
        Timber.tag("ads_admob").d("loadAdmobInter 3")
        isAdmobInterLoaded_3 = false
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Timber.tag("ads_admob").d("onAdLoaded 3")
                    isAdmobInterLoaded_3 = true
                    admobInterstitialAd_3 = interstitialAd
                    admobInterstitialAd_3.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            // Slot 3 is reloaded before notifying, so the fallback slot is
                            // refilled after each use.
                            override fun onAdDismissedFullScreenContent() {
                                Timber.tag("ads_admob").d("onAdDismissedFullScreenContent 3")
                                isAdmobInterLoaded_3 = false
                                loadInterstitial(
                                    isOneOnly = false,
                                    isTwoOnly = false,
                                    isThreeOnly = true,
                                    activity = activity
                                )
                                onAdClosedListener.onAdClosed()
                            }

                            // The fail-to-show path mirrors dismissal: clear, reload, then release
                            // the caller.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Timber.tag("ads_admob")
                                    .d("onAdFailedToShowFullScreenContent 3")
                                isAdmobInterLoaded_3 = false
                                loadInterstitial(
                                    isOneOnly = false,
                                    isTwoOnly = false,
                                    isThreeOnly = true,
                                    activity = activity
                                )
                                onAdClosedListener.onAdClosed()
                            }

                            override fun onAdShowedFullScreenContent() { }
                        }
                }

                // Failure leaves slot 3 empty. A later showInterstitial with an unmatched number
                // then takes the not-loaded branch.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.tag("ads_admob").d("onAdFailedToLoad 3")
                    isAdmobInterLoaded_3 = false
                }
            })
    }

    /**
     * Used for adNumber 3 and for any other value outside 1 and 2, including 0 and negatives.
     */
    private fun showAdmobInter3(activity: Activity) {
        if (isAdmobInterLoaded_3) {
            try {
                Timber.tag("ads_admob").d("show 3")
                admobInterstitialAd_3.show(activity)
            } catch (e: Exception) {
                // The exception is logged and the caller is released so its flow continues.
                Timber.tag("ads_admob").d("Exception 3")
                onAdClosedListener.onAdClosed()
                e.printStackTrace()
            }
        } else {
            // No ready ad: a reload is requested and the listener runs immediately.
            Timber.tag("ads_admob").d("no show 3")
            loadInterstitial(isOneOnly = false, isTwoOnly = false, isThreeOnly = true, activity = activity)
            onAdClosedListener.onAdClosed()
        }
    }
}
