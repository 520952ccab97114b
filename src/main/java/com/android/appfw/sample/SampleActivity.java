package com.android.appfw.sample;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.android.appfw.BaseVM;
import com.android.appfw.action.ICommand;

/**
 * A screen built from its data-binding layout and its view model: onCreate inflates getLayoutId,
 * builds the view model, lets it start, then calls init. Commands from the view model that belong
 * to getEnumCommand run their action on this screen.
 */
public abstract class SampleActivity<B extends ViewDataBinding, VM extends BaseVM<?>> extends AppCompatActivity {
    public B _binding;
    public VM _viewModel;

    public abstract VM buildVM();

    public abstract int getLayoutId();

    public abstract Class<? extends ICommand> getEnumCommand();

    public abstract void init(@Nullable Bundle savedInstanceState);

    public B get_binding() {
        return _binding;
    }

    public VM get_viewModel() {
        return _viewModel;
    }

    protected VM createVM(Class<VM> cls) {
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(cls);
    }

    public void runAction(ICommand cmd) {
        Class<? extends ICommand> commands = getEnumCommand();
        if (commands != null && commands.isInstance(cmd)) {
            cmd.run(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _binding = DataBindingUtil.setContentView(this, getLayoutId());
        _binding.setLifecycleOwner(this);
        _viewModel = buildVM();
        _viewModel.onCreate(savedInstanceState);
        _viewModel.getCommand().observe(this, this::runAction);
        init(savedInstanceState);
    }
}
