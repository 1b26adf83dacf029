/*
 * Runs the store check-in screen for one store. onCreate loads the stored check-in record, or
 * builds a new one, and loads the reason and signage lists. onCreateView builds the widgets and
 * calls hideOrShowStoreImageSection to reflect that record. Photo results, checkbox changes,
 * reason picks and the signage dialog all write into the shared objVisit. doCheckInContinue
 * validates it, and proceedNext saves it, adds extra rows when the visit was not done, and asks
 * CheckInActivity to upload. The host must implement OnFragmentInteractionListener and is also
 * cast to CheckInActivity.
 */
package com.syvivik.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.syvivik.Interface.MerchandisingActivityInterface;
import com.syvivik.R;
import com.syvivik.activity.CheckInActivity;
import com.syvivik.activity.TakePhotoActivity;
import com.syvivik.adapter.GenericMultiSelectAdapter;
import com.syvivik.adapter.ReasonAdapter;
import com.syvivik.database.TblCheckInOutDao;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.TblProductExpire;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.TblSignageStatus;
import com.syvivik.database.TblStock;
import com.syvivik.database.dao.TblMerchandisingVisitDao;
import com.syvivik.database.dao.TblProductExpireDao;
import com.syvivik.database.dao.TblReasonDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblSignageStatusDao;
import com.syvivik.database.dao.TblStockDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.model.CheckInOut;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.OptionDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DialogUtil;
import com.syvivik.util.ModuleIdentifierForTransaction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the click handler for every button on the screen and as the ReasonSelected callback
 * for both ReasonAdapters, which report picks through selectReason.
 */
public class CheckInFragment extends Fragment implements View.OnClickListener, MerchandisingActivityInterface.ReasonSelected {
    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    private static final String STORE_NAME = "STORE_NAME";
    private static final String STORE_ID = "STORE_ID";
    /**
     * Key under which the pending photo file name survives recreation of the fragment.
     */
    private static final String IMAGE_FILE_NAME = "IMAGE_FILE_NAME";
    private String storeName;
    /**
     * Check-in record that every handler reads and writes; proceedNext persists it.
     */
    private CheckInOut objVisit;
    private ImageView imageView;
    private TextView imageButton;
    private Button saveVisit;
    private TextView reasonTextView;
    private Button notDoneReasonButton;
    private CheckBox cBox;
    /**
     * File name handed to TakePhotoActivity. onActivityResult reads it back, so it is saved in
     * onSaveInstanceState and restored in onCreate.
     */
    private String imageFileName;
    private RecyclerView unplannedRecyclerView;
    private TextView unplannedTextView;
    private RecyclerView notDoneRecyclerView;
    private Button unplannedReasonButton;
    private List<TblReason> unplannedReasonList;
    private ReasonAdapter unplannedReasonAdapter;
    private List<TblReason> notDoneReasonList;
    private ReasonAdapter notDoneReasonAdapter;
    private View rootView;
    private Dialog dialog;
    private AlertDialog.Builder dialogView;
    private Button signageButton;
    private List<TblSignageStatus> signageStatusList;
    /**
     * This same list instance is passed to the signage dialog's adapter, and the dialog's Save
     * handler reads it back.
     */
    private List<Integer> selectedSignageIds;
    /**
     * Zero means no store; onCreate and hideOrShowStoreImageSection then skip loading or resetting
     * the record.
     */
    private int selectedStoreId;
    private int selectedStoreAssignId;
    /**
     * When 1, doCheckInContinue refuses to save without a store photo; it is also passed into a
     * newly built CheckInOut.
     */
    private int imageReqd;
    private OnFragmentInteractionListener mListener;
    private List<OptionDetails> optionDetailsList;
    private LinearLayout imageButtonLarge;

    /**
     * Stores the name and id in the arguments bundle so that they survive recreation; onCreate
     * reads them back.
     */
    public static CheckInFragment newInstance(String storeName, int storeId) {
        CheckInFragment fragment = new CheckInFragment();
        Bundle args = new Bundle();
        args.putString(STORE_NAME, storeName);
        args.putInt(STORE_ID, storeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(getString(R.string.check_in));
        if (getArguments() != null) {
            storeName = getArguments().getString(STORE_NAME);
            selectedStoreId = getArguments().getInt(STORE_ID);
        }
        if (savedInstanceState != null) {
            imageFileName = savedInstanceState.getString(IMAGE_FILE_NAME);
        }
        // onAttach runs before onCreate, so mListener is already set here.
        imageReqd = mListener.getProjectDetail().getCheckInImage();
        // The assign id goes into new records, into the reset in hideOrShowStoreImageSection, and
        // into the stock row written by proceedNext.
        selectedStoreAssignId = new TblStoresDao().fetchUserStoreAssignId(selectedStoreId);
        // Each list is loaded only if it is not already present. Reason list 7 backs the not-done
        // reason and list 3 the unplanned reason; fetchReason(..., 7) in
        // hideOrShowStoreImageSection uses the same number.
        if (optionDetailsList == null) {
            optionDetailsList = mListener.getOptionDetailsList();
        }

        if (objVisit == null) {
            objVisit = new CheckInOut();
        }
        if (notDoneReasonList == null) {
            notDoneReasonList = new TblReasonDao().fetchReasonList(7);
        }
        if (unplannedReasonList == null) {
            unplannedReasonList = new TblReasonDao().fetchReasonList(3);
        }
        if (signageStatusList == null) {
            signageStatusList = new TblSignageStatusDao().fetchSignageStatusListCursor();
        }
        if (selectedSignageIds == null) {
            selectedSignageIds = new ArrayList<>();
        }
        // Both adapters report to this fragment. selectReason tells them apart by the reason type
        // that doShowReasonList (1) or doShowUnplannedReasonList (3) sets before the list is
        // shown.
        unplannedReasonAdapter = new ReasonAdapter(getActivity(), unplannedReasonList, this);
        notDoneReasonAdapter = new ReasonAdapter(getActivity(), notDoneReasonList, this);


        // With a store id, the stored check-in replaces the empty record created above. If nothing
        // is stored, or the stored record has no check-in date, a fresh record is built from the
        // current user details, device name, app version, assign id and imageReqd.
        if (selectedStoreId != 0) {
            objVisit = new TblCheckInOutDao().fetchStoreCheckIn(selectedStoreId);
            if (objVisit == null || objVisit.getCheckInDate() == null) {
                objVisit = new CheckInOut(1, 0, selectedStoreId, "", 0, CurrentUserDetails.getPlanId(), CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(),
                        CurrentUserDetails.getGpsLocation(), "", null, 0, "", Gac.getInstance().deviceName(), Gac.getInstance().appVersion(), selectedStoreAssignId, CurrentUserDetails.getUserName(), CurrentUserDetails.getGpsAccuracy(), 0, "", imageReqd);
            } else {
                // Signage ids are stored as a comma-joined string. For example, "3,5" becomes [3,
                // 5] here, the same format the dialog's Save handler writes. Each piece must parse
                // as an integer.
                String signageIds = objVisit.getSignageIds();
                if (signageIds != null && !signageIds.equals("")) {
                    String[] signages = objVisit.getSignageIds().split(",");
                    for (String signageId : signages) {
                        selectedSignageIds.add(Integer.parseInt(signageId));
                    }
                }

                // On first creation onCreateView has not run yet, so saveVisit is null and this is
                // skipped. hideOrShowStoreImageSection sets the label later.
                if (saveVisit != null) {
                    saveVisit.setText(getString(R.string.checked_in));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_check_in_store, container, false);
        imageView = rootView.findViewById(R.id.camera_preview);

        // Add a listener to the Capture button
        imageButton = rootView.findViewById(R.id.shutter_button);
        imageButton.setOnClickListener(this);

        imageButtonLarge = rootView.findViewById(R.id.shutter_button_large);
        imageButtonLarge.setOnClickListener(this);

        reasonTextView = rootView.findViewById(R.id.reason);
        unplannedTextView = rootView.findViewById(R.id.unplanned);

        notDoneReasonButton = rootView.findViewById(R.id.select_reason_button);
        notDoneReasonButton.setOnClickListener(this);

        unplannedReasonButton = rootView.findViewById(R.id.select_unplanned_reason_button);
        unplannedReasonButton.setOnClickListener(this);

        unplannedRecyclerView = rootView.findViewById(R.id.unplannedReason);
        // Vertical scrolling and nested scrolling are turned off, so the reason list does not
        // scroll on its own.
        RecyclerView.LayoutManager unplannedLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        unplannedRecyclerView.setHasFixedSize(true);
        unplannedRecyclerView.setLayoutManager(unplannedLayoutManager);
        unplannedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        unplannedRecyclerView.setNestedScrollingEnabled(false);

        notDoneRecyclerView = rootView.findViewById(R.id.reasonNotDone);
        RecyclerView.LayoutManager notDoneLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        notDoneRecyclerView.setHasFixedSize(true);
        notDoneRecyclerView.setLayoutManager(notDoneLayoutManager);
        notDoneRecyclerView.setItemAnimator(new DefaultItemAnimator());
        notDoneRecyclerView.setNestedScrollingEnabled(false);

        // Both reason lists start hidden. doShowReasonList and doShowUnplannedReasonList toggle
        // them open and closed.
        unplannedRecyclerView.setAdapter(unplannedReasonAdapter);
        unplannedRecyclerView.setVisibility(View.GONE);

        notDoneRecyclerView.setAdapter(notDoneReasonAdapter);
        notDoneRecyclerView.setVisibility(View.GONE);

        cBox = rootView.findViewById(R.id.checkbox_check_in_done);
        // The listener is attached before hideOrShowStoreImageSection runs, so its setChecked
        // calls also pass through onCheckInDoneCheckboxClicked. For example, setChecked(true) on a
        // not-done record relabels the button to Save.
        cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                onCheckInDoneCheckboxClicked(b);
            }
        });
        saveVisit = rootView.findViewById(R.id.check_in_button);
        // Default label; hideOrShowStoreImageSection changes it to checked_in for a record that is
        // already checked in.
        saveVisit.setText(getString(R.string.check_in));
        saveVisit.setOnClickListener(this);

        signageButton = rootView.findViewById(R.id.select_signage_button);
        signageButton.setOnClickListener(this);

        // Must come after every findViewById above, because that method uses imageButton and
        // imageButtonLarge without null checks.
        hideOrShowStoreImageSection();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the requested photo file name so that a camera result arriving after recreation
        // can still find the file.
        outState.putString(IMAGE_FILE_NAME, imageFileName);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach; later calls that use mListener need the fragment to be attached.
        mListener = null;
    }

    /**
     * Syncs the widgets with objVisit. A record without a store is reset to a fresh check-in for
     * the selected store. Otherwise the photo, labels, reasons and checkbox are restored from the
     * record. The signage and reason controls are refreshed in every case, even when no store is
     * selected.
     */
    private void hideOrShowStoreImageSection() {
        if (selectedStoreId != 0) {
            // A store id of 0 on the record means it is not yet tied to a store. It is turned into
            // a new check-in: done by default, no photo, not sent, and the checkbox cleared.
            if (objVisit == null || objVisit.getStoreId() == 0) {
                if (objVisit == null) {
                    objVisit = new CheckInOut();
                    objVisit.setGps(CurrentUserDetails.getGpsLocation());
                    objVisit.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
                    objVisit.setCheckInDate(DateUtil.getCurrentDateTime());
                }
                objVisit.setPlanId(CurrentUserDetails.getPlanId());


                objVisit.setStoreImageName("");
                objVisit.setStoreId(selectedStoreId);
                objVisit.setStoreAssignId(selectedStoreAssignId);
                objVisit.setActivityDone(1);
                objVisit.setSentFlag(0);

                if (imageView != null) {
                    imageView.setImageDrawable(null);
                }
                if (cBox != null)
                    cBox.setChecked(false);

                // With no photo, the large capture button is shown in place of the small one.
                imageButton.setVisibility(View.GONE);
                imageButtonLarge.setVisibility(View.VISIBLE);

                if (notDoneReasonButton != null) {
                    notDoneReasonButton.setText(R.string.select_reason);
                    notDoneReasonButton.setVisibility(View.GONE);
                }

                if (saveVisit != null) {
                    saveVisit.setText(getString(R.string.check_in));
                }
            } else {
                // The small shutter button appears only once a photo value exists; otherwise the
                // large one invites the first capture.
                if (objVisit.getStoreImageName() != null && objVisit.getStoreImageName().length() > 0) {
                    imageButton.setVisibility(View.VISIBLE);
                    imageButtonLarge.setVisibility(View.GONE);
                } else {
                    imageButton.setVisibility(View.GONE);
                    imageButtonLarge.setVisibility(View.VISIBLE);
                }

                // The prefix is 23 characters long. A value that also contains ".jpg" is a local
                // file reference written by onActivityResult. For example,
                // "data:image/jpeg;base64,S0001...jpg" yields the file name "S0001...jpg" inside
                // MA_Images. Without ".jpg", the remainder is decoded as Base64 image bytes.
                if (objVisit.getStoreImageName() != null && objVisit.getStoreImageName().contains("data:image/jpeg;base64,")) {
                    imageView.setVisibility(View.VISIBLE);
                    if (objVisit.getStoreImageName().contains(".jpg")) {
                        String storedFileName = objVisit.getStoreImageName().substring(23, objVisit.getStoreImageName().length());
                        try {
                            File f = new File(Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE), storedFileName);
                            imageView.setImageURI(Uri.fromFile(f));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String myBase64Image = objVisit.getStoreImageName().substring(23);
                        try {
                            byte[] decodedString = Base64.decode(myBase64Image, Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            imageView.setImageBitmap(decodedByte);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (objVisit.getStoreImageName() != null && objVisit.getStoreImageName().length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.ic_image_black_48dp);
                    if (Gac.getInstance().isNetworkAvailable()) {
                        objVisit.getCheckInDate();
                        final String url = objVisit.getStoreImageName();
                        Glide.with(this).load(url).into(imageView);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }

                TblReasonDao tblReasonDao = new TblReasonDao();
                // A record that is done and has a check-in date counts as already checked in. The
                // checkbox is hidden so the visit cannot be switched to not done. Otherwise the
                // not-done reason (list 7) and the unplanned reason are shown, and the checkbox
                // mirrors activityDone == 0.
                if (objVisit.getActivityDone() != 0 && !objVisit.getCheckInDate().equals("")) {

                    if (saveVisit != null) {
                        saveVisit.setText(getString(R.string.checked_in));
                    }

                    if (notDoneReasonButton != null) {
                        notDoneReasonButton.setText(R.string.select_reason);
                        notDoneReasonButton.setVisibility(View.GONE);
                    }
                    if (unplannedTextView != null) {
                        unplannedTextView.setText(tblReasonDao.fetchUnplannedReasonDescription(objVisit.getUnplannedReasonId()));
                    }
                    if (cBox != null)
                        cBox.setVisibility(View.GONE);
                } else {
                    if (saveVisit != null) {
                        saveVisit.setText(getString(R.string.check_in));
                    }

                    if (reasonTextView != null) {
                        reasonTextView.setText(tblReasonDao.fetchReason(objVisit.getReasonId(), 7));
                    }

                    if (unplannedTextView != null) {
                        unplannedTextView.setText(tblReasonDao.fetchUnplannedReasonDescription(objVisit.getUnplannedReasonId()));
                    }

                    if (cBox != null) {
                        cBox.setChecked(objVisit.getActivityDone() == 0);
                        cBox.setVisibility(View.VISIBLE);
                    }
                }

                // Only the label changes here; the selected ids themselves were parsed into
                // selectedSignageIds in onCreate.
                if (objVisit.getSignageIds() != null && objVisit.getSignageIds().length() > 0) {
                    if (signageButton != null)
                        signageButton.setText(R.string.signage_status_selected);
                }

            }
        }
        hideShowSignageButton();
        hideShowReasonButton();
    }

    @Override
    public void onClick(View view) {
        // Both shutter buttons start a capture only when CheckInActivity's camera permission check
        // returns true.
        switch (view.getId()) {
            case R.id.shutter_button:
                if(((CheckInActivity) getActivity()).checkCameraPermission()){
                    doStorePhoto(view);
                }
                break;
            case R.id.shutter_button_large:
                if(((CheckInActivity) getActivity()).checkCameraPermission()){
                    doStorePhoto(view);
                }
                break;
            case R.id.previewImage:
                // Opens a preview of the stored photo value, using the same MA_Images directory.
                DialogUtil.createImagePreviewDialogue(objVisit.getStoreImageName(), getActivity(), "MA_Images", "checkin_image");
                break;
            case R.id.check_in_button:
                doCheckInContinue(view);
                break;
            case R.id.select_reason_button:
                doShowReasonList(view);
                break;
            case R.id.select_unplanned_reason_button:
                doShowUnplannedReasonList(view);
                break;
            case R.id.select_signage_button:
                doShowSignageStatusListDialog(view);
                break;
        }
    }

    /**
     * Checked means the activity was not done: activityDone becomes 0 and the button reads Save.
     * Unchecking restores 1 and the Check In label. The reason controls are then shown or hidden
     * to match.
     */
    public void onCheckInDoneCheckboxClicked(boolean isChecked) {
        if (isChecked) {
            if (saveVisit != null) {
                saveVisit.setText(getString(R.string.save));
            }
            objVisit.setActivityDone(0);
        } else {
            if (saveVisit != null) {
                saveVisit.setText(getString(R.string.check_in));
            }
            objVisit.setActivityDone(1);
        }
        hideShowReasonButton();
    }

    /**
     * Not-done reason controls are visible only while the checkbox is checked. Hiding them also
     * collapses the list and resets the arrow to point down, so the next doShowReasonList call
     * opens it.
     */
    private void hideShowReasonButton() {
        if (cBox != null && cBox.isChecked()) {
            notDoneReasonButton.setVisibility(View.VISIBLE);
            reasonTextView.setVisibility(View.VISIBLE);
        } else {
            notDoneReasonButton.setVisibility(View.GONE);
            reasonTextView.setVisibility(View.GONE);
            notDoneRecyclerView.setVisibility(View.GONE);
            notDoneReasonButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }

        // Unplanned-visit reason controls appear only when the store is not from the beat plan and
        // the project flag is nonzero. doCheckInContinue enforces the reason under the matching
        // condition, with the flag equal to 1.
        if (!CurrentUserDetails.getIsStoreByBeatPlan()) {
            if (mListener.getProjectDetail().getUnPlannedVisitReasonMandatory() == 0) {
                unplannedReasonButton.setVisibility(View.GONE);
                unplannedTextView.setVisibility(View.GONE);
            } else {
                unplannedReasonButton.setVisibility(View.VISIBLE);
                unplannedTextView.setVisibility(View.VISIBLE);
            }
        } else {
            unplannedReasonButton.setVisibility(View.GONE);
            unplannedTextView.setVisibility(View.GONE);
        }
    }

    private void hideShowSignageButton() {
        // The signage button shows only when the project tracks signage (flag 1);
        // doCheckInContinue then requires a selection.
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
        // Builds a name from the store id (used twice), project id, user id and a timestamp. For
        // store 12, project 3 and user 45, it begins "S00012C00012P0003U00045", followed by the
        // timestamp and ".jpg".
        imageFileName = "S000" + selectedStoreId
                + "C000" + selectedStoreId
                + "P000" + CurrentUserDetails.getProjectId()
                + "U000" + CurrentUserDetails.getUserId() + DateUtil.getCurrentDateWithTime() + ".jpg";
        Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
        // The output file lives in the app-private MA_Images directory. onActivityResult,
        // validateStoreImage and hideOrShowStoreImageSection resolve the name against the same
        // directory.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE), imageFileName)));
        // Passes the project's highlight-image setting to the camera screen as 1 or 0.
        if (mListener.getProjectDetail().getHighlightImage() == 1) {
            intent.putExtra("HIGHLIGHT_IMAGE", 1);
        } else {
            intent.putExtra("HIGHLIGHT_IMAGE", 0);
        }

        // Request code 100 is matched in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 100, 200 and 201 all get the same handling: on success, show the file
        // named by imageFileName; on failure, show a message.
        if (requestCode == 100 || requestCode == 200 || requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                File f = new File(Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE), imageFileName);
                imageView.setImageURI(Uri.fromFile(f));
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                // Only the prefix and the local file name are stored, not encoded bytes.
                // validateStoreImage and hideOrShowStoreImageSection treat the prefix plus ".jpg"
                // as a local file reference.
                objVisit.setStoreImageName("data:image/jpeg;base64," + imageFileName);
                // Once a photo exists, the large capture button gives way to the small one.
                imageButton.setVisibility(View.VISIBLE);
                imageButtonLarge.setVisibility(View.GONE);
            } else {
                Snackbar.make(rootView, R.string.image_not_captured, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fills in the record, then runs the checks in order: store, not-done reason, photo, unplanned
     * reason, signage, then image integrity. The first failing check shows a snackbar and returns
     * without saving. Only a record that passes every check reaches proceedNext.
     */
    public void doCheckInContinue(View view) {
        if (objVisit == null) {
            objVisit = new CheckInOut();
        }
        // The check-in time and GPS are stamped only while the date is still empty, so saving
        // again keeps the first values.
        if (objVisit.getCheckInDate().equals("")) {
            objVisit.setGps(CurrentUserDetails.getGpsLocation());
            objVisit.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
            objVisit.setCheckInDate(DateUtil.getNewCurrentDateTime());
        }
        // Creator, project and a sent flag of 0 are rewritten on every attempt, even one that is
        // then rejected.
        objVisit.setCreatedBy(CurrentUserDetails.getUserId());
        objVisit.setProjectId(CurrentUserDetails.getProjectId());
        objVisit.setSentFlag(0);

        if (objVisit.getStoreId() == 0) {
            Snackbar.make(rootView, R.string.pleaseSelectStore_text, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (objVisit.getActivityDone() == 0 && objVisit.getReasonId() == 0) {
            Snackbar.make(rootView, R.string.please_select_reason, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // A visit marked done drops any not-done reason picked earlier, so a stale reason is not
        // saved.
        if (objVisit.getActivityDone() == 1) {
            objVisit.setReasonId(0);
        }
        if (imageReqd == 1 && (objVisit.getStoreImageName() == null || objVisit.getStoreImageName().length() == 0)) {
            Snackbar.make(rootView, R.string.click_store_front_photo, Snackbar.LENGTH_SHORT).show();
            return;
        }

        if ((mListener.getProjectDetail().getUnPlannedVisitReasonMandatory() == 1) && !CurrentUserDetails.getIsStoreByBeatPlan() && objVisit.getUnplannedReasonId() == 0) {
            Snackbar.make(rootView, R.string.select_unplanned_visit_reason, Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (mListener.getProjectDetail().getIsSignageTracking() == 1) {
            if (objVisit.getSignageIds() == null || objVisit.getSignageIds().length() == 0) {
                Snackbar.make(rootView, R.string.select_signage_status, Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
        // A missing signage value is stored as an empty string, which is also what goes into the
        // merchandising row in proceedNext.
        if (objVisit.getSignageIds() == null || objVisit.getSignageIds().length() == 0) {
            objVisit.setSignageIds("");
        }

        // The image check runs last, so the file is decoded only after all the cheaper field
        // checks pass.
        if (!validateStoreImage()) {
            Snackbar.make(rootView, getContext().getString(R.string.please_update_image_as_it_seems_to_got_corrupted), Snackbar.LENGTH_SHORT).show();
            return;
        }
        proceedNext();
    }

    /**
     * Only local file references (the prefix plus ".jpg") are inspected. Null, empty, Base64 and
     * remote values all count as valid. A referenced file must exist and decode; it is compressed
     * to JPEG at quality 80 in memory only to prove that, and the bytes are discarded.
     */
    private boolean validateStoreImage() {
        boolean validImageFile = true;
        String storeImageName = objVisit.getStoreImageName();
        if (storeImageName != null) {
            storeImageName = objVisit.getStoreImageName();
            if (storeImageName.contains("data:image/jpeg;base64,") && storeImageName.contains(".jpg")) {
                // This local variable hides the field of the same name; the field is not changed
                // here.
                String imageFileName = storeImageName.substring(23);
                try {
                    File file = new File(Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE), imageFileName);
                    if (file.exists()) {
                        // An undecodable file yields a null bitmap; the resulting exception marks it invalid
                        Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        if (byteArray == null)
                            validImageFile = false;
                    } else {
                        validImageFile = false;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    validImageFile = false;
                    Gac.getInstance().getCrashlytics().recordException(e);
                } catch (Exception e) {
                    e.printStackTrace();
                    validImageFile = false;
                    Gac.getInstance().getCrashlytics().recordException(e);
                }
            }
        }
        return validImageFile;
    }

    /**
     * Saves the record first, then branches on activityDone. A not-done visit adds one row for
     * each enabled module option: id 4 gives a stock row, 6 a merchandising visit, 10 a secondary
     * sale, and 37 a product-expiry row; other ids add nothing. The matching upload is then
     * requested. Both paths record the check-in tick and close the activity.
     */
    private void proceedNext() {
        TblCheckInOutDao tblCheckInOutDao = new TblCheckInOutDao();
        tblCheckInOutDao.insertUpdateCheckInOut(objVisit);
        if (objVisit.getActivityDone() == 0) {
            if (optionDetailsList != null && optionDetailsList.size() > 0) {
                for (OptionDetails optionDetail : optionDetailsList) {
                    if (optionDetail.getId() == 4) {
                        TblStock tblStock = new TblStock(objVisit.getCreatedBy(), objVisit.getProjectId(), selectedStoreAssignId, 5 * -1, 0, DateUtil.getCurrntDate(), CurrentUserDetails.getGpsLocation(),
                                0, objVisit.getPlanId(), 0, DateUtil.getCurrentDateWithTime(), CurrentUserDetails.getGpsAccuracy(), 9999, 1);
                        TblStockDao tblStockDao = new TblStockDao();
                        tblStockDao.insertMasterLocal(tblStock);
                    } else if (optionDetail.getId() == 6) {
                        TblMerchandisingVisit visit = new TblMerchandisingVisit(0L, objVisit.getCreatedBy(), objVisit.getProjectId(), objVisit.getPlanId(),
                                objVisit.getStoreImageName(), objVisit.getActivityDone(), 9999, objVisit.getUnplannedReasonId(), "", DateUtil.getCurrentDateWithTime(),
                                CurrentUserDetails.getGpsLocation(), CurrentUserDetails.getGpsAccuracy(), 0, objVisit.getStoreId(), objVisit.getSignageIds(), 0, Calendar.getInstance().getTime().toString());
                        TblMerchandisingVisitDao dao = new TblMerchandisingVisitDao();
                        dao.insertMVisitLocal(visit);
                    } else if (optionDetail.getId() == 10) {
                        TblSecondarySale tblSecondarySale = new TblSecondarySale(objVisit.getCreatedBy(), objVisit.getProjectId(),
                                CurrentUserDetails.getGpsLocation(), CurrentUserDetails.getGpsAccuracy(), 0, objVisit.getStoreId(), 5 * -1,
                                0, 0, DateUtil.getCurrentDateWithTime(), Integer.valueOf(0), 0.0, 0, 1, 9999);
                        TblSecondarySaleDao tblSecondarySaleDao = new TblSecondarySaleDao();
                        tblSecondarySaleDao.insertMasterLocal(tblSecondarySale);
                    } else if (optionDetail.getId() == 37) {
                        TblProductExpire tblProductExpire = new TblProductExpire(objVisit.getCreatedBy(), objVisit.getProjectId(), 0, 0, objVisit.getStoreId(), objVisit.getPlanId(), DateUtil.getCurrentDateWithTime(),
                                0L, CurrentUserDetails.getGpsLocation(), CurrentUserDetails.getGpsAccuracy(), 1, DateUtil.getCurrentDateWithTime());
                        TblProductExpireDao tblProductExpireDao = new TblProductExpireDao();
                        // The product-expiry insert also takes the project's manufacture-month
                        // setting.
                        tblProductExpireDao.insertMasterLocal(tblProductExpire, mListener.getProjectDetail().getManufactureMonthRequired());
                    }
                }
            }
            ((CheckInActivity) getActivity()).testNetworkConnectionAndUploadNoActivityDone();
        } else {
            ((CheckInActivity) getActivity()).testNetworkConnectionAndUploadData();
        }
        ((CheckInActivity) getActivity()).saveCheckInDataForGreenTick(CurrentUserDetails.getProjectId(), objVisit.getStoreId(), 0, ModuleIdentifierForTransaction.CHECK_IN.getFieldTypeValue());
        getActivity().finish();
    }

    public void doShowReasonList(View view) {
        // An empty list shows a snackbar. Otherwise reason type 1 routes picks to the not-done
        // branch of selectReason, and the current reason id is passed so the adapter knows the
        // selection.
        if (notDoneReasonList.size() > 0) {
            notDoneReasonAdapter.setReasonType(1);
            notDoneReasonAdapter.setReasonId(objVisit.getReasonId());
            if (notDoneRecyclerView.getVisibility() == View.VISIBLE) {
                notDoneRecyclerView.setVisibility(View.GONE);
                reasonTextView.setVisibility(View.VISIBLE);
                notDoneReasonButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            } else {
                notDoneRecyclerView.setVisibility(View.VISIBLE);
                // The adapter is refreshed on every opening so that it reflects the latest reason
                // id.
                notDoneReasonAdapter.notifyDataSetChanged();
                reasonTextView.setVisibility(View.GONE);
                notDoneReasonButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            }
        } else {
            Snackbar.make(view, getString(R.string.no_reason_available_to_select) + ".", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like doShowReasonList, but for the unplanned list: reason type 3 and the record's
     * unplanned reason id.
     */
    public void doShowUnplannedReasonList(View view) {
        if (unplannedReasonList.size() > 0) {
            unplannedReasonAdapter.setReasonType(3);
            unplannedReasonAdapter.setReasonId(objVisit.getUnplannedReasonId());
            if (unplannedRecyclerView.getVisibility() == View.VISIBLE) {
                unplannedRecyclerView.setVisibility(View.GONE);
                unplannedTextView.setVisibility(View.VISIBLE);
                unplannedReasonButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            } else {
                unplannedRecyclerView.setVisibility(View.VISIBLE);
                unplannedReasonAdapter.notifyDataSetChanged();
                unplannedTextView.setVisibility(View.GONE);
                unplannedReasonButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            }
        } else {
            Snackbar.make(view, getString(R.string.no_reason_available_to_select) + ".", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void selectReason(int position, int reasonType) {
        if (reasonType == 1) {
            int selectedReasonId = notDoneReasonList.get(position).getReasonId();
            String reason = notDoneReasonList.get(position).getReasonDescription();
            notDoneRecyclerView.setVisibility(View.GONE);
            notDoneReasonButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            objVisit.setReasonId(selectedReasonId);
            reasonTextView.setText(reason);
            reasonTextView.setVisibility(View.VISIBLE);
        } else if (reasonType == 3) {
            int selectedReasonId = unplannedReasonList.get(position).getReasonId();
            String reason = unplannedReasonList.get(position).getReasonDescription();
            unplannedRecyclerView.setVisibility(View.GONE);
            unplannedReasonButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            objVisit.setUnplannedReasonId(selectedReasonId);
            unplannedTextView.setText(reason);
            unplannedTextView.setVisibility(View.VISIBLE);
        }
    }


    private void doShowSignageStatusListDialog(View view) {
        // A new dialog is built on each click, sized to 80% of the screen width and 60% of its
        // height. For example, a 1080×1920 display gives 864×1152.
        dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.setTitle(getString(R.string.signage_status_title));
        dialog.setContentView(R.layout.generic_check_box_dialog);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        int dialogWidth = deviceWidth * 8 / 10;
        int dialogHeight = deviceHeight * 3 / 5;
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        LinearLayout filterBottom = dialog.findViewById(R.id.filter_bottom);
        filterBottom.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        RecyclerView dialogRecyclerView = dialog.findViewById(R.id.recyclerView);
        dialogRecyclerView.setHasFixedSize(true);
        dialogRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives selectedSignageIds itself, not a copy, so the Save handler below
        // reads whatever that list holds.
        GenericMultiSelectAdapter<TblSignageStatus> adapter = new GenericMultiSelectAdapter<>(getActivity(), signageStatusList, 7, selectedSignageIds);
        dialogRecyclerView.setAdapter(adapter);

        TextView resetAll = dialog.findViewById(R.id.reset_all_btn);
        // Reset is hidden; the only action offered is Save.
        resetAll.setVisibility(View.INVISIBLE);
        TextView save = dialog.findViewById(R.id.apply_btn);
        save.setText(getString(R.string.save));
        save.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        // Joins the ids with commas: [3, 5] gives "3 5 ", trimmed to "3 5", then "3,5", the format
        // onCreate parses. An empty list stores "", which doCheckInContinue rejects when signage
        // tracking is on.
        save.setOnClickListener(v -> {
            if (objVisit != null) {
                StringBuilder builder = new StringBuilder();
                for (Integer signageId : selectedSignageIds) {
                    builder.append(signageId + " ");
                }
                String signageIds = builder.toString().trim().replace(" ", ",");
                objVisit.setSignageIds(signageIds);
                signageButton.setText(getString(R.string.signage_status_selected));
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }


    /**
     * The host supplies the enabled module options, read once in onCreate, and the project
     * settings that drive the photo, reason, signage and highlight rules.
     */
    public interface OnFragmentInteractionListener {
        List<OptionDetails> getOptionDetailsList();

        TblProjects getProjectDetail();
    }
}
