/*
 * Shows the current user's profile from the local user table and lets the user replace the profile
 * picture from the gallery or a camera screen. onCreate binds the views, then fillUserData reads
 * the user and, when a project is selected, that project's role, reporting name and client code.
 * Tapping the picture opens a dialog. choosePhotoFromGallery or takePhotoFromCamera sets
 * imageFileName first, and onActivityResult relies on it later: a gallery result copies the picked
 * file into the private User_Image directory, while a camera result expects the file to be written
 * there already. saveAndUpdate then shows the new image, stores its name locally and starts an
 * upload.
 */
package com.syvivik.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvivik.R;
import com.syvivik.database.ProjectWiseUserDetails;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.RoundedImageView;
import com.syvivik.util.Uploadable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ProfileActivity extends BaseActivity {
    /**
     * Name of the image file in User_Image for the pick in progress. It is set before each picker
     * starts and read when the result arrives, by the copy and by saveAndUpdate.
     */
    String imageFileName = "";
    private TextView employeeCode, textMobileNumber, textClientUserCode,
            textCommunicationMail, textPersonalMail, textRole, textReporting;
    private CardView cardRole, cardDesignation;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.my_image)
    RoundedImageView userImage;
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    private int GALLERY = 201, CAMERA = 200;

    private void findViews() {
        userName = findViewById(R.id.user_name);
        employeeCode = findViewById(R.id.employee_code);
        textMobileNumber = findViewById(R.id.text_mobile_number);
        textPersonalMail = findViewById(R.id.text_personal_mail);
        textCommunicationMail = findViewById(R.id.text_communication_mail);
        textRole = findViewById(R.id.text_role);
        textReporting = findViewById(R.id.text_reporting);
        cardRole = findViewById(R.id.card_role);
        cardDesignation = findViewById(R.id.card_designation);
        textClientUserCode = findViewById(R.id.text_client_user_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setTitle(getString(R.string.profile_string));
        // Binding must come before fillUserData, because userImage is assigned only by the binding
        // and not by findViews, and setUserImage loads into it.
        ButterKnife.bind(this);
        findViews();
        fillUserData();
    }

    @OnClick({R.id.my_image, R.id.camera_img})
    void updateImage(View view) {
        showPictureDialog();
    }

    private void fillUserData() {
        TblUsersDao userstable = new TblUsersDao(this);
        // The returned user is dereferenced at once, so a row for the current user id must exist.
        TblUsers user = userstable.getUser(CurrentUserDetails.getUserId());
        userName.setText(user.getFirstName() + " " + user.getLastName());
        textMobileNumber.setText(user.getMobile());
        employeeCode.setText(user.getUserCode() + "");
        textCommunicationMail.setText(user.getOfficialEmail());
        textPersonalMail.setText(user.getPersonalEmail());
        // Only a positive project id shows the project-specific cards; otherwise both are hidden.
        if (CurrentUserDetails.getProjectId() > 0) {
            cardRole.setVisibility(View.VISIBLE);
            String clientUserCode = "", reportingName = "", roleName = "";
            // Takes the first entry whose project id matches; without a match, all three values
            // stay empty strings.
            for (ProjectWiseUserDetails details : user.getProjectWiseUserDetails()) {
                if (details.getProjectId() == CurrentUserDetails.getProjectId()) {
                    roleName = details.getRoleName();
                    reportingName = details.getOwnerName();
                    clientUserCode = details.getClientUserCode();
                    break;
                }
            }
            // The designation card is hidden only when the code is null or exactly one space.
            if (clientUserCode == null || clientUserCode.equals(" "))
                cardDesignation.setVisibility(View.GONE);
            else
                cardDesignation.setVisibility(View.VISIBLE);
            textRole.setText(roleName);
            textReporting.setText(reportingName);
            textClientUserCode.setText(clientUserCode);
        } else {
            cardRole.setVisibility(View.GONE);
            cardDesignation.setVisibility(View.GONE);
        }
        // The prefix is the one saveAndUpdate prepends, so the stored value
        // "data:image/jpeg;base64,image_X.jpg" gives back "image_X.jpg".
        if (user.getUserImage() != null && user.getUserImage().length() > 0) {
            // skip the 23-character "data:image/jpeg;base64," prefix to get the file name
            setUserImage(user.getUserImage().substring(23, user.getUserImage().length()));
        }
    }

    /**
     * Loads the named file from the app-private User_Image directory, where both camera output and
     * gallery copies are written, into userImage as a 100 dp square with center crop.
     */
    private void setUserImage(String filename) {
        File file1 = new File(Gac.getInstance().getApplicationContext()
                .getDir("User_Image", MODE_PRIVATE), filename);

        Glide.with(this)
                .load(Uri.fromFile(file1))
                .override(Gac.getInstance().convertDptoPixles(100),
                        Gac.getInstance().convertDptoPixles(100))
                .centerCrop()
                .into(userImage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle(getString(R.string.select__action));
        String[] pictureDialogItems = {
                getString(R.string.select_photo_from_gallery),
                getString(R.string.capture_photo_from_camera)
        };
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in pictureDialogItems: 0 is the gallery and 1 is the
                        // camera. If the permission check returns false, nothing starts here and
                        // imageFileName keeps its previous value.
                        switch (which) {
                            case 0:
                                if (checkIfReadImagePermissionsFromExternalMemoryGrantedForImageUpload())
                                    choosePhotoFromGallery();
                                break;
                            case 1:
                                if (checkIfCameraPermissionsGranted()) takePhotoFromCamera();
                                break;
                            default:
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    public void choosePhotoFromGallery() {
        // The name is built before the picker opens because getPathFromUri copies the picked image
        // to this name when the result comes back.
        imageFileName = "image_" + String.valueOf(DateUtil.getCurrentDateWithTime()) + ".jpg";
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        intent.setType("image/*");

        // If no activity can be started for the chooser, a toast is shown and no result will
        // arrive.
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), GALLERY);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getString(R.string.please_install_relevant_application_to_open_this_file),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void takePhotoFromCamera() {

        imageFileName = "image_" + String.valueOf(DateUtil.getCurrentDateWithTime()) + ".jpg";
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("isFront", 1);
        // Tells the camera screen to write to User_Image/imageFileName, which is why a CAMERA
        // result goes to saveAndUpdate with no copy.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Gac.getInstance().getApplicationContext()
                .getDir("User_Image", MODE_PRIVATE), imageFileName)));
        startActivityForResult(intent, CAMERA);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancel from either screen, only shows a toast and leaves
        // the stored image as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == GALLERY) {
                // getPathFromUri copies the picked image as a side effect and returns an empty
                // string on any failure, so saveAndUpdate runs only after a successful copy.
                if (getPathFromUri(data.getData()).length() > 0)
                    saveAndUpdate();
            } else if (requestCode == CAMERA) {
                saveAndUpdate();
            }
        } else
            Toast.makeText(this, R.string.image_not_captured, Toast.LENGTH_SHORT)
                    .show();
    }

    private void saveAndUpdate() {
        setUserImage(imageFileName);
        TblUsersDao usersDao = new TblUsersDao();
        // Stores the name with the same 23-character prefix that fillUserData strips off the next
        // time the screen opens.
        usersDao.updateUserImageLocal("data:image/jpeg;base64," + imageFileName, 0);

        // The Uploadable calls Sync.syncUserImage and returns true no matter what that call does.
        AsyncUploadDataUtil uploadData = new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncUserImage(ProfileActivity.this);
                return true;
            }
        });
        uploadData.execute("");
    }

    /**
     * Returns the source path of the picked image and copies it to User_Image/imageFileName. When
     * the resolver gives no cursor, the URI path is returned and the file at that path is copied.
     */
    private String getPathFromUri(Uri uri) {
        try {
            // When the resolver gives no cursor, the URI's own path is treated as a file path and
            // copied directly. A copy failure lands in the outer catch, which returns an empty
            // string.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            String picturePath;
            if (cursor == null) {
                picturePath = uri.getPath();
                copyToUserImage(picturePath);
            } else {
                // The first row's DATA column holds the file path of the picked image. That file
                // is copied channel to channel into User_Image/imageFileName, overwriting any file
                // of that name.
                cursor.moveToFirst();
                try {
                    int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    picturePath = cursor.getString(idx);
                    FileChannel src = new FileInputStream(picturePath).getChannel();
                    FileChannel dst = new FileOutputStream(new File(Gac.getInstance().getApplicationContext()
                            .getDir("User_Image", MODE_PRIVATE), imageFileName)).getChannel();
                    if (src != null) {
                        dst.transferFrom(src, 0, src.size());
                    }
                    if (src != null) {
                        src.close();
                    }
                    dst.close();
                    cursor.close();
                } catch (Exception e) {
                    cursor.close();
                    Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    return "";
                }
            }
            return picturePath;
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies the whole file at path into User_Image/imageFileName. Both channels are closed in
     * finally, and any IOException propagates to getPathFromUri's outer catch.
     */
    private void copyToUserImage(String path) throws IOException {
        FileChannel src = new FileInputStream(path).getChannel();
        FileChannel dst = new FileOutputStream(new File(Gac.getInstance().getApplicationContext()
                .getDir("User_Image", MODE_PRIVATE), imageFileName)).getChannel();
        try {
            dst.transferFrom(src, 0, src.size());
        } finally {
            src.close();
            dst.close();
        }
    }
}
