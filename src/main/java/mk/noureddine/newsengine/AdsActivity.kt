/*
 * Shows a centered spinner while a rewarded ad loads, then shows the ad, and closes the activity
 * if loading fails or once the reward listener fires. The ad load is asynchronous, so onCreate
 * goes straight on to a connectivity check while it is pending. When Wi-Fi, cellular or Ethernet
 * is present, the activity forwards its "dateReceived" extra to NotificationReceiver in a
 * broadcast, whatever the ad's outcome.
 */
package mk.noureddine.newsengine

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import mk.noureddine.newsengine.broadcast_receiver.NotificationReceiver
import mk.noureddine.newsengine.ui.theme.NewsEngineTheme

class AdsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set before the load starts, so the spinner is on screen for the whole
        // wait.
        setContent { AdsActivityUI() }
        val adRequest = AdRequest.Builder().build()
        val loadCallback = object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                // The lambda passed to show is the user-earned-reward listener, so finish runs
                // when the reward is granted.
                ad.show(this@AdsActivity) {
                    finish()
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // A failed load closes the activity at once rather than leaving only the spinner.
                finish()
            }
        }
        // This call returns immediately, and the callbacks above run later, after the broadcast
        // below has been sent.
        RewardedAd.load(this, getString(R.string.ad_rewarded_id), adRequest, loadCallback)
        // Hand the received date on to the notification receiver
        if (isInternetAvailable()) {
            // An absent extra yields 0, and that 0 is forwarded unchanged.
            val dateReceived = intent.getLongExtra("dateReceived", 0)
            val notificationIntent = Intent(this, NotificationReceiver::class.java).apply {
                putExtra("dateReceived", dateReceived)
                // Every broadcast sent from here sets this flag to true.
                putExtra("Init_Notifications_Counter", true)
            }
            sendBroadcast(notificationIntent)
        }
    }

    private fun isInternetAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // There is no connection if there is no active network or no capabilities for it.
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        // Only these three transports count, and any other transport returns false.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}

/**
 * Shown while the rewarded ad loads.
 */
@Composable
fun AdsActivityUI() {
    // The surface and box both fill the screen, so the indicator sits at its center on the theme
    // background.
    NewsEngineTheme {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}
