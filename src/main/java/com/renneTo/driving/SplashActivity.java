/*
 * Shows the launch screen and makes entry to the app depend on a one-time consent. Until a stored
 * flag is true, a dialog appears: its two links open web pages in ContainerActivity through
 * WebViewFragment, one dialog callback exits the app, and the other stores the flag. Once the user
 * has agreed, now or on an earlier launch, the activity waits one second, then opens the main
 * screen if a saved user has a non-empty token and the login screen otherwise.
 */
package com.renneTo.driving;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renneTo.driving.login.view.LoginActivity;
import com.renneto.common.base.BaseFragmentActivity;
import com.renneto.common.base.ContainerActivity;
import com.renneto.common.user.UserInfo;

import unnamed.IntentKeys;
import unnamed.WebViewFragment;
import unnamed.DialogUtils;
import unnamed.ImageItemBinding;
import unnamed.AppManagerHolder;
import unnamed.UserManager;
import unnamed.SharedPrefsUtils;

public class SplashActivity extends BaseFragmentActivity {
    public ImageItemBinding binding;

    private void goAgreements(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.urlKey, url);
        bundle.putString(IntentKeys.titleKey, title);
        startContainerActivity(WebViewFragment.class.getCanonicalName(), bundle);
    }

    private void showAgreementDialog() {
        View contentView = View.inflate(this, R.layout.hint_view, null);

        contentView.findViewById(R.id.tv_one).setOnClickListener(v -> goAgreements("用户协议", "http://app.example/serviceagreement.html"));
        contentView.findViewById(R.id.tv_two).setOnClickListener(v -> goAgreements("隐私政策", "http://app.example/privacypolicy.html"));

        DialogUtils.showPermissionRequest(contentView, (dialog, which) -> AppManagerHolder.getAppManager().AppExit(), (dialog, which) -> onAgreed());
    }

    private void onAgreed() {
        // This key must match the one read in onCreate; once it is true, later launches skip the
        // dialog.
        SharedPrefsUtils.getInstance().put("SP_USER_AGREEN", true);
        startDownCount();
    }

    private void startDownCount() {
        // The delay is posted on the root view, so goMain runs on the main thread. Both branches
        // of goMain call finish(), so the splash does not stay on the back stack.
        binding.getRoot().postDelayed(() -> {
            goMain();
        }, 1000);
    }

    public void goMain() {
        UserInfo info = UserManager.getInstance().getUserInfo();
        if (info != null && !TextUtils.isEmpty(info.getToken())) {
            UserManager.getInstance().setUserInfo(info);
            MainActivity.start(this);
            finish();
        } else {
            LoginActivity.start(this);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes
        // before inflating anything, so neither the dialog nor the delayed navigation runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        setContentView(binding.getRoot());
        if (!SharedPrefsUtils.getInstance().getBoolean("SP_USER_AGREEN", false)) {
            showAgreementDialog();
        } else {
            onAgreed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void startContainerActivity(String fragmentName, Bundle bundle) {
        Intent intent = new Intent(this, ContainerActivity.class);
        // The target reads the fragment class name under "fragment" and the arguments under
        // "bundle". A null bundle is simply left out of the intent.
        intent.putExtra("fragment", fragmentName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }
}
