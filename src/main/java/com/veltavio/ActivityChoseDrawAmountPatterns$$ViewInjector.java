package com.veltavio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ActivityChoseDrawAmountPatterns$$ViewInjector<T extends ActivityChoseDrawAmountPatterns>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View backView = (View) finder.findRequiredView(source, R.id.backButtonIV, "field 'mIvBack'");
        target.mIvBack = ((ImageView) finder.castView(backView, R.id.backButtonIV, "field 'mIvBack'"));
        View titleView = (View) finder.findRequiredView(source, R.id.headerTitle, "field 'mTvTitle'");
        target.mTvTitle = ((TextView) finder.castView(titleView, R.id.headerTitle, "field 'mTvTitle'"));
        View draws15View = (View) finder.findRequiredView(source, R.id.draws15, "field 'draws15'");
        target.draws15 = ((LinearLayout) finder.castView(draws15View, R.id.draws15, "field 'draws15'"));
        View draws30View = (View) finder.findRequiredView(source, R.id.draws30, "field 'draws30'");
        target.draws30 = ((LinearLayout) finder.castView(draws30View, R.id.draws30, "field 'draws30'"));
        View draws45View = (View) finder.findRequiredView(source, R.id.draws45, "field 'draws45'");
        target.draws45 = ((LinearLayout) finder.castView(draws45View, R.id.draws45, "field 'draws45'"));
        View draws60View = (View) finder.findRequiredView(source, R.id.draws60, "field 'draws60'");
        target.draws60 = ((LinearLayout) finder.castView(draws60View, R.id.draws60, "field 'draws60'"));
        View draws75View = (View) finder.findRequiredView(source, R.id.draws75, "field 'draws75'");
        target.draws75 = ((LinearLayout) finder.castView(draws75View, R.id.draws75, "field 'draws75'"));
        View draws90View = (View) finder.findRequiredView(source, R.id.draws90, "field 'draws90'");
        target.draws90 = ((LinearLayout) finder.castView(draws90View, R.id.draws90, "field 'draws90'"));
        View draws120View = (View) finder.findRequiredView(source, R.id.draws120, "field 'draws120'");
        target.draws120 = ((LinearLayout) finder.castView(draws120View, R.id.draws120, "field 'draws120'"));
        View draws150View = (View) finder.findRequiredView(source, R.id.draws150, "field 'draws150'");
        target.draws150 = ((LinearLayout) finder.castView(draws150View, R.id.draws150, "field 'draws150'"));
        View draws180View = (View) finder.findRequiredView(source, R.id.draws180, "field 'draws180'");
        target.draws180 = ((LinearLayout) finder.castView(draws180View, R.id.draws180, "field 'draws180'"));
        View draws210View = (View) finder.findRequiredView(source, R.id.draws210, "field 'draws210'");
        target.draws210 = ((LinearLayout) finder.castView(draws210View, R.id.draws210, "field 'draws210'"));
        View draws240View = (View) finder.findRequiredView(source, R.id.draws240, "field 'draws240'");
        target.draws240 = ((LinearLayout) finder.castView(draws240View, R.id.draws240, "field 'draws240'"));
        View draws270View = (View) finder.findRequiredView(source, R.id.draws270, "field 'draws270'");
        target.draws270 = ((LinearLayout) finder.castView(draws270View, R.id.draws270, "field 'draws270'"));
        View draws7View = (View) finder.findRequiredView(source, R.id.draws7, "field 'draws7'");
        target.draws7 = ((LinearLayout) finder.castView(draws7View, R.id.draws7, "field 'draws7'"));
        View adView = (View) finder.findRequiredView(source, R.id.adView, "field 'mLlAdView'");
        target.mLlAdView = ((LinearLayout) finder.castView(adView, R.id.adView, "field 'mLlAdView'"));
    }

    @Override
    public void reset(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.draws15 = null;
        target.draws30 = null;
        target.draws45 = null;
        target.draws60 = null;
        target.draws75 = null;
        target.draws90 = null;
        target.draws120 = null;
        target.draws150 = null;
        target.draws180 = null;
        target.draws210 = null;
        target.draws240 = null;
        target.draws270 = null;
        target.draws7 = null;
        target.mLlAdView = null;
    }
}
