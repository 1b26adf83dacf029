/*
 * Shows the market activities of one store in a swipeable list and records skip decisions. The
 * host must call setSelectedGeoStore before the view is created, because onCreateView reads the
 * store's activity list from it. A right swipe opens a dialog that skips or unskips the activity
 * by writing a SkipActivityModel and updating the store's skipped-id list. A left swipe clears
 * today's skip record and opens CompetitionSelectionActivity. The swiped position is kept so that
 * onResume can reload that row from the database when the user returns.
 */
package com.syvivik.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.AirportVisitActivity;
import com.syvivik.activity.CompetitionSelectionActivity;
import com.syvivik.adapter.ActivitySelectionRvAdapter;
import com.syvivik.database.dao.SkipActivityDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.GeoAttributeStoreResponse;
import com.syvivik.webservice.apimodel.SkipActivityModel;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.List;

/**
 * This fragment give list of activities
 */
public class ActivitySelectionFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    private RecyclerView activitySelectionRecyclerView;
    /**
     * The row last swiped right; skipActivity writes its new state back into the adapter at the
     * saved position.
     */
    private MarketActivityModel lastSelectedMarketActivityModel;
    private ActivitySelectionRvAdapter activitySelectionRvAdapter;
    /**
     * Adapter position of the last swiped row, or null before any swipe; onResume and skipActivity
     * both refresh this row.
     */
    private Integer selectedActivityPosition;
    private List<MarketActivityModel> marketActivityModelList;
    /**
     * Kept in a field so dismissDialog can close it from either dialog button.
     */
    private AlertDialog dialog;
    private GeoAttributeStoreResponse selectedGeoStore;
    /**
     * These swipe-time flags are shared across the swipe callback and the dialog.
     * activityCompleted decides which dialog buttons appear. activitySkipped decides which icon is
     * drawn and whether confirming skips or unskips.
     */
    private boolean activityCompleted;
    private boolean activitySkipped;

    public ActivitySelectionFragment() {

    }


    public static ActivitySelectionFragment newInstance() {
        return new ActivitySelectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_selection, container, false);
        activitySelectionRecyclerView = view.findViewById(R.id.activity_selection_recyclerview);
        // Throws if setSelectedGeoStore was not called first. The adapter gets this same list, so
        // the swipe handlers index it by adapter position.
        marketActivityModelList = selectedGeoStore.getActivityModelList();
        activitySelectionRvAdapter = new ActivitySelectionRvAdapter(getActivity(), marketActivityModelList);
        activitySelectionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        activitySelectionRecyclerView.setAdapter(activitySelectionRvAdapter);

        initSwipe(activitySelectionRvAdapter);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is AirportVisitActivity; any other host makes this cast throw.
        if (((AirportVisitActivity) getActivity()).getSupportActionBar() != null) {
            ((AirportVisitActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.select_activity));

        }
        // Both stay null until a swipe has happened, so the first resume only sets the title.
        // Later resumes, such as returning from CompetitionSelectionActivity, reload the swiped
        // row for this store through TblMarketActivityDao and redraw it.
        if (selectedActivityPosition != null && activitySelectionRvAdapter != null) {
            TblMarketActivityDao marketActivityDao = new TblMarketActivityDao();
            MarketActivityModel marketActivity = marketActivityModelList.get(selectedActivityPosition);

            marketActivity = marketActivityDao.fetchActiveMarketActivity(marketActivity, selectedGeoStore.getStoreId());

            activitySelectionRvAdapter.setMarketActivity(marketActivity, selectedActivityPosition);
            activitySelectionRvAdapter.notifyItemChanged(selectedActivityPosition);
        }
    }

    /**
     * The callback reads and writes the fragment's fields, so the swipe flags and saved position
     * are shared with the dialog methods and onResume.
     */
    private void initSwipe(ActivitySelectionRvAdapter activitySelectionRvAdapter) {

        Paint p = new Paint();
        // Dragging is disabled (0), and both horizontal swipe directions are enabled.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false refuses every move; drag-to-reorder is also off through the 0
                // drag flags.
                return false;
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                String message = "";
                // The adapter position indexes marketActivityModelList directly, so the adapter
                // and this list must hold the same items in the same order.
                MarketActivityModel marketActivityModel = marketActivityModelList.get(position);

                // An activity counts as completed when completedOn is the text Completed or
                // today's date string. Any other value, including Skipped or an empty string,
                // leaves it open.
                if (marketActivityModel.getCompletedOn() != null && (marketActivityModel.getCompletedOn().equals("Completed") || marketActivityModel.getCompletedOn().equals(DateUtil.getCurrentDateString()))) {
                    activityCompleted = true;
                } else {
                    activityCompleted = false;
                }


                SkipActivityDao activityDao = new SkipActivityDao();
                // Re-read on every swipe so that the dialog text and skipActivity follow the
                // stored skip state for this store.
                activitySkipped = activityDao.fetchSkippedActivity(marketActivityModel, selectedGeoStore.getStoreId());

                Intent intent = new Intent(getActivity(), CompetitionSelectionActivity.class);
                intent.putExtra("SELECTED_STORE_ID", selectedGeoStore.getStoreId());
                intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", selectedGeoStore.getAssignedStoreId());
                intent.putExtra("SELECTED_STORE_NAME", selectedGeoStore.getStoreName());
                // The id passes through String.valueOf and parseInt so that an int extra is sent
                // whatever the model's id type is; a non-numeric id throws NumberFormatException.
                intent.putExtra("ACTIVITY_ID", Integer.parseInt(String.valueOf(marketActivityModel.getActivityId())));

                // A right swipe asks about skipping. For a completed activity the model stays
                // empty, and the dialog then hides its yes button, so skipActivity is never
                // reached with that model.
                if (direction == ItemTouchHelper.RIGHT) {
                    SkipActivityModel skipActivityModel = new SkipActivityModel();
                    if (activityCompleted) {
                        message = getString(R.string.you_have_already_completed_this_activity);
                    } else {
                        skipActivityModel.setActivityId(Integer.parseInt(String.valueOf(marketActivityModel.getActivityId())));
                        skipActivityModel.setStoreId(selectedGeoStore.getStoreId());
                        if (activitySkipped) {
                            message = getString(R.string.do_you_really_want_to_unskip_this_activity);
                        } else {
                            message = getString(R.string.do_you_really_want_to_skip_this_activity);
                        }
                        skipActivityModel.setGps(CurrentUserDetails.getGpsLocation());
                        skipActivityModel.setActivityPerformDate(DateUtil.getCurrentDateString());

                        skipActivityModel.setInsertDate(DateUtil.getCurrentDateTime());
                        skipActivityModel.setUserId(CurrentUserDetails.getUserId());
                        skipActivityModel.setProjectId(CurrentUserDetails.getProjectId());
                    }
                    // Remembered so that skipActivity can update this row after the dialog is
                    // confirmed.
                    lastSelectedMarketActivityModel = marketActivityModel;

                    showSkipActivityDialog(skipActivityModel, message);
                } else {
                    SkipActivityDao skipActivityDao = new SkipActivityDao();
                    // A left swipe removes any skip record for this activity dated today before
                    // the activity starts, so starting the work undoes a same-day skip.
                    skipActivityDao.deleteSkippedActivity(selectedGeoStore.getStoreId(), marketActivityModel.getActivityId(), DateUtil.getCurrentDateString());
                    startActivity(intent);
                }


                // Notifying the adapter rebinds the swiped row so it slides back instead of
                // staying swiped away. The position is saved for onResume and skipActivity.
                selectedActivityPosition = viewHolder.getAdapterPosition();
                activitySelectionRvAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
            }


            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // The swipe drawing needs the skip state of the row being swiped now.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null) {
                    MarketActivityModel swipedModel = marketActivityModelList.get(viewHolder.getAdapterPosition());
                    activitySkipped = new SkipActivityDao().fetchSkippedActivity(swipedModel, selectedGeoStore.getStoreId());
                }
            }

            // Draws a background and an icon behind the row during a swipe, then hands a reduced
            // offset to the default drawing.
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                Bitmap icon;

                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    View itemView = viewHolder.itemView;
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    // The icon scale is one third of the row height. For a 120 px row, width is
                    // 40, so the icon box is 60 px wide (from 20 to 80 px in from the edge) and
                    // about 67 px tall (26.7 px in from the top and bottom).
                    float width = height / 3;

                    // A positive dX is a right swipe. The background fills from the left edge to
                    // dX, and the icon shows skip or unskip according to the state read in
                    // onSelectedChanged.
                    if (dX > 0) {
                        p.setColor(Color.parseColor("#D3D3D3"));

                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom());
                        c.drawRect(background, p);

                        if (activitySkipped) {
                            icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_unskip_activity);
                        } else {
                            icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_skip_activity);
                        }

                        RectF icon_dest = new RectF((float) itemView.getLeft() + width / 2, (float) ((float) itemView.getTop() + (width / 1.5)), (float) itemView.getLeft() + 2 * width, (float) (itemView.getBottom() - (width / 1.5)));
                        c.drawBitmap(icon, null, icon_dest, p);
                    } else {
                        // A left swipe fills from the finger to the right edge and places the
                        // start icon in a box mirrored near the right edge.
                        p.setColor(Color.parseColor("#D3D3D3"));
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background, p);
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_start_activity);
                        RectF icon_dest = new RectF((float) itemView.getRight() - 2 * width, (float) ((float) itemView.getTop() + (width / 1.5)), (float) itemView.getRight() - width / 2, (float) (itemView.getBottom() - (width / 1.5)));
                        c.drawBitmap(icon, null, icon_dest, p);
                    }
                }
                // Passing dX / 7 moves the row itself only a seventh of the finger travel, for
                // example 140 px for a 980 px drag, while the background and icon above use the
                // full dX.
                super.onChildDraw(c, recyclerView, viewHolder, dX / 7, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(activitySelectionRecyclerView);
    }

    /**
     * Completed activities get an information dialog with only an OK button, and that dialog can
     * be cancelled. Otherwise yes confirms the skip or unskip, and the dialog closes only through
     * a button.
     */
    private void showSkipActivityDialog(SkipActivityModel skipActivityModel, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.dialogWithShadowTheme);
        View dialogView = View.inflate(getActivity(), R.layout.generic_confirmation_dialog, null);
        alertDialogBuilder.setView(dialogView);

        TextView titleTv = dialogView.findViewById(R.id.dialog_title_1);
        Button yesButton = dialogView.findViewById(R.id.yes_button);
        Button noButton = dialogView.findViewById(R.id.no_button);
        titleTv.setText(message);
        dialog = alertDialogBuilder.create();

        if (activityCompleted) {
            yesButton.setVisibility(View.GONE);
            noButton.setText(getString(R.string.ok));
            dialog.setCancelable(true);
        } else {
            yesButton.setVisibility(View.VISIBLE);
            noButton.setText(getString(R.string.no));
            dialog.setCancelable(false);
        }

        yesButton.setOnClickListener(v -> skipActivity(skipActivityModel));
        noButton.setOnClickListener(v -> dismissDialog());

        Window window = dialog.getWindow();
        // The window is widened to the full screen width and centred before the dialog is shown.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Toggles the skip state captured at swipe time. An unskip clears completedOn and stores
     * status 0, and a skip sets completedOn to Skipped and stores status 1. Either way the model
     * is passed to SkipActivityDao.insert.
     */
    private void skipActivity(SkipActivityModel skipActivityModel) {

        dismissDialog();

        if (activitySkipped) {
            lastSelectedMarketActivityModel.setCompletedOn("");
            skipActivityModel.setSkippedStatus(0);
            activitySkipped = false;
        } else {
            lastSelectedMarketActivityModel.setCompletedOn("Skipped");
            skipActivityModel.setSkippedStatus(1);
            activitySkipped = true;
        }

        SkipActivityDao activityDao = new SkipActivityDao();
        activityDao.insert(skipActivityModel);

        // The store's skipped-id list stays free of duplicates: an id is added only when absent
        // and removed only when present. remove gets the found position, so removal is by index
        // rather than by value.
        int index = selectedGeoStore.getSkippedActivityList().indexOf(Integer.parseInt(String.valueOf(skipActivityModel.getActivityId())));
        if (skipActivityModel.getSkippedStatus() == 1 && index == -1) {
            selectedGeoStore.getSkippedActivityList().add(Integer.parseInt(String.valueOf(skipActivityModel.getActivityId())));
        } else if (skipActivityModel.getSkippedStatus() == 0 && index > -1) {
            selectedGeoStore.getSkippedActivityList().remove(index);
        }

        activitySelectionRvAdapter.setMarketActivity(lastSelectedMarketActivityModel, selectedActivityPosition);
        activitySelectionRvAdapter.notifyItemChanged(selectedActivityPosition);
        // Runs the host's FetchData task with argument 4 once the local state and the row are
        // updated.
        new AirportVisitActivity.FetchData((AirportVisitActivity) getActivity(), 4).execute();
    }

    /**
     * Does nothing when no dialog has been created or it is already closed.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts must implement OnFragmentInteractionListener; attaching to any other context
        // throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Must be called before the view is created; skipActivity later changes this same store
     * object's skipped-id list in place.
     */
    public void setSelectedGeoStore(GeoAttributeStoreResponse selectedGeoStore) {
        this.selectedGeoStore = selectedGeoStore;
    }


    public interface OnFragmentInteractionListener {

    }
}
