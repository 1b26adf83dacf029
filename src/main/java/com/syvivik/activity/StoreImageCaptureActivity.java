/*
 * Captures a storefront photo for one store, can check the outlet name in it with on-device text
 * recognition, and saves it as a base64 JPEG data URI in the local database. It then starts an
 * upload and returns to an activity chosen by the caller. onCreate reads the store and navigation
 * extras. doTakePhoto launches TakePhotoActivity, and onActivityResult shows the processed
 * picture; from then on, that view being visible marks that a photo exists. saveStoreImage goes
 * through proceedStoreImage either straight to saveAndProceedStoreImage or, when the project's
 * detection flag is 1, through getStoreText and the match check in showConfirmationDialog, which
 * dismisses the loader getStoreText opened. The saved bytes are read back from media.jpg in the
 * app's private Images directory, not taken from the view.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvivik.R;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStoreImage;
import com.syvivik.database.dao.TblPlannedStoreDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoreImageDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.model.OptionDetails;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.util.firebaseML.FirebaseMLUtil;
import com.syvivik.webservice.TrackerName;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This activity allows user to take the store image and save it in the database.
 *
 * @see BaseActivity
 */

public class StoreImageCaptureActivity extends BaseActivity {

    /**
     * Request code for TakePhotoActivity. onActivityResult also accepts 100, so either code leads
     * to the same image handling.
     */
    private static final int CAMERA_REQUEST_IMAGE_CAPTURE = 200;
    /**
     * Created during field initialization with this activity. doTakePhoto hands its temp file to
     * the camera screen, and onActivityResult has it process and display that image.
     */
    private final ImageUtil imageUtil = new ImageUtil(this);
    /**
     * userOfficeImage shows the captured photo and starts GONE; saveStoreImage treats it being
     * VISIBLE as proof that a photo was taken. blankImageFrame is the placeholder shown until
     * then.
     */
    private ImageView userOfficeImage, blankImageFrame;
    /**
     * Set from the TARGET_ACTIVITY_NAME extra. It stays null when the extra is absent or the
     * class cannot be loaded, and then goToMenu only finishes.
     */
    private Class targateActivityClass = null;
    /**
     * Store id from the launching intent, 0 when the extra is missing. It keys the rows written by
     * getStoreImageObj and is forwarded by goToMenu.
     */
    private int storeId = 0;
    private String storeName = "", menuName = "";
    /**
     * The assign id is read from USER_ASSIGN_STORE_ID but forwarded by goToMenu under
     * SELECTED_USER_STORE_ASSIGN_ID.
     */
    private int userStoreAssignId = 0, activityId = 0;
    private TextView storePhotoInstructionTxtView;
    /**
     * option, optionDetailsList, mappedStores and targetActivityName are carried unchanged from
     * the incoming intent into the one goToMenu builds.
     */
    private OptionDetails option;
    private List<OptionDetails> optionDetailsList;
    private String mappedStores, targetActivityName;
    private FirebaseMLUtil firebaseMLUtil;
    /**
     * Current project settings, loaded once in onCreate. Its fields decide whether the skip button
     * shows, whether text detection runs, and what match percentage is enough.
     */
    private TblProjects project;
    /**
     * Set by createLoader and dismissed at the start of showConfirmationDialog.
     */
    private Dialog loadingDialog;

    /**
     * Called when the activity is first created. This is where you should do all of your normal static set up: create views, bind data to lists, and so on.
     * Always followed by {@link #onStart}.
     *
     * @param savedInstanceState we are not saving any state of the activity, so it saves nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_image_capture_activity);
        Gac appState = (Gac) getApplication();
        Gac.sendGaData(appState.getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());

        userOfficeImage = (ImageView) findViewById(R.id.userOfficeImage);
        userOfficeImage.setVisibility(View.GONE);

        blankImageFrame = (ImageView) findViewById(R.id.blankImageFrame);
        blankImageFrame.setVisibility(View.VISIBLE);

        storePhotoInstructionTxtView = (TextView) findViewById(R.id.storePhotoInstructionTxtView);
        storePhotoInstructionTxtView.setVisibility(View.VISIBLE);

        firebaseMLUtil = new FirebaseMLUtil(this);
        // Must be loaded before showHideSkipButton and proceedStoreImage, which read it without a
        // null check.
        project = new TblProjectsDao(this).projectDetailForAddStore(CurrentUserDetails.getProjectId());

        if (getIntent() != null) {
            // Resolved to a class below. The same string is also kept in targetActivityName so
            // goToMenu can pass it on.
            String className = getIntent().getStringExtra("TARGET_ACTIVITY_NAME");
            this.storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
            this.activityId = getIntent().getIntExtra("ACTIVITY_ID", 0);
            storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
            menuName = getIntent().getStringExtra("MENU_NAME");
            mappedStores = getIntent().getStringExtra("MAPPED_STORES");
            userStoreAssignId = getIntent().getIntExtra("USER_ASSIGN_STORE_ID", 0);
            optionDetailsList = getIntent().getParcelableArrayListExtra("OPTION_DETAILS");
            option = getIntent().getParcelableExtra("OPTION_SELECTED");
            targetActivityName = getIntent().getStringExtra("TARGET_ACTIVITY_NAME");

            if (className != null) {
                try {
                    Class clsObj = Class.forName(className);
                    this.targateActivityClass = clsObj;
                } catch (ClassNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Reads project, so it has to run after the project lookup above.
        showHideSkipButton();
    }

    private void showHideSkipButton() {
        // The skip option appears for either of two hard-coded pairs of project id and lower-cased
        // name substring, or for any project whose store-front image flag is 1. Because && binds
        // tighter than ||, the first id check and name check form one pair.
        if (project.getProjectId() == 433 && project.getProjectName().toLowerCase().contains("parijat") ||
                (project.getProjectId() == 444 && project.getProjectName().toLowerCase().contains("geocycle")) ||
                project.getStoreFrontImageFlag() == 1) {
            TextView skipImageTv = findViewById(R.id.skip_image);
            skipImageTv.setVisibility(View.VISIBLE);
        }
    }

    public void saveStoreImage(View view) {
        // The photo view becomes VISIBLE only after a successful capture result, so this blocks
        // saving before any photo exists.
        if (userOfficeImage.getVisibility() != View.VISIBLE) {
            UiUtil.showAlert(StoreImageCaptureActivity.this, UiUtil.getStringById(getApplicationContext(), R.string.alertHeader_text), UiUtil
                    .getStringById(getApplicationContext(), R.string.pleaseClickStorePhoto_text));
        } else {
            proceedStoreImage();
        }
    }

    private void proceedStoreImage() {
        // Starts with just the store name. On the detection path this same object goes to
        // FirebaseMLUtil, and saveStoreImageInLocalDB later copies its match percentage and
        // detected text.
        TblStoreImage storeImage = new TblStoreImage();
        storeImage.setStoreName(storeName);
        if (project.getOutletNameDetectionFlag() == 1) {
            getStoreText(storeImage);
        } else
            saveAndProceedStoreImage(storeImage);
    }

    private void getStoreText(TblStoreImage storeImage) {
        // The loader is not cancelable and is closed only in showConfirmationDialog, so the screen
        // stays blocked until that method runs.
        createLoader("Processing...");
        firebaseMLUtil.setStoreImageParameter(4, storeImage);
        // fetchTextFromImage receives the expected store name taken from the object registered
        // just above.
        firebaseMLUtil.fetchTextFromImage(storeImage.getStoreName());
    }

    /**
     * this method is created for activity loading indication
     *
     * @param msg pass message to display on indicator
     */
    public void createLoader(String msg) {
        // Full-screen, white, non-cancelable dialog anchored to the end edge. The field is
        // overwritten on each call, so only the latest loader can be dismissed later.
        loadingDialog = new Dialog(StoreImageCaptureActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loader_dialog);
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingDialog.getWindow().setGravity(Gravity.END);
        loadingDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        loadingDialog.setCancelable(false);
        TextView msgTxt = (TextView) loadingDialog.findViewById(R.id.dialog_msg);
        msgTxt.setText(msg);
        loadingDialog.show();
    }

    public void showConfirmationDialog(TblStoreImage storeImage) {
        loadingDialog.dismiss();
        // A match at or above the project threshold saves directly. For example, with a threshold
        // of 60, a match of 75 saves at once, while 40 opens the question dialog.
        if (project.getMinMatchPercentageForOutletName() <= storeImage.getMatchPercentage()) {
            saveAndProceedStoreImage(storeImage);
        } else {
            final Dialog dialog = new Dialog(StoreImageCaptureActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert_view);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView msgTxt = dialog.findViewById(R.id.info_msg);
            TextView positiveButton = dialog.findViewById(R.id.action_submit);
            positiveButton.setText("YES");
            positiveButton.setTextColor(getResources().getColor(R.color.blue_selection));
            TextView negativeButton = dialog.findViewById(R.id.action_cancel);
            negativeButton.setText("NO");
            msgTxt.setText("Seems like the outlet name in the image is not same as the actual outlet. Do you want to try again?");
            // NO keeps the current photo and saves it despite the low match.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    saveAndProceedStoreImage(storeImage);
                }
            });
            // YES reopens the camera without saving. The new photo replaces the view, and the user
            // must press save again to rerun the check.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (checkIfCameraPermissionsGranted()) {
                        doTakePhoto(null);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * The local save runs before the background upload is started. Leaving the screen waits until
     * the user acknowledges the success alert.
     */
    public void saveAndProceedStoreImage(TblStoreImage storeImage) {
        saveStoreImageInLocalDB(storeImage);
        userOfficeImage.destroyDrawingCache();
        showSuccessMessage();
        testNetworkConnectionAndUploadStoreImage();
    }

    private void saveStoreImageInLocalDB(TblStoreImage storeImage) {
        TblStoreImageDao dao = new TblStoreImageDao(StoreImageCaptureActivity.this);
        // Builds a fresh record from the saved file; only the match percentage and detected text
        // come from the passed object. When detection is off, those two are whatever a new
        // TblStoreImage holds.
        TblStoreImage obj = getStoreImageObj();
        obj.setMatchPercentage(storeImage.getMatchPercentage());
        obj.setDetectedText(storeImage.getDetectedText());
        dao.saveOrUpdateStoreImage(obj);
    }

    private void showSuccessMessage() {
        // Navigation happens only when the user presses the alert's button, which cancels the
        // alert and calls goToMenu.
        UiUtil.showAlert(StoreImageCaptureActivity.this, getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.storeImageSavedSuccess_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                goToMenu();
            }
        });
    }

    private void testNetworkConnectionAndUploadStoreImage() {
        // The Uploadable callback runs the outbound store image sync for this activity and reports
        // true no matter what the sync did.
        AsyncUploadDataUtil dataUtil = new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundStoreImage(StoreImageCaptureActivity.this);
                return true;
            }
        });
        dataUtil.execute("");
    }

    private TblStoreImage getStoreImageObj() {
        // Reads the fixed file media.jpg from the private Images directory, so it encodes the most
        // recently written capture rather than whatever the view shows.
        File f = new File(Gac.getInstance().getApplicationContext().getDir("Images",
                Context.MODE_PRIVATE), "media" + ".jpg");

        Bitmap bm = BitmapFactory.decodeFile(f.toString());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 80 before base64, so the stored size comes from this
        // compression and not from the original file.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, baos); //bm is the bitmap object
        byte[] imageInByte = baos.toByteArray();

        // Base64.DEFAULT wraps the output with line breaks every 76 characters, and the result is
        // prefixed to form a data URI.
        String imageDataString = "data:image/jpeg;base64," + Base64.encodeToString(imageInByte, Base64.DEFAULT);
        TblPlannedStoreDao plannedStoreDao = new TblPlannedStoreDao(this);
        // The same data URI and current GPS location go to the planned-store table, the store
        // table and the returned record, all keyed by storeId.
        plannedStoreDao.updateStoreImageAndGps(storeId, imageDataString, CurrentUserDetails.getGpsLocation());
        TblStoresDao storesDao = new TblStoresDao(this);
        storesDao.updateStoreImageAndGps(storeId, imageDataString, CurrentUserDetails.getGpsLocation());
        return new TblStoreImage(storeId, imageDataString, CurrentUserDetails.getGpsLocation());
    }

    public void doTakePhoto(View v) {
        // Does nothing when the camera permission check inherited from BaseActivity fails.
        if (checkIfCameraPermissionsGranted()) {
            Intent intent = new Intent(StoreImageCaptureActivity.this, TakePhotoActivity.class);
            // TakePhotoActivity gets the temp file location as EXTRA_OUTPUT. The result is read
            // back through imageUtil, not from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUtil.getTempFile());
            startActivityForResult(intent, CAMERA_REQUEST_IMAGE_CAPTURE);
        }
    }

    private void goToMenu() {
        if (targateActivityClass != null) {
            // Rebuilds the navigation extras so the target screen receives the same store and
            // option context this screen was given.
            Intent i_main = new Intent(StoreImageCaptureActivity.this, targateActivityClass);
            i_main.putExtra("SELECTED_STORE_ID", storeId);
            i_main.putExtra("SELECTED_STORE_NAME", storeName);
            i_main.putExtra("SELECTED_USER_STORE_ASSIGN_ID", userStoreAssignId);
            i_main.putExtra("MENU_NAME", menuName);
            i_main.putExtra("MAPPED_STORES", mappedStores);
            i_main.putExtra("ACTIVITY_ID", activityId);
            i_main.putParcelableArrayListExtra("OPTION_DETAILS", (ArrayList) optionDetailsList);
            i_main.putExtra("OPTION_SELECTED", option);
            i_main.putExtra("TARGET_ACTIVITY_NAME", targetActivityName);
            // CLEAR_TOP removes activities above an existing instance of the target. This screen
            // finishes in both branches.
            i_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i_main);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored after the super call.
        if (requestCode == 100 || requestCode == CAMERA_REQUEST_IMAGE_CAPTURE) {
            if (resultCode == RESULT_OK) {

                userOfficeImage.destroyDrawingCache();
                imageUtil.processImage();
                Thread t = imageUtil.getImageProgressThread(userOfficeImage, null);
                // The views are switched before the loading thread starts; the thread fills
                // userOfficeImage from the processed image.
                userOfficeImage.setVisibility(View.VISIBLE);
                blankImageFrame.setVisibility(View.GONE);
                storePhotoInstructionTxtView.setVisibility(View.GONE);
                t.start();
                try {
                    Thread.sleep(1000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                onResume();
            } else {
                // A cancelled or failed capture leaves the view state as it was, so saving stays
                // blocked if no earlier photo exists.
                Toast toast = Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes a View so it can serve as a click handler. It leaves without saving any image, either
     * opening the target or just finishing.
     */
    public void skipImage(View view) {
        goToMenu();
    }
}
