// Stand-in for AutoSize (me.jessyan.autosize), written from this app's callers: the one setting
// AppApplication makes.
package me.jessyan.autosize;

/**
 * The screen-adaptation settings, one per process. AppApplication chooses to scale by the
 * screen's height (setBaseOnWidth(false)); the choice is kept here.
 */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    /** Scale by the screen's width (true, the default) or its height (false). */
    private volatile boolean baseOnWidth = true;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }
}
