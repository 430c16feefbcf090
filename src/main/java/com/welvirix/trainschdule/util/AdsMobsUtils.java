package com.welvirix.trainschdule.util;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.welvirix.trainschdule.R;

/**
 * Asks the ads SDK for an ad of a given type into a slot of the screen. One instance serves the
 * whole app.
 */
public class AdsMobsUtils {

    public enum AsdType {
        NATIVE
    }

    private static AdsMobsUtils instance;
    private final Context context;

    private AdsMobsUtils(Context context) {
        this.context = context.getApplicationContext();
        MobileAds.initialize(this.context, this.context.getString(R.string.ads_app_id));
    }

    public static AdsMobsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AdsMobsUtils(context);
        }
        return instance;
    }

    public void loadAds(AsdType type, View view) {
        if (type == AsdType.NATIVE) {
            ((AdView) view).loadAd(new AdRequest.Builder().build());
        }
    }
}
