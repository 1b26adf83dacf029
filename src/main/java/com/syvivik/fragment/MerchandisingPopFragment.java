/*
 * Runs the screen for one POSM (pop) entry during a merchandising visit. It reads and edits the
 * pop object and project settings held by the host activity through OnFragmentInteractionListener.
 * Photos and videos are captured through the host's camera methods and come back through
 * onCameraResult, which adds an image model to the pop's list. For two fixed project/campaign
 * pairs the quantity field gives way to asset count and condition pickers, and a pop id of -1
 * switches to a mode where the user builds a list of brand/asset combinations. Saving runs
 * validateSavePopData, then either hands the new combinations to the host or asks it to save the
 * pop, and finally removes the fragment.
 */
package com.syvivik.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.syvivik.Interface.MerchandisingActivityInterface;
import com.syvivik.R;
import com.syvivik.adapter.GenericSingleSelectAdapter;
import com.syvivik.adapter.MultiplePopImageAdapter;
import com.syvivik.adapter.NewAssetAdapter;
import com.syvivik.adapter.ReasonAdapter;
import com.syvivik.database.MultiplePopImageModel;
import com.syvivik.database.PernoBrandAssetDataDao;
import com.syvivik.database.PernoPosmConditionDao;
import com.syvivik.database.TblMerchandisingVisitPop;
import com.syvivik.database.TblPop;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.dao.TblPopDao;
import com.syvivik.database.dao.TblReasonDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.NewBrandAssetModel;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DialogUtil;
import com.syvivik.webservice.apimodel.MerchandisingVideoResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the reason, image-preview and delete-card callbacks so the reason adapter, the image
 * adapter and the new-asset adapter can report taps back to this fragment.
 */
public class MerchandisingPopFragment extends Fragment implements View.OnClickListener, MerchandisingActivityInterface.ReasonSelected, MerchandisingActivityInterface.PreviewImage,MerchandisingActivityInterface.DeleteCurrentCard {
    /**
     * Request code passed to requestPermissions in checkPermission and matched again in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 8888;
    /**
     * Bundle keys under which newInstance stores the arguments that onCreate reads back.
     */
    private static final String STORE_NAME = "STORE_NAME";
    private static final String STORE_ID = "STORE_ID";
    private View rootView;
    private LinearLayout quantityLayout;
    private LinearLayout commentLayout;
    private TextView popQtyTextView;
    private TextView popReasonTextView;
    private EditText popQty;
    private EditText popReason;
    private TextView popComment;
    private Button savePOP;
    /**
     * Host activity, set in onAttach and cleared in onDetach; almost every method reaches the
     * shared pop object and project settings through it.
     */
    private OnFragmentInteractionListener mListener;
    private TblPopDao objPopDao;
    private String storeName;
    /**
     * Set by startImageCaptureActivity or startVideoRecordActivity and read later by
     * createPopImageObject, so a capture result is always recorded under the name from the most
     * recent start.
     */
    private String imageFileName;
    private int selectedStoreId;
    /**
     * Upper limit for the entered quantity; when it is 0 or less no limit is checked and the limit
     * label shows "NA".
     */
    private int maxQty;
    private String popName;
    private ReasonAdapter popCommentAdapter;
    private RecyclerView multiplePopImageView;
    private MultiplePopImageAdapter multiplePopImageAdapter;
    private TextView clickImageButton;
    private TextView recVideoButton;
    private RecyclerView reasonListView;
    /**
     * Reasons of type 2 loaded once in onCreate; when the list is empty every reason control is
     * hidden and the "Others" checks in validateSavePopData are skipped.
     */
    private ArrayList<TblReason> arrTblReason;
    private LinearLayout assetDetailsLayout;
    private LinearLayout newAssetLayout;
    private TextView tv_actual_asset_count,tv_current_asset_count,tv_condition_label;
    private Dialog dialog;
    private TextView tv_brand;
    private TextView tv_asset_type;
    private TextView tv_new_asset_count;
    private TextView tv_new_asset_condition;
    private Button saveAndAddMoreBtn;
    /**
     * Filled only in new-asset mode: index 0 holds brand entries and index 1 holds asset-type
     * entries, each a "label-id" string that is split on '-'.
     */
    private List<List<String>> brandAssetDetails;
    private GenericSingleSelectAdapter genericSingleSelectAdapter;
    /**
     * Each selected* value keeps the whole string picked in a dialog: the count is a single digit,
     * the others are "label-id" strings whose part 0 is shown on screen and whose part 1 is parsed
     * as the id.
     */
    private String selectedActualAssetCount;
    private String selectedConditionIdText;
    private String selectedBrandIdText;
    private String selectedAssetTypeIdText;
    private RecyclerView newAssetRecyclerView;
    private NewAssetAdapter newAssetAdapter;
    private TextView tv_condition;
    private TextView tv_asset_condition_label;
    private List<String> posmConditionIdTextList;
    private TextView referenceTv;

    /**
     * Builds the fragment with the store name and id as arguments; onCreate reads them back, so
     * the fragment should be created through this method.
     */
    public static MerchandisingPopFragment newInstance(String storeName, int selectedStoreId) {
        MerchandisingPopFragment fragment = new MerchandisingPopFragment();
        Bundle args = new Bundle();
        args.putString(STORE_NAME, storeName);
        args.putInt(STORE_ID, selectedStoreId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Choices for the asset count picker, "0" to "9"; in new-asset mode onCreate removes "0",
     * leaving 1 to 9.
     */
    private List<String> assetCountData = new ArrayList<>(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8","9"));
    /**
     * One TblPop per brand/asset combination saved on this screen, handed to the host by
     * doMerchandisingPopSaveContinue and pruned by deleteCurrentCardDetails.
     */
    private List<TblPop> addedPopList = new ArrayList<>();
    /**
     * Stays null unless the project/campaign check passes and the pop id is -1; it then starts as
     * a copy of the host's already added combinations.
     */
    private List<NewBrandAssetModel> newAddedBrandAssetList;

    public MerchandisingPopFragment() {
        // Required empty public constructor
    }

    /**
     * Loads everything the views need before onCreateView runs; it can use mListener because
     * onAttach is called before onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null)
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).show();
        getActivity().setTitle(getString(R.string.pop_fragment));
        if (getArguments() != null) {
            storeName = getArguments().getString(STORE_NAME);
            selectedStoreId = getArguments().getInt(STORE_ID);
        }
        // The null check means the reason list is fetched only once per fragment instance.
        if (arrTblReason == null) {
            arrTblReason = new TblReasonDao().fetchReasonList(2);
        }
        objPopDao = new TblPopDao();
        // The quantity limit and the title both come from the DAO, keyed by the id of the pop the
        // host is editing.
        maxQty = objPopDao.fetchMaxPopQuantity(mListener.getPopObj().getPopId());
        popName = objPopDao.fetchPopName(mListener.getPopObj().getPopId());
        if(checkPernodRicardProjectAndCampaign()) {
            posmConditionIdTextList = new PernoPosmConditionDao().fetchPosmConditionList(CurrentUserDetails.getProjectId());

            // A pop id of -1 marks the new-asset mode, in which the user reports new brand/asset
            // combinations instead of filling in an existing pop.
            if (mListener.getPopObj().getPopId()==-1) {
                brandAssetDetails = new PernoBrandAssetDataDao().fetchAssetBrandDetails(CurrentUserDetails.getProjectId());
                newAddedBrandAssetList=new ArrayList<>();
                // Drops "0" so a new asset can only be reported with a count from 1 to 9.
                assetCountData.remove(0);
                newAddedBrandAssetList.addAll(mListener.getNewAddedBrandAssetList());
            }

        }

        // The DAO's pop name replaces the default title when it is not empty; in new-asset mode
        // the next block overrides it again.
        if (popName.length() > 0)
            getActivity().setTitle(popName);


        if (mListener.getPopObj().getPopId()==-1) {
            getActivity().setTitle("Report New Asset");
        }

        // The image adapter is given the pop's own image list and the multiple-image flag, so
        // images added or removed elsewhere show up once it is notified.
        multiplePopImageAdapter = new MultiplePopImageAdapter(getActivity(), mListener.getPopObj().getPopImages(), mListener.getProjectDetail().getMultiplePopImage(), this);
        popCommentAdapter = new ReasonAdapter(getActivity(), arrTblReason, this);
        // Keeps the screen on while the fragment is alive; onDestroy clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Finds and wires every view, then fills them from the pop object through
     * setNewAssetLayoutScreen and showPopDataScreen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_merchandising_pop, container, false);

        clickImageButton = rootView.findViewById(R.id.shutter_button_pop);
        recVideoButton = rootView.findViewById(R.id.video_button_pop);

        // When the project allows only one image, the shutter button gets the single-image label.
        if (mListener.getProjectDetail().getMultiplePopImage() == 0)
            clickImageButton.setText(R.string.click_pop_image);

        clickImageButton.setOnClickListener(this);
        recVideoButton.setOnClickListener(this);

        multiplePopImageView = rootView.findViewById(R.id.multipleImageRecycleView);
        // Horizontal strip of captured images and videos that never scrolls vertically, so
        // vertical scrolling goes to the enclosing layout.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        multiplePopImageView.setHasFixedSize(true);
        multiplePopImageView.setLayoutManager(layoutManager);
        multiplePopImageView.setNestedScrollingEnabled(false);
        multiplePopImageView.setItemAnimator(new DefaultItemAnimator());

        reasonListView = rootView.findViewById(R.id.reasonRecycleView);
        // Vertical scrolling is turned off so the reason list grows to full height inside the
        // parent scroll view.
        LinearLayoutManager reasonLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        reasonListView.setHasFixedSize(true);
        reasonListView.setLayoutManager(reasonLayoutManager);
        reasonListView.setItemAnimator(new DefaultItemAnimator());
        reasonListView.setNestedScrollingEnabled(false);

        popQty = rootView.findViewById(R.id.pop_quantity);
        quantityLayout = rootView.findViewById(R.id.quantity_layout);
        commentLayout = rootView.findViewById(R.id.comment_layout);
        popReasonTextView = rootView.findViewById(R.id.pop_reason);
        popReasonTextView.setOnClickListener(this);
        popQtyTextView = rootView.findViewById(R.id.merch_max_quantity);

        // Shows the limit as text, for example a maxQty of 12 gives "<= 12".
        if (maxQty > 0) {
            if (popQtyTextView != null)
                popQtyTextView.setText("<= " + String.valueOf(maxQty));
        } else {
            if (popQtyTextView != null)
                popQtyTextView.setText("NA");
        }

        popComment = rootView.findViewById(R.id.comment);
        popReason = rootView.findViewById(R.id.pop_reason_text);
        savePOP = rootView.findViewById(R.id.merch_step2_save_continue);
        savePOP.setOnClickListener(this);

        multiplePopImageView.setAdapter(multiplePopImageAdapter);
        reasonListView.setAdapter(popCommentAdapter);
        // Starts hidden; doShowPopReasonList toggles it when the reason header is tapped.
        reasonListView.setVisibility(View.GONE);

        assetDetailsLayout = rootView.findViewById(R.id.asset_details_layout);
        tv_actual_asset_count = rootView.findViewById(R.id.tv_actual_asset_count);
        tv_actual_asset_count.setOnClickListener(this);
        tv_current_asset_count = rootView.findViewById(R.id.tv_current_asset_count);
        tv_condition_label = rootView.findViewById(R.id.condition_label);
        tv_condition = rootView.findViewById(R.id.tv_condition);
        tv_condition.setOnClickListener(this);

        // Must be found before setNewAssetLayoutScreen, which hides it for ordinary pops.
        referenceTv = rootView.findViewById(R.id.reference_link_tv);
        referenceTv.setOnClickListener(this);

        // A project-specific condition label replaces the layout default when one is set.
        if (mListener.getProjectDetail().getPosmConditionLabel().length() > 0)
            tv_condition_label.setText(mListener.getProjectDetail().getPosmConditionLabel());
        // Runs before showPopDataScreen, which relies on the view fields found here.
        setNewAssetLayoutScreen();
        showPopDataScreen();

        return rootView;
    }



    /**
     * Fails fast with a RuntimeException when the host does not implement the listener, because
     * nearly every method depends on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Drops the host reference so the fragment does not hold the activity after detaching.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the keep-screen-on flag added in onCreate.
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the action bar again each time the fragment returns to the foreground.
        if (getActivity() != null)
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).show();
    }

    /**
     * Finds the new-asset views and binds the combination list to its adapter; for any pop whose
     * id is not -1 the new-asset block, reference link and list are hidden.
     */
    private void setNewAssetLayoutScreen() {
        newAssetLayout = rootView.findViewById(R.id.new_asset_layout);
        tv_brand = rootView.findViewById(R.id.tv_brand);
        tv_asset_type = rootView.findViewById(R.id.tv_asset_type);
        tv_new_asset_count = rootView.findViewById(R.id.tv_new_asset_count);
        tv_new_asset_condition = rootView.findViewById(R.id.tv_new_asset_condition);
        saveAndAddMoreBtn = rootView.findViewById(R.id.btn_save_and_add);
        newAssetRecyclerView = rootView.findViewById(R.id.new_assets_recyclerView);
        tv_asset_condition_label = rootView.findViewById(R.id.asset_condition_label);
        if (mListener.getProjectDetail().getPosmConditionLabel().length() > 0)
            tv_asset_condition_label.setText(mListener.getProjectDetail().getPosmConditionLabel());
        // Built with newAddedBrandAssetList, which is null outside new-asset mode.
        newAssetAdapter = new NewAssetAdapter(this, newAddedBrandAssetList);
        newAssetRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        newAssetRecyclerView.setAdapter(newAssetAdapter);
        tv_new_asset_condition.setOnClickListener(this);
        tv_new_asset_count.setOnClickListener(this);
        saveAndAddMoreBtn.setOnClickListener(this);
        if (mListener.getPopObj().getPopId()!=-1) {
            newAssetLayout.setVisibility(View.GONE);
            referenceTv.setVisibility(View.GONE);
            newAssetRecyclerView.setVisibility(View.GONE);
        }
        tv_brand.setOnClickListener(this);
        tv_asset_type.setOnClickListener(this);
    }

    /**
     * Method to check the permission.
     *
     * @return boolean whether to show permission dialog or not
     */
    private boolean checkPermission() {
        // Returns false whenever it has to ask for permissions, so the tapped action does not
        // start; the user taps again after granting.
        boolean checkResult = true;
        // Below Android M permissions are granted at install time, so the result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Camera and audio are always required; storage write permission is required only up
            // to Android Q.
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                    && (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

            } else {
                checkResult = false;
                // The storage permission is requested only on versions that still check it.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    String[] permissionRequest = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissionRequest, CAMERA_PERMISSION_REQUEST_CODE);
                } else {
                    String[] permissionRequest = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                    requestPermissions(permissionRequest, CAMERA_PERMISSION_REQUEST_CODE);
                }
            }
        }
        return checkResult;
    }

    /**
     * callback method for permission check result.
     *
     * @param requestCode
     * @param permission
     * @param grantResult
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permission[], int grantResult[]) {
        // Only the first result, the camera, is checked: PERMISSION_GRANTED is 0, so a granted
        // camera with denied audio still shows the granted toast.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResult.length > 0 && grantResult[0] == 0) {
                Toast.makeText(getActivity(), "camera permission has been granted.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "[WARN] camera permission is not granted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Click listener method for pop images and video.
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Routes taps by view id: capture buttons, save, the reason header, the four picker fields
        // and the reference link.
        switch (view.getId()) {
            case R.id.shutter_button_pop:
                if (checkPermission()) {
                    startImageCaptureActivity();
                }
                break;
            case R.id.video_button_pop:
                // A new video is allowed only while the stored videos stay under the size limit
                // and permissions are granted.
                if (checkVideosSize() == 1) {
                    if (checkPermission()) startVideoRecordActivity();
                }
                break;
            case R.id.merch_step2_save_continue:
                doMerchandisingPopSaveContinue(view);
                break;
            case R.id.pop_reason:
                doShowPopReasonList(view);
                break;
            // The existing-asset and new-asset count fields open the same dialog type; its OK
            // handler decides which view to update from the pop id.
            case R.id.tv_actual_asset_count:
                openDialog(1);
                break;
            case R.id.tv_condition:
                openDialog(2);
                break;
            case R.id.tv_brand:
                openDialog(3);
                break;
            case R.id.tv_new_asset_count:
                openDialog(1);
                break;
            case R.id.tv_new_asset_condition:
                openDialog(2);
                break;
            case R.id.tv_asset_type:
                openDialog(4);
                break;
            // Adds one brand/asset combination only after every field and image rule passes.
            case R.id.btn_save_and_add:
                if(checkIfFieldsCompleted())
                checkIfPopPresentAndCreateObj();
        break;
            case R.id.previewImage:
                // Preview of the pop's single stored image name through the shared dialog helper,
                // using the same directory and prefix as the other image code.
                DialogUtil.createImagePreviewDialogue((mListener.getPopObj().getPopImage()), getActivity(), "MA_Images", "merchandising_image");
                break;
            case R.id.reference_link_tv:
                openUrl("https://docs.example/images/reference_docs/reference_img.pdf");
        }
    }

    /**
     * method to check video size.
     *
     * @return -1 if video size of record is more than 100MB else 1.
     */
    private int checkVideosSize() {
        // Adds up in kilobytes the video stored for each entry in the pop's image list; entries
        // without a video file add 0 because File.length returns 0 for a missing file.
        int totalSize = 0;
        for (MultiplePopImageModel popImages : mListener.getPopObj().getPopImages()) {
            String videoSize = popImages.getImageFile();
            int length = videoSize.length();
            // Index 23 is the length of the "data:image/jpeg;base64," prefix that
            // createPopImageObject puts in front of each file name.
            String s = popImages.getImageFile().substring(23, length);
            // The path is the private MA_Images directory, then the name without its prefix, then
            // "/VIDEO_.mp4".
            File videoFile = new File(Uri.fromFile(new File(Gac.getInstance().getApplicationContext()
                    .getDir("MA_Images", Context.MODE_PRIVATE), popImages.getImageFile().substring(23, length) + "/VIDEO_.mp4")).getPath());
            int file_size = Integer.parseInt(String.valueOf(videoFile.length() / 1024));
            totalSize += file_size;
        }
        // The limit is 100000 KB; for example three videos of 40000 KB each add up to 120000 and
        // block further recording.
        if (totalSize > 100000) {
            Toast.makeText(getActivity(), "You have reached maximum limit for uploading video and can not add further.", Toast.LENGTH_SHORT).show();
            return -1;
        } else {
            return 1;
        }

    }

    /**
     * Shows the saved pop data on screen.
     */
    private void showPopDataScreen() {

        if (multiplePopImageView != null)
            multiplePopImageView.setVisibility(View.VISIBLE);

        // A saved reason is shown as a read-only comment and its free-text input is hidden.
        if (mListener.getPopObj().getPopReason() != null && !mListener.getPopObj().getPopReason().equals("")) {
            popCommentAdapter.setReason(mListener.getPopObj().getPopReason());
            if (popReason != null) {
                popReason.setText(mListener.getPopObj().getPopReason());
            }
            popComment.setText(mListener.getPopObj().getPopReason());
            popComment.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.pop_reason_text_input).setVisibility(View.GONE);
            popReason.setVisibility(View.GONE);
        }

        // A quantity of -1 means none was recorded, so nothing is restored.
        if ((mListener.getPopObj().getQuantity() != -1)) {
            if (popQty != null) {
                if(checkPernodRicardProjectAndCampaign()) {
                    selectedActualAssetCount = (String.valueOf(mListener.getPopObj().getQuantity()));
                    tv_actual_asset_count.setText(selectedActualAssetCount);
                    // The stored condition id is turned back into its "label-id" string, whose
                    // label part is shown.
                    selectedConditionIdText = new PernoPosmConditionDao().fetchConditionIdTextForId(mListener.getPopObj().getPosmConditionId());
                    tv_condition.setText((selectedConditionIdText.split("-")[0]));
                } else {
                    popQty.setText(String.valueOf(mListener.getPopObj().getQuantity()));
                }
            }
        }

        // Without any reasons there is nothing to choose, so the reason header, comment and input
        // are all hidden.
        if (arrTblReason.size() == 0) {
            popReasonTextView.setVisibility(View.GONE);
            popComment.setVisibility(View.GONE);
            rootView.findViewById(R.id.pop_reason_text_input).setVisibility(View.GONE);
            popReason.setVisibility(View.GONE);
        }

        if (mListener.getProjectDetail().getEnablePopComment() == 1)
            commentLayout.setVisibility(View.VISIBLE);
        else
            commentLayout.setVisibility(View.GONE);

        if (mListener.getProjectDetail().getEnablePopQuantity() == 1)
            quantityLayout.setVisibility(View.VISIBLE);
        else
            quantityLayout.setVisibility(View.GONE);

        // Existing images are shown; with none, a project that requires an image and has video off
        // opens the camera at once.
        if (mListener.getPopObj().getPopImages() != null && mListener.getPopObj().getPopImages().size() > 0) {
            showPopImageLayout(mListener.getPopObj().getPopImages());
        } else if (mListener.getProjectDetail().getPopImageMandatory() == 1 && mListener.getProjectDetail().getVideoFlagMerchandising() != 1)
            startImageCaptureActivity();

        if (checkPernodRicardProjectAndCampaign()) {
            // Shows the previous asset count next to the actual count the user picks.
            tv_current_asset_count.setText(String.valueOf(mListener.getPopObj().getpreviousCount()));
        }

        if(checkPernodRicardProjectAndCampaign()) {
            // Existing pops show the asset details block; new-asset mode uses its own layout
            // instead.
            if (mListener.getPopObj().getPopId() != -1) {
                assetDetailsLayout.setVisibility(View.VISIBLE);
            } else {
                assetDetailsLayout.setVisibility(View.GONE);
            }
            quantityLayout.setVisibility(View.GONE);   // quantity is taken from the actual asset count for this campaign
        }

        // The video button is shown only when the project's video flag is 1.
        if (mListener.getProjectDetail().getVideoFlagMerchandising() != 1)
            recVideoButton.setVisibility(View.GONE);
    }


    /**
     * Adds pop images on layout.
     *
     * @param popImagesList list to use for image and video creation and displays on layout.
     */
    private void showPopImageLayout(List<MultiplePopImageModel> popImagesList) {

        // Rebinds the given list and redraws the image strip.
        multiplePopImageAdapter.setPopImagesList(popImagesList);
        multiplePopImageAdapter.notifyDataSetChanged();
    }

    /**
     * Starts image capture intent.
     */
    private void startImageCaptureActivity() {
        // Name built from store, project and user ids plus the current date-time, for example
        // store 42, project 7 and user 3 give "MA00042P0007U0003" followed by the date and ".jpg".
        String imageDate = String.valueOf(DateUtil.getCurrentDateWithTime());
        imageFileName = "MA" + "000" + selectedStoreId + "P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + imageDate + ".jpg";
        mListener.openCamera(imageFileName);

    }

    /**
     * Starts video capture intent.
     */
    private void startVideoRecordActivity() {
        // Same naming as for images but with ".mp4", so later code can tell videos from images by
        // the extension.
        String imageDate = String.valueOf(DateUtil.getCurrentDateWithTime());
        imageFileName = "MA" + "000" + selectedStoreId + "P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + imageDate + ".mp4";
        mListener.openVideoCamera(imageFileName);
    }

    /**
     * Handles the result of the image or video capture.
     *
     * @param requestCode result of the capture
     * @param data
     */
    public void onCameraResult(int requestCode, Intent data) {
        // Accepts either Activity.RESULT_OK (-1) or 1 as success; any other code only shows a
        // snackbar.
        if (requestCode == Activity.RESULT_OK || requestCode == 1) {
            mListener.getPopObj().setPopImage("");
            // With single-image projects the previous first item is removed so the new capture
            // replaces it.
            if (mListener.getProjectDetail().getMultiplePopImage() == 0) {
                if (mListener.getPopObj().getPopImages().size() > 0)
                    mListener.getPopObj().getPopImages().remove(0);
            }

            // The newest capture goes to index 0 and the strip scrolls there so it is visible.
            mListener.getPopObj().getPopImages().add(0, createPopImageObject());
            multiplePopImageAdapter.setPopImagesList(mListener.getPopObj().getPopImages());
            multiplePopImageAdapter.notifyDataSetChanged();
            multiplePopImageView.scrollToPosition(0);

        } else {
            Snackbar.make(rootView, R.string.image_or_video_not_captured, Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Method to create the pop image object.
     *
     * @return Image object which is to be used in pop.
     */
    private MultiplePopImageModel createPopImageObject() {

        // Builds the model for the capture named in imageFileName, dated with a 14-digit
        // yyyyMMddHHmmss value that fits in a long.
        Calendar c = Calendar.getInstance();
        String imageDate=new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(c.getTime());

        MultiplePopImageModel popImages = new MultiplePopImageModel();
        popImages.setUserId(CurrentUserDetails.getUserId());
        popImages.setProjectId(CurrentUserDetails.getProjectId());
        popImages.setPopId(mListener.getPopObj().getPopId());

        // The data-URI prefix is put in front of the file name for both kinds; the ".jpg" or
        // ".mp4" inside the name is what validatePOPImages later checks.
        if (imageFileName.contains(".jpg") || imageFileName.contains(".jpeg")) {
            popImages.setImageFile("data:image/jpeg;base64," + imageFileName);
        } else {
            popImages.setImageFile("data:image/jpeg;base64," + imageFileName);
        }

        popImages.setStoreId(mListener.getPopObj().getStoreId());
        // Image id 0, mark-for-delete 0 and sent flag 0 describe a new, live, unsent capture;
        // createImagePreview relies on id 0 to delete it outright.
        popImages.setImageId(0);
        popImages.setImageDate(Long.parseLong(imageDate));
        popImages.setGpsLocation(CurrentUserDetails.getGpsLocation());
        popImages.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        popImages.setMarkForDelete(0);
        popImages.setSentFlag(0);
        popImages.setFkStoreImageId(mListener.getPopObj().getFkStoreImageId());
        popImages.setDate(Calendar.getInstance().getTime().toString());

        return popImages;
    }


    /**
     * Shows the reason list for not scanning pop.
     *
     * @param view
     */
    public void doShowPopReasonList(View view) {
        // Toggles the reason list; while it is open the comment is hidden and the arrow points up.
        if (arrTblReason.size() > 0) {

            popCommentAdapter.setReasonType(2);
            // The current reason is passed to the adapter, with "" standing in for null, so the
            // adapter can mark the current choice.
            String popReasonText = mListener.getPopObj().getPopReason() != null ? mListener.getPopObj().getPopReason() : "";
            popCommentAdapter.setReason(popReasonText);
            if (reasonListView.getVisibility() == View.VISIBLE) {
                reasonListView.setVisibility(View.GONE);
                // On closing, the comment returns only if some reason has been stored.
                if (mListener.getPopObj().getPopReason() != null) {
                    popComment.setVisibility(View.VISIBLE);
                }
                popReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            } else {
                popComment.setVisibility(View.GONE);
                reasonListView.setVisibility(View.VISIBLE);
                popCommentAdapter.notifyDataSetChanged();
                popReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            }

        } else {
            Snackbar.make(view, getString(R.string.no_reason_available_to_select) + ".", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Method to validate the pop data.
     */
    private int validateSavePopData() {

        // Returns 1 when the pop may be saved and 0 after showing a message for the first failing
        // rule; the user, GPS, date, reason and sent-flag fields are written before any check, so
        // they change even when validation fails.
        Calendar c = Calendar.getInstance();
        String popDate=new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(c.getTime());
        mListener.getPopObj().setUserId(CurrentUserDetails.getUserId());
        mListener.getPopObj().setProjectId(CurrentUserDetails.getProjectId());
        mListener.getPopObj().setGPSLocation(CurrentUserDetails.getGpsLocation());
        mListener.getPopObj().setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        mListener.getPopObj().setPopDate(Long.parseLong(popDate));
        // From here on the reason is never null, which the later equalsIgnoreCase calls depend on.
        String popReasonText = mListener.getPopObj().getPopReason() != null ? mListener.getPopObj().getPopReason() : "";
        mListener.getPopObj().setPopReason(popReasonText);
        mListener.getPopObj().setSentFlag(0);
        mListener.getPopObj().setPopImage("");
        // Photo rules apply to existing pops here; in new-asset mode checkIfFieldsCompleted
        // applies them to each combination.
        if (mListener.getPopObj().getPopId()!=-1) {
            if (mListener.getProjectDetail().getPopImageMandatory() == 1) {

                if (mListener.getPopObj().getPopImages() != null && mListener.getPopObj().getPopImages().size() > 0) {
                    // Stays true only when every image is marked for deletion, meaning no live
                    // photo is left.
                    boolean isPopPhotoAvailable = true;
                    for (MultiplePopImageModel popImageModel : mListener.getPopObj().getPopImages()) {
                        if (popImageModel.getMarkForDelete() == 0) {
                            isPopPhotoAvailable = false;
                            break;
                        }
                    }
                    if (isPopPhotoAvailable) {
                        Snackbar.make(rootView, R.string.please_click_pop_photo, Snackbar.LENGTH_SHORT).show();
                        return 0;
                    }
                } else {
                    Snackbar.make(rootView, R.string.please_click_pop_photo, Snackbar.LENGTH_SHORT).show();
                    return 0;
                }
            }
        }


        // Within the project/campaign check the asset count and condition pickers take the place
        // of the quantity field.
        if (checkPernodRicardProjectAndCampaign()) {
            if (mListener.getPopObj().getPopId()!=-1) {
                if (selectedActualAssetCount == null || selectedActualAssetCount.length() == 0) {
                    Snackbar.make(rootView, "Select valid actual asset count", Snackbar.LENGTH_LONG).show();
                    return 0;
                }
                mListener.getPopObj().setQuantity(Integer.parseInt(selectedActualAssetCount));
                if (selectedConditionIdText == null || selectedConditionIdText.length() == 0) {
                    Snackbar.make(rootView, "Select valid asset condition", Snackbar.LENGTH_LONG).show();
                    return 0;
                }
                // The id is part 1 of the "label-id" string, for example "Good-4" stores 4.
                mListener.getPopObj().setPosmConditionId(Integer.parseInt(selectedConditionIdText.split("-")[1]));

                // A transaction flag of 2 is kept as it is; any other value becomes 1.
                if (mListener.getPopObj().getTransactionFlag() != 2) {
                    mListener.getPopObj().setTransactionFlag(1);
                }
            }
        } else {
            /* if pop quantity is mandatory and input value is not provided */
            if (popQty != null && popQty.getText().toString().equalsIgnoreCase("")) {
                // A blank quantity is rejected only when getPopQuantityMandatory() is 1 and
                // quantity is enabled; otherwise it is stored as -1, the value showPopDataScreen
                // treats as no quantity.
                if ((mListener.getProjectDetail().getPopQuantityMandatory() == 1) && (mListener.getProjectDetail().getEnablePopQuantity() == 1)) {
                    Snackbar.make(rootView, R.string.enter_valid_qty, Snackbar.LENGTH_LONG).show();
                    return 0;
                } else {
                    mListener.getPopObj().setQuantity(-1);
                }
            } else if (mListener.getProjectDetail().getEnablePopQuantity() == 1) {
                /* if zero quantity is not allowed and user input is 0 */
                if (mListener.getProjectDetail().getPopZeroQuantityAllowed() == 0) {
                    if ((popQty != null) && (Integer.parseInt(popQty.getText().toString()) <= 0)) {
                        Snackbar.make(rootView, R.string.enter_valid_qty, Snackbar.LENGTH_LONG).show();
                        return 0;
                    } else {
                        if (popQty != null) {
                            mListener.getPopObj().setQuantity(Integer.parseInt(popQty.getText().toString()));
                        }
                    }
                    /* If zero quantity is allowed */
                } else {
                    if ((popQty != null) && (Integer.parseInt(popQty.getText().toString()) < 0)) {
                        Snackbar.make(rootView, R.string.enter_valid_qty, Snackbar.LENGTH_LONG).show();
                        return 0;
                    } else {
                        if (popQty != null) {
                            mListener.getPopObj().setQuantity(Integer.parseInt(popQty.getText().toString()));
                        }
                    }
                }

                // A quantity of 0 also needs a comment typed into the reason input.
                if ((popQty != null) && (Integer.parseInt(popQty.getText().toString()) == 0)) {
                    if ((popReason != null && popReason.getText().toString().trim().isEmpty())) {
                        Snackbar.make(rootView, R.string.please_pop_comment, Snackbar.LENGTH_LONG).show();
                        return 0;
                    }
                }

            }

            // For example with maxQty 10 a quantity of 12 is refused, while -1 (no quantity)
            // always passes.
            if ((maxQty > 0) && (mListener.getPopObj().getQuantity() > maxQty)) {
                Snackbar.make(rootView, "Maximum allowed quantity for this POSM is " + Integer.toString(maxQty) + ".", Snackbar.LENGTH_LONG).show();
                return 0;
            }
        }

        // Choosing "Others" requires typed text in the reason input.
        if ((arrTblReason.size() > 0) && (mListener.getPopObj().getPopReason().equalsIgnoreCase("Others"))) {
            if ((popReason != null && popReason.getText().toString().trim().isEmpty())) {
                Snackbar.make(rootView, R.string.please_enter_pop_comments, Snackbar.LENGTH_LONG).show();
                return 0;
            }
        }
        if ((arrTblReason.size() > 0) && (mListener.getPopObj().getPopReason().equalsIgnoreCase("Others"))) {
            if (popReason != null && !popReason.getText().toString().trim().isEmpty()) {
                // The text must start with a word character and hold at least two characters of
                // letters, digits, underscores or whitespace, so "No stock" passes but "A" and
                // "stock!" fail.
                Pattern pattern = Pattern.compile("^\\w[\\w\\s]+$", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(popReason.getText().toString());

                if (!matcher.matches()) {
                    Snackbar.make(rootView, R.string.no_special_character, Snackbar.LENGTH_LONG).show();
                    return 0;
                } else {
                    // The typed text replaces the word "Others" as the stored reason.
                    mListener.getPopObj().setPopReason(popReason.getText().toString());
                }

            }
        }

        if (mListener.getPopObj().getPopId()!=-1) {
            // Any nonzero value means a file is missing or unreadable; in new-asset mode at least
            // one combination must be added instead, while a null list passes.
            int corruptedImagePosition = validatePOPImages();
            if (corruptedImagePosition != 0) {
                Snackbar.make(rootView, "please update image " + corruptedImagePosition + " again as it seems to got corrupted.", Snackbar.LENGTH_LONG).show();
                return 0;
            }
        }else{
            if(newAddedBrandAssetList!=null && newAddedBrandAssetList.size()==0) {
                Snackbar.make(rootView, "Please add atleast one combination before saving", Snackbar.LENGTH_LONG).show();
                return 0;
            }
        }
        return 1;
    }

    // This method validates the image if exist in the saved directory.
    private int validatePOPImages() {

        if (mListener.getPopObj().getPopImages() != null) {
            for (MultiplePopImageModel popImageModel : mListener.getPopObj().getPopImages()) {
                String imagePath = popImageModel.getImageFile();

                // Checks live images and images already stored (nonzero id) that are marked for
                // deletion; unsaved images marked for deletion are skipped.
                if((popImageModel.getId() != 0 && popImageModel.getMarkForDelete() == 1) || popImageModel.getMarkForDelete() == 0){
                /* If the image is taken via camera.*/
                    if (imagePath.contains("data:image/jpeg;base64,") && (imagePath.contains("jpg"))) {

                        // The file name follows the 23-character prefix; the image is decoded and
                        // re-compressed at quality 80 to prove it can be read.
                        int imageNameLength = imagePath.length();
                        String popImageName = imagePath.substring(23, imageNameLength);
                        Bitmap bitmap = null;
                        byte[] byteArray = null;
                        try {
                            File photoFile = new File(Gac.getInstance().getApplicationContext()
                                    .getDir("MA_Images", Context.MODE_PRIVATE), popImageName);
                            if (photoFile.exists()) {
                                // BitmapFactory returns null for a file it cannot decode, so
                                // compress then throws and the catch reports the file as bad.
                                bitmap = BitmapFactory.decodeFile(photoFile.toString());
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                                byteArray = stream.toByteArray();
                                if (bitmap == null || byteArray == null) {

                                    return 1;
                                }
                            } else {
                                return 1;
                            }
                        } catch (NullPointerException npEx) {
                            npEx.printStackTrace();
                            Gac.getInstance().getCrashlytics().recordException(npEx);
                            return 1;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Gac.getInstance().getCrashlytics().recordException(ex);
                            return 1;
                        }
                    } else if (imagePath.contains("data:image/jpeg;base64,") && (imagePath.contains("mp4"))) {
                        // A video only needs to exist; when it does, postUploadVideo is started
                        // from inside validation, so each validation pass that reaches it starts
                        // an upload.
                        int videoNameLength = imagePath.length();
                        String popImageName = imagePath.substring(23, videoNameLength);

                        try {
                            File videoFile = new File(Gac.getInstance().getApplicationContext()
                                    .getDir("MA_Images", Context.MODE_PRIVATE), popImageName);
                            if (videoFile.exists()) {
                                postUploadVideo(popImageName);
                            } else {
                                return 1;
                            }
                        } catch (NullPointerException npEx) {
                            npEx.printStackTrace();
                            Gac.getInstance().getCrashlytics().recordException(npEx);
                            return 1;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Gac.getInstance().getCrashlytics().recordException(ex);
                            return 1;

                        }
                    }
                }
            }
        }
        return 0;
    }



    /**
     * Pop save or continue.
     *
     * @param view
     */
    public void doMerchandisingPopSaveContinue(View view) {
        // New-asset mode hands both collected lists to the host; an existing pop is saved by the
        // host itself.
        if (validateSavePopData() > 0) {
            Gac.getInstance().hideKeyboard(rootView);
            if (mListener.getPopObj().getPopId() == -1) {
                mListener.setNewAddedPopList(addedPopList, newAddedBrandAssetList);
            } else
                mListener.savePopObj();

            // Assumes the fragment was added with the tag "POPFragment"; it pops the back stack
            // and then removes that fragment.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("POPFragment");
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Video file upload web api call.
     *
     * @param popVideoName
     */
    private void postUploadVideo(String popVideoName) {
        //Creating name for Pop data to be sent to server.
        Calendar c = Calendar.getInstance();
        // Builds the form fields and the video part for the merchandising upload call and sends it
        // asynchronously; nothing is sent without network.
        String requestName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(c.getTime());
        String yearVal=requestName.substring(0,4);
        String monthVal=requestName.substring(4,6);
        if (Gac.getInstance().isNetworkAvailable()) {
            Map<String, Object> jsonParams = new LinkedHashMap<>();
            jsonParams.put("userId", CurrentUserDetails.getUserId());
            jsonParams.put("userName", CurrentUserDetails.getUserName());
            jsonParams.put("projectId", CurrentUserDetails.getProjectId());
            jsonParams.put("campaignId", mListener.getPopObj().getCampaineId());
            jsonParams.put("storeId", selectedStoreId);
            jsonParams.put("desc", mListener.getPopObj().getPopReason() != null ? mListener.getPopObj().getPopReason() : "");
            jsonParams.put("postDate", DateUtil.getCurrentDateTime());
            jsonParams.put("city", CurrentUserDetails.getPlace() != null ? CurrentUserDetails.getPlace() : "");
            jsonParams.put("version", Gac.getInstance().appVersion());
            jsonParams.put("device", Gac.getInstance().deviceName());
            jsonParams.put("gps", CurrentUserDetails.getGpsLocation());
            jsonParams.put("gpsAccuracy", CurrentUserDetails.getGpsAccuracy());
            jsonParams.put("deviceType", Gac.getInstance().deviceName());
            jsonParams.put("firebaseToken", "");

            // The uploaded file is the "VIDEO_.mp4" inside the directory named after the video,
            // under the private MA_Images directory.
            File file = new File(Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE), popVideoName + "/VIDEO_.mp4");
            //creating a multipart request builder
            MultipartBody.Part partBody = MultipartBody.Part
                    .createFormData(
                            "image",
                            file.getName(),
                            RequestBody
                                    .create(MediaType.parse("video/*"), file));
            //creating new request builder
            Call<MerchandisingVideoResponse> request
                    = Gac.getInstance().getApiClient().saveMerchandisingDataApi(jsonParams, partBody);
            try {
                // A clone is enqueued so the original call stays unexecuted and can still be
                // cancelled in the catch; both callbacks only write log lines.
                Call<MerchandisingVideoResponse> cloneRequest=request.clone();
                cloneRequest.enqueue(new Callback<MerchandisingVideoResponse>() {
                    @Override
                    public void onResponse(Call<MerchandisingVideoResponse> call, final Response<MerchandisingVideoResponse> response) {
                        Log.e("hi", "onResponse: URL-> "+response.raw().request().url());
                    }

                    @Override
                    public void onFailure(Call<MerchandisingVideoResponse> call, Throwable t) {

                        Log.e("hi", "postUploadVideo: 1.1");
                    }
                });
            }catch (Exception e){
                Log.e("testing", "postUploadVideo: 1.2");
                request.cancel();
                e.printStackTrace();
            }

        }
    }

    /**
     * Create dialog for image preview.
     *
     * @param position
     */
    @Override
    public void createImagePreview(int position) {

        // Shows the chosen image or video in a dialog titled by kind and 1-based position, for
        // example position 0 of a jpg gives "<image label>_1.jpg".
        String popImageNamePath = mListener.getPopObj().getPopImages().get(position).getImageFile();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        if (popImageNamePath.contains("jpg") || popImageNamePath.contains(".jpeg")) {
            alertDialogBuilder.setTitle(getString(R.string.image) + "_" + String.valueOf(position + 1) + ".jpg");
        } else {
            alertDialogBuilder.setTitle(getString(R.string.video) + "_" + String.valueOf(position + 1) + ".mp4");
        }

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.image_preview_dialog, null);
        ImageView imgPreview = dialogView.findViewById(R.id.imagePreview);
        TextView no_image_preview = dialogView.findViewById(R.id.no_image_preview);
        ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar);

        DialogUtil.setImageFromBitmapEncodedString(popImageNamePath, imgPreview, progressBar, no_image_preview, getActivity(), "MA_Images", "merchandising_image");

        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.alert_dialog_ok_label), null);
        // Delete handler for the entry at the position captured when the dialog opened.
        alertDialogBuilder.setNegativeButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // If the pop object is already added
                if (mListener.getPopObj().getPopImages().get(position).getSentFlag() == 1 || (mListener.getPopObj().getPopImages().get(position).getSentFlag() == 0 && mListener.getPopObj().getPopImages().get(position).getId() != 0)) {
                    mListener.getPopObj().getPopImages().get(position).setMarkForDelete(1);
                    mListener.getPopObj().getPopImages().get(position).setSentFlag(0);
                    MultiplePopImageModel multiplePopImageModel = mListener.getPopObj().getPopImages().get(position);
                    mListener.getPopObj().getPopImages().remove(position);
                    mListener.getPopObj().getPopImages().add(multiplePopImageModel);
                } else {
                    mListener.getPopObj().getPopImages().remove(position);
                }
                // Redraws the strip so the change shows at once.
                showPopImageLayout(mListener.getPopObj().getPopImages());
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Listener method for reason selection of add pop.
     *
     * @param selectedItem
     * @param reasonType
     */
    @Override
    public void selectReason(int selectedItem, int reasonType) {
        // Only reasons of type 2 are handled; the list is closed and the arrow reset whatever
        // reason is chosen.
        if (reasonType == 2) {
            int reasonId = arrTblReason.get(selectedItem).getReasonId();
            reasonListView.setVisibility(View.GONE);
            popReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);

            String reasonSelected = arrTblReason.get(selectedItem).getReasonDescription();
            // "Others" opens an empty free-text input and hides the comment, which
            // validateSavePopData then requires to be filled.
            if (reasonSelected.equals("Others")) {
                if (popReason != null) {
                    rootView.findViewById(R.id.pop_reason_text_input).setVisibility(View.VISIBLE);
                    popReason.setVisibility(View.VISIBLE);
                    popReason.setText("");
                    popComment.setVisibility(View.GONE);
                    popComment.setText(reasonSelected);
                }
            } else {
                // Any other reason is copied into the hidden input and shown as the comment.
                if (popReason != null) {
                    popReason.setText(reasonSelected);
                    rootView.findViewById(R.id.pop_reason_text_input).setVisibility(View.GONE);
                    popReason.setVisibility(View.GONE);
                    popComment.setText(reasonSelected);
                    popComment.setVisibility(View.VISIBLE);
                }
            }

            // Store the selected reason on the pop object
            mListener.getPopObj().setPopReason(reasonSelected);

        }

    }

    /**
     * Back key handler called by the host; it clears the host's pop object and then removes and
     * pops this fragment.
     */
    public void onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Clearing pop object on back button press
            mListener.clearPopObj();
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("POPFragment");
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * interface for interaction with its host.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The shared pop object that every read and edit in this fragment goes through.
         */
        TblMerchandisingVisitPop getPopObj();

        /**
         * Receives the TblPop list and the combination list when a new-asset session is saved.
         */
        void setNewAddedPopList(List<TblPop> popList, List<NewBrandAssetModel> brandAssetModelList);

        TblProjects getProjectDetail();

        void savePopObj();

        void clearPopObj();

        void openCamera(String imageFileName);

        void openVideoCamera(String imageFileName);

        void openZoomCamera(String imageFileName);

        List<NewBrandAssetModel> getNewAddedBrandAssetList();

        void deleteAlreadyAddedPop(NewBrandAssetModel newBrandAssetModel);
    }

    /**
     * Removes a combination card: the host is told first, then the matching TblPop, found through
     * TblPop.equals on an object holding only the pop id, and then the card itself.
     */
    @Override
    public void deleteCurrentCardDetails(int position) {
        mListener.deleteAlreadyAddedPop(newAddedBrandAssetList.get(position));
        TblPop tblPop=new TblPop();
        tblPop.setPopId(newAddedBrandAssetList.get(position).getPopId());

        if(addedPopList.indexOf(tblPop)!=-1) {
            addedPopList.remove(addedPopList.indexOf(tblPop));
        }
        newAddedBrandAssetList.remove(position);
        // The adapter gets the list again and redraws.
        newAssetAdapter.setBrandAssetModelList(newAddedBrandAssetList);
        newAssetAdapter.notifyDataSetChanged();
        Toast.makeText(getActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * True only for two fixed pairs of project id and campaign id; every asset count, condition
     * and new-asset feature is gated by it.
     */
    private boolean checkPernodRicardProjectAndCampaign() {
        return (CurrentUserDetails.getProjectId() == 185 && mListener.getPopObj().getCampaineId() == 6836)
                || (CurrentUserDetails.getProjectId() == 188 && mListener.getPopObj().getCampaineId() == 6871);
    }

    /**
     * Saves the combination picked in the four dialogs when the DAO lookup and the duplicate check
     * allow it, then clears the pickers.
     */
    private void checkIfPopPresentAndCreateObj() {
        // Passes the ids from part 1 of the brand and asset-type strings, for example "X-12" and
        // "Y-5" give 12 and 5; a result of 0 or 1 is an error code and anything else is used as
        // the pop id.
        int popId= new PernoBrandAssetDataDao().checkIfPosmPresent(Integer.parseInt(selectedBrandIdText.split("-")[1]),
                                                               Integer.parseInt(selectedAssetTypeIdText.split("-")[1]),selectedStoreId);
        if (popId==0)
            Toast.makeText(getActivity(),"Brand Asset Combination already exists",Toast.LENGTH_SHORT).show();
        else if (popId==1)
            Toast.makeText(getActivity(),"POSM for this Brand and Asset combination not added",Toast.LENGTH_SHORT).show();
        else {
            NewBrandAssetModel newBrandAssetModel=new NewBrandAssetModel();
            newBrandAssetModel.setAssetName(selectedAssetTypeIdText.split("-")[0]);
            newBrandAssetModel.setAssetId(Integer.parseInt(selectedAssetTypeIdText.split("-")[1]));
            newBrandAssetModel.setBrandFamilyName(selectedBrandIdText.split("-")[0]);
            newBrandAssetModel.setBrandId(Integer.parseInt(selectedBrandIdText.split("-")[1]));
            newBrandAssetModel.setAssetCondition(selectedConditionIdText.split("-")[0]);
            newBrandAssetModel.setCount(Integer.parseInt(selectedActualAssetCount));
            newBrandAssetModel.setPopId(popId);
            // The duplicate test uses NewBrandAssetModel.equals against combinations already in
            // the list.
            if (newAddedBrandAssetList.contains(newBrandAssetModel)){
                Toast.makeText(getActivity(),"Brand Asset Combination already exists",Toast.LENGTH_SHORT).show();
            }else {
            newAddedBrandAssetList.add(newBrandAssetModel);
            newAssetAdapter.setBrandAssetModelList(newAddedBrandAssetList);
            newAssetAdapter.notifyDataSetChanged();

            // Builds a visit pop for the combination with the picked count, condition, current
            // images and transaction flag 2, which validateSavePopData leaves unchanged.
            objVisitPop = new TblMerchandisingVisitPop();

            objVisitPop.setUserId(CurrentUserDetails.getUserId());
            objVisitPop.setProjectId(CurrentUserDetails.getProjectId());
            objVisitPop.setPlanId(CurrentUserDetails.getPlanId());
            objVisitPop.setProductId(0);
            objVisitPop.setPopImage("");

            objVisitPop.setPopId(popId);
            objVisitPop.setCampaineId(mListener.getPopObj().getCampaineId());
            objVisitPop.setQuantity(Integer.parseInt(selectedActualAssetCount));
            Calendar c = Calendar.getInstance();
            String currentDate=new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(c.getTime());

            objVisitPop.setPopDate(Long.parseLong(currentDate));
            // The reason comes from the reason input's current text.
            objVisitPop.setPopReason(popReason.getText().toString());


            objVisitPop.setGPSLocation(CurrentUserDetails.getGpsLocation());
            objVisitPop.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
            objVisitPop.setStoreId(selectedStoreId);
            // Takes the host pop's current image list and sets every image's pop id to the new pop
            // id; clearFields then gives the host pop a new list rather than emptying this one.
            objVisitPop.setPopImages(mListener.getPopObj().getPopImages());
            for (MultiplePopImageModel multiplePopImageModel : objVisitPop.getPopImages()){
                multiplePopImageModel.setPopId(popId);
            }
            objVisitPop.setPosmConditionId(Integer.parseInt(selectedConditionIdText.split("-")[1]));
            objVisitPop.setTransactionFlag(2);

            objVisitPop.setSentFlag(0);
            createCurrentPopObj(objVisitPop);
            Toast.makeText(getActivity(),"Saved Successfully.The data will be reflected in campaign screen after clicking on save and continue",Toast.LENGTH_SHORT).show();
            }

        }
        // Runs after every outcome, including errors, so the user picks all four values again each
        // time.
        clearFields();
    }
    private TblMerchandisingVisitPop objVisitPop;
    /**
     * The DAO turns the visit pop into a TblPop for this store, which is kept until the screen is
     * saved.
     */
    private void createCurrentPopObj(TblMerchandisingVisitPop objPopScanned) {
        TblPopDao tblPopDao = new TblPopDao();
        TblPop tblPop = tblPopDao.createPopObj(objPopScanned, selectedStoreId);
        addedPopList.add(tblPop);
    }
    /**
     * Checks brand, asset type, count and condition in that order and stops at the first empty
     * one; then it applies the same photo and file checks used for existing pops.
     */
    private boolean checkIfFieldsCompleted() {
        if(selectedBrandIdText == null || selectedBrandIdText.length()==0){
            Toast.makeText(getActivity(),"Please select brand",Toast.LENGTH_SHORT).show();
            return false;
        }else if(selectedAssetTypeIdText == null || selectedAssetTypeIdText.length() == 0){
            Toast.makeText(getActivity(),"Please select asset type",Toast.LENGTH_SHORT).show();
            return false;
        }else if(selectedActualAssetCount == null || selectedActualAssetCount.length() == 0 ){
            Toast.makeText(getActivity(),"Please select actual asset count",Toast.LENGTH_SHORT).show();
            return false;
        }else if(selectedConditionIdText == null || selectedConditionIdText.length() == 0){
            Toast.makeText(getActivity(),"Please select asset condition",Toast.LENGTH_SHORT).show();
            return false;
        }else {
            if(mListener.getProjectDetail().getPopImageMandatory() == 1) {
                if (mListener.getPopObj().getPopImages() != null && mListener.getPopObj().getPopImages().size() > 0) {
                    boolean isPopPhotoAvailable = true;
                    for (MultiplePopImageModel popImageModel : mListener.getPopObj().getPopImages()) {
                        if (popImageModel.getMarkForDelete() == 0) {
                            isPopPhotoAvailable = false;
                            break;
                        }
                    }
                    if (isPopPhotoAvailable) {
                        Snackbar.make(rootView, R.string.please_click_pop_photo, Snackbar.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Snackbar.make(rootView, R.string.please_click_pop_photo, Snackbar.LENGTH_SHORT).show();
                    return false;
                }
            }

            int corruptedImagePosition = validatePOPImages();
            if (corruptedImagePosition != 0) {
                Snackbar.make(rootView, "please update image " + corruptedImagePosition + " again as it seems to got corrupted.", Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Resets the four pickers and their stored values and starts an empty image list for the next
     * combination.
     */
    private void clearFields() {
        tv_brand.setText("");
        tv_asset_type.setText("");
        tv_new_asset_count.setText("");
        tv_new_asset_condition.setText("");
        selectedConditionIdText=null;
        selectedBrandIdText=null;
        selectedAssetTypeIdText=null;
        selectedActualAssetCount=null;
        // The host pop and the adapter get a new empty image list, so the next
        // combination starts with no images.
        ArrayList<MultiplePopImageModel> list=new ArrayList<>();
        mListener.getPopObj().setPopImages(list);
        multiplePopImageAdapter.setPopImagesList(list);
        multiplePopImageAdapter.notifyDataSetChanged();
    }



    /**
     * Opens a single-choice picker aligned to the end edge; the type selects the list, the current
     * selection and the search filter, and OK stores the chosen string.
     */
    private void openDialog(int type) {
        dialog=new Dialog(getContext(),android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations=R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        EditText tv_search=dialog.findViewById(R.id.et_search);

        // The search box filters the list on every keystroke for this dialog type.
        tv_search.addTextChangedListener(getTextWatcher(null,tv_search,type));

        RecyclerView rlList = dialog.findViewById(R.id.recycler_view_dialog);
        rlList.setHasFixedSize(true);
        rlList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rlList.setItemAnimator(new DefaultItemAnimator());
        // 1: asset count, 2: asset condition, 3: brand, 4: asset type
        if (type == 1)
            genericSingleSelectAdapter=new GenericSingleSelectAdapter(getContext(),assetCountData, selectedActualAssetCount,2);
        else if (type == 2)
            genericSingleSelectAdapter=new GenericSingleSelectAdapter(getContext(),posmConditionIdTextList,selectedConditionIdText,10);
            else if (type == 3)
            {

                // Sorts the shared brand or asset-type list in place without regard to case, so
                // later filtering walks the sorted order.
                sortListData(brandAssetDetails.get(0));
                genericSingleSelectAdapter=new GenericSingleSelectAdapter(getContext(),brandAssetDetails.get(0),selectedBrandIdText,10);
            }
            else if (type == 4)
            {
                sortListData(brandAssetDetails.get(1));
                genericSingleSelectAdapter=new GenericSingleSelectAdapter(getContext(),brandAssetDetails.get(1),selectedAssetTypeIdText,10);

            }

        rlList.setAdapter(genericSingleSelectAdapter);


        TextView cancelActionView = dialog.findViewById(R.id.cancel_action);
        TextView okActionView = dialog.findViewById(R.id.ok_action);
        cancelActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        okActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog.isShowing()) {
                    // Count and condition are written to the new-asset views in new-asset mode and
                    // to the existing-asset views otherwise; brand and type only have new-asset
                    // views.
                    if (type == 1) {
                        selectedActualAssetCount = (String) ((GenericSingleSelectAdapter) rlList.getAdapter()).getSelected();
                        if (mListener.getPopObj().getPopId()==-1)
                            tv_new_asset_count.setText(selectedActualAssetCount);
                        else
                        tv_actual_asset_count.setText(selectedActualAssetCount);
                    } else if (type == 2) {
                        selectedConditionIdText = (String) ((GenericSingleSelectAdapter) rlList.getAdapter()).getSelected();
                        if (mListener.getPopObj().getPopId()==-1)
                            tv_new_asset_condition.setText(selectedConditionIdText.split("-")[0]);
                        else
                        tv_condition.setText(selectedConditionIdText.split("-")[0]);
                    } else if (type == 3) {
                        selectedBrandIdText = (String) ((GenericSingleSelectAdapter) rlList.getAdapter()).getSelected();
                        tv_brand.setText(selectedBrandIdText.split("-")[0]);
                    } else if (type == 4) {
                        selectedAssetTypeIdText = (String) ((GenericSingleSelectAdapter) rlList.getAdapter()).getSelected();
                        tv_asset_type.setText(selectedAssetTypeIdText.split("-")[0]);
                    }

                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns a watcher that refilters on each change; openDialog passes null for textView, so
     * afterTextChanged does nothing there.
     */
    private TextWatcher getTextWatcher(final TextView textView, EditText editText, int type) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(editText!=null)
                    createFilteredListAndUpdateAdapter(s.toString(),type);
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (textView != null)
                    textView.setError(null);

            }
        };
    }

    /**
     * Rebuilds the adapter's list from the search text; an empty search restores the full list for
     * the type.
     */
    private void createFilteredListAndUpdateAdapter(String getText, int type) {
        switch (type) {
            case 1:
                List<String> filteredList = new ArrayList<>();
                if (getText.length() > 0) {
                    for (String countString : assetCountData) {
                        // Counts need an exact match, for example "3" keeps only "3" and "12"
                        // keeps nothing.
                        if (getText.equals(countString)) {
                            filteredList.add(countString);
                            break;
                        }
                    }
                    genericSingleSelectAdapter.setFilteredList(filteredList);
                    genericSingleSelectAdapter.setSearchText(getText);
                    genericSingleSelectAdapter.notifyDataSetChanged();
                } else {
                    genericSingleSelectAdapter.setFilteredList(assetCountData);
                    genericSingleSelectAdapter.setSearchText(getText);
                    genericSingleSelectAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                List<String> filteredList1 = new ArrayList<>();
                if (getText.length() > 0) {
                    for (String asset_condition : posmConditionIdTextList) {
                        // Other types match the lowercased label before the first '-', anywhere
                        // within it, for example "go" matches "Good-4".
                        if (asset_condition.toLowerCase().split("-")[0].contains(getText.toLowerCase())) {
                            filteredList1.add(asset_condition);
                        }
                    }
                    genericSingleSelectAdapter.setFilteredList(filteredList1);
                    genericSingleSelectAdapter.setSearchText(getText);
                    genericSingleSelectAdapter.notifyDataSetChanged();
                } else {
                    genericSingleSelectAdapter.setFilteredList(posmConditionIdTextList);
                    genericSingleSelectAdapter.setSearchText(getText);
                    genericSingleSelectAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                List<String> filteredList2 = new ArrayList<>();
                if (getText.length() > 0) {
                    for (String asset_condition : brandAssetDetails.get(0)) {
                        if (asset_condition.toLowerCase().split("-")[0].contains(getText.toLowerCase())) {
                            filteredList2.add(asset_condition);
                        }
                    }
                    genericSingleSelectAdapter.setFilteredList(filteredList2);
                    genericSingleSelectAdapter.setSearchText(getText);
                    genericSingleSelectAdapter.notifyDataSetChanged();
                } else {
                    genericSingleSelectAdapter.setFilteredList(brandAssetDetails.get(0));
                    genericSingleSelectAdapter.setSearchText(getText);
                    genericSingleSelectAdapter.notifyDataSetChanged();
                }
                break;
            case 4:
                List<String> filteredList3 = new ArrayList<>();
                if (getText.length() > 0) {
                    for (String asset_condition : brandAssetDetails.get(1)) {
                        if (asset_condition.toLowerCase().split("-")[0].contains(getText.toLowerCase())) {
                            filteredList3.add(asset_condition);
                        }
                    }
                    genericSingleSelectAdapter.setFilteredList(filteredList3);
                    genericSingleSelectAdapter.setSearchText(getText);
                    genericSingleSelectAdapter.notifyDataSetChanged();
                } else {
                    genericSingleSelectAdapter.setFilteredList(brandAssetDetails.get(1));
                    genericSingleSelectAdapter.setSearchText(getText);
                    genericSingleSelectAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * Case-insensitive sort, for example "beta-2" and "Alpha-1" become "Alpha-1", "beta-2".
     */
    private void sortListData(List<String> brandList) {
        Collections.sort(brandList, new Comparator<String>() {
            public int compare(String v1, String v2) {
                return v1.compareToIgnoreCase(v2);
            }
        });
    }


    /**
     * Hands the URL to the system with an ACTION_VIEW intent so another app opens it.
     */
    private void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

}
