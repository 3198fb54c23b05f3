package app.hilt.ui;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.functions.Function1;
import app.lang.Unit;
import app.reflect.KProperty;
import app.support.PermissionCompat;
import app.support.SettingsNavigator;
import app.ui.NavigationUtils;

import com.renbetra.R;
import com.renbetra.model.Preferences;
import com.renbetra.ui.blocking.BlockingFragment;
import com.renbetra.ui.rule.RuleFragment;

/**
 * kind picks the handler: 0 handles RuleFragment's active-name result, and any other value
 * navigates BlockingFragment home.
 */
public final class NavigationCallback implements Function1 {
    public final int kind;
    public final Fragment fragment;

    public NavigationCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Preferences.ActiveNameFragment activeName = (Preferences.ActiveNameFragment) p0;
                // A null value maps to -1, so it takes the same branch as every case other than 1.
                int i = activeName == null ? -1 : RuleFragment.RuleActiveNameSwitchMap.$SwitchMap$com$renbetra$model$Preferences$ActiveNameFragment[activeName.ordinal()];
                RuleFragment ruleFragment = (RuleFragment) fragment;
                if (i != 1) {
                    SettingsNavigator.findNavController(ruleFragment).navigate(new RuleToHomeAction(false));
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // A result of 0 means the permission is granted.
                    boolean checkPermission = PermissionCompat.checkPermission(ruleFragment.requireContext(), "android.permission.POST_NOTIFICATIONS") == 0;
                    if (checkPermission) {
                        RuleToHomeAction actionRuleToHome = new RuleToHomeAction(true);
                        NavController navController = NavigationUtils.findNavController(R.id.RuleFragment, ruleFragment);
                        // The controller lookup can return null, and navigation is then skipped
                        // without error.
                        if (navController != null) {
                            navController.navigate(actionRuleToHome);
                        }
                    } else if (ruleFragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        SettingsNavigator.findNavController(ruleFragment).navigate(R.id.action_ruleFragment_to_interstitialFragment, null, null);
                    } else {
                        SettingsNavigator.findNavController(ruleFragment).navigate(R.id.action_ruleFragment_to_interstitialFragment, null, null);
                    }
                } else {
                    // Below Android 13 no notification permission is needed
                    RuleToHomeAction actionRuleToHome2 = new RuleToHomeAction(true);
                    NavController navController2 = NavigationUtils.findNavController(R.id.RuleFragment, ruleFragment);
                    if (navController2 != null) {
                        navController2.navigate(actionRuleToHome2);
                    }
                }
                return Unit.INSTANCE;
            default:
                // The Boolean argument and the binding properties are read but do not affect where
                // navigation goes.
                Boolean bool = (Boolean) p0;
                KProperty<Object>[] properties = BlockingFragment.bindingProperties;
                NavController blockingNavController = NavigationUtils.findNavController(R.id.blockingFragment, (BlockingFragment) fragment);
                if (blockingNavController != null) {
                    blockingNavController.navigate(R.id.action_global_home, null, null);
                }
                return Unit.INSTANCE;
        }
    }
}
