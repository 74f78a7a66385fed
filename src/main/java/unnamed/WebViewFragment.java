/*
 * Shows a web page in a fragment with a title bar, a loading view and a progress value. initData
 * reads the title and URL from the fragment arguments and wires the title bar's left button to
 * finish the host activity. It then sets the title and loads the URL with JavaScript enabled.
 * PageLoadClient keeps link navigation inside the same WebView and logs when a page starts and
 * finishes. ProgressChromeClient pushes load progress into the binding, hides the loading view at
 * 100, and swaps in the page's own title when one arrives.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.renneTo.driving.main.vm.WebviewVM;
import com.renneto.common.base.BaseFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WebViewFragment extends BaseFragment<FragmentWebViewBinding, WebviewVM> {

    /**
     * Filled by parstArg from the arguments; it stays null when there are no arguments or the key
     * is absent.
     */
    public String title;

    public String url;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_web_view;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The arguments must be read first, because setTitle and initWebView use the fields this
        // call fills.
        parstArg();
        binding.titleBar.setListener((v, action, extra) -> {
            // action 2: left button of the title bar
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON)
                activity.finish();
        });
        setTitle(title);
        initWebView();
    }

    private void initWebView(){
        // With no URL, nothing is loaded and no clients are set, so the loading view is never
        // hidden by progress reaching 100.
        if (TextUtils.isEmpty(url))
            return;
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        binding.webView.loadUrl(url);
        binding.webView.setWebViewClient(new PageLoadClient());
        binding.webView.setWebChromeClient(new ProgressChromeClient());
    }

    private void parstArg(){
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        // Bundle.getString returns null for a missing key, which setTitle and initWebView both
        // treat as "nothing to do".
        title = bundle.getString(IntentKeys.titleKey);
        url = bundle.getString(IntentKeys.urlKey);
    }

    private void setTitle(String title){
        if (!TextUtils.isEmpty(title))
            binding.titleBar.getCenterTextView().setText(title);
    }


    public class PageLoadClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppLogger.d("WebView","访问网页结束");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppLogger.d("WebView","开始访问网页");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Loading the URL here and returning true keeps every navigation in this WebView
            // instead of handing the link to another app.
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }

    public class ProgressChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            binding.setProgress(newProgress);
            // Progress runs from 0 to 100, and only the final value hides the loading view.
            if (newProgress == 100){
                binding.loadingView.hide();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            super.onReceivedTitle(view, pageTitle);
            // setTitle ignores an empty page title, so the title from the arguments stays in that
            // case.
            setTitle(pageTitle);
        }
    }

}
