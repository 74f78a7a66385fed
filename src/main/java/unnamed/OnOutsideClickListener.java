/*
 * Callback for a click that lands outside some area. Its one method takes no arguments.
 */
package unnamed;

public interface OnOutsideClickListener{
	/**
	 * 点击了外部区域
	 */
	void onClickOutside();
}
