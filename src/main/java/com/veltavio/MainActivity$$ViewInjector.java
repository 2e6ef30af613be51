package com.veltavio;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomTabs, "field 'mBottomTab'");
    target.mBottomTab = finder.castView(view, R.id.bottomTabs, "field 'mBottomTab'");
    view = finder.findRequiredView(source, R.id.backButtonIV, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.backButtonIV, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.menurate, "field 'rate'");
    target.rate = finder.castView(view, R.id.menurate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.headerTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lvTips, "field 'mlvTips'");
    target.mlvTips = finder.castView(view, R.id.lvTips, "field 'mlvTips'");
    view = finder.findRequiredView(source, R.id.llMainMenu, "field 'mLlMainMenu'");
    target.mLlMainMenu = finder.castView(view, R.id.llMainMenu, "field 'mLlMainMenu'");
    view = finder.findRequiredView(source, R.id.tvRate, "field 'mTvRate'");
    target.mTvRate = finder.castView(view, R.id.tvRate, "field 'mTvRate'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tvEmail, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.tvSuggestion, "field 'mTvSuggestion'");
    target.mTvSuggestion = finder.castView(view, R.id.tvSuggestion, "field 'mTvSuggestion'");
    view = finder.findRequiredView(source, R.id.tvMoreApp, "field 'mTvMoreApp'");
    target.mTvMoreApp = finder.castView(view, R.id.tvMoreApp, "field 'mTvMoreApp'");
    view = finder.findRequiredView(source, R.id.tvVideo, "field 'mTvVideo'");
    target.mTvVideo = finder.castView(view, R.id.tvVideo, "field 'mTvVideo'");
    view = finder.findRequiredView(source, R.id.adView, "field 'mLlAdView'");
    target.mLlAdView = finder.castView(view, R.id.adView, "field 'mLlAdView'");
    view = finder.findRequiredView(source, R.id.lvLottryResult, "field 'mLvLotteryResult'");
    target.mLvLotteryResult = finder.castView(view, R.id.lvLottryResult, "field 'mLvLotteryResult'");
    view = finder.findRequiredView(source, R.id.lvScannerGames, "field 'mLvScannerGames'");
    target.mLvScannerGames = finder.castView(view, R.id.lvScannerGames, "field 'mLvScannerGames'");
    view = finder.findRequiredView(source, R.id.lvpatterns, "field 'lvpatterns'");
    target.lvpatterns = finder.castView(view, R.id.lvpatterns, "field 'lvpatterns'");
    view = finder.findRequiredView(source, R.id.lvHotCold, "field 'lvHotCold'");
    target.lvHotCold = finder.castView(view, R.id.lvHotCold, "field 'lvHotCold'");
    view = finder.findRequiredView(source, R.id.lvFavorite, "field 'lvFavorite'");
    target.lvFavorite = finder.castView(view, R.id.lvFavorite, "field 'lvFavorite'");
    view = finder.findRequiredView(source, R.id.lvCharts, "field 'lvCharts'");
    target.lvCharts = finder.castView(view, R.id.lvCharts, "field 'lvCharts'");
    view = finder.findRequiredView(source, R.id.playOnline, "field 'playOnline'");
    target.playOnline = finder.castView(view, R.id.playOnline, "field 'playOnline'");
    view = finder.findRequiredView(source, R.id.loadingAnimation, "field 'loadingAnimation'");
    target.loadingAnimation = finder.castView(view, R.id.loadingAnimation, "field 'loadingAnimation'");
    view = finder.findRequiredView(source, R.id.avi, "field 'avi'");
    target.avi = finder.castView(view, R.id.avi, "field 'avi'");
  }

  @Override public void reset(T target) {
    target.mBottomTab = null;
    target.mIvBack = null;
    target.refresh = null;
    target.rate = null;
    target.location = null;
    target.mTvTitle = null;
    target.mlvTips = null;
    target.mLlMainMenu = null;
    target.mTvRate = null;
    target.mTvEmail = null;
    target.mTvSuggestion = null;
    target.mTvMoreApp = null;
    target.mTvVideo = null;
    target.mLlAdView = null;
    target.mLvLotteryResult = null;
    target.mLvScannerGames = null;
    target.lvpatterns = null;
    target.lvHotCold = null;
    target.lvFavorite = null;
    target.lvCharts = null;
    target.playOnline = null;
    target.loadingAnimation = null;
    target.avi = null;
  }
}
