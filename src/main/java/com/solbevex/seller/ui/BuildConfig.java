package com.solbevex.seller.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
