// Replacement for Yalantis Context-Menu (com.yalantis.contextmenu, not served): a dialog at the top right listing the items (title and icon, one per row); a click is reported with its position and closes the menu.
package com.yalantis.contextmenu.lib;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.util.List;

public class ContextMenuDialogFragment extends DialogFragment {
    public static final String TAG = ContextMenuDialogFragment.class.getSimpleName();
    private static final String ARG_PARAMS = "menu_params";
    private OnMenuItemClickListener itemClickListener;

    public static ContextMenuDialogFragment newInstance(MenuParams menuParams) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMS, menuParams);
        fragment.setArguments(args);
        return fragment;
    }

    public void setItemClickListener(OnMenuItemClickListener listener) { itemClickListener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MenuParams params = (MenuParams) requireArguments().getSerializable(ARG_PARAMS);
        if (itemClickListener == null && getActivity() instanceof OnMenuItemClickListener)
            itemClickListener = (OnMenuItemClickListener) getActivity(); // after re-creation
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout menu = new LinearLayout(requireContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        int size = params.getActionBarSize() > 0 ? params.getActionBarSize() : ViewGroup.LayoutParams.WRAP_CONTENT;
        List<MenuObject> items = params.getMenuObjects();
        for (int i = 0; i < items.size(); i++) {
            LinearLayout row = new LinearLayout(requireContext());
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            TextView title = new TextView(requireContext());
            title.setText(items.get(i).getTitle());
            title.setPadding(size == ViewGroup.LayoutParams.WRAP_CONTENT ? 16 : size / 4, 0, size == ViewGroup.LayoutParams.WRAP_CONTENT ? 16 : size / 4, 0);
            ImageView icon = new ImageView(requireContext());
            if (items.get(i).getResource() != 0) icon.setImageResource(items.get(i).getResource());
            icon.setScaleType(ImageView.ScaleType.CENTER);
            row.addView(title);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            final int position = i;
            row.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onMenuItemClick(v, position);
                dismiss();
            });
            menu.addView(row);
        }
        dialog.setContentView(menu);
        dialog.setCanceledOnTouchOutside(params.isClosableOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.END);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
