package com.renneTo.driving;

/**
 * Ids of the binding variables, as DataBinderMapperImpl.BrIdNames names them. Id 0 stands for
 * "every property" in property-changed callbacks.
 */
public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int darkMode = 2;

  public static final int ediable = 3;

  public static final int fragment = 4;

  public static final int itemVo = 5;

  public static final int progress = 6;

  public static final int userInfo = 7;

  public static final int viewModel = 8;
}
