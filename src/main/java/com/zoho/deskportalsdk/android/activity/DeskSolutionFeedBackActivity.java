/*
 * Collects an email address and free-text feedback for one solution article, identified by the
 * "solutionId" extra, and submits them through DeskSolutionFeedbackViewModel backed by the shared
 * DeskBaseRepository. Focus listeners on the two inputs show inline errors when the user leaves a
 * field, and sendComments repeats the full validation before calling sendFeedback. The email,
 * feedback and solutionId fields are shared by the listeners and sendComments. When a stored user
 * email exists, the email input is hidden and that address is used. A successful result shows a
 * thank-you toast and closes the screen.
 */
package com.zoho.deskportalsdk.android.activity;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DrawableHelper;
import com.zoho.deskportalsdk.android.util.PoweredbyHide;
import com.zoho.deskportalsdk.android.util.TypefaceUtils;
import com.zoho.deskportalsdk.android.viewmodel.DeskSolutionFeedbackViewModel;

public class DeskSolutionFeedBackActivity extends DeskBaseActivity {

    FloatingActionButton sendButton;
    EditText emailAddress;
    EditText articleFeedback;
    TextInputLayout textInputLayoutEmail, textInputLayoutFeedback;
    /**
     * Holds -1 until onCreate reads the extra; Bundle.getLong returns 0 when the key is absent
     * from the extras.
     */
    long solutionId = -1;
    /**
     * Last values read from the inputs; email can also hold the stored user email set at the end
     * of onCreate, which the focus listeners keep while the field is empty.
     */
    String email, feedback;
    private DeskFileHandler fileHandler;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the default font only when TypefaceUtils reports it isn't loaded yet.
        if (!TypefaceUtils.isLoaded) {
            TypefaceUtils.setDefaultFont();
        }

        setContentView(R.layout.desksolution_feed_back_activity);


        // getExtras() is dereferenced directly, so the starting intent must carry extras.
        solutionId = getIntent().getExtras().getLong("solutionId");

        Toolbar toolbar = findViewById(R.id.deskSolutionFeedbackToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Below API 21 the back arrow is tinted by hand with the theme's textColorPrimaryInverse
        // color; from API 21 on, the drawable resource is set as is.
        if (Build.VERSION.SDK_INT < 21) {

            TypedValue typedValue = new TypedValue();
            int[] color = new int[]{android.R.attr.textColorPrimaryInverse};
            final TypedArray array = this.obtainStyledAttributes(typedValue.data, color);
            // Falls back to 0, a fully transparent color, when the attribute yields no color.
            int primaryColor = array.getColor(0, 0);

            final Drawable customHomeAsUpIndicator = DrawableHelper.withContext(DeskSolutionFeedBackActivity.this)
                    .withColor(primaryColor)
                    .withDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.desk_ic_arrow_back_24dp))
                    .tint()
                    .get();

            getSupportActionBar().setHomeAsUpIndicator(customHomeAsUpIndicator);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.desk_ic_arrow_back_24dp);

        }


        TextView skipButton = findViewById(R.id.deskSkipButton);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        sendButton = findViewById(R.id.deskSendIcon);

        emailAddress = findViewById(R.id.deskArticleFeedbackEmail);
        articleFeedback = findViewById(R.id.deskArticleFeedback);

        textInputLayoutEmail = findViewById(R.id.deskArticleFeedbackEmailLayout);
        textInputLayoutFeedback = findViewById(R.id.deskArticleFeedbackLayout);

        emailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Keeps the previous email when the field is empty, so a stored or earlier-typed
                // address survives; the error checks below act only on losing focus, when b is
                // false.
                email = TextUtils.isEmpty(emailAddress.getText().toString()) ? email : emailAddress.getText().toString();
                feedback = articleFeedback.getText().toString();
                if (!b && (email == null || email.equals(""))) {
                    textInputLayoutEmail.setErrorEnabled(true);
                    textInputLayoutEmail.setError(getString(R.string.desk_library_empty_error_message_email));

                } else if (!b && !(Patterns.EMAIL_ADDRESS.matcher(email).matches())) {

                    textInputLayoutEmail.setErrorEnabled(true);
                    textInputLayoutEmail.setError(getString(R.string.desk_library_newticket_email_error));

                } else {

                    // Reached on gaining focus or on leaving with a valid address; the error text
                    // is cleared only for a valid address, while error display is turned off in
                    // both cases.
                    if (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                        textInputLayoutEmail.setError(null);
                        textInputLayoutEmail.setErrorEnabled(false);
                    }
                    textInputLayoutEmail.setErrorEnabled(false);
                }

            }
        });

        articleFeedback.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                email = TextUtils.isEmpty(emailAddress.getText().toString()) ? email : emailAddress.getText().toString();
                feedback = articleFeedback.getText().toString();

                // Empty feedback on losing focus shows the feedback error; gaining focus or
                // leaving with text clears it.
                if (!b && (feedback.equals("") || feedback.equals(null))) {

                    textInputLayoutFeedback.setErrorEnabled(true);
                    textInputLayoutFeedback.setError(getString(R.string.desk_library_feed_back_error_message));

                } else {

                    textInputLayoutFeedback.setError(null);
                    textInputLayoutFeedback.setErrorEnabled(false);
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComments(view);
            }
        });

        PoweredbyHide poweredbyHide = new PoweredbyHide();
        poweredbyHide.setListenerToRootView(DeskSolutionFeedBackActivity.this, (LinearLayout) findViewById(R.id.desk_powered_by));

        fileHandler = DeskFileHandler.getInstance(getApplicationContext());

        // A non-empty stored email hides the email input, and sendComments then falls back to this
        // address because the hidden field stays empty.
        email  = fileHandler.getCurrentUserEmailID();

        if (!TextUtils.isEmpty(email)) {
            textInputLayoutEmail.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow acts as back, and the item is still passed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }

    public void sendComments(View view) {
        // Unlike the focus listeners, an empty field falls back to the stored email rather than
        // the last-typed value; with no stored email and an empty field, email is null or empty
        // and the empty-email error is shown.
        email = TextUtils.isEmpty(emailAddress.getText().toString()) ? fileHandler.getCurrentUserEmailID() : emailAddress.getText().toString();

        feedback = articleFeedback.getText().toString();
        // Only the first failing check below sets an error, in the order empty email, email
        // format, empty feedback, so the earlier feedback error is cleared first.
        textInputLayoutFeedback.setErrorEnabled(false);

        if (email == null || email.equals("")) {
            textInputLayoutEmail.setErrorEnabled(true);
            textInputLayoutEmail.setError(getString(R.string.desk_library_empty_error_message_email));

        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

            textInputLayoutEmail.setErrorEnabled(true);
            textInputLayoutEmail.setError(getString(R.string.desk_library_newticket_email_error));

        } else if (feedback.equals("") || feedback.equals(null)) {

            textInputLayoutFeedback.setErrorEnabled(true);
            textInputLayoutFeedback.setError(getString(R.string.desk_library_feed_back_error_message));

        } else {

            // The observer in sendFeedback shows the outcome and closes the screen on success.
            sendFeedback(email, solutionId, feedback);
        }

    }

    private void sendFeedback(String email, long id, String feedback) {

        DeskBaseRepository repository = DeskBaseRepository.getInstance(getApplicationContext());

        // ViewModelProviders returns the same view model for this activity on each call, and init
        // must be given the repository before articleFeedback is called.
        DeskSolutionFeedbackViewModel model = ViewModelProviders.of(DeskSolutionFeedBackActivity.this).get(DeskSolutionFeedbackViewModel.class);

        model.init(repository);

        // Every send that passes validation registers another observer, tied to this activity's
        // lifecycle, on the LiveData that articleFeedback returns.
        model.articleFeedback(email, id, feedback).observe(DeskSolutionFeedBackActivity.this, new Observer<DeskModelWrapper<Boolean>>() {
            @Override
            public void onChanged(DeskModelWrapper<Boolean> booleanDeskModelWrapper) {

                DeskErrorModel errorModel = booleanDeskModelWrapper.getErrorModel();

                // Error codes other than 101 and 102 show nothing, and a false result without an
                // error also shows nothing and leaves the screen open.
                if (booleanDeskModelWrapper.getErrorModel() != null) {
                    // 101: no internet connection, 102: API failure with a server message
                    if (101 == errorModel.getErrorCode()) {

                        Toast.makeText(DeskSolutionFeedBackActivity.this, R.string.DeskPortal_Error_message_noInternet, Toast.LENGTH_SHORT).show();

                    } else if (102 == errorModel.getErrorCode()) {

                        Toast.makeText(DeskSolutionFeedBackActivity.this, errorModel.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }

                } else if (booleanDeskModelWrapper.getData()) {

                    Toast.makeText(DeskSolutionFeedBackActivity.this, R.string.desk_library_thanksforcomment, Toast.LENGTH_SHORT).show();
                    finish();

                }
            }
        });
    }
}
