package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.CoroutineLiveDataKt;

import app.chat.PostComplaintCoroutineKt;
import app.home.FragmentCallback;
import app.hilt.ui.DispatchFunction;
import app.hilt.ui.FailedRuleContinuationKt;
import app.ui.ObserverFunctionWrapper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.renbetra.ui.chat.ChatFragment;
import com.renbetra.ui.chat.ChatFragmentHolderB;
import com.renbetra.ui.rule.RuleFragment;
import com.renbetra.ui.rule.RuleViewModel;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * kind picks one of nine cases, and target must be the type that case casts to; kind 8 and any
 * larger value take the default branch.
 */
public final class FragmentClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FragmentClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        switch (this.kind) {
            case 0:
                ChatUserComplainSheet userComplainSheet = (ChatUserComplainSheet) this.target;
                // dismiss() runs first, whether or not a complaint callback is set.
                userComplainSheet.dismiss();
                ChatFragmentHolderB complaintCallback = userComplainSheet.getComplaintCallback();
                if (complaintCallback != null) {
                    ChatFragment chatFragment = complaintCallback.getFragment();
                    // The progress dialog is created before the complaint request starts and is
                    // handed to the callback that receives its result.
                    AlertDialog createProgressDialog = chatFragment.showProgressDialog();
                    CoroutineLiveDataKt.<Boolean>liveData(emptyContext, 5000L, (scope, continuation) -> PostComplaintCoroutineKt.postComplaintCoroutine(scope, chatFragment.getViewModel(), continuation))
                            .observe(chatFragment.getViewLifecycleOwner(), new ObserverFunctionWrapper(new FragmentCallback(chatFragment, createProgressDialog, 2)));
                    return;
                }
                return;
            case 3:
                RuleFragment ruleFragment = (RuleFragment) this.target;
                RuleViewModel ruleViewModel = ruleFragment.getViewModel();
                // Each click launches a new FailedRuleContinuation and passes a new
                // RuleFunctionObserver to ruleState.d.
                BuildersKt.launch(ViewModelKt.getViewModelScope(ruleViewModel), emptyContext, CoroutineStart.DEFAULT, (scope, continuation) -> FailedRuleContinuationKt.failedRule(ruleViewModel, continuation));
                ruleViewModel.getRuleState().observe(ruleFragment.getViewLifecycleOwner(), new ObserverFunctionWrapper(new DispatchFunction(0)));
                return;
        }
    }
}
