// Stand-in for Google Mobile Ads' banner view: an empty view, as no ad ever loads here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
    }
}
