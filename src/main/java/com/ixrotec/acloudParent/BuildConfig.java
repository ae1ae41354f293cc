package com.ixrotec.acloudParent;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
