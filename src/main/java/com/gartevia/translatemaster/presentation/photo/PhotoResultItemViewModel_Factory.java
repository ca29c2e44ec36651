/*
 * Supplies Dagger with PhotoResultItemViewModel objects, which need no dependencies; create always
 * returns one shared factory, while every get call builds a new view model.
 */
package com.gartevia.translatemaster.presentation.photo;

import dagger.internal.Factory;

public final class PhotoResultItemViewModel_Factory implements Factory<PhotoResultItemViewModel> {
  @Override
  public PhotoResultItemViewModel get() {
    return newInstance();
  }

  public static PhotoResultItemViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoResultItemViewModel newInstance() {
    return new PhotoResultItemViewModel();
  }

  /**
   * Lazy holder: INSTANCE is built by class initialization on the first create call.
   */
  private static final class InstanceHolder {
    private static final PhotoResultItemViewModel_Factory INSTANCE = new PhotoResultItemViewModel_Factory();
  }
}
