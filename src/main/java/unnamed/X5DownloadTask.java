/*
 * When run, the task gets a Context from the initializer's context owner. It calls startDownload
 * with that context only when forceLoadX5FromTBSDemo returns false and needDownload returns true.
 */
package unnamed;

// 未强制从 TBS Demo 加载 X5 内核且需要下载时，开始下载内核
public class X5DownloadTask implements Runnable {
    public final X5Initializer initializer;

    public X5DownloadTask(X5Initializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        if (!com.tencent.smtt.sdk.f.forceLoadX5FromTBSDemo(X5Initializer.getContextOwner(initializer).getContext())
                && com.tencent.smtt.sdk.e.needDownload(X5Initializer.getContextOwner(initializer).getContext(), false)) {
            com.tencent.smtt.sdk.e.startDownload(X5Initializer.getContextOwner(initializer).getContext());
        }
    }
}
