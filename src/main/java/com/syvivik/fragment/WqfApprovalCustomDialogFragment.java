/*
 * Shows an approve-or-reject dialog with a remarks box and reports the user's choice to a
 * ClickEventCallbacks listener. Before showing it, the caller sets the action and the listener: 1
 * shows Approve, any other value shows Reject, and 2 also makes remarks required. The action
 * survives recreation through the saved state, and when the listener is lost it is looked up again
 * from the parent fragment or the activity. The dialog does not dismiss itself; each callback
 * receives the Dialog so the listener can close it.
 */
package com.syvivik.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syvivik.R;

public class WqfApprovalCustomDialogFragment extends DialogFragment {
    private ClickEventCallbacks clickEventCallbacks;
    /**
     * 1 means approve and 2 means reject with required remarks; any other value, including the
     * default 0, is shown as Reject with optional remarks.
     */
    private int action;

    public void setClickEventCallbacks(ClickEventCallbacks clickEventCallbacks) {
        this.clickEventCallbacks = clickEventCallbacks;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the setters are not called again, so the saved action replaces the
        // default of 0.
        if (savedInstanceState != null)
            action = savedInstanceState.getInt("action", action);
        // A listener set directly wins; otherwise the parent fragment is tried before the
        // activity, and if neither implements the interface, both buttons do nothing.
        if (clickEventCallbacks == null && getParentFragment() instanceof ClickEventCallbacks)
            clickEventCallbacks = (ClickEventCallbacks) getParentFragment();
        else if (clickEventCallbacks == null && getActivity() instanceof ClickEventCallbacks)
            clickEventCallbacks = (ClickEventCallbacks) getActivity();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("action", action);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_wqf_approval, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Done in onStart because the dialog's window exists by then; the width fills the
            // screen and the height wraps the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initViews(View view) {
        TextView remarksTitleTv = view.findViewById(R.id.custom_dialog_wqf_approval_remarks_title_et);
        if (action == 2)
            remarksTitleTv.setText("Remarks:*");
        EditText remarksEt = view.findViewById(R.id.custom_dialog_wqf_approval_remarks_et);
        TextView rejectApproveTv = view.findViewById(R.id.custom_dialog_wqf_approval_reject_approve_tv);
        updateTextViewUI(rejectApproveTv);
        TextView cancelTv = view.findViewById(R.id.custom_dialog_wqf_approval_cancel_tv);

        rejectApproveTv.setOnClickListener(view1 -> {
            // Remarks are trimmed before both the check and the callback, so "  " counts as empty
            // and is never passed on.
            if (action == 2 && remarksEt.getText().toString().trim().isEmpty()) {
                Toast.makeText(getActivity(), "Please enter remarks!", Toast.LENGTH_SHORT).show();
                return;
            }

            if (clickEventCallbacks != null)
                clickEventCallbacks.onClickPositive(action, remarksEt.getText().toString().trim(), getDialog());
        });

        cancelTv.setOnClickListener(view1 -> {
            if (clickEventCallbacks != null)
                clickEventCallbacks.onClickNegative(getDialog());
        });
    }

    /**
     * Reads colors through getActivity(), so it must run while the fragment is attached, as it
     * does when called from onCreateView.
     */
    private void updateTextViewUI(TextView rejectApproveTv) {
        if (action == 1) {
            rejectApproveTv.setText("Approve");
            rejectApproveTv.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        } else {
            rejectApproveTv.setText("Reject");
            rejectApproveTv.setTextColor(getActivity().getResources().getColor(R.color.red_dark));
        }
    }

    public interface ClickEventCallbacks {
        void onClickPositive(int action, String text, Dialog dialog);

        void onClickNegative(Dialog dialog);
    }
}
