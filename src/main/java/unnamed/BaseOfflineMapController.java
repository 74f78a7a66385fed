/*
 * Abstract base for offline-map screen controllers. Subclasses supply init, the root container,
 * view attachment and content refresh, while this class holds the activity given to setActivity
 * and offers display and dp conversion helpers.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

/**
 * 控制器基类
 */
public abstract class BaseOfflineMapController{
	
	public OfflineMapActivity activity;
	
	public BaseOfflineMapController() {
		activity = null;
	}
	
	public abstract void init();
	
	public abstract RelativeLayout getRootContainer();
	
	public boolean isEnabled() {
		return true;
	}

	/**
	 * 与Activity关联
	 */
	public final void setActivity(OfflineMapActivity activity) {
	
		this.activity = activity;
	}
	
	/**
	 * 展示界面
	 */
	public final void showScreen(){
	
		// Needs setActivity to have been called first, since activity starts as null.
		activity.showScr();
	}
	
	/**
	 * dp转为px
	 */
	public final int dpToPx(float value){
	
		// Scales by densityDpi/160 and adds 0.5 before truncating, which rounds positive values to
		// nearest: 10 dp at 480 dpi gives 30. Before setActivity the value is only truncated.
		if(null!=activity){
	
			DisplayMetrics dm =activity.getResources().getDisplayMetrics();
			return (int)((value*(dm.densityDpi/160f))+0.5f);
		}
	
		return (int)value;
	}
	
	public abstract void attachView(View view);

	public abstract void updateContent();
}
