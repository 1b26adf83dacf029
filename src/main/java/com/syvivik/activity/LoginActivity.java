/*
 * Runs the app's sign-in flow: a first-time login with user name and password or with a SAML
 * single sign-on account, which ends with the user choosing a four-digit PIN, and later unlocks by
 * PIN or fingerprint. A credential login runs LoginLoading, which tests the connection and
 * performs the inbound sync on a background thread; on success the confirm-PIN layout replaces the
 * login layout, and confirmPin stores the PIN and credentials, then starts a full sync or a local
 * database login. A PIN or fingerprint unlock goes through proceed, which syncs when online and
 * not yet synced today, and otherwise logs in from the local database. Both paths end in
 * showProjectsScreenOrMenuScreen, which opens the attendance, notification, project list or
 * reporting screen and finishes this activity. The fields uNameG, uPassG and isSAML carry
 * credentials from login to PIN confirmation, and notificationIntent keeps the intent of an
 * attendance notification so routing can follow its extras.
 */
package com.syvivik.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.syvivik.R;
import com.syvivik.activity.kotlin.SAMLAuthActivity;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.PreferencesDao;
import com.syvivik.database.dao.RandomAttendanceDao;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.model.Preferences;
import com.syvivik.database.model.RandomAttendanceList;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DataCleanUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.FlutterUtils;
import com.syvivik.util.FreshChatUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.SyncUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.util.biometric.BiometricCallback;
import com.syvivik.util.biometric.BiometricManager;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.WebServiceGateway;
import com.syvivik.webservice.apimodel.AppResourceRequest;
import com.syvivik.webservice.apimodel.AppResourceResponse;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements BiometricCallback so the fingerprint prompt started on the PIN layout reports back to
 * this activity; only success, cancellation and availability problems have a visible effect, while
 * the error, failure and help callbacks do nothing.
 */
public class LoginActivity extends BaseActivity implements BiometricCallback {
	private static final String TAG = "LoginActivity";

	/**
	 * Runs one credential or SAML login off the main thread and turns the sync outcome into one of
	 * five result codes, which onPostExecute maps to an alert, the confirm-PIN screen or the
	 * forced-update dialog.
	 */
	private class LoginLoading extends AsyncTask<String, Integer, Integer> {
		/**
		 * Local result codes passed from doInBackground to onPostExecute; they are distinct from
		 * the raw values returned by syncInboundWithLogin.
		 */
		private static final int NO_NETWORK_STATE = 0, INVALID_USERNAME_PASSWORD = 1, LOGIN_PIN = 2, TRY_AGAIN = 3,
				VERSION_EXPIRED = 4;
		final WebServiceGateway req;
		final Sync objSync;
		private ProgressDialog pd = null;
		private final String userName;
		private final String password;
		/**
		 * True when the user name came back from the SAML screen; in that case the password is
		 * empty and the sync is told to skip password checking.
		 */
		private boolean isSAML;

		public LoginLoading(String userName, String password, boolean isSAML) {
			super();
			this.req = new WebServiceGateway();
			this.objSync = Sync.getInstance();
			this.userName = userName;
			this.password = password;
			this.isSAML = isSAML;
		}

		@Override
		protected Integer doInBackground(String... arg0) {
			// The user name is stored in CurrentUserDetails before the connection test, so it is
			// set even when the result is NO_NETWORK_STATE.
			CurrentUserDetails.setUserName(userName);
			// Only a testConnection result of exactly 1 counts as online; any other value skips
			// the sync and reports a network error.
			if (req.testConnection() == 1) {
				// Maps the sync result to a local code: -1 gives TRY_AGAIN, 1 gives
				// INVALID_USERNAME_PASSWORD, -2 gives VERSION_EXPIRED, and every other value, for
				// example 0, is treated as success and leads to the PIN screen.
				switch (objSync.syncInboundWithLogin(userName, password, isSAML, LoginActivity.this)) {
					case -1:
						return TRY_AGAIN;
					case 1:
						return INVALID_USERNAME_PASSWORD;
					case -2:
						return VERSION_EXPIRED;
					default:
						return LOGIN_PIN;
				}
			}
			return NO_NETWORK_STATE;
		}

		@Override
		protected void onPreExecute() {
			// Shows an indeterminate, non-cancellable progress dialog, so the user cannot interact
			// with the form until onPostExecute dismisses it.
			pd = ProgressDialog.show(LoginActivity.this, getString(R.string.verifying_user),
					getString(R.string.please_wait), true, false);
		}

		@Override
		protected void onPostExecute(Integer result) {
			// If the activity is already finishing, the method returns before touching the dialog
			// or showing any alert, since those need a live window.
			if (isFinishing()) {
				return;
			}
			pd.dismiss();
			switch (result) {
				case NO_NETWORK_STATE:
					UiUtil.showAlert(LoginActivity.this, getString(R.string.headerErrorText),
							getString(R.string.network_connection_error_message));
					break;
				case INVALID_USERNAME_PASSWORD:
					UiUtil.showAlert(LoginActivity.this, getString(R.string.headerErrorText),
							getString(R.string.login_invalid_login_message));
					break;
				case TRY_AGAIN:
					UiUtil.showAlert(LoginActivity.this, getString(R.string.headerErrorText),
							getString(R.string.please_try_again));
					break;
				// On success the user is registered with the support chat, and then the
				// confirm-PIN layout replaces the login form in this same activity.
				case LOGIN_PIN:
					FreshChatUtil.getInstance().setSupportUser(Gac.getInstance());
					showConfirmPinScreen();
					break;
				// Argument 0 selects the non-cancellable dialog that offers only Update, so an
				// expired version cannot continue past this point.
				case VERSION_EXPIRED:
					showVersionUpdateMessage(0);

				default:
					break;
			}
		}
	}

	/**
	 * Progress dialog for the SSO user-name check; it is assigned in openDialog just before
	 * callAPi and dismissed in both Retrofit callbacks.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Two parallel lists loaded from string arrays; index i of the name list is shown in the
	 * spinner and index i of the code list is the locale applied when that entry is picked.
	 */
	private List<String> languageNameList, languageCodeList;
	private AppCompatSpinner spinnerSelectLanguage;
	/**
	 * Language code read from shared preferences in onCreate and used to preselect the spinner
	 * entry.
	 */
	private String languageCode = null;
	/**
	 * Credentials from the last login attempt, kept until confirmPin stores them with the PIN; for
	 * SAML logins the password is empty.
	 */
	private String uNameG, uPassG;
	/**
	 * Records whether the current login came from the SAML flow; set in onActivityResult and reset
	 * to false in doLogin.
	 */
	private boolean isSAML = false;
	/**
	 * Intent that launched or re-entered this activity while the attendance flag was set; its
	 * PROJECT_ID, NotificationAction, actionType and USER_ID extras drive routing after login.
	 */
	private Intent notificationIntent;
	/**
	 * Kept in a field so the sync started by startSyncProcess stays referenced while it runs.
	 */
	private SyncUtil syncUtil;
	private TextView tvForgotPassword;
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i(TAG, "onNewIntent: ");
		// Only when the attendance preference is set does a new intent count: notification 100 is
		// cleared and the intent replaces notificationIntent, so a later PIN unlock routes using
		// its extras.
		if (SharedPreferenceUtil.getInstance().getAttendance()) {
			NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().
					getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancel(100);
			this.notificationIntent = intent;
		}
	}

	/**
	 * Loads the language name and code arrays from resources; both must stay the same length and
	 * in the same order, because the spinner maps a selected position from one list to the other.
	 */
	public void findViews() {
		languageNameList = new ArrayList<>();
		languageCodeList = new ArrayList<>();

		languageNameList = Arrays.asList(getResources().getStringArray(R.array.language_name_list));
		languageCodeList = Arrays.asList(getResources().getStringArray(R.array.language_code_list));

	}

	/**
	 * Applies the locale to the base context's resources, so later getString calls return text in
	 * the chosen language, and saves the code so the next onCreate starts in that language.
	 */
	public void setLocale(String code) {
		Locale locale = new Locale(code);
		Resources resources = getBaseContext().getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();
		configuration.setLocale(locale);
		resources.updateConfiguration(configuration,displayMetrics);
		SharedPreferenceUtil.getInstance().setLanguageCode(code);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Play services are checked first so a fixable problem can show its resolution dialog
		// before the login layout appears.
		checkGooglePlayServices();
		findViews();
		Tracker mTracker;
		Gac application = (Gac) getApplication();
		mTracker = application.getTracker(TrackerName.APP_TRACKER);


		// Handles a launch from an attendance notification: the launching intent is kept and, when
		// the attendance flag is set, notification 100 is cleared.
		if (getIntent() != null) {
			notificationIntent = getIntent();
			if (SharedPreferenceUtil.getInstance().getAttendance()) {

				NotificationManager mNotificationManager =
						(NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancel(100);

				// Only when the notification says the app was in the foreground and the stored
				// APP_STATUS preference is "Running" does the activity skip the login screens;
				// each of the three checks fetches the preference again.
				boolean foreground = notificationIntent.getBooleanExtra("ForegroundActivity", false);
				if (foreground && new PreferencesDao().fetchPreference("APP_STATUS")!= null &&
						new PreferencesDao().fetchPreference("APP_STATUS").getPreferenceValue()!= null &&
						new PreferencesDao().fetchPreference("APP_STATUS").getPreferenceValue().equals("Running")) {
					int projectId = CurrentUserDetails.getProjectId();
					// A notification for a project other than the current one sets
					// showAttendanceDialog and tempProjectId instead of routing; a matching
					// project goes straight to the normal routing.
					if(notificationIntent.getIntExtra("PROJECT_ID", 0) != projectId) {
						showAttendanceDialog = true;
						tempProjectId = notificationIntent.getIntExtra("PROJECT_ID", 0);
					}
					else {
						showProjectsScreenOrMenuScreen();
					}
					// This activity finishes in both cases without inflating a layout, so nothing
					// after this point runs on the notification fast path.
					finish();
					return;

				}
			}
		}
		// Marks the app as running, which is the status the notification fast path above checks on
		// the next launch.
		new PreferencesDao().insertAppStatus("Running");
		languageCode = SharedPreferenceUtil.getInstance().getLanguageCode();
		setLocale(languageCode);


		// An empty stored PIN means no user has completed PIN setup, so the user name and password
		// form is shown; otherwise the PIN unlock layout is shown.
		String userPin = SharedPreferenceUtil.getInstance().getUserPin();
		if (userPin.length() == 0) {

			Gac.sendGaData(mTracker, getClass().getCanonicalName());
			setContentView(R.layout.activity_login_new);

			// refreshView and font_style look up views by id, so both must run after
			// setContentView has inflated the login layout.
			refreshView();
			font_style(1);
			spinnerSelectLanguage = findViewById(R.id.spinner_language_selection);
			ImageButton seePassword = findViewById(R.id.see_password);
			EditText passwordInput = findViewById(R.id.password);
			seePassword.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles the password field: if it is not masked, it becomes masked; if it is
					// masked, it becomes plain text. The first tap on a field that starts masked
					// therefore reveals the password.
					if (passwordInput.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
						passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					} else {
						passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
					}
				}
			});

			// Spinner Drop down elements
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(LoginActivity.this, R.layout.select_language_spinner_layout, languageNameList);

			// Drop down layout style - list view with radio button
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			spinnerSelectLanguage.setAdapter(dataAdapter);
			// Preselects the spinner entry whose code matches the saved language, using the shared
			// index of the two parallel lists.
			int index = languageCodeList.indexOf(languageCode);
			spinnerSelectLanguage.setSelection(index);
			spinnerSelectLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(final AdapterView<?> parentView, final View selectedItemView,
										   final int position, final long id) {
					// Picking a language applies and saves the locale at once, then rewrites the
					// labels of the already inflated views, since existing views do not reload
					// their text when the configuration changes.
					LoginActivity.this.setLocale(languageCodeList.get(position));

					TextView header_1 = findViewById(R.id.header_1);
					TextView login_header = findViewById(R.id.login_header);
					CheckBox remember_me = findViewById(R.id.checkBox);
					TextView text_select_language = findViewById(R.id.text_select_language);
					Button email_sign_in_button = findViewById(R.id.email_sign_in_button);
					TextView text_forgot_password = findViewById(R.id.text_forgot_password);
					TextView tv_forgot_password = findViewById(R.id.tv_forgot_password);
					TextView need_help = findViewById(R.id.need_help);

					header_1.setText(LoginActivity.this.getString(R.string.the_smartest_way_to_manage_your_field_operations));
					login_header.setText(LoginActivity.this.getString(R.string.login));
					remember_me.setText(LoginActivity.this.getString(R.string.remember_me));
					text_select_language.setText(LoginActivity.this.getString(R.string.select_language));
					email_sign_in_button.setText(LoginActivity.this.getString(R.string.login_button_text));
					text_forgot_password.setText(LoginActivity.this.getString(R.string.forgot_password));
					tv_forgot_password.setText(LoginActivity.this.getString(R.string.reset));
					need_help.setText(getString(R.string.need_help));

				}

				@Override
				public void onNothingSelected(final AdapterView<?> arg0) {
				}
			});
		} else {
			// The fingerprint prompt and the version check start before the PIN layout is set;
			// success calls proceed, which skips PIN entry.
			displayBiometricPrompt();
			checkAppVersion();
			Gac.sendGaData(mTracker, getString(R.string.pin_login));
			setContentView(R.layout.activity_login_pin_new);
			ImageView imageView = findViewById(R.id.iv_logo);
			setUserImage(imageView);
			final TextView usernametextview = findViewById(R.id.username_text);
			TextView textView = findViewById(R.id.textView2);
			SpannableString spannableString = new SpannableString(getResources().getString(R.string.enter_pin));

			StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

			// Bolds the characters at positions 11 up to 13 of the enter_pin string; these offsets
			// are fixed, so they only match text that has at least 14 characters.
			int start = 11;

			int end = 14;

			spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			textView.setText(spannableString);


			font_style(2);
			// Looks up the saved user by the stored user name and password to show their full name
			// and a "Not <first name>?" prompt on the PIN layout.
			TblUsers tblUsers = new TblUsersDao(this).doLocalLogin(SharedPreferenceUtil.getInstance().getUserName(),
					SharedPreferenceUtil.getInstance().getUserPassword());
			String name = tblUsers.getFirstName() + " " + tblUsers.getLastName();
			usernametextview.setText(name);
			TextView textView1 = findViewById(R.id.notRegisterUserTxtView);
			textView1.setText("Not "+tblUsers.getFirstName() + " ? " +"Forgot your PIN?");


			final EditText pin1 = findViewById(R.id.user_pin1);
			final EditText pin2 = findViewById(R.id.user_pin2);
			final EditText pin3 = findViewById(R.id.user_pin3);
			final EditText pin4 = findViewById(R.id.user_pin4);
			final LoginActivity context = this;
			// The four PIN boxes form a chain: typing a digit moves focus to the next box and
			// turns the box green, and clearing a box moves focus back to the previous one and
			// restores the plain background.
			pin1.addTextChangedListener(new TextWatcher(){


				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {

					if(!pin1.getText().toString().isEmpty()){
						pin2.requestFocus();
						pin1.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
					}else{
						pin1.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
					}
				}
			});
			pin2.addTextChangedListener(new TextWatcher(){


				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {

					if(!pin2.getText().toString().isEmpty()){
						pin3.requestFocus();
						pin2.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
					}else{
						pin1.requestFocus();
						pin2.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
					}
				}

			});
			pin3.addTextChangedListener(new TextWatcher(){


				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {

					if(!pin3.getText().toString().isEmpty()){
						pin4.requestFocus();
						pin3.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
					}else{
						pin2.requestFocus();
						pin3.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
					}
				}

			});
			pin4.addTextChangedListener(new TextWatcher(){


				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {

					// The last box has no next box, so a filled value only changes its background;
					// the user then triggers loginPin from the layout.
					if(!pin4.getText().toString().isEmpty()){
						pin4.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
					}else{
						pin3.requestFocus();
						pin4.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
					}
				}

			});



		}

	}

	/**
	 * Shows the project logo stored for the current user, loaded by Glide from the app-private
	 * "project_logo" directory; with no stored path the image view is hidden.
	 */
	private void setUserImage(ImageView imageView1)
	{
		String projectLogoFilePath = new TblUsersDao().fetchProjectLogo(CurrentUserDetails.getUserId());
		if(projectLogoFilePath != null && !projectLogoFilePath.isEmpty()){
			// The first 23 characters of the stored path are dropped, and the remainder is used as
			// a file name relative to the project_logo directory.
			String destPath = projectLogoFilePath.substring(23);

			if(destPath != null && !destPath.isEmpty()){
				imageView1.setVisibility(View.VISIBLE);
				File finalPath = new File(Gac.getInstance().getApplicationContext().
						getDir("project_logo", Context.MODE_PRIVATE), destPath);

				Glide.with(this).load(Uri.fromFile(finalPath)).into(imageView1);
			}
		}else{
			imageView1.setVisibility(View.GONE);
		}
	}


	/**
	 * Builds and starts the fingerprint dialog; its negative button falls back to PIN entry, and
	 * results arrive through the BiometricCallback methods of this class.
	 */
	private void displayBiometricPrompt()
	{
		BiometricManager mBiometricManager = new BiometricManager.
				BiometricBuilder(LoginActivity.this)
				.setTitle(getString(R.string.login_using_fingerprint))
				.setSubtitle("")
				.setDescription(getString(R.string.place_your_finger_on_fingerprint_scanner_to_login))
				.setNegativeButtonText(getString(R.string.login_with_pin))
				.build();// Create BiometricManager
		mBiometricManager.authenticate(LoginActivity.this); //Start authentication

	}

	/**
	 * Decides which update dialog to show, based on two preferences: VERSION_REQUIRED, which
	 * forces an update after a grace period, and NEW_VERSION, which only offers one.
	 */
	private void checkAppVersion()
	{
		Preferences p = new PreferencesDao().fetchPreference("VERSION_REQUIRED");
		// When the required version is newer than the installed version, the grace period is
		// counted from the preference's created date, given as yyyyMMdd.
		if(p.getPreferenceValue() !=null && Integer.valueOf(p.getPreferenceValue()) > Gac.getInstance().appVersion()){

			//   Version required to work with server is available
			SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMdd",Locale.US);
			Calendar calendar = Calendar.getInstance();
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
			try {
				// If the date cannot be parsed, the calendar keeps the current time, so the day
				// difference becomes 0 and the mildest reminder is shown.
				calendar.setTime(sdf.parse(p.getCreatedDate()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			int day1 = calendar.get(Calendar.DAY_OF_YEAR);
			calendar = Calendar.getInstance();
			int day2 = calendar.get(Calendar.DAY_OF_YEAR);
			// The difference is taken between days of the year only, so a created date in an
			// earlier year can give a negative value, which is handled as expired.
			int val=day2-day1;
			// Five or more days, or a negative difference, blocks the app with the forced-update
			// dialog; otherwise the dialog argument is 5 minus the days elapsed. For example,
			// created on day 100 and opened on day 103 gives val 3 and
			// showVersionUpdateMessage(2).
			if(val>=5 || val<0)
			{
				showVersionUpdateMessage(0);   // Not Allowed to use current version
			}
			else
			{
				if( val==4)
				{
					showVersionUpdateMessage(1);
				}
				else if(val==3)
				{
					showVersionUpdateMessage(2);
				}
				else if(val==2)
				{
					showVersionUpdateMessage(3);
				}
				else if(val==1)
				{
					showVersionUpdateMessage(4);
				}
				else if(val==0)
				{
					showVersionUpdateMessage(5);
				}
			}
		}
		else
		{
			// With no required update pending, an optional NEW_VERSION newer than the installed
			// version may show the "remind me later" dialog.
			Preferences p1= new PreferencesDao().fetchPreference("NEW_VERSION");
			if(p1.getPreferenceValue() !=null && Integer.valueOf(p1.getPreferenceValue()) > Gac.getInstance().appVersion()) {
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
				// Once the user has chosen to be reminded later, the reminder shows again only
				// when that date is at least three days in the past; both dates are compared as
				// yyyyMMdd integers, so a later date is a larger number.
				if (p1.getUpdatedDate() != null && p1.getUpdatedDate().length() !=0) { // Set when the user clicks "Remind me Later"
					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.DAY_OF_YEAR, -3); // Date 3 days ago
					String date = sdf.format(cal.getTime());
					int val=Integer.valueOf(p1.getUpdatedDate())-Integer.valueOf(date);
					if(Integer.valueOf(p1.getUpdatedDate())<=Integer.valueOf(date))
					{
						showNewVersionAvailableMessage(1);
					}
				}
				else
				{
					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.DAY_OF_YEAR, 0);
					String date = sdf.format(cal.getTime());
					int val=Integer.valueOf(p1.getCreatedDate())-Integer.valueOf(date);
					// Without a reminder date, the dialog shows only on the day the NEW_VERSION
					// preference was created, when the date of today equals the created date.
					if(Integer.valueOf(date)<=Integer.valueOf(p1.getCreatedDate()) && val==0)
					{
						showNewVersionAvailableMessage(1);
					}

				}
			}
		}

	}


	/**
	 * Shows the update dialog: val 1 to 5 selects a reminder text and gives Update and Cancel
	 * buttons on a cancellable dialog, while val 0 selects the blocking text and shows only Update
	 * on a non-cancellable dialog.
	 */
	private void showVersionUpdateMessage(int val){

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LoginActivity.this,R.style.dialogWithShadowTheme);
		View view = View.inflate(LoginActivity.this, R.layout.dialog_update_reminder, null);

		Button updateBtn = view.findViewById(R.id.update_button);
		Button cancelBtn = view.findViewById(R.id.cancel_button);
		TextView dialogTitle = view.findViewById(R.id.dialog_title);
		TextView textView = view.findViewById(R.id.text);
		dialogTitle.setText(getString(R.string.update_available));

		if(val==5)
		{
			textView.setText(R.string.please_update_application);
		}
		else if(val==4)
		{
			textView.setText(R.string.please_update_application4);
		}
		else if(val==3)
		{
			textView.setText(R.string.please_update_application3);
		}
		else if(val==2)
		{
			textView.setText(R.string.please_update_application2);
		}
		else if(val==1)
		{
			textView.setText(R.string.please_update_application1);
		}
		else if(val==0)
		{
			textView.setText(R.string.update_application);
		}

		if(val==5 || val==4 || val==3 || val==2 || val==1 ){     //Update Now and Cancel to be given as options; will allow user to work on application once
			alertDialogBuilder.setCancelable(true);
			updateBtn.setVisibility(View.VISIBLE);
			cancelBtn.setVisibility(View.VISIBLE);
			updateBtn.setAllCaps(false);
			cancelBtn.setAllCaps(false);
			updateBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialogBuilder.setView(null);
					// The activity finishes before the store is opened, so returning from the
					// store does not bring back this login screen; with no network, tapping Update
					// only closes the activity.
					finish();
					if (Gac.getInstance().isNetworkAvailable()) {
						final String appPackageName =LoginActivity.this.getPackageName();
						try {
							// Opens the store app through a market URI; if no app handles it, the
							// same package is opened through the web store URL.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						} catch (android.content.ActivityNotFoundException anfe) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
						}
					}

				}
			});
			alertDialogBuilder.setView(view);
			AlertDialog ifUpdateRequired = alertDialogBuilder.create();
			ifUpdateRequired = alertDialogBuilder.show();
			final  AlertDialog finalIfUpdateRequired = ifUpdateRequired;
			// The cancel listener is attached after show(), because it needs the shown dialog
			// instance to cancel.
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finalIfUpdateRequired.cancel();
				}
			});
		}
		else
			if(val==0){ // Not allowed to use current application version; User has no option except clicking on "Update Now; If clicked user must be redirected to playstore"
				// A non-cancellable dialog with the cancel button hidden leaves Update as the only
				// way to leave the dialog.
				alertDialogBuilder.setCancelable(false); 
				cancelBtn.setVisibility(View.GONE);
			updateBtn.setVisibility(View.VISIBLE);
			updateBtn.setAllCaps(false);
			updateBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialogBuilder.setView(null);
					finish();
					if (Gac.getInstance().isNetworkAvailable()) {
						final String appPackageName =LoginActivity.this.getPackageName();
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						} catch (android.content.ActivityNotFoundException anfe) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
						}
					}

				}
			});
			alertDialogBuilder.setView(view);
			AlertDialog ifUpdateRequired = alertDialogBuilder.create();
			ifUpdateRequired = alertDialogBuilder.show();
		}
	}

	/**
	 * Offers an optional update with Update and Remind-me-later buttons; the remind button acts
	 * only when val is 1, which is the value checkAppVersion passes.
	 */
	private void showNewVersionAvailableMessage(int val){

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LoginActivity.this,R.style.dialogWithShadowTheme);
		View view = View.inflate(LoginActivity.this, R.layout.dialog_new_version_available, null);

		Button updateBtn = view.findViewById(R.id.update_button);
		Button remindMeLaterBtn = view.findViewById(R.id.remind_button);
		TextView dialogTitle = view.findViewById(R.id.dialog_title);
		TextView textView = view.findViewById(R.id.text);
		dialogTitle.setText(R.string.update_available);
		textView.setText(R.string.new_update_available);


		alertDialogBuilder.setCancelable(true); 			//Update Now Button and Remind Later Button have to be shown on user screen
		updateBtn.setVisibility(View.VISIBLE);
		remindMeLaterBtn.setVisibility(View.VISIBLE);
		updateBtn.setAllCaps(false);
		remindMeLaterBtn.setAllCaps(false);
		updateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialogBuilder.setView(null);
				finish();
				if (Gac.getInstance().isNetworkAvailable()) {
					final String appPackageName =LoginActivity.this.getPackageName();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
					}
				}

			}
		});
		alertDialogBuilder.setView(view);
		AlertDialog ifNewVersionAvailable = alertDialogBuilder.create();
		ifNewVersionAvailable = alertDialogBuilder.show();
		final  AlertDialog finalIfNewVersionAvailable = ifNewVersionAvailable;
		remindMeLaterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (val==1) {
					finalIfNewVersionAvailable.cancel();
					// Cancels the dialog and records today as the reminder date, which
					// checkAppVersion compares against the date three days ago.
					updateDate();
				}
			}
		});
	}

	/**
	 * Sets the updated date of the NEW_VERSION preference object fetched from PreferencesDao to
	 * the current date from DateUtil.
	 */
	private void updateDate(){
		Preferences p1 =new PreferencesDao().fetchPreference("NEW_VERSION");
		String date=String.valueOf(DateUtil.getCurrntDate());
		p1.setUpdatedDate(date);
	}

	/**
	 * Asks the user to fix Google Play services only when the error can be resolved by the user; a
	 * service that is updating is accepted, and any exception is only logged.
	 */
	private void checkGooglePlayServices() {
		try {
			int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
			if (status != ConnectionResult.SUCCESS && status != ConnectionResult.SERVICE_UPDATING) {
				if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
					// Request code 1 is passed with the resolution dialog.
					GoogleApiAvailability.getInstance().getErrorDialog(this, status, 1).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Click handler from the layout that opens the help and about screen.
	 */
	public void needHelp(View v) {
		Intent i = new Intent(this, AboutUsActivity.class);
		startActivity(i);
	}


	/**
	 * Click handler from the layout for the SSO button; the SAML login starts with a user-name
	 * check dialog.
	 */
	public void SSOLogin(View v) {
		openDialog();
	}

	/**
	 * Asks for a user name and sends it for SSO validation; an empty field or missing network
	 * shows a toast, and only a non-empty name while online shows the progress dialog and calls
	 * the API.
	 */
	private void openDialog() {


		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Login Validation");

		View viewInflated = LayoutInflater.from(this).inflate(R.layout.sso_login_validation_dilaog, null);
		final EditText input = viewInflated.findViewById(R.id.input);
		builder.setView(viewInflated);

		builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {

			if (Gac.getInstance().isNetworkAvailable()) {

				if (input.getText().toString().isEmpty()) {
					Toast.makeText(this, R.string.enter_valid_username, Toast.LENGTH_SHORT).show();

				} else {

					progressDialog = ProgressDialog.show(this, getString(R.string.verifying_user),
							getString(R.string.please_wait), true, false);

					callAPi(input.getText().toString());
				}

			} else {
				Toast.makeText(this, getResources().getString(R.string.err_msg_no_internet), Toast.LENGTH_SHORT).show();

				dialog.dismiss();
			}

		});
		builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel());

		builder.show();
	}

	/**
	 * Sends the user name in an AppResourceRequest with all other fields 0. Only a 200 response
	 * that reports success, a SAML flag of 1 and a non-null URL opens SAMLAuthActivity with
	 * request code 2; every other response shows an error alert.
	 */
	private void callAPi(String username) {
		Gac.getInstance().getApiClient().SSoLoginValidate(new AppResourceRequest(username, 0, 0, 0, 0)).enqueue(new Callback<AppResourceResponse>() {
			@Override
			public void onResponse(Call<AppResourceResponse> call, Response<AppResourceResponse> response) {


				if (response.body() != null && response.code() == 200) {

					if (response.body().isSuccess() && response.body().getSamlFlag() == 1 && response.body().getSamlURL() != null) {

						Intent intent = new Intent(LoginActivity.this, SAMLAuthActivity.class);
						intent.putExtra("SAML_Url", response.body().getSamlURL());
						// The SAML screen returns through onActivityResult; result code 2 carries
						// the user id extra used to log in.
						startActivityForResult(intent, 2);

					} else if (response.body().isSuccess() && response.body().getSamlFlag() == 0) {

						UiUtil.showAlert(LoginActivity.this, getString(R.string.error), getString(R.string.sso_login_not_for_you));
					} else {

						UiUtil.showAlert(LoginActivity.this, getString(R.string.error), getString(R.string.sso_login_not_for_you));
					}

				} else {
					UiUtil.showAlert(LoginActivity.this, "", getString(R.string.something_went_wrong));
				}


				// The progress dialog is dismissed after the alert or navigation is started, on
				// every response path.
				progressDialog.dismiss();


			}

			@Override
			public void onFailure(Call<AppResourceResponse> call, Throwable t) {
				progressDialog.dismiss();
				UiUtil.showAlert(LoginActivity.this, "", getString(R.string.something_went_wrong));

			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches test the result code, not the request code: result 1 closes this activity,
		// and result 2 means the SAML screen sent back a user name in USER_ID.
		if (resultCode == 1) {
			finish();
		}
		// SAML login returned a user id
		if (resultCode == 2) {
			String userName = data.getStringExtra("USER_ID");
			isSAML = true;
			uNameG = userName;
			uPassG = "";
			// Starts the same background login as the password form, but with an empty password
			// and the SAML flag, so success also leads to the confirm-PIN screen.
			new LoginLoading(userName, "", isSAML).execute("");

		}

	}

	/**
	 * Click handler for the sign-in button: checks that both fields are non-empty, keeps the
	 * values for confirmPin, and then starts LoginLoading.
	 */
	public void doLogin(View view) {
		EditText username = findViewById(R.id.email);
		EditText password = findViewById(R.id.password);
		CheckBox rememberme_Chkbox = findViewById(R.id.checkBox);

		if (username.getText().length() == 0) {
			Toast.makeText(this, R.string.enter_valid_username, Toast.LENGTH_LONG).show();
		} else if (password.getText().length() == 0) {
			Toast.makeText(this, R.string.enter_valid_password, Toast.LENGTH_LONG).show();
		} else {
			uNameG = username.getText().toString();
			uPassG = password.getText().toString();
			Gac.getInstance().hideKeyboard(getCurrentFocus());
			// The previous user's data is deleted before the new login's sync starts, so the sync
			// fills a cleared local store.
			DataCleanUtil.deletePreviousUserData();
			isSAML = false;
			new LoginLoading(uNameG, uPassG, isSAML).execute("");
		}
	}

	/**
	 * Replaces the login layout with the confirm-PIN layout, which has four PIN boxes and four
	 * confirmation boxes linked in one focus chain.
	 */
	private void showConfirmPinScreen()

	{
		setContentView(R.layout.activity_confirm_pin);
		TextView text = findViewById(R.id.pin_header_1);
		TextView text2 = findViewById(R.id.pin_header_2);


		SpannableString pin = new SpannableString(getString(R.string.please_enter_four_digit_pin));
		SpannableString pin2 = new SpannableString(getString(R.string.use_this_pin_to_login));
		text.setText(pin);
		text2.setText(pin2);
		Gac appState = (Gac) getApplication();
		Tracker mTracker = appState.getTracker(TrackerName.APP_TRACKER);
		Gac.sendGaData(mTracker, "Confirm Pin");

		final EditText editText1 = findViewById(R.id.user_pin1);
		final EditText editText2 = findViewById(R.id.user_pin2);
		final EditText editText3 = findViewById(R.id.user_pin3);
		final EditText editText4 = findViewById(R.id.user_pin4);
		final EditText editTextc1 = findViewById(R.id.user_cpin1);
		final EditText editTextc2 = findViewById(R.id.user_cpin2);
		final EditText editTextc3 = findViewById(R.id.user_cpin3);
		final EditText editTextc4 = findViewById(R.id.user_cpin4);

		final LoginActivity context = this;

		editText1.addTextChangedListener(new TextWatcher(){


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(!editText1.getText().toString().isEmpty()){
					editText2.requestFocus();
					editText1.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
				}else{
					editText1.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
				}
			}
		});
		editText2.addTextChangedListener(new TextWatcher(){


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(!editText2.getText().toString().isEmpty()){
					editText3.requestFocus();
					editText2.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
				}else{
					editText1.requestFocus();
					editText2.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
				}
			}

		});
		editText3.addTextChangedListener(new TextWatcher(){


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(!editText3.getText().toString().isEmpty()){
					editText4.requestFocus();
					editText3.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
				}else{
					editText2.requestFocus();
					editText3.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
				}
			}

		});
		editText4.addTextChangedListener(new TextWatcher(){


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// The last PIN box passes focus to the first confirmation box, and clearing that
				// first confirmation box returns focus to it, so the eight boxes act as one
				// sequence.
				if(!editText4.getText().toString().isEmpty()){
					editTextc1.requestFocus();
					editText4.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
				}else{
					editText3.requestFocus();
					editText4.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
				}
			}

		});
		editTextc1.addTextChangedListener(new TextWatcher(){


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(!editTextc1.getText().toString().isEmpty()){
					editTextc2.requestFocus();
					editTextc1.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
				}else{
					editText4.requestFocus();
					editTextc1.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
				}
			}

		});
		editTextc2.addTextChangedListener(new TextWatcher(){


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(!editTextc2.getText().toString().isEmpty()){
					editTextc3.requestFocus();
					editTextc2.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
				}else{
					editTextc1.requestFocus();
					editTextc2.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
				}
			}

		});
		editTextc3.addTextChangedListener(new TextWatcher(){


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(!editTextc3.getText().toString().isEmpty()){
					editTextc4.requestFocus();
					editTextc3.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
				}else{
					editTextc2.requestFocus();
					editTextc3.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
				}
			}

		});
		editTextc4.addTextChangedListener(new TextWatcher(){


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(!editTextc4.getText().toString().isEmpty()){
					editTextc4.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background_green));
				}else{
					editTextc3.requestFocus();
					editTextc4.setBackground(ContextCompat.getDrawable(context, R.drawable.confirm_pin_background));
				}
			}

		});

	}


	/**
	 * Chooses the full sync when the device reports a network, and the local database login
	 * otherwise.
	 */
	private void startLoginProcess(String userName, String password)
	{
		if (Gac.getInstance().isNetworkAvailable())
		{
			startSyncProcess();
		}
		else
		{
			loginFromLocalDatabase(userName, password);
			return;
		}
	}

	/**
	 * Logs in against the local user table; a user id of 0 means no stored match and ends the
	 * attempt with a toast.
	 */
	private void loginFromLocalDatabase(String userName, String password){
		Gac.getInstance().hideKeyboard(getCurrentFocus());
		TblUsersDao tblUserDao = new TblUsersDao(this);
		TblUsers tblUser = tblUserDao.doLocalLogin(userName, password);
		if(tblUser.getUserId() == 0) {
			Toast.makeText(this, R.string.invalid_user_password, Toast.LENGTH_LONG).show();
			return;
		}
		else if(Gac.getInstance().isNetworkAvailable())
			Sync.getInstance().callActiveApiFromPin(tblUser.getUserName(),tblUser.getUserId(),0, this);

		CurrentUserDetails.setUserId(tblUser.getUserId());
		CurrentUserDetails.setUserName(tblUser.getUserName());
		// The project id is reset to 0 here; routing later chooses the project from the
		// notification or from TblProjectsDao.
		CurrentUserDetails.setProjectId(0);
		CurrentUserDetails.setUserType(tblUser.getUserType());

		// Only users whose type is not 1 move on to the next screen; for type 1 the method returns
		// with this activity still showing.
		if (CurrentUserDetails.getUserType() != 1) {
			showProjectsScreenOrMenuScreen();
			return;
		}

	}

	/**
	 * Chooses the first screen after login and then finishes this activity. With an attendance
	 * notification pending, it opens the notification or attendance screen; otherwise it opens the
	 * project list when no project is stored, or the reporting screen for the stored project.
	 */
	private void showProjectsScreenOrMenuScreen()
	{
		int projectId;
		// The notification's project takes priority over the stored project whenever a
		// notification intent is kept and the attendance flag is set.
		if(notificationIntent!=null && SharedPreferenceUtil.getInstance().getAttendance()) {
			projectId = notificationIntent.getIntExtra("PROJECT_ID", 0);
		} else {
			projectId = new TblProjectsDao().getProjectId(CurrentUserDetails.getUserId());
		}

		if(notificationIntent!=null && SharedPreferenceUtil.getInstance().getAttendance()) {
			Intent intent;
			// A NotificationAction extra of 1 opens the notification list; any other value, 0
			// included, opens attendance.
			if (notificationIntent.getIntExtra("NotificationAction", 0) == 1) {
				intent = new Intent(this, NotificationActivity.class);
				intent.putExtra("NOTIFICATION", "push_notification");
			} else {
				intent = new Intent(this, AttendanceActivityNew.class);
			}
			startActivity(createIntentForAttendance(this,projectId, intent));
		} else {
			Intent intent;
			if (projectId == 0) {
				intent = new Intent(this, ProjectListActivity.class);
			} else {
				// The stored project becomes current before the reporting screen opens, so that
				// screen can read it from CurrentUserDetails.
				CurrentUserDetails.setProjectId(projectId);
				intent = new Intent(this, ReportingTypeActivity.class);
			}
			startActivity(intent);
		}
		// These run after the next activity has been started and before finish, marking the app as
		// in the foreground and preparing the Flutter engine.
		updateGAC();
		FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
		finish();
	}

	/**
	 * After a logout the next login shows the push notification once for the user and clears the
	 * logout flag; the foreground flag is set on every login.
	 */
	private void updateGAC() {
		if(SharedPreferenceUtil.getInstance().getLogOutStatus()){
			SharedPreferenceUtil.getInstance().setLogOutStatus(false);
			Gac.getInstance().showPushNotification(CurrentUserDetails.getUserId());
		}
		SharedPreferenceUtil.getInstance().setForegroundStatus(true);
	}

	/**
	 * Copies the attendance extras from notificationIntent into the target intent, so it must be
	 * called only when notificationIntent is non-null. PROJECT_ID is copied only for a nonzero
	 * project, while actionType and USER_ID are always copied; the attendance flag is also set to
	 * true.
	 */
	private Intent createIntentForAttendance(Context context, int projectId, Intent intent) {
		if(projectId != 0)
			intent.putExtra("PROJECT_ID", notificationIntent.getIntExtra("PROJECT_ID", 0));
		intent.putExtra("actionType",notificationIntent.getStringExtra("actionType"));
		SharedPreferenceUtil.getInstance().setAttendance(true);
		intent.putExtra("USER_ID", notificationIntent.getIntExtra("USER_ID", 0));
		return intent;
	}
	/**
	 * Runs the full sync with SyncUtil; the callback ignores the status and, for users whose type
	 * is not 1, rebuilds today's attendance schedules and then routes to the next screen.
	 */
	private void startSyncProcess() {
		Gac.getInstance().hideKeyboard(getCurrentFocus());
		syncUtil = new SyncUtil(getApplicationContext(), this, true, true, true, new SyncUtil.SyncDoneCallback() {
			@Override
			public void syncDone(int status) {

				if (CurrentUserDetails.getUserType() != 1) {
					List<TblProjects> tblProjectList = new TblProjectsDao().fetchProjectList(CurrentUserDetails.getUserId());
					resetAttendanceSchedule(tblProjectList);
					showProjectsScreenOrMenuScreen();
				}
			}
		});

		syncUtil.runSync();
	}

	/**
	 * For each project, today's random attendance slots are turned into a saved schedule when at
	 * least one slot exists; the upload runs once after the loop, and only if the project list is
	 * non-empty.
	 */
	private void resetAttendanceSchedule(List<TblProjects> tblProjectList)
	{
		if(tblProjectList != null && tblProjectList.size() >0)
		{
			for(int i =0 ; i< tblProjectList.size();i++){
				List<RandomAttendanceList> attendanceList;
				RandomAttendanceDao randomAttendanceDao = new RandomAttendanceDao();
				attendanceList = randomAttendanceDao.fetchTodaySlotByProject(tblProjectList.get(i).getProjectId());
				if(attendanceList.size()>0){
					new ScheduleSavedRandomAttendanceDao(this).createAndSaveSchedule(tblProjectList.get(i).getProjectId() ,attendanceList);
				}

			}
			testNetworkConnectionAndUploadScheduleRandomAttendance();
		}
	}

	/**
	 * Uploads the schedule and random attendance data in the background through
	 * AsyncUploadDataUtil; the Uploadable reports true after the sync call returns.
	 */
	private void testNetworkConnectionAndUploadScheduleRandomAttendance()
	{
		new AsyncUploadDataUtil(this, new Uploadable() {
			@Override
			public boolean sendLocalDataOnServer() {
				Sync.getInstance().syncScheduleAndRandomAttendance(LoginActivity.this);
				return true;
			}
		}).execute("");
	}

	/**
	 * Click handler on the confirm-PIN layout. The checks run in order: empty PIN, non-digit
	 * characters, length other than 4, empty confirmation, then equality. For example, "12a4"
	 * reports numbers only, "123" reports four digits, and "1234" against "1243" clears all eight
	 * boxes.
	 */
	public void confirmPin(final View v) {
		EditText pin1 = findViewById(R.id.user_pin1);
		EditText pin2 = findViewById(R.id.user_pin2);
		EditText pin3 = findViewById(R.id.user_pin3);
		EditText pin4 = findViewById(R.id.user_pin4);
		EditText cpin1 = findViewById(R.id.user_cpin1);
		EditText cpin2 = findViewById(R.id.user_cpin2);
		EditText cpin3 = findViewById(R.id.user_cpin3);
		EditText cpin4 = findViewById(R.id.user_cpin4);
		String pin = pin1.getText().toString() + pin2.getText().toString() +
						pin3.getText().toString() + pin4.getText().toString();
		String cPin = cpin1.getText().toString() + cpin2.getText().toString() +
						cpin3.getText().toString() + cpin4.getText().toString();
		if(pin.length() == 0) {
			Toast.makeText(this,R.string.enterPinTxt,Toast.LENGTH_LONG).show();
		} else if (!pin.matches("[0-9]+")) {
			Toast.makeText(this,R.string.enter_only_numbers,Toast.LENGTH_LONG).show();
		} else if (pin.length() != 4) {
			Toast.makeText(this,R.string.enter_four_digit_pin,Toast.LENGTH_LONG).show();
		} else if (cPin.length() == 0) {
			Toast.makeText(this,R.string.confirmPinMsg,Toast.LENGTH_LONG).show();
		} else if(pin.equals(cPin)) {
			// The PIN, user name and password are saved together, so later PIN unlocks can look up
			// the user with doLocalLogin using the stored credentials.
			SharedPreferenceUtil.getInstance().setUserPin(pin);
			SharedPreferenceUtil.getInstance().setUserName(uNameG);
			SharedPreferenceUtil.getInstance().setUserPassword(uPassG);
			startLoginProcess(uNameG, uPassG);

		} else {
			Toast.makeText(this, R.string.pinMismatchErrorMsg, Toast.LENGTH_LONG).show();
			findViewById(R.id.user_pin1).requestFocus();
			((EditText) findViewById(R.id.user_pin1)).setText("");
			((EditText) findViewById(R.id.user_pin2)).setText("");
			((EditText) findViewById(R.id.user_pin3)).setText("");
			((EditText) findViewById(R.id.user_pin4)).setText("");
			((EditText) findViewById(R.id.user_cpin1)).setText("");
			((EditText) findViewById(R.id.user_cpin2)).setText("");
			((EditText) findViewById(R.id.user_cpin3)).setText("");
			((EditText) findViewById(R.id.user_cpin4)).setText("");
		}
	}

	/**
	 * Click handler on the PIN layout: joins the four boxes and compares the result with the
	 * stored PIN. An empty entry is rejected before the comparison; a wrong PIN clears the boxes
	 * and puts focus back on the first box.
	 */
	public void loginPin(final View v) {
		FreshChatUtil.getInstance().setSupportUser(Gac.getInstance());
		EditText pin1 = findViewById(R.id.user_pin1);
		EditText pin2 = findViewById(R.id.user_pin2);
		EditText pin3 = findViewById(R.id.user_pin3);
		EditText pin4 = findViewById(R.id.user_pin4);
		String pin = pin1.getText().toString() + pin2.getText().toString() +
						pin3.getText().toString() + pin4.getText().toString();
		// Also used by onAuthenticationSuccessful through proceed, so a fingerprint match and a
		// correct PIN lead to the same login path.
		if (!pin.isEmpty() && SharedPreferenceUtil.getInstance().getUserPin().equalsIgnoreCase(pin)) {
			proceed();
		} else {
			UiUtil.showAlert(LoginActivity.this, getString(R.string.headerErrorText), getString(R.string.invalid_pin_message));
			((EditText) findViewById(R.id.user_pin1)).setText("");
			((EditText) findViewById(R.id.user_pin2)).setText("");
			((EditText) findViewById(R.id.user_pin3)).setText("");
			((EditText) findViewById(R.id.user_pin4)).setText("");
			findViewById(R.id.user_pin1).requestFocus();
		}
	}



	/**
	 * After a PIN or fingerprint unlock, it chooses between an online login with a full sync and
	 * an offline login from the local database.
	 */
	private void proceed(){
		// The online path needs three conditions: no sync done today, a network, and no pending
		// attendance notification. If any of them fails, the local login is used.
		if (!SharedPreferenceUtil.getInstance().getTodaySyncPref()&& Gac.getInstance().isNetworkAvailable() &&
				(notificationIntent == null || !SharedPreferenceUtil.getInstance().getAttendance())) {
			TblUsers tblUsers = new TblUsersDao(this).
					doLocalLogin(SharedPreferenceUtil.getInstance().getUserName(), SharedPreferenceUtil.getInstance().getUserPassword());
			CurrentUserDetails.setUserId(tblUsers.getUserId());
			CurrentUserDetails.setUserName(tblUsers.getUserName());
			CurrentUserDetails.setProjectId(0);
			CurrentUserDetails.setUserType(tblUsers.getUserType());

			Gac.getInstance().hideKeyboard(getCurrentFocus());
			// Uploading the Firebase token since the user is online.
			new AsyncUploadDataUtil(this, new Uploadable() {
				@Override
				public boolean sendLocalDataOnServer() {
					TblUsers tblUsers = new TblUsersDao().getUser();
					new WebServiceGateway().saveFirebaseToken(tblUsers.getUserName(),tblUsers.getUserId());
					return true;
				}
			}).execute("");
			startSyncProcess();
			return;
		}
		else {
			try {
				// Old data is deleted at most once per day, as tracked by the daily delete flag; a
				// failure is logged and the local login still runs.
				if(!SharedPreferenceUtil.getInstance().getTodayDeletePref()){
					DataCleanUtil.deleteOldData(getApplicationContext());
					SharedPreferenceUtil.getInstance().setTodayDeletePref(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			loginFromLocalDatabase(SharedPreferenceUtil.getInstance().getUserName(),SharedPreferenceUtil.getInstance().getUserPassword());
		}
	}



	/**
	 * Applies the bundled Helvetica fonts: mode 1 styles the credential form and mode 2 styles the
	 * PIN layout. The sign-in button is styled in both modes, so both layouts need a view with
	 * that id.
	 */
	private void font_style(int login_mode){
		Typeface lightTypeface = Typeface.createFromAsset(getAssets(),"Helvetica LT 45 Light.ttf");
		Typeface regularTypeface = Typeface.createFromAsset(getAssets(),"Helvetica LT 45 Light.ttf");
		Typeface boldTypeface = Typeface.createFromAsset(getAssets(),"Helvetica LT 65 Medium.ttf");


		Button email_sign_in_button = findViewById(R.id.email_sign_in_button);
		email_sign_in_button.setTypeface(boldTypeface);
		if( login_mode == 1){
			CheckBox remember_me = findViewById(R.id.checkBox);
			remember_me.setTypeface(boldTypeface);
			EditText username = findViewById(R.id.email);
			username.setTypeface(regularTypeface);
			EditText password = findViewById(R.id.password);
			password.setTypeface(regularTypeface);
		}
		if(login_mode == 2){
			Button another_user = findViewById(R.id.another_user);
			another_user.setTypeface(boldTypeface);
			TextView notRegisterUserTextView = findViewById(R.id.notRegisterUserTxtView);
			notRegisterUserTextView.setTypeface(lightTypeface);
			EditText user_pin1 = findViewById(R.id.user_pin1);
			user_pin1.setTypeface(regularTypeface);
			EditText user_pin2 = findViewById(R.id.user_pin2);
			user_pin2.setTypeface(regularTypeface);
			EditText user_pin3 = findViewById(R.id.user_pin3);
			user_pin3.setTypeface(regularTypeface);
			EditText user_pin4 = findViewById(R.id.user_pin4);
			user_pin4.setTypeface(regularTypeface);
		}
	}


	/**
	 * Click handler on the PIN layout for switching user: sets the current user id from the stored
	 * credentials, then logs out unless unsent data exists. If data is unsent, the dialog offers
	 * only a dismiss button, so no logout happens.
	 */
	public void loginAsOtherUser(View v) {
		TblUsersDao tblUserDao = new TblUsersDao(this);

		TblUsers tblUser = tblUserDao.doLocalLogin(SharedPreferenceUtil.getInstance().getUserName(),
						SharedPreferenceUtil.getInstance().getUserPassword());

		CurrentUserDetails.setUserId(tblUser.getUserId());

		if (Gac.getInstance().checkUnSentData()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.menu_text_logout)
							.setMessage(R.string.logout_message_when_unsynced_data_exist);
			builder.setIcon(getResources().getDrawable(R.drawable.ic_logout));
			builder.setCancelable(true);
			builder.setNegativeButton(R.string.dialog_negative_text, null);
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else {
			Gac.getInstance().logOut();
		}

	}


	/**
	 * Underlines the reset link and makes it open the password reset screen; the null check leaves
	 * layouts without that view untouched.
	 */
	void refreshView() {
		tvForgotPassword = findViewById(R.id.tv_forgot_password);
		if (tvForgotPassword != null) {
			tvForgotPassword.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			tvForgotPassword.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent showActivity = new Intent(LoginActivity.this, ResetPassword.class);
					startActivity(showActivity);
				}
			});

		}

	}

	/**
	 * Errors, failed matches and help messages from the fingerprint prompt are ignored, leaving
	 * the PIN boxes as the way to unlock.
	 */
	@Override
	public void onAuthenticationError(int errorCode, CharSequence errString) {

	}

	@Override
	public void onAuthenticationFailed() {

	}

	@Override
	public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

	}

	@Override
	public void onSdkVersionNotSupported() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_sdk_not_supported),
						Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationNotSupported() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_hardware_not_supported),
						Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationNotAvailable() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_fingerprint_not_available),
						Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationPermissionNotGranted() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_permission_not_granted),
						Toast.LENGTH_LONG).show();
		// Requests both biometric and fingerprint permissions with request code 2 after telling
		// the user the permission is missing.
		ActivityCompat.requestPermissions(LoginActivity.this,
				new String[]{Manifest.permission.USE_BIOMETRIC,Manifest.permission.USE_FINGERPRINT }, 2);
	}

	@Override
	public void onBiometricAuthenticationInternalError(String error) {
		Toast.makeText(getApplicationContext(), error,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onAuthenticationCancelled() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_cancelled),
						Toast.LENGTH_LONG).show();
	}

	/**
	 * A successful fingerprint match follows the same path as a correct PIN.
	 */
	@Override
	public void onAuthenticationSuccessful() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_success),
						Toast.LENGTH_LONG).show();
		proceed();
	}

	@Override
	public void onBackPressed() {
		// The parent handler already finishes the activity; calling finish again has no further
		// effect on an activity that is already finishing.
		super.onBackPressed();
		finish();
	}

	/**
	 * Returns true only when the two integer PINs are equal.
	 */
	private boolean validateUserPin(int intUserpin, int intCUserpin){
		if(intCUserpin == intUserpin){
			return true;
		}else{
			return false;
		}
	}
}
