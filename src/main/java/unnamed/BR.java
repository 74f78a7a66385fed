package unnamed;

/**
 * The binding variable ids as the classes in this package name them: the same ids as
 * com.renneTo.driving.BR.
 */
public class BR {
  public static final int _all = com.renneTo.driving.BR._all;

  public static final int bean = com.renneTo.driving.BR.bean;

  public static final int darkMode = com.renneTo.driving.BR.darkMode;

  public static final int ediable = com.renneTo.driving.BR.ediable;

  public static final int fragment = com.renneTo.driving.BR.fragment;

  public static final int itemVo = com.renneTo.driving.BR.itemVo;

  public static final int progress = com.renneTo.driving.BR.progress;

  public static final int userInfo = com.renneTo.driving.BR.userInfo;

  public static final int viewModel = com.renneTo.driving.BR.viewModel;
}
