/*
 * Bottom-sheet dialog for picking a place. Text typed in the search box filters an autocomplete
 * adapter seeded with a latitude, longitude and code, and tapping a suggestion stores it as the
 * selected place. Apply passes that place to the listener and closes the sheet, while Cancel and
 * "use current" both report onCancel and close it. The view is built in setupDialog, where
 * ButterKnife binds the fields and handlers and the arguments are read, so the fragment must be
 * created through newInstance.
 */
package com.syvivik.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvivik.R;
import com.syvivik.adapter.SearchPlacesAutoCompleteAdapter;
import com.syvivik.util.CommonUtil;

import java.util.Objects;

public class BottomSheetFragment extends BottomSheetDialogFragment implements SearchPlacesAutoCompleteAdapter.ClickListener {

    public static final String TAG = "BottomSheetFragment";

    @BindView(R.id.recycler_search)
    public RecyclerView recyclerView;

    /**
     * Set through setListener, or replaced in Apply by the host context when that context
     * implements the interface.
     */
    onBottomDialogItemClick mListener;
    private SearchPlacesAutoCompleteAdapter searchPlacesAutoCompleteAdapter;
    public Place mPlace;
    BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback;

    private Double lat, lng;

    private String code;

    public BottomSheetFragment() {

    }

    /**
     * putDouble takes a primitive, so a null lat or lng fails with a NullPointerException while
     * unboxing.
     */
    public static BottomSheetFragment newInstance(Double lat, Double lng, String code) {
        BottomSheetFragment fragment = new BottomSheetFragment();
        Bundle args = new Bundle();
        args.putDouble("lat", lat);
        args.putDouble("lng", lng);
        args.putString("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {

        // The sheet view is inflated without a parent and then set on the dialog; only after
        // setContentView does it have the bottom-sheet container as parent, whose layout params
        // carry the behaviour read below.
        super.setupDialog(dialog, getTheme());
        //create a sheetView
        @SuppressLint("InflateParams") View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_dialog_nearby_places, null);

        ButterKnife.bind(this, sheetView);
        dialog.setContentView(sheetView);

        //get layoutParams
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();

        //get the behavior
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        // Turning fitToContents off lets the sheet rest half expanded, which is the state it opens
        // in.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;

            bottomSheetBehavior.setFitToContents(false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

        }

        // getArguments must be non-null here, which newInstance ensures; a missing key would give
        // 0.0 for the coordinates and null for the code.
        lat = getArguments().getDouble("lat");
        lng = getArguments().getDouble("lng");
        code = getArguments().getString("code");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL));
        searchPlacesAutoCompleteAdapter = new SearchPlacesAutoCompleteAdapter(getContext(), lat, lng, code);
        recyclerView.setAdapter(searchPlacesAutoCompleteAdapter);
        searchPlacesAutoCompleteAdapter.setClickListenerForItem(this);
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme;
    }

    /* adding an listner to fragment */
    public void setListener(onBottomDialogItemClick listner) {
        this.mListener = listner;
    }

    /* Interface between activity and Fragment */
    public interface onBottomDialogItemClick {
        void onApply(Place result);
        void onCancel();
    }

    /* assinging the method with view - Butterknife */
    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void TextChange(CharSequence searchText) {
        // Each change re-runs the adapter's filter with the whole current text; changes before the
        // adapter exists are ignored.
        if (searchPlacesAutoCompleteAdapter != null)
            searchPlacesAutoCompleteAdapter.getFilter().filter(searchText.toString());
    }

    @OnClick(R.id.tv_cancel)
    public void Cancel() {
        if (mListener != null) {
            mListener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.tv_use_current)
    public void UserCurrent() {
        // Behaves exactly like Cancel: it reports onCancel and dismisses, passing no location to
        // the listener.
        if (mListener != null) {
            mListener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.tv_apply)
    public void Apply() {
        // A host context that implements the interface takes priority over a listener set with
        // setListener.
        if (getContext() instanceof onBottomDialogItemClick) {
            mListener = (onBottomDialogItemClick) getContext();
        }
        // Without a selected place, or with no listener, the sheet stays open and a toast asks the
        // user to choose a location.
        if (mListener != null && mPlace != null) {
            mListener.onApply(mPlace);
            dismiss();
        } else {
            Toast.makeText(getContext(), R.string.choose_location_alert, Toast.LENGTH_SHORT).show();
        }
    }

    /* Description - Getting Selected place - Interface */
    @Override
    public void setAsCurrentPlace(Place place) {
        // The chosen place is only stored here and shown in a toast; it reaches the listener
        // later, when Apply is pressed.
        CommonUtil.hideKeyboard(getContext(), recyclerView);

        Toast.makeText(getContext(), "" + place.getAddress(), Toast.LENGTH_SHORT).show();
        Place.builder().build();
        this.mPlace = place;
    }
}
