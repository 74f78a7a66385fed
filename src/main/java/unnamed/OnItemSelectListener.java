/*
 * Callback receiving the position and text of a selected item.
 */
package unnamed;

public interface OnItemSelectListener {
    void onSelect(int pos,String item);
}
