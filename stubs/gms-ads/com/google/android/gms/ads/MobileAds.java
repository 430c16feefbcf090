// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
// the app calls. It contacts no ad server, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
