/*
 * Defines the data-binding type for find_fragment, holding six views set once in the constructor.
 * Two inflate overloads delegate to deprecated ones that pass R.layout.find_fragment to
 * ViewDataBinding.inflateInternal, which builds the concrete subclass. bind wraps a view that is
 * already inflated. With no observable fields, the base receives 0 as its local field count.
 */
package com.renbetra.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.renbetra.R;

/**
 * Data binding base for find_fragment: the root ConstraintLayout and the views the find screen
 * reads.
 */
public abstract class FindFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final Button findButton;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final LinearLayout container;

    public FindFragmentBinding(DataBindingComponent _bindingComponent, View _root,
            ConstraintLayout rootLayout, MaterialToolbar toolbar, Button findButton,
            LinearLayout progressLayout, TextView progressText, LinearLayout container) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.findButton = findButton;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.container = container;
    }

    @NonNull
    public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with a null component to the four-argument overload, which does the inflation.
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
        // No parent is given, so the view is neither attached nor given a container's layout
        // parameters.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.find_fragment, null, false, component);
    }

    public static FindFragmentBinding bind(@NonNull View view) {
        // The cast throws ClassCastException when the view's binding is of another type.
        return (FindFragmentBinding) DataBindingUtil.bind(view);
    }
}
