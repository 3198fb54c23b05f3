package com.renbetra.databinding;

import binding.DataBindingComponent;
import binding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.renbetra.R;

/**
 * Data binding base for find_fragment that exposes only the root ConstraintLayout.
 */
public abstract class FindFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public FindFragmentBinding(DataBindingComponent _bindingComponent, View _root,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, _root);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Reading the mapper makes sure the binding utility class is initialized.
        DataBinderMapperImpl mapper = DataBindingUtil.mapper;
        // Delegates with a null component, the same as the deprecated overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.find_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Reading the mapper makes sure the binding utility class is initialized.
        DataBinderMapperImpl mapper = DataBindingUtil.mapper;
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.find_fragment, null, false, component);
    }

    public static FindFragmentBinding bind(@NonNull View view) {
        return (FindFragmentBinding) DataBindingUtil.mapper.getDataBinder(null, view, R.layout.find_fragment);
    }
}
