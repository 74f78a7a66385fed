/*
 * Thread with a caller-given name whose run() invokes b() on the given WebView. Any Exception is
 * printed and ends the thread, while Errors are not caught.
 */
package unnamed;

import com.tencent.smtt.sdk.WebView;

public class WebViewWorker extends Thread{

    public final WebView webView;

    public WebViewWorker(WebView webView, String name) {
        super(name);
        this.webView = webView;
    }

    @Override
    public void run() {
        try {
            webView.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
