package com.renneto.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renneto.common.R;

/**
 * An activity that hosts fragments named by class name in its fragment_container (the container
 * layout is set when the activity has none). Each fragment shown goes on the back stack under its
 * class name; popping the last one closes the activity.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    public void showFragment(String tag, Bundle args) {
        showFragment(tag, args, true, true);
    }

    /**
     * With a non-zero requestCode the fragment on top asks for a result: setFragmentResult from the
     * new fragment reaches its onActivityResult.
     */
    public void showFragment(String tag, Bundle args, Integer requestCode) {
        Fragment requester = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment fragment = newFragment(tag, args);
        if (requestCode != null && requestCode != 0 && requester != null) {
            fragment.setTargetFragment(requester, requestCode);
        }
        commit(fragment, tag, true, true);
    }

    public void showFragment(String tag, Bundle args, boolean addToStack, boolean isTransEffective) {
        commit(newFragment(tag, args), tag, addToStack, isTransEffective);
    }

    /** Closes the fragment on top, or the activity when it is the last one. */
    public void popupFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Closes the fragment on top; with result, it first reports RESULT_OK to whoever asked for it.
     */
    public void popupFragment(boolean result) {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (result && top != null) {
            setFragmentResult(top, Activity.RESULT_OK, null);
        }
        popupFragment();
    }

    /**
     * Hands a fragment's result to the fragment that opened it for a result, or, when none did, to
     * the activity that opened this one.
     */
    public void setFragmentResult(Fragment fragment, int resultCode, Intent data) {
        Fragment target = fragment.getTargetFragment();
        if (target != null) {
            target.onActivityResult(fragment.getTargetRequestCode(), resultCode, data);
        } else {
            setResult(resultCode, data);
        }
    }

    /** Opens the fragment of this class name in a ContainerActivity, with bundle as its arguments. */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        startActivity(intent);
    }

    /** The last fragment on the back stack closes the activity instead of leaving it empty. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private Fragment newFragment(String className, Bundle args) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), className);
        fragment.setArguments(args);
        return fragment;
    }

    private void commit(Fragment fragment, String tag, boolean addToStack, boolean isTransEffective) {
        if (findViewById(R.id.fragment_container) == null) {
            setContentView(R.layout.activity_container);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isTransEffective) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(R.id.fragment_container, fragment, tag);
        if (addToStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
