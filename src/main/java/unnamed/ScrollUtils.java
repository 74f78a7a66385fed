/*
 * Measures in pixels how far a ScrollView or ListView can still scroll down, or with reverse how
 * far it has already scrolled. A null view, other view types, an empty ListView or one without an
 * adapter give 0.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public final class ScrollUtils {
  public static int computeScrollDistance(View view, boolean reverse) {
    if (view == null) {
      return 0;
    }

    if (view instanceof ScrollView) {
      if (reverse) {
        return view.getScrollY();
      } else {
        ScrollView sv = (ScrollView) view;
        View child = sv.getChildAt(0);
        return child.getBottom() - (sv.getHeight() + sv.getScrollY());
      }
    } else if (view instanceof ListView) {
      ListView lv = (ListView) view;
      if (lv.getChildCount() > 0) {
        if (lv.getAdapter() == null) {
          return 0;
        }

        if (reverse) {
          View child = lv.getChildAt(0);
          // Assumes equal row heights: first position 3, row height 100 and top -20 give 3 * 100 +
          // 20 = 320.
          return lv.getFirstVisiblePosition() * child.getHeight() - child.getTop();
        } else {
          View child = lv.getChildAt(lv.getChildCount() - 1);
          return (lv.getAdapter().getCount() - lv.getLastVisiblePosition() - 1)* child.getHeight() + child.getBottom() - lv.getHeight();
        }
      }
    }
    return 0;
  }
}
