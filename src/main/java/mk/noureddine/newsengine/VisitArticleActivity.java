package mk.noureddine.newsengine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.thefinestartist.finestwebview.FinestWebView;
import com.thefinestartist.finestwebview.listeners.WebViewListener;

import mk.noureddine.newsengine.databinding.VisitArticleActivityBinding;

/**
 * Opens the article link in a FinestWebView and stays under it, with no screen of its own, as
 * the host of the ads loaded at its page starts; it finishes once the user comes back from it.
 */
public class VisitArticleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        MobileAds.initialize(this, initializationStatus -> {
        });

        VisitArticleActivityBinding activityBinding = VisitArticleActivityBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String link = intent.getStringExtra("link");
        // Black is used when the caller sends no color.
        int color = intent.getIntExtra("color", Color.BLACK);

        // With no link, the activity only finishes. So does one created again after the web view
        // was opened (its saved state is then set), instead of opening the link twice.
        if (link != null && savedInstanceState == null) {

            new FinestWebView.Builder(this)
                    .titleDefault(title).updateTitleFromHtml(true)
                    .statusBarColor(color).toolbarColor(color).swipeRefreshColor(color)
                    .menuDropShadowColor(color).menuTextColor(color)
                    .dividerColor(color).titleColor(Color.WHITE).urlColor(Color.WHITE).iconDefaultColor(Color.WHITE).menuColor(Color.WHITE)
                    .progressBarColor(Color.WHITE).progressBarHeight(5)
                    .addWebViewListener(new WebViewListener() {
                @Override
                public void onPageStarted(String url) {
                    super.onPageStarted(url);
                    // An ad load is requested at every page start, including each navigation
                    // inside the web view.
                    loadInterstitialAd();
                }
            })
                    .show(link);
        } else finish();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the web view.
        finish();
    }

    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.ad_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Shown as soon as it loads, with this activity as the host.
                        interstitialAd.show(VisitArticleActivity.this);
                    }
                });

    }

}
