package com.veltavio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ActivityResultPastOddEven$$ViewInjector<T extends ActivityResultPastOddEven> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvPastResult, "field 'mLvPastResult'");
    target.mLvPastResult = finder.castView(view, R.id.lvPastResult, "field 'mLvPastResult'");
    view = finder.findRequiredView(source, R.id.backButtonIV, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.backButtonIV, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.headerTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lottoGame, "field 'lottoGameName'");
    target.lottoGameName = finder.castView(view, R.id.lottoGame, "field 'lottoGameName'");
    view = finder.findRequiredView(source, R.id.totalDraws, "field 'totalDraws'");
    target.totalDraws = finder.castView(view, R.id.totalDraws, "field 'totalDraws'");
    view = finder.findRequiredView(source, R.id.oddResults, "field 'oddResults'");
    target.oddResults = finder.castView(view, R.id.oddResults, "field 'oddResults'");
    view = finder.findRequiredView(source, R.id.evenResults, "field 'evenResults'");
    target.evenResults = finder.castView(view, R.id.evenResults, "field 'evenResults'");
    view = finder.findRequiredView(source, R.id.adView, "field 'mLlAdView'");
    target.mLlAdView = finder.castView(view, R.id.adView, "field 'mLlAdView'");
    view = finder.findRequiredView(source, R.id.eeeResult, "field 'EEEResult'");
    target.EEEResult = finder.castView(view, R.id.eeeResult, "field 'EEEResult'");
    view = finder.findRequiredView(source, R.id.EEOResult, "field 'EEOResult'");
    target.EEOResult = finder.castView(view, R.id.EEOResult, "field 'EEOResult'");
    view = finder.findRequiredView(source, R.id.EOOResult, "field 'EOOResult'");
    target.EOOResult = finder.castView(view, R.id.EOOResult, "field 'EOOResult'");
    view = finder.findRequiredView(source, R.id.EOEResult, "field 'EOEResult'");
    target.EOEResult = finder.castView(view, R.id.EOEResult, "field 'EOEResult'");
    view = finder.findRequiredView(source, R.id.OOOResult, "field 'OOOResult'");
    target.OOOResult = finder.castView(view, R.id.OOOResult, "field 'OOOResult'");
    view = finder.findRequiredView(source, R.id.OOEResult, "field 'OOEResult'");
    target.OOEResult = finder.castView(view, R.id.OOEResult, "field 'OOEResult'");
    view = finder.findRequiredView(source, R.id.OEEResult, "field 'OEEResult'");
    target.OEEResult = finder.castView(view, R.id.OEEResult, "field 'OEEResult'");
    view = finder.findRequiredView(source, R.id.OEOResult, "field 'OEOResult'");
    target.OEOResult = finder.castView(view, R.id.OEOResult, "field 'OEOResult'");
    view = finder.findRequiredView(source, R.id.detailedLayout1, "field 'detailLayout1'");
    target.detailLayout1 = finder.castView(view, R.id.detailedLayout1, "field 'detailLayout1'");
    view = finder.findRequiredView(source, R.id.detailedLayout2, "field 'detailLayout2'");
    target.detailLayout2 = finder.castView(view, R.id.detailedLayout2, "field 'detailLayout2'");
  }

  @Override public void reset(T target) {
    target.mLvPastResult = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.lottoGameName = null;
    target.totalDraws = null;
    target.oddResults = null;
    target.evenResults = null;
    target.mLlAdView = null;
    target.EEEResult = null;
    target.EEOResult = null;
    target.EOOResult = null;
    target.EOEResult = null;
    target.OOOResult = null;
    target.OOEResult = null;
    target.OEEResult = null;
    target.OEOResult = null;
    target.detailLayout1 = null;
    target.detailLayout2 = null;
  }
}
