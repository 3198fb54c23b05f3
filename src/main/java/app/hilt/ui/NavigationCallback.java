/*
 * Handles a result value, with the behaviour picked by kind. For the rule screen it goes home with
 * true only when the chosen name is FIND and, on Android 13 and later, notifications are already
 * permitted. If that permission is missing it routes to the interstitial screen, and any other
 * name goes home with false. The other kind navigates the blocking screen to the global home
 * destination, and each branch returns Unit.
 */
package app.hilt.ui;
import android.Manifest;
import android.content.pm.PackageManager;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.ui.NavigationUtils;

import com.renbetra.R;
import com.renbetra.model.Preferences;
import com.renbetra.ui.blocking.BlockingFragment;
import com.renbetra.ui.rule.RuleFragment;

/**
 * kind picks the handler: 0 handles RuleFragment's active-name result; the other kind takes
 * BlockingFragment home.
 */
public final class NavigationCallback implements Function1 {
    public final int kind;
    public final Fragment fragment;

    public NavigationCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                Preferences.ActiveNameFragment activeName = (Preferences.ActiveNameFragment) value;
                // Maps the value to 1 only for FIND; null or any other name gives -1, so a
                // non-FIND choice goes straight home with the flag false.
                int i = activeName == null ? -1 : activeName == Preferences.ActiveNameFragment.FIND ? 1 : -1;
                RuleFragment ruleFragment = (RuleFragment) fragment;
                if (i != 1) {
                    // Uses the fragment's own NavController directly, unlike the FIND branches,
                    // which look one up at the rule destination.
                    NavHostFragment.findNavController(ruleFragment).navigate(new RuleToHomeAction(false));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    boolean checkPermission = ContextCompat.checkSelfPermission(ruleFragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
                    if (checkPermission) {
                        RuleToHomeAction actionRuleToHome = new RuleToHomeAction(true);
                        // A null controller means this navigation is skipped.
                        NavController navController = NavigationUtils.INSTANCE.navControllerAtDestination(R.id.RuleFragment, ruleFragment);
                        if (navController != null) {
                            navController.navigate(actionRuleToHome);
                        }
                    } else if (ruleFragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        NavHostFragment.findNavController(ruleFragment).navigate(R.id.action_ruleFragment_to_interstitialFragment, null, null);
                    } else {
                        NavHostFragment.findNavController(ruleFragment).navigate(R.id.action_ruleFragment_to_interstitialFragment, null, null);
                    }
                } else {
                    // Below Android 13 no notification permission is needed
                    RuleToHomeAction actionRuleToHome = new RuleToHomeAction(true);
                    NavController navController = NavigationUtils.INSTANCE.navControllerAtDestination(R.id.RuleFragment, ruleFragment);
                    if (navController != null) {
                        navController.navigate(actionRuleToHome);
                    }
                }
                return Unit.INSTANCE;
            default:
                // The Boolean argument is read but does not affect where navigation goes.
                Boolean bool = (Boolean) value;
                // Looked up at the blocking screen's destination; a null controller skips the
                // navigation home.
                NavController blockingNavController = NavigationUtils.INSTANCE.navControllerAtDestination(R.id.openChatFragment_id, (BlockingFragment) fragment);
                if (blockingNavController != null) {
                    blockingNavController.navigate(R.id.action_global_home, null, null);
                }
                return Unit.INSTANCE;
        }
    }
}
