package com.renneTo.driving.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renneto.common.base.BaseFragmentActivity;

import unnamed.LoginFragment;

/**
 * The SMS login screen: it shows LoginFragment.
 */
public class LoginActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the fragment manager has restored the fragment already.
        if (savedInstanceState == null) {
            showFragment(LoginFragment.class.getName(), null);
        }
    }
}
