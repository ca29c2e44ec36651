/*
 * Binds the layout_ads_result layout and exposes its views as typed fields, so callers can fill in
 * a native ad's headline, media, action button and close icon without looking views up. The
 * concrete subclass finds the views and passes them to the constructor. The static inflate and
 * bind methods create or attach that subclass through the data binding library. The overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.gartevia.translatemaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gartevia.translatemaster.R;

public abstract class LayoutAdsResultBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final LinearLayout btnAction;

  @NonNull
  public final TextView btnActionText;

  @NonNull
  public final ImageView closeAds;

  @NonNull
  public final TextView headline;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected LayoutAdsResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdView adView, LinearLayout btnAction, TextView btnActionText, ImageView closeAds,
      TextView headline, MediaView mediaView, ConstraintLayout rootLayout) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0. Every view argument is stored as given, with no null check beyond the annotations.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnAction = btnAction;
    this.btnActionText = btnActionText;
    this.closeAds = closeAds;
    this.headline = headline;
    this.mediaView = mediaView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutAdsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the layout's resource ID, so the views built here always match the fields declared
    // above.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_ads_result, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAdsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is inflated without parent layout parameters
    // and is not attached anywhere.
    return ViewDataBinding.<LayoutAdsResultBinding>inflateInternal(inflater, R.layout.layout_ads_result, null, false, component);
  }

  public static LayoutAdsResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAdsResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from layout_ads_result.
    return (LayoutAdsResultBinding)bind(component, view, R.layout.layout_ads_result);
  }
}
