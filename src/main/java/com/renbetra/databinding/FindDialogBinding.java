/*
 * Defines the data-binding type for the find_dialog layout: six view fields set once in the
 * constructor, and static factories that inflate or bind the layout. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.find_dialog, which creates the concrete
 * subclass. bind instead wraps a view that is already inflated. The binding declares no observable
 * fields, so it passes 0 as the local field count.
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

import com.renbetra.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class FindDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final ConstraintLayout contentLayout;

    public FindDialogBinding(DataBindingComponent _bindingComponent, View _root,
            LinearLayout containerLayout, Button primaryButton, Button secondaryButton,
            TextView titleText,
            CircularProgressIndicator progressIndicator, ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, 0);
        this.containerLayout = containerLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.progressIndicator = progressIndicator;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static FindDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with a null component to the four-argument overload, which does the inflation.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static FindDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.find_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FindDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout parameters
        // from a container.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FindDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.find_dialog, null, false, component);
    }

    public static FindDialogBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the view belongs to a binding of another type.
        return (FindDialogBinding) DataBindingUtil.bind(view);
    }
}
