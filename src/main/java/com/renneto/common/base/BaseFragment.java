package com.renneto.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.renneto.common.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's screens: a fragment whose layout is bound to its view model. It inflates
 * initContentView's layout, makes the view model (initViewModel's, or one of the class's type
 * argument), sets it at initVariableId, runs initData and initViewObservable, hands its lifecycle to
 * the view model and then runs the view model's initData. It carries out the view model's UI
 * events: progress dialog, opening pages, closing.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    public V binding;
    public VM viewModel;
    public FragmentActivity activity;
    private boolean ownViewModel;
    private ProgressDialog dialog;

    /** The layout id of the screen. */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** The binding variable id the view model is set at. */
    public abstract int initVariableId();

    /** The view model, or null for one made from the class's type argument. */
    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** True when the fragment handled the back press itself. */
    public boolean isBackPressed() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel == null) {
            viewModel = initViewModel();
            ownViewModel = viewModel != null;
            if (viewModel == null) {
                viewModel = createViewModel();
            }
        }
        binding.setVariable(initVariableId(), viewModel);
        observeUiEvents();
        initData();
        initViewObservable();
        // Adding the observer brings the view model up to the fragment's state (onCreate first).
        getLifecycle().addObserver(viewModel);
        viewModel.initData();
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A view model made by initViewModel belongs to this fragment alone: its subscriptions end
        // with it. One from the ViewModelProvider is cleared by the provider.
        if (ownViewModel && viewModel != null) {
            viewModel.onCleared();
        }
    }

    public void showDialog(String title) {
        if (getContext() == null) {
            return;
        }
        String message = TextUtils.isEmpty(title) ? getString(R.string.common_please_wait) : title;
        if (dialog == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Opens the fragment of this class name in a ContainerActivity, with bundle as its arguments. */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        startActivity(intent);
    }

    private void observeUiEvents() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(getViewLifecycleOwner(), title -> showDialog(title));
        uc.dismissDialogEvent.observe(getViewLifecycleOwner(), v -> dismissDialog());
        uc.startActivityEvent.observe(getViewLifecycleOwner(), p -> {
            startActivity((Class<?>) p.getSerializable(BaseViewModel.CLASS), p.getBundle(BaseViewModel.BUNDLE));
        });
        uc.startActivityForResultEvent.observe(getViewLifecycleOwner(), p -> {
            Intent intent = new Intent(getContext(), (Class<?>) p.getSerializable(BaseViewModel.CLASS));
            Bundle bundle = p.getBundle(BaseViewModel.BUNDLE);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, p.getInt(BaseViewModel.REQUEST_CODE));
        });
        uc.startContainerActivityEvent.observe(getViewLifecycleOwner(), p -> {
            startContainerActivity(p.getString(BaseViewModel.FRAGMENT_NAME), p.getBundle(BaseViewModel.BUNDLE));
        });
        uc.finishEvent.observe(getViewLifecycleOwner(), v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    /** A view model of the class's BaseViewModel type argument, from the ViewModelProvider. */
    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> modelClass = BaseViewModel.class;
        for (Class<?> c = getClass(); c != null && c != Fragment.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Class<?> found = null;
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) argument)) {
                        found = (Class<?>) argument;
                    }
                }
                if (found != null) {
                    modelClass = found;
                    break;
                }
            }
        }
        ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        return (VM) new ViewModelProvider(this, factory).get((Class<BaseViewModel>) modelClass);
    }
}
