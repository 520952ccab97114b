/*
 * Builds a fragment's view from its data-binding layout and its view model. onCreateView inflates
 * the layout without attaching it to the container, builds the view model and lets it start.
 * onViewCreated runs afterwards, so init always sees both _binding and _viewModel set. Unlike
 * SampleActivity, it does not observe the view model's commands.
 */
package com.android.appfw.sample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.appfw.BaseVM;

/** The fragment twin of SampleActivity: inflates getLayoutId, builds the view model, calls init. */
public abstract class SampleFragment<B extends ViewDataBinding, VM extends BaseVM<?>> extends Fragment {
    public B _binding;
    public VM _viewModel;

    public abstract VM buildVM();

    public abstract int getLayoutId();

    public abstract void init(@Nullable Bundle savedInstanceState);

    public B get_binding() {
        return _binding;
    }

    public VM get_viewModel() {
        return _viewModel;
    }

    protected VM createVM(Class<VM> cls) {
        // The provider is scoped to this fragment, so each fragment gets its own view model, and
        // the factory takes the host activity's Application.
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(cls);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // This uses the view's lifecycle, not the fragment's, so LiveData bound in the layout
        // stops updating once the view is destroyed.
        _binding.setLifecycleOwner(getViewLifecycleOwner());
        _viewModel = buildVM();
        _viewModel.onCreate(savedInstanceState);
        return _binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }
}
