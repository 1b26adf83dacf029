/*
 * Takes a reference selfie and, when the current project requires it, an ID-proof image, then
 * stores both on one UserImageValidation record that is saved locally and handed to Sync for
 * upload. The selfie comes from TakePhotoActivity, which is launched automatically on the first
 * resume. It is Base64-encoded from media.jpg and passed to FirebaseMLUtil for face processing
 * while a loader is shown. The proof comes from the camera or the gallery, and both sources end up
 * in proof.jpg in the app's private "Images" directory. The record fills up step by step, and
 * validateAndSaveData checks it before anything is saved.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvivik.R;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.database.model.UserImageValidation;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DialogUtil;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.util.firebaseML.FirebaseMLUtil;
import com.syvivik.webservice.TrackerName;

import io.flutter.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

public class UserReferenceImageActivity extends BaseActivity {
    /**
     * The three request codes (200, 201, 202) are how onActivityResult tells selfie, camera-proof
     * and gallery-proof results apart, so they must stay distinct.
     */
    private static final int CAMERA_REQUEST_IMAGE_CAPTURE = 200;
    private ImageUtil imageUtil = null;
    private static final int CAMERA_REQUEST_PROOF_CAPTURE = 201;
    private static final int GALLERY_REQUEST_PROOF_CAPTURE = 202;
    /**
     * These labels are both shown in the picker list and compared in launchUploadIntent, so the
     * displayed text is also the selection key.
     */
    private static final String IMAGE_GALLERY = "Image from Gallery";
    private static final String IMAGE_CAMERA = "Image from Camera";

    /**
     * Cleared on the first auto-launch, so returning from the camera, which resumes the activity
     * again, does not reopen it.
     */
    private boolean first = true;
    private Button clickImageBtn;
    private TextView proofInstructionTxtView;
    private ImageView blankImageFrame;
    private ImageView blankProofFrame;
    private ImageView userOfficeImage;
    private ImageView userProofImage;
    private Button clickProofBtn;
    private Button saveBtn;

    private TblProjects project;
    private UserImageValidation userImageValidation;
    private FirebaseMLUtil firebaseMLUtil;
    private Dialog loadingDialog;
    /**
     * When true, save no longer requires extracted face features. It is also passed to
     * FirebaseMLUtil.
     */
    private boolean fromB2b= false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_reference_image);
        Gac.sendGaData(((Gac) getApplication())
                .getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
        // fromB2b becomes true only when FROM_B2B is present and true. Otherwise it keeps its
        // default false.
        if(getIntent() != null && getIntent().getBooleanExtra("FROM_B2B", false)) {
            fromB2b = getIntent().getBooleanExtra("FROM_B2B", false);

        }
        Log.d("Tag99","FRomB2b : "+fromB2b);
        // Both photo views start hidden behind blank frames. Later, userOfficeImage being VISIBLE
        // is what onResume and fetchFeatures treat as "a selfie has been taken".
        userOfficeImage = findViewById(R.id.userOfficeImage);
        userOfficeImage.setVisibility(View.GONE);
        userProofImage = findViewById(R.id.userProofImage);
        userProofImage.setVisibility(View.GONE);
        blankImageFrame = findViewById(R.id.blankImageFrame);
        blankImageFrame.setVisibility(View.VISIBLE);
        blankProofFrame = findViewById(R.id.blankProofFrame);
        blankProofFrame.setVisibility(View.VISIBLE);
        clickImageBtn = findViewById(R.id.click_selfie_btn);
        clickImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTakePhoto();
            }
        });

        clickProofBtn = findViewById(R.id.click_proof_btn);
        clickProofBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListViewAlert();
            }
        });

        saveBtn = findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSaveData();
            }
        });

        proofInstructionTxtView = findViewById(R.id.proofInstructionTxtView);
        proofInstructionTxtView.setVisibility(View.VISIBLE);
        // The array is built from fromB2b's value at this moment, so FirebaseMLUtil sees that
        // value, not the field.
        firebaseMLUtil = new FirebaseMLUtil(this, new boolean[]{fromB2b});
        imageUtil = new ImageUtil(this);
        TblProjectsDao tblProjectsDao = new TblProjectsDao(this);
        // The project row for the current project ID drives whether an ID proof is required, both
        // here and in validateAndSaveData.
        project= tblProjectsDao.fetchProjectDetailsForReporting(CurrentUserDetails.getProjectId());
        // One record per activity instance; the selfie, document, features and status are all
        // written onto it later.
        userImageValidation= createValidationImageObj();
        // A value of exactly 1 makes the proof mandatory and marks the label. Any other value
        // hides the proof instruction, frame and button.
        if(project.getAttendanceValidationIdProof() == 1){
            proofInstructionTxtView.setText(proofInstructionTxtView.getText().toString()+"(Mandatory)");

        }else{
            proofInstructionTxtView.setVisibility(View.GONE);
            blankProofFrame.setVisibility(View.GONE);
            clickProofBtn.setVisibility(View.GONE);
        }
        setTitle("Reference Image");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The camera opens automatically only on the first resume, and only if no selfie is
        // showing yet.
        if (first && userOfficeImage.getVisibility() == View.GONE) {
            first = false;
            doTakePhoto();
        }


    }

    /**
     * Checks run in order and the first failure shows a toast and returns: selfie, then proof if
     * required, then features unless fromB2b. For example, with the project flag 0, a selfie set
     * and fromB2b true, status becomes 1 and the record is saved without features. When the proof
     * is required, status is left untouched.
     */
    private void validateAndSaveData(){
        if(userImageValidation.getUserImage()== null || userImageValidation.getUserImage().isEmpty() || userImageValidation.getUserImage().trim().length()==0){
            Toast.makeText(this, "Please take selfie to proceed.", Toast.LENGTH_SHORT).show();
            return;
        }
        if(project.getAttendanceValidationIdProof() == 1) {
            if(userImageValidation.getUserDocument()== null || userImageValidation.getUserDocument().isEmpty() || userImageValidation.getUserDocument().trim().length()==0){
                Toast.makeText(this, "Please upload a valid ID proof.", Toast.LENGTH_SHORT).show();
                return;
            }
        }else{
            userImageValidation.setStatus(1);
        }
        // faceFeatures is never set in this class. It is read from the same record handed to
        // firebaseMLUtil in fetchFeatures.
        if(!fromB2b && (userImageValidation.getFaceFeatures() == null || userImageValidation.getFaceFeatures().isEmpty() || userImageValidation.getFaceFeatures().trim().length()==0)){
            Toast.makeText(this, "Features couldn't be extracted please take selfie again to proceed.", Toast.LENGTH_SHORT).show();
            return;
        }
        saveAndUploadData();

    }

    private void saveAndUploadData(){
        UserImageValidationDao userImageValidationDao = new UserImageValidationDao();
        // The record is written locally first. The upload is then started and the activity
        // finishes without waiting, so the success toast reflects only the local save.
        userImageValidationDao.insertUserLocal(userImageValidation, 0);
        AsyncUploadDataUtil uploadDataUtil = new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncUserImageValidation(UserReferenceImageActivity.this);
                return true;
            }
        });
        uploadDataUtil.execute("");
        Toast.makeText(this, "Data saved successfully.", Toast.LENGTH_SHORT).show();
        finish();

    }

    /**
     * Only the user and project IDs from CurrentUserDetails are set here. Everything else is
     * filled in as images are captured.
     */
    private UserImageValidation createValidationImageObj(){
        UserImageValidation userImageValidation= new UserImageValidation();
        userImageValidation.setUserId(CurrentUserDetails.getUserId());
       userImageValidation.setProjectId(CurrentUserDetails.getProjectId());

        return userImageValidation;

    }

    /**
     * Nothing happens when the permission check returns false. Otherwise the front camera is
     * requested, writing to imageUtil's temp file.
     */
    public void doTakePhoto() {
        if( checkIfCameraPermissionsGranted()) {
            Intent i = new Intent(this, TakePhotoActivity.class);
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUtil.getTempFile());
            i.putExtra("isFront", 1);
            startActivityForResult(i, CAMERA_REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * Kept as a field so the list's item-click handler can dismiss the dialog before launching the
     * chosen source.
     */
    private AlertDialog dialog;

    private void showListViewAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_upload_type));
        final ListView lv = new ListView(this);
        String[] options = new String[] {IMAGE_GALLERY, IMAGE_CAMERA};
        ArrayAdapter<String> mAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, options);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's text is the label constant itself, which launchUploadIntent
                // matches against.
                String item = (String) lv.getItemAtPosition(position);
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                launchUploadIntent(item);

            }

        });
        builder.setView(lv);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Strings other than the two labels are ignored, and each branch proceeds only if its
     * permission check returns true.
     */
    private void launchUploadIntent(String whichSource){
        if(whichSource.equals(IMAGE_GALLERY)) {
            if(checkIfReadImagePermissionsFromExternalMemoryGrantedForImageUpload())
                imageFromGalleryIntent();
        }else if(whichSource.equals(IMAGE_CAMERA)) {


            if(checkIfCameraPermissionsGranted())
                imageFromCameraIntent();


        }
    }
    private void imageFromGalleryIntent() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        PackageManager packageManager = getPackageManager();
        // Without an activity that can handle the pick, starting it would throw
        // ActivityNotFoundException, so a message is shown instead.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(photoPickerIntent, PackageManager.MATCH_DEFAULT_ONLY);
        int size = activities.size();
        if(size > 0) {
            startActivityForResult(photoPickerIntent, GALLERY_REQUEST_PROOF_CAPTURE);

        } else {
            Gac.getInstance().showMessage(getString(R.string.no_gallery_application_installed_on_phone));
        }
    }

    private void imageFromCameraIntent() {
        Intent myIntent = new Intent(this, TakePhotoActivity.class);
        // Camera proofs are written to the same proof.jpg that processProofImage reads and
        // saveGalleryImage writes.
        File documentFile = new File(Gac.getInstance().getApplicationContext().getDir("Images",Context.MODE_PRIVATE),"proof.jpg");
        Uri outputFileUri = Uri.fromFile(documentFile);
        myIntent.putExtra(MediaStore.EXTRA_OUTPUT,outputFileUri);
        myIntent.putExtra("HIGHLIGHT_IMAGE", 0);
        startActivityForResult(myIntent, CAMERA_REQUEST_PROOF_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==CAMERA_REQUEST_IMAGE_CAPTURE) {
            if(resultCode==RESULT_OK) {
                // The view is processed and made VISIBLE before fetchFeatures, which does nothing
                // while the view is hidden. Sleeping blocks this thread for one second after the
                // loader thread starts, before media.jpg is read.
                userOfficeImage.destroyDrawingCache();
                imageUtil.processImage();
                Thread imageProgressThread = imageUtil.getImageProgressThread(userOfficeImage, null);
                userOfficeImage.setVisibility(View.VISIBLE);
                blankImageFrame.setVisibility(View.GONE);
                imageProgressThread.start();
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fetchFeatures();
            }
            else {
                Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == CAMERA_REQUEST_PROOF_CAPTURE) {
            // The gallery branch below checks only for returned data, not resultCode.
            if (resultCode == RESULT_OK) {
                processProofImage();
            } else {
                Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GALLERY_REQUEST_PROOF_CAPTURE) {

            // The picker returns no intent when the user backs out
            if (data != null && data.getData() != null) {
                saveGalleryImage(data);
            } else {
                Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Shared by camera and gallery proofs. It shows proof.jpg, waits one second, then stores it as
     * a JPEG data URI in the record's document.
     */
    private void processProofImage(){
        userProofImage.destroyDrawingCache();
        imageUtil.processImage();
        Thread imageProgressThread = imageUtil.getImageProgressThread(userProofImage, new File(Gac.getInstance().getApplicationContext().getDir("Images",Context.MODE_PRIVATE),"proof.jpg"));
        userProofImage.setVisibility(View.VISIBLE);
        blankProofFrame.setVisibility(View.GONE);
        imageProgressThread.start();
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        userImageValidation.setUserDocument(getImageString(new File(Gac.getInstance().getApplicationContext().getDir("Images",Context.MODE_PRIVATE),"proof.jpg")));

    }

    /**
     * Resolves the picked content URI to a file path through the MediaStore DATA column, decodes
     * it, and re-encodes it into proof.jpg. Any exception shows a toast and leaves the stored
     * document unchanged.
     */
    private void saveGalleryImage(Intent data){
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        try {
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            String picturePath;
            try {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            Bitmap bitmap = null;
            File file = new File(picturePath);
            FileInputStream in = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, null);
            } finally {
                in.close();
            }
            FileOutputStream outStream = null;
            outStream = new FileOutputStream(new File(Gac.getInstance().getApplicationContext().getDir("Images",Context.MODE_PRIVATE),"proof.jpg"));
            try {
                // If JPEG encoding reports failure, PNG bytes are written to the same stream,
                // though the file is still named proof.jpg.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                }
            } finally {
                outStream.close();
            }

            processProofImage();

        } catch(FileNotFoundException e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Unable to load the selected image. Please try another image.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Unable to load the selected image. Please try another image.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Acts only when a selfie is showing. It opens a loader, stores media.jpg as the selfie data
     * URI and starts face fetching on the same record. The loader stays open until
     * showConfirmationDialog dismisses it.
     */
    private void fetchFeatures(){

        if(userOfficeImage.getVisibility() == View.VISIBLE) {
            loadingDialog = DialogUtil.createLoader(this, "Processing...");
            loadingDialog.show();
            userImageValidation.setUserImage(getImageString(new File(Gac.getInstance().getApplicationContext().getDir("Images",Context.MODE_PRIVATE),"media.jpg")));
            firebaseMLUtil.setFaceParameter(userImageValidation , 1);
            firebaseMLUtil.fetchFace();


        }
    }

    /**
     * Decodes the file, re-encodes it as JPEG at quality 80, and returns Base64 with Android's
     * DEFAULT flags, which wrap lines, behind a "data:image/jpeg;base64," prefix.
     */
    private String getImageString(File mainFile) {
        Bitmap bm = BitmapFactory.decodeFile(mainFile.toString());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 80, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        return  "data:image/jpeg;base64,"+Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

    }

    /**
     * Dismisses the loader created in fetchFeatures, so it must only be called after that loader
     * exists. On failure it also shows a retry message, and on success it just closes the loader.
     */
    public void showConfirmationDialog(boolean success) {
        loadingDialog.dismiss();
        if(!success)
            DialogUtil.showConfirmationDialog(this, "Error in processing. Please try again.", "YES", "NO", 1, false);
    }

}
