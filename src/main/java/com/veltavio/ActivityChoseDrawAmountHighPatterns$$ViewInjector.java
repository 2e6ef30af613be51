package com.veltavio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ActivityChoseDrawAmountHighPatterns$$ViewInjector<T extends ActivityChoseDrawAmountHighPatterns> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.backButtonIV, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.backButtonIV, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.headerTitle, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.headerTitle, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.draws15, "field 'draws15'");
        target.draws15 = finder.castView(view, R.id.draws15, "field 'draws15'");
        view = finder.findRequiredView(source, R.id.draws30, "field 'draws30'");
        target.draws30 = finder.castView(view, R.id.draws30, "field 'draws30'");
        view = finder.findRequiredView(source, R.id.draws45, "field 'draws45'");
        target.draws45 = finder.castView(view, R.id.draws45, "field 'draws45'");
        view = finder.findRequiredView(source, R.id.draws60, "field 'draws60'");
        target.draws60 = finder.castView(view, R.id.draws60, "field 'draws60'");
        view = finder.findRequiredView(source, R.id.draws75, "field 'draws75'");
        target.draws75 = finder.castView(view, R.id.draws75, "field 'draws75'");
        view = finder.findRequiredView(source, R.id.draws90, "field 'draws90'");
        target.draws90 = finder.castView(view, R.id.draws90, "field 'draws90'");
        view = finder.findRequiredView(source, R.id.draws120, "field 'draws120'");
        target.draws120 = finder.castView(view, R.id.draws120, "field 'draws120'");
        view = finder.findRequiredView(source, R.id.draws150, "field 'draws150'");
        target.draws150 = finder.castView(view, R.id.draws150, "field 'draws150'");
        view = finder.findRequiredView(source, R.id.draws180, "field 'draws180'");
        target.draws180 = finder.castView(view, R.id.draws180, "field 'draws180'");
        view = finder.findRequiredView(source, R.id.draws210, "field 'draws210'");
        target.draws210 = finder.castView(view, R.id.draws210, "field 'draws210'");
        view = finder.findRequiredView(source, R.id.draws240, "field 'draws240'");
        target.draws240 = finder.castView(view, R.id.draws240, "field 'draws240'");
        view = finder.findRequiredView(source, R.id.draws270, "field 'draws270'");
        target.draws270 = finder.castView(view, R.id.draws270, "field 'draws270'");
        view = finder.findRequiredView(source, R.id.draws7, "field 'draws7'");
        target.draws7 = finder.castView(view, R.id.draws7, "field 'draws7'");
        view = finder.findRequiredView(source, R.id.adView, "field 'mLlAdView'");
        target.mLlAdView = finder.castView(view, R.id.adView, "field 'mLlAdView'");
    }

    @Override public void reset(T target) {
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
