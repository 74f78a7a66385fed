/*
 * Hosts CityListFragment, handing it the launching intent's extras as its arguments.
 */
package com.renneTo.driving.main.view;

import android.os.Bundle;

import com.renneto.common.base.BaseFragmentActivity;

import unnamed.CityListFragment;

public class AllCityActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(CityListFragment.class.getName(), getIntent().getExtras());
    }

}
