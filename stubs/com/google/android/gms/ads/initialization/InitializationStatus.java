// Stand-in written for this project, replacing Google Mobile Ads: no ad is ever served.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
