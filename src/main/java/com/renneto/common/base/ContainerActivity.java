package com.renneto.common.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renneto.common.R;

/**
 * Shows one fragment: the class named by the "fragment" extra, with the "bundle" extra as its
 * arguments. Back closes the activity.
 */
public class ContainerActivity extends BaseFragmentActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // After a re-creation the fragment manager has restored the fragment already.
        if (savedInstanceState == null) {
            String fragmentName = getIntent().getStringExtra(FRAGMENT);
            if (fragmentName == null) {
                throw new IllegalArgumentException("ContainerActivity needs the \"fragment\" extra");
            }
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), fragmentName);
            fragment.setArguments(getIntent().getBundleExtra(BUNDLE));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, fragmentName)
                    .commit();
        }
    }
}
