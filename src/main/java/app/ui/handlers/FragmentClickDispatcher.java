/*
 * Handles clicks for four screens. Kind 0 dismisses the complaint sheet; when it has a host, it
 * shows a progress dialog on the host's ChatFragment and runs postComplaintCoroutine through a
 * liveData whose result goes to FragmentCallback. Kind 2 checks the room code, switches the
 * controls into a waiting state and launches the find on the repository's ioScope. Kind 3 launches
 * failedRule and observes ruleState, and the default navigates up from the file manager.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.navigation.fragment.NavHostFragment;

import app.chat.PostComplaintCoroutineKt;
import app.home.FragmentCallback;
import app.hilt.ui.DispatchFunction;
import app.hilt.ui.FailedRuleContinuationKt;
import app.room.RoomRepository;
import app.room.StartFindCoroutineKt;
import app.ui.ObserverFunctionWrapper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.renbetra.ui.chat.ChatFragment;
import com.renbetra.ui.chat.ComplainSheetHost;
import com.renbetra.ui.chat.filemanager.FileManagerFragment;
import com.renbetra.ui.rule.RuleFragment;
import com.renbetra.ui.rule.RuleViewModel;
import com.renbetra.ui.room.RoomFragment;
import com.renbetra.ui.room.RoomViewModel;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * kind picks one of four cases, and target must be the type that case casts to; kinds other than
 * 0, 2 and 3 take the default branch.
 */
public final class FragmentClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FragmentClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A single EmptyCoroutineContext serves as the context for every liveData and launch
        // below, adding nothing to the scope's own context.
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        switch (this.kind) {
            case 0:
                ChatUserComplainSheet userComplainSheet = (ChatUserComplainSheet) this.target;
                // dismiss() runs first, whether or not the sheet has a host.
                userComplainSheet.dismiss();
                ComplainSheetHost sheetHost = userComplainSheet.getSheetHost();
                if (sheetHost != null) {
                    // The ChatFragment's progress dialog goes into FragmentCallback with mode 2,
                    // so the callback that handles the result holds that dialog.
                    ChatFragment chatFragment = sheetHost.getFragment();
                    AlertDialog progressDialog = chatFragment.showProgressDialog();
                    // 5000L is liveData's timeout in milliseconds: once no observer has been
                    // active for that long, the running block is cancelled. The observer is bound
                    // to the fragment's view lifecycle owner.
                    CoroutineLiveDataKt.<Boolean>liveData(emptyContext, 5000L, (scope, continuation) -> PostComplaintCoroutineKt.postComplaintCoroutine(scope, chatFragment.getViewModel(), continuation))
                            .observe(chatFragment.getViewLifecycleOwner(), new ObserverFunctionWrapper(new FragmentCallback(chatFragment, progressDialog, 2)));
                    return;
                }
            case 2:
                RoomFragment roomFragment = (RoomFragment) this.target;
                // An invalid code, as judged by isValidCode, only disables the save button and
                // starts nothing.
                if (!RoomFragment.Companion.isValidCode(String.valueOf(roomFragment.getBinding().inputField.getText()))) {
                    roomFragment.getBinding().saveButton.setEnabled(false);
                    return;
                }
                // The start button gives way to the progress bar and cancel button, and the code
                // input is locked.
                roomFragment.getBinding().saveButton.setEnabled(false);
                roomFragment.getBinding().saveButton.setVisibility(View.GONE);
                roomFragment.getBinding().progressIndicator.setVisibility(View.VISIBLE);
                // The button is re-enabled while GONE, so it is already enabled whenever it is
                // made visible again.
                roomFragment.getBinding().saveButton.setEnabled(true);
                roomFragment.getBinding().inputField.setEnabled(false);
                roomFragment.getBinding().cancelButton.setVisibility(View.VISIBLE);
                RoomViewModel viewModel = roomFragment.getViewModel();
                // Read again from the field, which is now disabled but still holds the text just
                // validated.
                String code = String.valueOf(roomFragment.getBinding().inputField.getText());
                RoomRepository roomRepository = viewModel.repository;
                // getClass null-checks the repository; the launch returns at once, and
                // StartFindCoroutine runs in roomRepository.ioScope with the code.
                roomRepository.getClass();
                BuildersKt.launch(roomRepository.ioScope, emptyContext, CoroutineStart.DEFAULT, (scope, continuation) -> StartFindCoroutineKt.StartFindCoroutine(roomRepository, code, continuation));
                return;
            case 3:
                RuleFragment ruleFragment = (RuleFragment) this.target;
                RuleViewModel ruleViewModel = ruleFragment.getViewModel();
                // Each click launches a new FailedRuleContinuation and adds a new observer to
                // ruleState.
                BuildersKt.launch(ViewModelKt.getViewModelScope(ruleViewModel), emptyContext, CoroutineStart.DEFAULT, (scope, continuation) -> FailedRuleContinuationKt.failedRule(ruleViewModel, continuation));
                // DispatchFunction(0) receives ruleState updates until the fragment's view
                // lifecycle owner is destroyed.
                ruleViewModel.getRuleState().observe(ruleFragment.getViewLifecycleOwner(), new ObserverFunctionWrapper(new DispatchFunction(0)));
                return;
            default:
                // Every other kind: the file manager's Up.
                NavHostFragment.findNavController((FileManagerFragment) this.target).navigateUp();
                return;
        }
    }
}
