/*
 * Drives the store step of a merchandising visit around one TblMerchandisingVisit held in
 * objVisit. newInstance passes the store, onCreate loads the reason and signage lists and may jump
 * straight to the POP list, and onCreateView wires the views and restores any locally saved
 * record. Click, camera, dialog and adapter callbacks then write the photo, the merch-done flag,
 * reasons and signage ids into objVisit. doMerchandisingVisitContinue validates it and, through
 * proceedNext, either saves it and finishes the host activity or replaces this screen with the POP
 * list fragment.
 */
package com.syvivik.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.syvivik.Interface.MerchandisingActivityInterface;
import com.syvivik.R;
import com.syvivik.activity.MerchandisingVisitActivityNew;
import com.syvivik.adapter.ReasonAdapter;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.TblSignageStatus;
import com.syvivik.database.dao.TblCampaignDao;
import com.syvivik.database.dao.TblMerchandisingVisitDao;
import com.syvivik.database.dao.TblPlannedStoreDao;
import com.syvivik.database.dao.TblPopDao;
import com.syvivik.database.dao.TblReasonDao;
import com.syvivik.database.dao.TblSignageStatusDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DialogUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.view.fragment.DialogFragmentForSignageMerchVisit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as its own click handler, as the target of the signage multi-choice dialog (onOkay,
 * onCancel) and as the callback both ReasonAdapter lists use (selectReason). The host must
 * implement OnFragmentInteractionListener, and several methods also cast it to
 * MerchandisingVisitActivityNew for camera permission and upload.
 */
public class MerchandisingStoreFragment extends Fragment implements DialogFragmentForSignageMerchVisit.multiChoiceSignageListDialogListener, View.OnClickListener, MerchandisingActivityInterface.ReasonSelected {
    private String storeName;
    private OnFragmentInteractionListener mListener;
    private Button saveVisit;
    private TextView storeButton, reasonTextView, unplannedTextView;
    private TextView imageButton;
    private LinearLayout imageButtonLarge; //icon+text button if store front image is empty
    private TextView notDoneReasonTextView, unplannedReasonTextView;
    private TextView signageButton;
    private CheckBox cBox;
    private View rootView;
    private ImageView imageView;
    /**
     * The visit being edited; every screen action writes into it, and doMerchandisingVisitContinue
     * validates and saves it. getMerchandisingObjVisit exposes this same instance.
     */
    private TblMerchandisingVisit objVisit;
    /**
     * The record already stored locally for this store and project, reloaded by
     * hideOrShowStoreImageSection; it goes to insertUpdateVisitLocal together with objVisit when
     * saving, and it is null when the DAO finds nothing.
     */
    private TblMerchandisingVisit objLocalVisit;
    private int selectedStoreId;
    /**
     * Name of the photo file requested by doStorePhoto; onCameraResult reads the file back under
     * this name, so a capture has to start with doStorePhoto in this same instance.
     */
    private String imageFileName;
    private static final String STORE_NAME = "STORE_NAME";
    private static final String STORE_ID = "STORE_ID";
    private RecyclerView notDoneRecyclerView, unplannedRecyclerView;
    private List<TblReason> notDoneReasonList;
    private List<TblReason> unplannedReasonList;
    private ReasonAdapter notDoneReasonAdapter, unplannedReasonAdapter;
    private List<TblSignageStatus> signageStatusList;
    /**
     * Positions in signageStatusList (indexes, not signage ids) of the last chosen statuses, sent
     * to the signage dialog as RETURN_LIST; stays null until a choice exists.
     */
    private ArrayList<Integer> returnedList = null;
    /**
     * Stays true until signage ids have been chosen or restored; it goes to the dialog as
     * FIRST_TIME, and onCancel rebuilds returnedList only when it is false.
     */
    private boolean firstTime = true;

    /**
     * Puts the store name and id into the arguments bundle so onCreate can read them back,
     * including after the system recreates the fragment.
     */
    public static MerchandisingStoreFragment newInstance(String storeName, int storeId) {
        MerchandisingStoreFragment fragment = new MerchandisingStoreFragment();
        Bundle args = new Bundle();
        args.putString(STORE_NAME, storeName);
        args.putInt(STORE_ID, storeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments storeName stays null and selectedStoreId stays 0, which skips the
        // store setup both here and in hideOrShowStoreImageSection.
        if (getArguments() != null) {
            storeName = getArguments().getString(STORE_NAME);
            selectedStoreId = getArguments().getInt(STORE_ID);
        }

        if (objVisit == null) {
            objVisit = new TblMerchandisingVisit();
        }
        if (objLocalVisit == null) {
            objLocalVisit = new TblMerchandisingVisit();
        }

        // Reason type 1 fills the not-done list and type 3 the unplanned-visit list; the adapters
        // and selectReason use the same two numbers to tell the lists apart.
        if (notDoneReasonList == null) {
            notDoneReasonList = new TblReasonDao().fetchReasonList(1);

        }
        if (unplannedReasonList == null) {
            unplannedReasonList = new TblReasonDao().fetchReasonList(3);
        }

        if (signageStatusList == null) {
            signageStatusList = new TblSignageStatusDao().fetchSignageStatusListCursor();
        }
        // Both adapters are built here, before onCreateView attaches them, and report taps back
        // through selectReason on this fragment.
        unplannedReasonAdapter = new ReasonAdapter(getActivity(), unplannedReasonList, this);
        notDoneReasonAdapter = new ReasonAdapter(getActivity(), notDoneReasonList, this);

        // mListener is already set because onAttach runs before onCreate. When the project flag is
        // 1 no store front page is needed: with a store id set, every branch below ends in
        // proceedNext(2), which replaces this fragment with the POP list after objVisit holds
        // either the stored record or a new visit for the store.
        if (mListener.getProjectDetail().getNoStoreFrontImage() == 1) {
            Log.d("Tag43", "inside onCreate condition");
            if (selectedStoreId != 0) {
                objLocalVisit = new TblMerchandisingVisitDao().fetchLocalVisitRecord(selectedStoreId, CurrentUserDetails.getProjectId(), 6);
                if (objLocalVisit != null && objLocalVisit.getId() > 0) {
                    if (objVisit != null && objVisit.getStoreId() != 0) {
                        proceedNext(2);
                    } else {
                        // Copies the stored record in the constructor's positional order: id,
                        // user, project, plan, image, merch flag, reason, unplanned reason,
                        // comments, merch date, GPS, accuracy, sent flag, store, signage ids,
                        // store image id and date.
                        objVisit = new TblMerchandisingVisit(objLocalVisit.getId(),
                                objLocalVisit.getUserId(), objLocalVisit.getProjectId(),
                                objLocalVisit.getPlanId(), objLocalVisit.getStoreFrontImage(),
                                objLocalVisit.getMerchDone(), objLocalVisit.getReasonId(), objLocalVisit.getUnPlannedReasonId(),
                                objLocalVisit.getComments(), objLocalVisit.getMerchDate(),
                                objLocalVisit.getGPSLocation(), objLocalVisit.getGpsAccuracy(),
                                objLocalVisit.getSentFlag(), objLocalVisit.getStoreId(), objLocalVisit.getSignageIds(),
                                objLocalVisit.getStoreImageId(), objLocalVisit.getDate());
                        proceedNext(2);
                    }
                } else if (objVisit != null && objVisit.getStoreId() != 0) {
                    proceedNext(2);
                } else {
                    // A fresh visit with id 0, merch flag 1, reason and unplanned reason 0, empty
                    // image, comments and signage ids, sent flag 0, and the current user, project,
                    // plan, location and time.
                    objVisit = new TblMerchandisingVisit(0L, CurrentUserDetails.getUserId(),
                            CurrentUserDetails.getProjectId(), CurrentUserDetails.getPlanId(), "", 1, 0, 0, "",
                            DateUtil.getCurrentDateWithTime(), CurrentUserDetails.getGpsLocation(),
                            CurrentUserDetails.getGpsAccuracy(), 0, selectedStoreId, "", 0, Calendar.getInstance().getTime().toString());
                    proceedNext(2);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_merchandising_store, container, false);
        imageView = rootView.findViewById(R.id.camera_preview);
        storeButton = rootView.findViewById(R.id.selectStoreBtn);
        imageButton = rootView.findViewById(R.id.shutter_button);
        imageButton.setOnClickListener(this);
        imageButtonLarge = rootView.findViewById(R.id.shutter_button_large);
        imageButtonLarge.setOnClickListener(this);
        reasonTextView = rootView.findViewById(R.id.reason);
        unplannedTextView = rootView.findViewById(R.id.unplanned);
        notDoneReasonTextView = rootView.findViewById(R.id.select_reason_button);
        notDoneReasonTextView.setOnClickListener(this);
        unplannedReasonTextView = rootView.findViewById(R.id.select_unplanned_reason_button);
        unplannedReasonTextView.setOnClickListener(this);

        //recycler view init adapter
        unplannedRecyclerView = rootView.findViewById(R.id.unplannedReason);
        // Both lists sit inside a scroll view, so their layout managers refuse vertical scrolling
        // and the outer view scrolls instead; each RecyclerView gets its own manager instance.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //Disable vertical scroll for recyclerview inside scrollview
                return false;
            }
        };
        unplannedRecyclerView.setHasFixedSize(true);
        unplannedRecyclerView.setLayoutManager(layoutManager);
        unplannedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        unplannedRecyclerView.setNestedScrollingEnabled(false);
        unplannedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        notDoneRecyclerView = rootView.findViewById(R.id.reasonNotDone);
        RecyclerView.LayoutManager notdoneLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //Disable vertical scroll for recyclerview inside scrollview
                return false;
            }
        };
        notDoneRecyclerView.setHasFixedSize(true);
        notDoneRecyclerView.setLayoutManager(notdoneLayoutManager);
        notDoneRecyclerView.setItemAnimator(new DefaultItemAnimator());
        notDoneRecyclerView.setNestedScrollingEnabled(false);

        //setting adapter for recyclerview
        unplannedRecyclerView.setAdapter(unplannedReasonAdapter);
        // Both reason lists start hidden and open only when their header buttons are tapped
        // (doShowReasonList, doShowUnplannedReasonList).
        unplannedRecyclerView.setVisibility(View.GONE);
        notDoneRecyclerView.setAdapter(notDoneReasonAdapter);
        notDoneRecyclerView.setVisibility(View.GONE);

        cBox = rootView.findViewById(R.id.checkbox_merchandising_done);
        // The listener is attached before hideOrShowStoreImageSection runs, so the setChecked
        // calls made there also pass through onMerchandisingDoneCheckboxClicked and update
        // objVisit and the reason views.
        cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onMerchandisingDoneCheckboxClicked(isChecked);
            }
        });
        saveVisit = rootView.findViewById(R.id.merchandising_store_continue_button);
        saveVisit.setOnClickListener(this);
        signageButton = rootView.findViewById(R.id.select_signage_button);
        signageButton.setOnClickListener(this);
        if (storeButton != null && getArguments() != null) {
            if (storeName != null && selectedStoreId != 0) {
                storeButton.setEnabled(true);
                storeButton.setClickable(false);
                // Removes the (C) marker from the shown name, so "Store 12 (C)" becomes "Store 12
                // " with its trailing space. The field itself changes, so a later proceedNext
                // hands the stripped name to the POP list.
                if (storeName.contains("(C)")) {


                    storeName = storeName.replace("(C)", "");

                }
                storeButton.setText(storeName);
            }
        }
        // Runs after every view above is bound, since it writes restored values straight into
        // them.
        hideOrShowStoreImageSection();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host lacks the listener, because onCreate and several handlers call
        // mListener without a null check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // requireNonNull makes a missing action bar throw here, and the cast requires an
            // AppCompatActivity host.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).show();
            getActivity().setTitle(getString(R.string.store_visit_fragment));
        }
    }

    /**
     * Reloads the stored visit for this store and brings the screen in line with objVisit: photo
     * buttons, preview, checkbox, reason texts and selected signage. A visit with no store id is
     * instead reset to a new merch-done visit without a photo for selectedStoreId. It ends by
     * applying the signage and reason visibility rules.
     */
    private void hideOrShowStoreImageSection() {
        if (selectedStoreId != 0) {
            Log.d("Tag43", "inside onCreateView condition");
            objLocalVisit = new TblMerchandisingVisitDao().fetchLocalVisitRecord(selectedStoreId, CurrentUserDetails.getProjectId(), 6);
            // The stored record is copied only while objVisit has no store id, so edits already
            // made in this fragment survive a rebuild of the view.
            if (objLocalVisit != null && objLocalVisit.getId() > 0 && (objVisit == null || objVisit.getStoreId() == 0)) {
                objVisit = new TblMerchandisingVisit(objLocalVisit.getId(),
                        objLocalVisit.getUserId(), objLocalVisit.getProjectId(),
                        objLocalVisit.getPlanId(), objLocalVisit.getStoreFrontImage(),
                        objLocalVisit.getMerchDone(), objLocalVisit.getReasonId(), objLocalVisit.getUnPlannedReasonId(),
                        objLocalVisit.getComments(), objLocalVisit.getMerchDate(),
                        objLocalVisit.getGPSLocation(), objLocalVisit.getGpsAccuracy(),
                        objLocalVisit.getSentFlag(), objLocalVisit.getStoreId(), objLocalVisit.getSignageIds(),
                        objLocalVisit.getStoreImageId(), objLocalVisit.getDate());
            }
            if (objVisit != null && objVisit.getStoreId() != 0) {
                // With a photo the small retake button shows; without one the large icon-and-text
                // button asks for the first capture.
                if (objVisit.getStoreFrontImage() != null && objVisit.getStoreFrontImage().length() > 0) {
                    imageButton.setVisibility(View.VISIBLE);
                    imageButtonLarge.setVisibility(View.GONE);
                } else {
                    imageButton.setVisibility(View.GONE);
                    imageButtonLarge.setVisibility(View.VISIBLE);
                }
                // The 23-character prefix data:image/jpeg;base64, marks a local image: followed by
                // a .jpg name it points to a file in the private MA_Images directory, otherwise
                // the rest is decoded as Base64 bytes. Any other non-empty value is treated as a
                // remote address for Glide.
                if (objVisit.getStoreFrontImage() != null && objVisit.getStoreFrontImage().contains("data:image/jpeg;base64,")) {
                    imageView.setVisibility(View.VISIBLE);
                    if (objVisit.getStoreFrontImage().contains(".jpg")) {
                        // substring(23) drops exactly the prefix, so
                        // "data:image/jpeg;base64,MA0005P0003U0007...jpg" yields the file name
                        // MA0005P0003U0007...jpg; this counts on the prefix being at the start of
                        // the string.
                        String imagelocalPath = objVisit.getStoreFrontImage().substring(23, objVisit.getStoreFrontImage().length());
                        try {
                            File f = new File(Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE), imagelocalPath);
                            Uri uri = Uri.fromFile(f);
                            imageView.setImageURI(uri);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        String base64Image = objVisit.getStoreFrontImage().substring(23, objVisit.getStoreFrontImage().length());
                        try {
                            // Decode failures are only printed, and the preview then stays visible
                            // with no image in it.
                            byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            imageView.setImageBitmap(decodedByte);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                } else if (objVisit.getStoreFrontImage() != null && objVisit.getStoreFrontImage().length() > 0) {
                    // The placeholder icon shows first and Glide replaces it only when the network
                    // is available, so offline the placeholder stays.
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.ic_image_black_48dp);
                    //set image using glide
                    if (Gac.getInstance().isNetworkAvailable()) {
                        Glide.with(this).
                                load(objVisit.getStoreFrontImage()).
                                into(imageView);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
                TblReasonDao objReason = new TblReasonDao();

                // Merch flag 0 means merchandising was not done: the button reads save and finish,
                // and the stored not-done and unplanned reason texts are shown.
                if (objVisit.getMerchDone() == 0) {
                    if (saveVisit != null)
                        saveVisit.setText(R.string.save_and_finish);
                    if (reasonTextView != null)
                        reasonTextView.setText(objReason.fetchPopReasonDescription(objVisit.getReasonId()));

                    if (unplannedTextView != null) {
                        unplannedTextView.setText(objReason.fetchUnplannedReasonDescription(objVisit.getUnPlannedReasonId()));
                    }

                    if (cBox != null) {
                        // Always true in this branch; checking the box fires the listener, which
                        // keeps merch flag 0 and shows the not-done reason views.
                        cBox.setChecked(objVisit.getMerchDone() == 0);
                        cBox.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (saveVisit != null)
                        saveVisit.setText(R.string.continue_next);
                    if (notDoneReasonTextView != null) {
                        notDoneReasonTextView.setText(R.string.select_reason);
                        notDoneReasonTextView.setVisibility(View.GONE);
                    }
                    if (unplannedTextView != null) {
                        unplannedTextView.setText(objReason.fetchUnplannedReasonDescription(objVisit.getUnPlannedReasonId()));
                    }
                    if (cBox != null)
                        cBox.setVisibility(View.GONE);
                }
                // restore the previously selected signage positions from the saved signage ids
                if (objVisit.getSignageIds() != null && objVisit.getSignageIds().length() > 0) {
                    // Turns the saved id string back into list positions: with statuses [id 10, id
                    // 12, id 15] the ids "10,15" become positions [0, 2]. Each piece must parse as
                    // an int or parseInt throws, and an id not in the list adds nothing.
                    if (signageStatusList != null && signageStatusList.size() > 0) {
                        if (signageButton != null) {
                            signageButton.setText(R.string.signage_status_selected);
                        }
                        ArrayList<Integer> tmpList = new ArrayList<>();
                        String[] tmpStringList = objVisit.getSignageIds().split(",");
                        for (String a : tmpStringList) {
                            for (int i = 0; i < signageStatusList.size(); i++) {
                                if (signageStatusList.get(i).getSignageId() == Integer.parseInt(a)) {
                                    tmpList.add(i);
                                }
                            }
                        }
                        setReturnedList(tmpList);
                        // Marks signage as already chosen so the dialog receives the pre-selection
                        // and onCancel can restore it.
                        firstTime = false;
                    }
                }

            } else {
                // No store id on the visit: it becomes a fresh merch-done visit for this store
                // with no photo, so the large photo button and the continue label are used.
                objVisit.setPlanId(CurrentUserDetails.getPlanId());
                objVisit.setStoreFrontImage("");
                objVisit.setStoreId(selectedStoreId);
                objVisit.setMerchDone(1);
                if (imageView != null)
                    imageView.setImageDrawable(null);
                // Unchecking fires the listener only if the box was checked, and the listener then
                // sets the merch flag back to 1.
                if (cBox != null)
                    cBox.setChecked(false);
                imageButton.setVisibility(View.GONE);
                imageButtonLarge.setVisibility(View.VISIBLE);
                if (notDoneReasonTextView != null) {
                    notDoneReasonTextView.setText(R.string.select_reason);
                    notDoneReasonTextView.setVisibility(View.GONE);
                }

                if (saveVisit != null)
                    saveVisit.setText(R.string.continue_next);
            }
        }

        // Signage visibility depends only on the project tracking flag; reason visibility follows
        // the checkbox state set above.
        hideShowSignageButton();
        hideShowReasonButton();
    }

    private void setReturnedList(ArrayList<Integer> tmpList) {
        returnedList = tmpList; //this is used to set previous returned list for allowing users to select signage previous selected signage
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previewImage://Preview store front image
                DialogUtil.createImagePreviewDialogue(objVisit.getStoreFrontImage(), getActivity(), "MA_Images", "merchandising_image");
                break;

            // Both photo buttons share one path, and the camera opens only once the activity
            // reports camera permission, which needs the host to be MerchandisingVisitActivityNew.
            case R.id.shutter_button:
                if (((MerchandisingVisitActivityNew) getActivity()).checkCameraPermission()) {
                    doStorePhoto(v);
                }
                break;

            case R.id.shutter_button_large:
                if (((MerchandisingVisitActivityNew) getActivity()).checkCameraPermission()) {
                    doStorePhoto(v);
                }
                break;
            case R.id.merchandising_store_continue_button:
                Log.d("Tag43", "merch visit set before button click");
                doMerchandisingVisitContinue(v);
                break;
            case R.id.select_reason_button:
                doShowReasonList(v);
                break;
            case R.id.select_unplanned_reason_button:
                doShowUnplannedReasonList(v);
                break;
            case R.id.select_signage_button:
                doShowSignageStatusListDialog(v);
                break;
        }
    }

    /**
     * Checked means merchandising not done: merch flag 0 and the save-and-finish label; unchecked
     * gives flag 1 and the continue label. doMerchandisingVisitContinue later compares that label
     * text to choose between saving and going on to the POP list.
     */
    public void onMerchandisingDoneCheckboxClicked(boolean isChecked) {
        if (isChecked) {
            if (saveVisit != null)
                saveVisit.setText(R.string.save_and_finish);
            objVisit.setMerchDone(0);
        } else {
            if (saveVisit != null)
                saveVisit.setText(R.string.continue_next);
            objVisit.setMerchDone(1);
        }
        hideShowReasonButton();
    }

    private void hideShowReasonButton() {
        //--only if the merchandising was not done then the note done reason button was visible
        if (cBox != null && cBox.isChecked()) {
            // A checked box shows the not-done reason header and the chosen text; otherwise both
            // and the open list are hidden, and the arrow is reset to point down.
            notDoneReasonTextView.setVisibility(View.VISIBLE);
            reasonTextView.setVisibility(View.VISIBLE);
        } else {
            notDoneReasonTextView.setVisibility(View.GONE);
            reasonTextView.setVisibility(View.GONE);
            notDoneRecyclerView.setVisibility(View.GONE);
            notDoneReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
        // The unplanned-visit reason shows only for stores not taken from a beat plan, and only
        // when the project's mandatory flag is anything other than 0.
        if (!CurrentUserDetails.getIsStoreByBeatPlan()) {
            if (mListener.getProjectDetail().getUnPlannedVisitReasonMandatory() == 0) {
                //hideUnplannedReason by default
                unplannedReasonTextView.setVisibility(View.GONE);
                unplannedTextView.setVisibility(View.GONE);
            } else {
                unplannedReasonTextView.setVisibility(View.VISIBLE);
                unplannedTextView.setVisibility(View.VISIBLE);
            }
        } else {
            unplannedReasonTextView.setVisibility(View.GONE);
            unplannedTextView.setVisibility(View.GONE);
        }
    }

    //showhide signage button according to the project==>signage tracking set up
    private void hideShowSignageButton() {
        // Visible only when the signage tracking flag is exactly 1; doMerchandisingVisitContinue
        // demands a signage choice under the same condition.
        if (mListener.getProjectDetail().getIsSignageTracking() == 1) {
            if (signageButton != null) {
                signageButton.setVisibility(View.VISIBLE);
            }

        } else {
            if (signageButton != null) {
                signageButton.setVisibility(View.GONE);
            }
        }
    }

    public void doStorePhoto(View view) {
        // open the camera and capture the photo of the selected store
        imageFileName = "MA000" + selectedStoreId +
                "P000" + CurrentUserDetails.getProjectId() +
                "U000" + CurrentUserDetails.getUserId() +
                DateUtil.getCurrentDateWithTime() + ".jpg";
        // The file name joins store, project and user ids and the current date-time: store 5,
        // project 3, user 7 gives MA0005P0003U0007, then the date text and .jpg. The host opens
        // the camera with it, and onCameraResult later finds the file by the same name.
        mListener.openCamera(imageFileName);
    }

    public void onCameraResult(int requestCode, Intent data) {
        // Only codes 1 and -1 count as a capture; any other code leaves objVisit unchanged and
        // shows a snackbar.
        if (requestCode == 1 || requestCode == -1) {
            // Reads the new photo from the private MA_Images directory under imageFileName, so
            // doStorePhoto must have run first in this instance.
            File fileObj = new File(Gac.getInstance()
                    .getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE),
                    imageFileName);
            Uri uri = Uri.fromFile(fileObj);
            imageView.setImageURI(uri);
            if (imageView != null)
                imageView.setVisibility(View.VISIBLE);
            // Stores the file name behind the jpeg prefix; hideOrShowStoreImageSection and
            // validateStoreImage recognise this prefix-plus-.jpg form as a local file.
            objVisit.setStoreFrontImage("data:image/jpeg;base64," + imageFileName);
            imageButton.setVisibility(View.VISIBLE);
            imageButtonLarge.setVisibility(View.GONE);
        } else {
            //Show snackbar if image is not captured
            Snackbar.make(rootView, R.string.image_not_captured, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Validates objVisit and decides where the visit goes next. User, project, GPS, merch date,
     * date and sent flag 0 are written first, so they are set even when a check below stops with a
     * snackbar.
     */
    public void doMerchandisingVisitContinue(View view) {
        Calendar calendar = Calendar.getInstance();
        // Formats the time as 14 digits running from year down to second and parses them to a
        // long, which stays far inside the long range; Locale.US keeps the digits ASCII so
        // parseLong accepts them.
        String merchDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(calendar.getTime());

        if (objVisit == null) {
            objVisit = new TblMerchandisingVisit();
        }

        objVisit.setUserId(CurrentUserDetails.getUserId());
        objVisit.setProjectId(CurrentUserDetails.getProjectId());
        objVisit.setGPSLocation(CurrentUserDetails.getGpsLocation());
        objVisit.setGPSAccuracy(CurrentUserDetails.getGpsAccuracy());
        objVisit.setMerchDate(Long.parseLong(merchDate));
        Log.d("Tag43", "merch date " + objVisit.getMerchDate());
        objVisit.setDate(Calendar.getInstance().getTime().toString()); //adding current date..
        objVisit.setSentFlag(0);

        // The checks run in this order and the first failure returns: store chosen, a reason when
        // merch flag is 0, store front photo, unplanned reason when required, signage when
        // tracked, photo readable.
        if (objVisit.getStoreId() == 0) {
            Snackbar.make(rootView, R.string.pleaseSelectStore_text, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (objVisit.getMerchDone() == 0 && objVisit.getReasonId() == 0) {
            Snackbar.make(rootView, R.string.please_select_reason, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Reset the reason id if merch was done
        if (objVisit.getMerchDone() == 1) {
            // When merchandising is done, a not-done reason picked before the box was unchecked is
            // dropped.
            objVisit.setReasonId(0);
        }
        if (objVisit.getStoreFrontImage() == null || objVisit.getStoreFrontImage().length() == 0) {
            Snackbar.make(rootView, R.string.click_store_front_photo, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Matches the condition under which hideShowReasonButton shows the unplanned reason,
        // except that here the flag has to be exactly 1.
        if (mListener.getProjectDetail().getUnPlannedVisitReasonMandatory() == 1 && !CurrentUserDetails.getIsStoreByBeatPlan()) {
            if (objVisit.getUnPlannedReasonId() == 0) {
                //Unplanned reason is selected valued is still 0 means not selecting the value
                Snackbar.make(rootView, R.string.select_unplanned_visit_reason, Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
        if (mListener.getProjectDetail().getIsSignageTracking() == 1) {
            if (objVisit.getSignageIds() == null || objVisit.getSignageIds().length() == 0) {
                Snackbar.make(rootView, R.string.select_signage_status, Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
        // Turns a null signage value into an empty string before saving.
        if (objVisit.getSignageIds() == null || objVisit.getSignageIds().length() == 0) {
            objVisit.setSignageIds("");
        }
        //check for store image integrity
        boolean isValidImage = validateStoreImage();
        // A local photo file that is missing or does not decode blocks continuing until a new
        // photo is taken.
        if (!isValidImage) {
            Snackbar.make(rootView, getContext().getString(R.string.please_update_image_as_it_seems_to_got_corrupted), Snackbar.LENGTH_SHORT).show();
            return;
        }

        // If in continue mode, check if any campaign or POP exists for the store.
        // If neither exists, mark the visit as not done with a default reason and ask the user to finish.
        if (saveVisit != null && !saveVisit.getText().equals(getResources().getString(R.string.save_and_finish))) {
            // In continue mode (label is not save and finish), a store with no campaigns and a
            // project with no POP items leave nothing to merchandise, so the visit becomes not
            // done with reason id 4 and the user is asked to confirm saving. Otherwise the POP
            // list follows; in save-and-finish mode the visit is saved directly.
            if (new TblCampaignDao().fetchCampaignList(objVisit.getStoreId()).size() == 0
                    && !new TblPopDao().isPOPPresent(objVisit.getProjectId())) {

                // Set the reason and other default values of merch visit object
                objVisit.setMerchDone(0);
                objVisit.setReasonId(4);
                objVisit.setSentFlag(0);
                // Ask user again if sure to save and finish!
                UiUtil.showAlert(getActivity(),
                        getString(R.string.no_merchandising_to_be_done_at_this_outlet_click_ok_to_continue),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The merch flag is now 0, so proceedNext(1) saves the visit and
                                // finishes the activity.
                                proceedNext(1);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // close the dialog and nothing to do
                            }
                        });
            } else {
                proceedNext(2);
            }
        } else {
            proceedNext(1);
        }
    }

    //function to validate image
    private boolean validateStoreImage() {
        // Returns false only for a prefixed value containing jpg whose file is missing, fails to
        // decode or throws; any other value returns true. Decoding and compressing to JPEG at
        // quality 80 in memory is the integrity test; when decodeFile returns null the compress
        // call throws, and the NullPointerException branch records it with Crashlytics and returns
        // false.
        if (objVisit.getStoreFrontImage() != null) {
            String imagePath = objVisit.getStoreFrontImage();
            if (imagePath.contains("data:image/jpeg;base64,")) {
                if (imagePath.contains("jpg")) {

                    // The same 23-character prefix strip as in hideOrShowStoreImageSection,
                    // leaving the bare file name.
                    String imagePathTmp = imagePath.substring(23);
                    try {
                        File file = new File(Gac
                                .getInstance()
                                .getApplicationContext()
                                .getDir("MA_Images", Context.MODE_PRIVATE), imagePathTmp);
                        if (file.exists()) {
                            Bitmap bmp = BitmapFactory.decodeFile(file.toString());
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                            byte[] byteArrayImage = baos.toByteArray();
                            return bmp != null && byteArrayImage != null;
                        } else {
                            return false;
                        }

                    } catch (NullPointerException nullPointerException) {
                        nullPointerException.printStackTrace();
                        Gac.getInstance().getCrashlytics().recordException(nullPointerException);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Gac.getInstance().getCrashlytics().recordException(e);
                        return false;
                    }
                }
            }

        }
        return true;
    }

    /**
     * Condition 1 saves the visit and closes the activity, but only when the merch flag is 0; with
     * flag 1 it does nothing. Any other value opens the POP list for this store on the back stack.
     */
    private void proceedNext(int condition) {
        if (condition == 1) {
            TblMerchandisingVisitDao objVisitDao = new TblMerchandisingVisitDao();
            if (objVisit.getMerchDone() == 0) {
                //if isbybeat then make planned store as 1 for particular planid and visitstatus=1
                if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                    // For beat-plan stores the planned store entry for this plan is marked visited
                    // before the visit row is written.
                    TblPlannedStoreDao tblPlannedStoreDao = new TblPlannedStoreDao();
                    tblPlannedStoreDao.updateVisitStatusByPlanId(objVisit.getPlanId());
                }
                objVisitDao.insertUpdateVisitLocal(objVisit, objLocalVisit);
                // finish only requests closing, so getActivity still returns the activity and the
                // upload call that follows reaches it.
                getActivity().finish();
                // Call activity method to upload
                ((MerchandisingVisitActivityNew) getActivity()).testNetworkConnectionAndUploadData();
            }
        } else {
            Fragment POPFragment;
            // Replaces the fragment in merchandising_layout and records the transaction under the
            // pop_list_fragment back stack name, so popping the stack brings this store screen
            // back.
            POPFragment = MerchandisingPopListFragment.newInstance(storeName, selectedStoreId);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.merchandising_layout, POPFragment, "POPListFragment");
            ft.addToBackStack(getString(R.string.pop_list_fragment));
            ft.commit();
        }
    }

    public void doShowReasonList(View view) {
        // Initialize the reason list item
        if (notDoneReasonList.size() > 0) {
            // The adapter receives type 1 and the current reason id; tapping the header again
            // closes the list and shows the chosen reason text instead. An empty list only shows a
            // snackbar.
            notDoneReasonAdapter.setReasonType(1);
            notDoneReasonAdapter.setReasonId(objVisit.getReasonId());
            if (notDoneRecyclerView.getVisibility() == View.VISIBLE) {
                notDoneRecyclerView.setVisibility(View.GONE);
                reasonTextView.setVisibility(View.VISIBLE);
                notDoneReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            } else {
                notDoneRecyclerView.setVisibility(View.VISIBLE);
                notDoneReasonAdapter.notifyDataSetChanged();
                reasonTextView.setVisibility(View.GONE);
                notDoneReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            }
        } else {
            Snackbar.make(view, getString(R.string.no_reason_available_to_select) + ".", Snackbar.LENGTH_SHORT).show();
        }
    }

    public void doShowUnplannedReasonList(View view) {
        if (unplannedReasonList.size() > 0) {
            // Same toggle as doShowReasonList, for type 3 reasons and the unplanned reason id.
            unplannedReasonAdapter.setReasonType(3);
            unplannedReasonAdapter.setReasonId(objVisit.getUnPlannedReasonId());
            if (unplannedRecyclerView.getVisibility() == View.VISIBLE) {
                unplannedRecyclerView.setVisibility(View.GONE);
                unplannedTextView.setVisibility(View.VISIBLE);
                unplannedReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            } else {
                unplannedRecyclerView.setVisibility(View.VISIBLE);
                unplannedReasonAdapter.notifyDataSetChanged();
                unplannedTextView.setVisibility(View.GONE);
                unplannedReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            }
        } else {
            Snackbar.make(view, getString(R.string.no_reason_available_to_select) + ".", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the signage multi-choice dialog with this fragment as its target, so its onOkay and
     * onCancel reach this class; the dialog receives the previous positions and the firstTime
     * flag.
     */
    public void doShowSignageStatusListDialog(View view) {
        DialogFragment newFragment = new DialogFragmentForSignageMerchVisit();
        FragmentManager fm = getFragmentManager();
        newFragment.setTargetFragment(this, 0);

        Bundle args = new Bundle();
        args.putIntegerArrayList("RETURN_LIST", returnedList);
        args.putBoolean("FIRST_TIME", firstTime);

        newFragment.setArguments(args);
        newFragment.show(fm, "dialogFragment");
    }

    /**
     * Turns the chosen positions into a comma-separated id string: each position picks a status
     * text, and every status with that text adds its id. With statuses [10 A, 12 B, 15 C] and
     * positions [0, 2] the result is "10,15". An empty choice clears the ids, resets the button
     * label and sets firstTime back to true.
     */
    @Override
    public void onOkay(ArrayList<Integer> returnedList) {

        if (returnedList.size() != 0) {
            String signageIds = "";

            List<TblSignageStatus> tblSignageStatuses = getSignageStatusListCursor();

            String[] signageString = new String[tblSignageStatuses.size()];
            setReturnedList(returnedList);

            for (int i = 0; i < tblSignageStatuses.size(); i++) {
                signageString[i] = tblSignageStatuses.get(i).getSignageStatus();
            }
            for (int i = 0; i < returnedList.size(); i++) {
                // Each position is an index into the status list, so it has to be smaller than its
                // size.
                String tmp_signageString = signageString[returnedList.get(i)];
                for (int j = 0; j < tblSignageStatuses.size(); j++) {
                    if (tblSignageStatuses.get(j).getSignageStatus().equals(tmp_signageString)) {
                        if (signageIds.equals("")) {
                            signageIds = String.valueOf(tblSignageStatuses.get(j).getSignageId());
                        } else {
                            signageIds = signageIds + "," + String.valueOf(tblSignageStatuses.get(j).getSignageId());
                        }
                    }
                }
            }

            objVisit.setSignageIds(signageIds);
            if (signageButton != null)
                signageButton.setText(R.string.signage_status_selected);

            if (signageIds.length() > 0) {

                // Ids were found, so signage counts as chosen: later dialogs get the pre-selection
                // and a cancel restores it.
                setFirstTime(false);
            }
        } else {
            objVisit.setSignageIds("");
            if (signageButton != null) {
                signageButton.setText(R.string.signage_status);
            }
            setFirstTime(true);
        }

    }

    public boolean isFirstTime() {
        return firstTime;
    }

    private void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    // restores the returned list from the saved signage ids
    @Override
    public void onCancel() {
        // On cancel, returnedList is rebuilt from the saved ids by the same id-to-position mapping
        // used in hideOrShowStoreImageSection, so the next dialog starts from the last confirmed
        // choice.
        if (!isFirstTime()) {
            if (objVisit.getSignageIds() != null) {
                if (signageButton != null) {
                    signageButton.setText(R.string.signage_status_selected);
                }
                //setup return list
                String[] tmpStringList = objVisit.getSignageIds().split(",");
                ArrayList<Integer> tmpList = new ArrayList<>();//setting returnlist on cancel if had data previously
                List<TblSignageStatus> tmpSignageStatusList = getSignageStatusListCursor();
                for (String a : tmpStringList) {
                    for (int i = 0; i < tmpSignageStatusList.size(); i++) {
                        if (tmpSignageStatusList.get(i).getSignageId() == Integer.parseInt(a)) {
                            tmpList.add(i);
                        }
                    }
                }
                setReturnedList(tmpList);
            }
        }
    }

    /**
     * Adapter callback: type 1 stores the not-done reason id, type 3 the unplanned reason id.
     * Either way the list closes, the arrow points down and the chosen description is shown;
     * position indexes the list that adapter was built with.
     */
    @Override
    public void selectReason(int position, int reasonType) {
        if (reasonType == 1) {
            int reasonId = notDoneReasonList.get(position).getReasonId();
            String reasonText = notDoneReasonList.get(position).getReasonDescription();
            notDoneRecyclerView.setVisibility(View.GONE);
            notDoneReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            objVisit.setReasonId(reasonId);
            reasonTextView.setText(reasonText);
            reasonTextView.setVisibility(View.VISIBLE);
        } else if (reasonType == 3) {
            int reasonId = unplannedReasonList.get(position).getReasonId();
            String reasonText = unplannedReasonList.get(position).getReasonDescription();
            unplannedRecyclerView.setVisibility(View.GONE);
            unplannedReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            objVisit.setUnPlannedReasonId(reasonId);
            unplannedTextView.setText(reasonText);
            unplannedTextView.setVisibility(View.VISIBLE);
        }

    }

    // returns the signage status list, or null if it is empty
    private List<TblSignageStatus> getSignageStatusListCursor() {

        if (signageStatusList != null && signageStatusList.size() > 0) {
            return signageStatusList;
        } else {
            return null;
        }
    }

    public void onKeyDown(int keyCode) {
        // Back finishes the whole activity instead of returning to an earlier fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
        }
    }

    // Container Activity must implement this interface
    public interface OnFragmentInteractionListener {
        /**
         * Called by doStorePhoto with the file name the photo should be saved under.
         */
        void openCamera(String storeFrontImage);

        void openZoomCamera(String storeFrontImage);

        /**
         * Supplies the project settings read throughout: the no-store-front-image,
         * unplanned-reason-mandatory and signage-tracking flags.
         */
        TblProjects getProjectDetail();
    }

    /**
     * Returns the live object rather than a copy, so a caller's changes show up in this fragment's
     * visit.
     */
    public TblMerchandisingVisit getMerchandisingObjVisit() {
        return this.objVisit;
    }

    /**
     * The same live instance; it is null when no local record exists for the store.
     */
    public TblMerchandisingVisit getMerchandisingObjLocalVisit() {
        return this.objLocalVisit;
    }
}
