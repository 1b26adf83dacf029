/*
 * Loads the current project's team members in a background task and lists them, lets the user take
 * a group photo on a separate camera screen, and saves a team attendance record locally before
 * starting an upload. onCreate finds the views and sets the listeners, which also starts the
 * member load. On a fresh start it also restores the last saved attendance to colour the save
 * button, show the last marked time and show the old photo. A new capture is read from "media.jpg"
 * in the app's private "Images" directory and kept as a base64 JPEG data URI in storeImage, which
 * must be non-empty before saving. lastAttendance is shared by restore, capture, save and the
 * preview dialog.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvivik.R;
import com.syvivik.adapter.TeamAttendanceUserAdapter;
import com.syvivik.database.TblAttendance;
import com.syvivik.database.TblUserHierarchy;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUserHierarchyDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen where we click group photo using device camera.
 */
public class TeamAttendanceActivity extends BaseActivity implements
		android.view.View.OnClickListener {

    private static final String TAG = TeamAttendanceActivity.class
            .getSimpleName();

	private RecyclerView rlUsers;
	private LinearLayout llCapture;
	private Context mContext;
	private ImageView ivGroup;
    private TextView btnSave, tvDateTime, tvViewImage;

	// For handling Images
	private final ImageUtil imageUtil = new ImageUtil(this);
	/**
	 * Data URI of the latest capture. It is null or empty until a photo is taken, and
	 * checkValidation blocks saving while it is. getAttendanceObj encodes the image file again
	 * instead of reading this field.
	 */
	private String storeImage;

    private TeamAttendanceUserAdapter mAdapter;
    /**
     * Replaced as a whole, not changed in place, by DownloadTask.doInBackground; onPostExecute
     * then builds mAdapter from it.
     */
    private List<TblUserHierarchy> teamMembers;

	/**
	 * onActivityResult accepts this code and also 100.
	 */
	private static final int CAMERA_REQUEST_IMAGE_CAPTURE = 200;
	private TextView btnClickTeam;
	/**
	 * Last attendance read from the database, or null if there is none. A sent flag of 1 blocks
	 * saving, and a new capture resets it to 0 so a retaken photo can be saved.
	 */
	private TblAttendance lastAttendance;

	/**
	 * Overriden method onCreate to initializing activity level variable
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setting up xml layout file for this activity
		setContentView(R.layout.activity_team_attendance);

        // Starts as an empty list so the field is not null before the background load replaces it.
        teamMembers = new ArrayList<TblUserHierarchy>();
		// getting instance of context
		mContext = this;

        //google analytics tracking
        Gac.sendGaData(((Gac) getApplication())
                .getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());

		// Must run before setListeners and restoreOldDataFromDatabase, since both use the views
		// looked up here.
		getIds();

		setListeners();

		// Only on a fresh start; after recreation lastAttendance stays null and the button colour,
		// text and last time are not reloaded.
		if (savedInstanceState == null) {
			restoreOldDataFromDatabase();
		}
	}

    private void callData() {

        Handler someHandler = new Handler();

        // The worker thread only posts the fetch to someHandler, which is bound to the thread that
        // called callData, so the query itself runs on that thread; the worker then just sleeps
        // for 100 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                someHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        teamMembers = new TblUserHierarchyDao(mContext).fetchAllData(CurrentUserDetails.getProjectId());
                    }
                });
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

	/**
	 * Initializing all UI components
	 */
	private void getIds() {
		llCapture = (LinearLayout) findViewById(R.id.ll_capture);
		btnClickTeam = (TextView) findViewById(R.id.btn_click_team);

		ivGroup = (ImageView) findViewById(R.id.iv_group);
		btnSave = (TextView) findViewById(R.id.btn_save);
		rlUsers = (RecyclerView) findViewById(R.id.rl_users);
        tvViewImage = (TextView)findViewById(R.id.previewImage);
        // The layout manager has to be set before DownloadTask attaches the adapter for the list
        // to show rows.
        rlUsers.setLayoutManager(new LinearLayoutManager(mContext));

        tvDateTime = (TextView) findViewById(R.id.tv_date_time);
        // Stays hidden until fetchLastMarkedAttendanceDateTime has a stored time to show.
        tvDateTime.setVisibility(View.GONE);
	}

	/**
	 * Setting up click listeners
	 */
	private void setListeners() {
		llCapture.setOnClickListener(this);
		btnSave.setOnClickListener(this);

        // The member list is loaded from here, so it is fetched again on every creation of the
        // activity, including recreation.
        new DownloadTask().execute("");

	}

	/**
	 * On click Action Events
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_capture:
			// The camera screen opens only when the permission check passes; otherwise this click
			// does nothing here.
			if(checkIfCameraPermissionsGranted()){
                Intent intent = new Intent(this, TakePhotoActivity.class);
                // TakePhotoActivity gets the output location and isFront set to 1; its result
                // comes back in onActivityResult under CAMERA_REQUEST_IMAGE_CAPTURE.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUtil.getTempFile());
                intent.putExtra("isFront", 1);
                startActivityForResult(intent, CAMERA_REQUEST_IMAGE_CAPTURE);
            }
			break;
		case R.id.btn_save:
			// Saving runs in this order: photo present, not already synced, GPS range if needed,
			// write to the database, alert, then upload. Any failed check stops the save after its
			// own alert.
			if (checkValidation()) {

				if (lastAttendance != null) {
					// A flag of 1 means the last record has already reached the server. The
					// alert's OK listener closes the screen and nothing is written.
					if (lastAttendance.getSentFlag() == 1) {
						// Attendance already saved and synced to server
						UiUtil.showAlert(
								TeamAttendanceActivity.this,
								getResources().getString(
										R.string.alertHeader_text),
								getResources()
										.getString(
												R.string.attendance_already_saved_synced_message),
								getListener());

						return;
					}
				}

                // A result of 0 skips the range check. Because of the short-circuit,
                // validateAttendanceRestriction, which shows its own alert on failure, runs only
                // when this is non-zero.
                int restrictResult = new TblUsersDao().fetchDetectGpsStatus();

                if (restrictResult == 0 || validateAttendanceRestriction()) {

                    // storing in Phone storage
                    TblAttendanceDao tad = new TblAttendanceDao(this);

                    // saving attendance
                    tad.saveOrUpdateAttendance(getAttendanceObj(), 1, 0);

                    //erasing image from memory after storing on db as we don't need that image anymore
                    ivGroup.destroyDrawingCache();

                    // Showing Message
                    UiUtil.showAlertCancelableFalse(
                            TeamAttendanceActivity.this,
                            getResources().getString(R.string.alertHeader_text),
                            getResources().getString(
                                    R.string.attendanceSavedSuccess_text),
                            getListener());

                    // Sync data with server
                    testNetworkConnectionAndUploadTeamAttendance();
                }
			}

			break;
		}
	}

	/**
	 * Checking validation for capture image string
	 * 
	 * @return false if store String is empty
	 */
	private boolean checkValidation() {
		// Shows an alert with no listener, so the screen stays open for the user to take the
		// photo.
		if (storeImage == null || storeImage.length() == 0) {
			UiUtil.showAlert(TeamAttendanceActivity.this,
					getResources().getString(R.string.alertHeader_text),
					getResources().getString(R.string.click_team_photo));
			return false;
		}

		return true;
	}

	/**
	 * Handling intent result for image captured from device cam
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both 100 and CAMERA_REQUEST_IMAGE_CAPTURE are handled the same way.
		if (requestCode == 100
				|| requestCode == CAMERA_REQUEST_IMAGE_CAPTURE) {

			// Image taken successfully
			if (resultCode == RESULT_OK) {

				tvViewImage.setVisibility(View.GONE);

				// Cleared first so a failure while encoding below does not leave the previous
				// capture in place.
				storeImage = "";

                Toast.makeText(
                        this,
                        getResources().getString(R.string.image_captured), Toast.LENGTH_LONG)
                        .show();

				// The image is read from the fixed file Images/media.jpg in the app's private
				// storage, not from the returned Intent.
				Bitmap bm = BitmapFactory.decodeFile(new File(
						Gac.getInstance().getApplicationContext()
								.getDir("Images", Context.MODE_PRIVATE),
						"media.jpg").toString());

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// putting content on bitmap in baos object
				bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);

				byte[] byteImage = baos.toByteArray();

				// converting image in base64 format
				storeImage = "data:image/jpeg;base64,"
						+ Base64.encodeToString(byteImage, Base64.DEFAULT);

				// Erasing image loaded on image view if any before
				ivGroup.destroyDrawingCache();


                // processImage runs first, then the thread from getImageProgressThread draws the
                // result into ivGroup.
                imageUtil.processImage();

                Thread processThread = imageUtil.getImageProgressThread(ivGroup, null);
                processThread.start();

                // Resetting the flag lets the next save pass the already-synced check in onClick.
                if(lastAttendance != null){
                    lastAttendance.setSentFlag(0);
                }

                try {
                    // Blocks the calling thread for one second after the drawing thread is
                    // started.
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

			} else {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(R.string.image_not_captured),
						Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Uploads through AsyncUploadDataUtil. sendLocalDataOnServer returns true whatever the sync
	 * call does.
	 */
	private void testNetworkConnectionAndUploadTeamAttendance() {

        new AsyncUploadDataUtil(TeamAttendanceActivity.this, new Uploadable() {

            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundTeamAttendance(TeamAttendanceActivity.this);

                return true;
            }
        }).execute("");
	}

    /**
     * Validating attendance range for restricted attendance
     */
    private boolean validateAttendanceRestriction() {

        // Passes unless a range check runs and fails. tolerance stays 0 when no check runs, and
        // that 0 is what the message would show.
        boolean retValue = true;
        int tolerance = 0;

        int restrictResult = new TblProjectsDao()
                .fetchRestrictAttendanceCheck(CurrentUserDetails.getProjectId());

        // A restrict value of 0 for the project skips the range check completely.
        if (restrictResult != 0) {

            // Fetching tolerance value of attendance radius
            tolerance = new TblProjectsDao()
                    .fetchToleranceAttendanceValue(CurrentUserDetails.getProjectId());

            TblStoresDao storesDao = new TblStoresDao();
            String storeGPSlocation = storesDao.storeGps();

            // With no stored store GPS there is nothing to measure against, so attendance is
            // allowed.
            if (storeGPSlocation != null && storeGPSlocation.length() > 0) {

                PlannedStoreListHelper storeListHelper = new PlannedStoreListHelper();

                // Getting distance from Store location in meter
                float distanceFromStoreInMeters = storeListHelper
                        .calculateStoreDistance(storeGPSlocation) * 1000.0F;

                // Strict comparison, so a distance equal to the tolerance fails. With a distance
                // of 0.15, that is 150 m, and a tolerance of 100, 150 < 100 is false and the save
                // is refused.
                if (!(distanceFromStoreInMeters < tolerance)) {
                    retValue = false;
                }
            }
        }

        // The alert is shown here, so the caller in onClick only has to skip the save.
        if (!retValue) {
            UiUtil.showAlert(
                    this,
                    getResources().getString(R.string.alert),
                    "You are outside the range of " + tolerance
                            + "M from the Outlet.");

        }

        return retValue;
    }

	/**
	 * Fetching last saved attendance status from DB (SQLite)
	 */
	private void restoreOldDataFromDatabase() {


		TblAttendanceDao taDao = new TblAttendanceDao();

		lastAttendance = taDao.getLastAttendanceStatusDetail();

		if (lastAttendance != null) {

			// Synced records (flag 1) get the synced colour and "saved and uploaded" text; any
			// other flag shows the saved green and "saved".
			btnSave.setBackgroundColor(lastAttendance.getSentFlag() == 1 ? ContextCompat.getColor(mContext, R.color.synced_background_color_) :
					ContextCompat.getColor(mContext, R.color.saved_light_green_color));

			btnSave.setText(lastAttendance.getSentFlag() == 1 ? getString(R.string.saved_and_uploaded) :
					getString(R.string.saved));

			fetchLastMarkedAttendanceDateTime(String
					.valueOf(taDao.attendanceDateTime(CurrentUserDetails
							.getProjectId())));

			if (!lastAttendance.getUserImage().isEmpty()) {

                // A stored data URI is decoded and shown in ivGroup at full width and 450 px
                // height. Any other non-empty value is treated as an image URL and opened on
                // demand from the preview link.
                if (lastAttendance.getUserImage().contains("data:image/jpeg;base64,")) {

                    byte[] decodedString = Base64.decode(lastAttendance.getUserImage().substring(22, lastAttendance.getUserImage().length() - 1), Base64.DEFAULT);

                    ViewGroup.LayoutParams params = ivGroup.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = 450;
                    ivGroup.setLayoutParams(params);

                    ivGroup.setImageBitmap(BitmapFactory.decodeByteArray(
                            decodedString, 0, decodedString.length));

                    ivGroup.setVisibility(View.VISIBLE);

                }else {

                    tvViewImage.setVisibility(View.VISIBLE);

                    tvViewImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Creating helper class to view image within in Alert Dialog.
                            AlertDialog imagePreviewDialog = createImagePreviewDialogue();

                            // Showing the assigned dialog
                            imagePreviewDialog.show();

                        }
                    });
                }
			}
			
		}

	}

	/**
	 * Storing current Data in Attendance Object
	 * @return Attendance Object
	 */
	private TblAttendance getAttendanceObj() {

		// Builds a new record each time from the current user, the time, the adapter's selections
		// and the captured image.
		TblAttendance attendance = new TblAttendance();
		attendance.setUserId(CurrentUserDetails.getUserId());
		attendance.setProjectId(CurrentUserDetails.getProjectId());
		// Option id 0 and team flag 1 mark this record as team attendance rather than a single
		// user's option.
		attendance.setAttendanceOptionId(0);

		// getting current date in required format
		attendance.setCreatedDate(DateUtil.getCurrntDate());
		attendance.setAttendanceDateTime(DateUtil.getCurrentDateWithTime());
		attendance.setGpsLocation(CurrentUserDetails.getGpsLocation());
		attendance.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());

		// Team attendance flag checker set to true
		attendance.setTeamAttendanceFlag(1);

        // Selected ids are joined with commas and the trailing comma is dropped, so ["12","15"]
        // becomes "12,15" and an empty selection becomes "". mAdapter is only set once
        // DownloadTask finishes, and its dialog cannot be cancelled before then.
        StringBuilder users = new StringBuilder();
        for (String s : mAdapter.savedArrayContent()) {
            users.append(s).append(",");
        }
        attendance.setSelectedUsers(users.length() > 0 ? users.substring(0, users.length() - 1) : "");

		// A new record starts unsent; the sync later decides what is marked as sent.
		attendance.setSentFlag(0);

        // If we have removed anything before
        StringBuilder removedUsers = new StringBuilder();
        // Removed users are set only when there are some, using the same comma joining; otherwise
        // the field keeps its default.
        if (mAdapter.removedArrayContent() != null && mAdapter.removedArrayContent().size() > 0) {
            for (String s : mAdapter.removedArrayContent()) {
                removedUsers.append(s).append(",");
            }
            attendance.setRemovedUsers(removedUsers.substring(0, removedUsers.length() - 1));
        }

        // Stores Date.toString() of the current time in the device's default format, next to the
        // formatted created and attendance dates above.
        Date date = new Date(System.currentTimeMillis());
        String dateString = date.toString();
        attendance.setDate(dateString);

        String imageValue = "";
        // The image file is encoded again only while ivGroup is visible; otherwise the record is
        // saved with an empty image.
        if(ivGroup.getVisibility() == View.VISIBLE){
            Bitmap bm = null;
            bm = BitmapFactory.decodeFile(new File(
                    Gac.getInstance().getApplicationContext()
                            .getDir("Images", Context.MODE_PRIVATE),
                    "media.jpg").toString());

            // Byte array initialisation
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // putting content on bitmap in baos object
            bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);

            // creating array of image in byte format
            byte[] byteImage = baos.toByteArray();

            // converting image in base64 format
            imageValue = "data:image/jpeg;base64,"
                    + Base64.encodeToString(byteImage, Base64.DEFAULT);

        }

		attendance.setUserImage(imageValue);

		return attendance;
	}

	/**
	 * Alert listener
	 */
	private DialogInterface.OnClickListener getListener() {
		// Used by the success and already-synced alerts: OK closes the dialog and then finishes
		// the activity.
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// dismissing alert box
				dialog.dismiss();
				finish(); // after clicking ok back to last screen
			}
		};

	}

    /**
     * Generating AlertDialog for viewing uploaded images on server
     */
    private AlertDialog createImagePreviewDialogue() {

        // Called only from the preview link, which exists only when lastAttendance holds a
        // non-data-URI image, so lastAttendance is not null here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.team_attendance));

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Class helper to inflate our custom layout
        View dialogView = layoutInflater.inflate(R.layout.image_preview_dialog, null);

        // UI components within our custom view
        TextView textViewMessage = (TextView) dialogView.findViewById(R.id.no_image_preview);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.imagePreview);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);

        // Get Image Url
        String imageUrl = imageUrl();

        // Populating our image view using the helper class Glide
        loadImagePreviewInDialog(imageUrl, imageView, textViewMessage, progressBar);

        // The custom view holds the image, progress bar and message; loadImagePreviewInDialog has
        // already decided which of them stays visible.
        builder.setView(dialogView);

        // Adding an OK button event handler. Set to null for auto dismissing dialog on ok button click
        builder.setPositiveButton(getString(R.string.alert_dialog_ok_label), null);

        return builder.create();
    }

    /**
     * Getting imageUrl if the URL is valid or null otherwise
     */
    private String imageUrl() {

        // Empty strings and the literal text "null" are both treated as no image and return null.
        String mUrl = lastAttendance.getUserImage();

        if (mUrl != null && !mUrl.equals("") && !mUrl.equals("null")) {
            return mUrl;
        }else {
            return null;
        }
    }

    /**
     * Loading Image with in the dialog view
     */
    private void loadImagePreviewInDialog(String imageUrl, final ImageView imageView, TextView messageView, final ProgressBar progressBar) {

        // With no network nothing is requested: the spinner is hidden and the no-network message
        // is shown instead.
        if (Gac.getInstance().isNetworkAvailable()) {

            if (imageUrl != null) {

                Glide.with(this)
                        .load(imageUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                                // Returning false lets Glide go on with its normal failure
                                // handling after the spinner is hidden and the toast shown.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_animation);
                                imageView.startAnimation(animation);
                                // Returning false lets Glide put the drawable into imageView
                                // itself; this callback only hides the spinner and starts the
                                // scale animation.
                                return false;
                            }
                        }).into(imageView);

            } else {
                // Without a usable URL the dialog shows its default no-image message.
                progressBar.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            messageView.setText(getResources().getString(R.string.no_network_connection));
            messageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects a yyyyMMddHHmmss string. For example "YYYYMMDDhhmmss" becomes "DD-MM-YYYY" plus
     * hh:mm:ss passed through DateUtil.getDateFormat. A string shorter than 14 characters throws
     * StringIndexOutOfBoundsException.
     */
    private void fetchLastMarkedAttendanceDateTime(String attendanceDate) {

        String dateValue = "";
        String timeValue = "";

        if (attendanceDate != null) {
            // dateValue first holds the four-digit year, then is rebuilt in day-month-year order.
            dateValue = String.valueOf(attendanceDate).substring(0, 4);
            String mm = String.valueOf(attendanceDate).substring(4, 6);
            String dd = String.valueOf(attendanceDate).substring(6, 8);
            dateValue = dd + "-" + mm + "-" + dateValue;

            timeValue = String.valueOf(attendanceDate).substring(8, 10);
            timeValue += ":"
                    + String.valueOf(attendanceDate).substring(10, 12);
            timeValue += ":"
                    + String.valueOf(attendanceDate).substring(12, 14);

            tvDateTime.setVisibility(View.VISIBLE);
            tvDateTime.setText("Last updated : " + dateValue + "  "
                            + DateUtil.getDateFormat(timeValue));

        } else {
            tvDateTime.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the team members for the current project off the main thread and then attaches a new
     * adapter to the list.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {

            // Indeterminate and not cancelable, so the screen is blocked until the member list has
            // loaded.
            pd = ProgressDialog.show(TeamAttendanceActivity.this.mContext,null,getString(R.string.please_wait),true, false);

        }

        @Override
        protected String doInBackground(String... params) {

            // teamMembers is written here off the main thread and read in onPostExecute on the main
            // thread afterwards.
            teamMembers = new TblUserHierarchyDao(TeamAttendanceActivity.this.mContext).fetchAllData(CurrentUserDetails.getProjectId());

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed only if still showing, since it may already be gone when this runs.
            if(pd.isShowing())
                pd.dismiss();
            // A new adapter is created each time, so any earlier selections in the list are not
            // carried over.
            mAdapter = new TeamAttendanceUserAdapter(mContext, teamMembers);
            rlUsers.setAdapter(mAdapter);
        }
    }

}
