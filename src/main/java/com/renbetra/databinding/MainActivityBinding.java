/*
 * Defines the data-binding type for main_activity, whose only kept view is the bottom navigation
 * bar. The inflate overloads pass R.layout.main_activity to ViewDataBinding.inflateInternal, which
 * creates the concrete subclass. bind wraps a view already inflated from that layout. No
 * observable fields exist, so the base gets 0 as its local field count.
 */
package com.renbetra.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renbetra.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;

    public MainActivityBinding(DataBindingComponent _bindingComponent, View _root,
            BottomNavigationView bottomNavigation) {
        super(_bindingComponent, _root, 0);
        this.bottomNavigation = bottomNavigation;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with a null component to the deprecated overload, which does the inflating.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view is not attached and takes no container layout parameters.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity, null, false, component);
    }

    public static MainActivityBinding bind(@NonNull View view) {
        // The cast throws ClassCastException when the view's binding is of another type.
        return (MainActivityBinding) DataBindingUtil.bind(view);
    }
}
