// Stand-in for the ad SDK's banner view: the ad service is not rebuilt here. It is a plain,
// empty RelativeLayout that shows no ad; Start places it and GameRenderer shows and hides it.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
	super(activity);
    }

    /** Asks for no ad: the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
