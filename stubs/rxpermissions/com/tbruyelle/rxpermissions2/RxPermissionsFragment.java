// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2), written from this app's callers: the
// headless fragment through which RxPermissions asks the system.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the system for the permissions not yet granted and hands on the answer, one
 * {@link Permission} per name asked for, in the order asked. Requests made before it is attached
 * wait until it is.
 */
public class RxPermissionsFragment extends Fragment {

    interface Callback {
        void onAnswer(List<Permission> permissions);
    }

    private static final class Request {
        final String[] permissions;
        final Callback callback;

        Request(String[] permissions, Callback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }
    }

    private final List<Request> waiting = new ArrayList<>();
    private final SparseArray<Request> asked = new SparseArray<>();
    private int lastRequestCode;

    public RxPermissionsFragment() {
    }

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        List<Request> requests = new ArrayList<>(waiting);
        waiting.clear();
        for (Request request : requests) {
            ask(request.permissions, request.callback);
        }
    }

    @SuppressWarnings("deprecation")
    void ask(String[] permissions, Callback callback) {
        if (getHost() == null) {
            waiting.add(new Request(permissions, callback));
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission) && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onAnswer(answer(permissions, new HashMap<>()));
            return;
        }
        lastRequestCode = lastRequestCode % 0xff + 1;
        asked.put(lastRequestCode, new Request(permissions, callback));
        requestPermissions(missing.toArray(new String[0]), lastRequestCode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Request request = asked.get(requestCode);
        if (request == null) {
            return;
        }
        asked.remove(requestCode);
        // An interrupted request comes back with no results: what was asked is not granted.
        Map<String, Boolean> answers = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            answers.put(permissions[i], i < grantResults.length
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        request.callback.onAnswer(answer(request.permissions, answers));
    }

    /** The system's answers where it was asked; the others were granted before. */
    private List<Permission> answer(String[] permissions, Map<String, Boolean> answers) {
        List<Permission> result = new ArrayList<>();
        for (String permission : permissions) {
            Boolean answered = answers.get(permission);
            result.add(new Permission(permission, answered != null ? answered : isGranted(permission)));
        }
        return result;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
