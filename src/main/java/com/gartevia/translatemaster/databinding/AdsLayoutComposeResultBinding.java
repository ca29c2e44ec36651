/*
 * Binds the ads_layout_compose_result layout, which holds one ResultAdsView, and exposes that view
 * as a typed field. The static inflate overloads create the views and the binding together, while
 * bind attaches a binding to views that already exist. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.gartevia.translatemaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.translatemaster.R;
import com.gartevia.translatemaster.widget.ads.ResultAdsView;

public abstract class AdsLayoutComposeResultBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the layout's views and never reassigned, so callers can hold
   * on to it for the life of the binding.
   */
  @NonNull
  public final ResultAdsView resultAdsView;

  protected AdsLayoutComposeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ResultAdsView resultAdsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultAdsView = resultAdsView;
  }

  @NonNull
  public static AdsLayoutComposeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated views are added to root; when false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsLayoutComposeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ads_layout_compose_result, root, attachToRoot, component);
  }

  @NonNull
  public static AdsLayoutComposeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsLayoutComposeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated views stay detached and the caller must add the binding's root
    // view itself.
    return ViewDataBinding.<AdsLayoutComposeResultBinding>inflateInternal(inflater, R.layout.ads_layout_compose_result, null, false, component);
  }

  public static AdsLayoutComposeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsLayoutComposeResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from ads_layout_compose_result.
    return (AdsLayoutComposeResultBinding)bind(component, view, R.layout.ads_layout_compose_result);
  }
}
