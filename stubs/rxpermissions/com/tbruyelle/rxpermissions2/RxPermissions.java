// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2), written from this app's callers:
// runtime permission requests as RxJava 2 observables.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Requests permissions for an activity or a fragment through a headless fragment added to its
 * fragment manager. The system is asked only for what is not yet granted; the observables emit
 * once, when it has answered (at once when everything is granted already). Subscribe on the
 * main thread.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentManager fragmentManager;
    private RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    /** One Permission named by the names joined with ", ", granted when every one is. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return ask(permissions).map(RxPermissions::combine).toObservable();
    }

    private Single<List<Permission>> ask(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return Single.error(new IllegalArgumentException("RxPermissions.request needs at least one permission"));
        }
        return Single.create(emitter -> requestsFragment().ask(permissions, emitter::onSuccess));
    }

    private static Permission combine(List<Permission> permissions) {
        StringBuilder names = new StringBuilder();
        boolean granted = true;
        for (Permission permission : permissions) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(permission.name);
            granted &= permission.granted;
        }
        return new Permission(names.toString(), granted);
    }

    private RxPermissionsFragment requestsFragment() {
        if (fragment == null) {
            Fragment found = fragmentManager.findFragmentByTag(TAG);
            if (found instanceof RxPermissionsFragment) {
                fragment = (RxPermissionsFragment) found;
            } else {
                fragment = new RxPermissionsFragment();
                if (fragmentManager.isStateSaved()) {
                    fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                } else {
                    // Added at once when the manager is free; while it is running its own
                    // transactions the fragment comes with them and the request waits for it.
                    try {
                        fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
                    } catch (IllegalStateException busy) {
                        fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                    }
                }
            }
        }
        return fragment;
    }
}
