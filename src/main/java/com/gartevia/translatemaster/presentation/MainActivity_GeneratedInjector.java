/*
 * Declares the injection hook that fills a MainActivity's dependencies.
 */
package com.gartevia.translatemaster.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
