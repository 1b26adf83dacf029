/*
 * Captures a handwritten signature, or shows a saved one, together with optional signatory name
 * and designation fields. The answer value is either the prefix "data:image/jpeg;base64," plus the
 * name of a JPEG file in the app's private MWA_Images directory, the prefix plus inline base64
 * image data, or another non-empty string that is loaded through Glide. The remarks hold name and
 * designation joined as "name-designation". createAnswerUi inflates the layout and chooses drawing
 * or display mode. validateAndSaveAnswer writes a new drawing to a file, checks that the file
 * decodes, applies the mandatory and signatory checks, and saves through saveAnswerForRemarks.
 */
package com.syvivik.questionnaire;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvivik.R;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.QuestionDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.view.SignatureView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class DigitalSignatureView extends AbstractQuestionView
{
	private static final String TAG = "DigitalSignatureView";
	private SignatureView signatureView;
	private ImageView imageView;
	private Button clearButton;
	/**
	 * The file name from the last saveBitmap call. It is also embedded in selectedAnswerValue.
	 */
	private String imageFileName;

	private String ERROR_HEADER;
	private String ERROR_MESSAGE;

	/**
	 * The saved answer string in one of the three forms described above. An empty string means no
	 * image.
	 */
	private String selectedAnswerValue;
	/**
	 * Signatory details in the form "name-designation", split on "-" when shown and rebuilt from
	 * the fields when saved.
	 */
	private String remarks;
	private EditText editTextName;
	private EditText editTextDesignation;
	private ProgressBar progressBar;

	private final boolean isEditClicked;

	DigitalSignatureView(Context inContext,
						 LinearLayout inContainerLayout,
						 QuestionDetail inQuestionDetail,
						 boolean isEditClicked)
	{
		super( inContext, inContainerLayout, inQuestionDetail  );

		this.isEditClicked = isEditClicked;
	}

	@Override
	void createAnswerUi()
	{
		ERROR_HEADER = mContext.getString( R.string.mandatory_question );
		ERROR_MESSAGE = mContext.getString( R.string.please_submit_answer_as_this_is_a_mandatory_question );

		// Runs on every build. If there is no completed activity, the fields keep their current
		// values.
		initializeOldAnswerIfPresent();

		dynamicContainer.removeAllViews();

		View signatureLayout = View.inflate( mContext, R.layout.digital_signature_layout, null );

		signatureLayout.findViewById( R.id.image_view_parent );

		signatureView = signatureLayout.findViewById(R.id.signature_view );
		imageView = signatureLayout.findViewById( R.id.image_view );
		clearButton = signatureLayout.findViewById( R.id.clear_button );
		editTextName = signatureLayout.findViewById( R.id.edit_text_name );
		editTextDesignation = signatureLayout.findViewById( R.id.edit_text_designation );

		// The preview is full screen width and half as tall. For example, 1080 px wide gives 1080
		// x 540.
		int width = mContext.getResources().getDisplayMetrics().widthPixels;
		imageView.getLayoutParams().width = width;
		imageView.getLayoutParams().height = width / 2;
		editTextName.setVisibility( View.GONE );
		editTextDesignation.setVisibility(View.GONE );

		progressBar = new ProgressBar( mContext );
		progressBar.setVisibility( View.GONE );

		// Returns to drawing mode with blank, hidden fields. The empty answer means the next save
		// stores only a new drawing.
		clearButton.setOnClickListener(view -> {
			editTextName.setText("");
			editTextDesignation.setText( "" );

			editTextName.setVisibility( View.GONE );
			editTextDesignation.setVisibility(View.GONE );
			imageView.setVisibility( View.GONE );
			signatureView.setVisibility(View.VISIBLE );

			if (signatureView != null)
			{
				signatureView.clearCanvas();
			}

			selectedAnswerValue="";
			signatureView.setActivityDone(false);
		});

		// Touching the pad reveals the name and designation fields allowed by the flags. Returning
		// false still passes the touch to the SignatureView so drawing works.
		signatureView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (questionDetail.getSignatoryNamFlag() == 1)
				{
					editTextName.setVisibility(View.VISIBLE);
				}
				if (questionDetail.getSignatoryDesignationFlag() == 1)
				{
					editTextDesignation.setVisibility(View.VISIBLE);
				}

				return false;
			}
		});

		// A saved answer, or any non-zero activity status, switches to display mode. Only status 1
		// also locks the fields and hides the clear button.
		if ((selectedAnswerValue != null && !selectedAnswerValue.equals("")) || storeActivity.getStoreActivityStatus() != 0)
		{
			if(storeActivity.getStoreActivityStatus() == 1)
			{
				signatureView.setVisibility( View.GONE );
				imageView.setVisibility( View.VISIBLE );

				editTextName.setEnabled( false );
				editTextDesignation.setEnabled( false );

				clearButton.setVisibility( View.GONE );
				if (selectedAnswerValue == null || selectedAnswerValue.equals(""))
				{

				}
				else
				{
					showHideRemarkLayout();
				}
			}
			else
			{
				signatureView.setVisibility( View.GONE );
				imageView.setVisibility( View.VISIBLE );

				if (selectedAnswerValue == null || selectedAnswerValue.equals(""))
				{
				}
				else
				{
					showHideRemarkLayout();
				}
			}
		}
		else
		{
			// Drawing mode: the fields are cleared by showHideRemarkLayout and then hidden again
			// until the pad is touched.
			signatureView.setVisibility( View.VISIBLE );
			imageView.setVisibility( View.GONE );

			showHideRemarkLayout();

			editTextName.setVisibility( View.GONE );
			editTextDesignation.setVisibility(View.GONE);
		}

		setImageFromBitmapEncodedString(selectedAnswerValue);

		if ( questionIsNotEditable() )
		{
			signatureView.setEnabled( false );
			imageView.setEnabled( false );
			editTextName.setEnabled( false );
			editTextDesignation.setEnabled( false );

			clearButton.setEnabled( false );
			progressBar.setEnabled( false );
		}

		dynamicContainer.addView( signatureLayout );
		dynamicContainer.addView( progressBar );
	}

	private void showHideRemarkLayout()
	{
		// Remarks are split only when an image exists. For example, "Name-Role" fills both fields,
		// and "Name" fills only the name.
		if (selectedAnswerValue != null && selectedAnswerValue.length() != 0)
		{
			String[] splited = remarks.split("-");
			if (splited.length == 1)
			{
				editTextName.setText( splited[0] );
				editTextDesignation.setText("");
			}
			else if (splited.length == 2)
			{
				editTextName.setText( splited[0] );
				editTextDesignation.setText( splited[1] );
			}
		}
		else
		{
			editTextName.setText( "" );
			editTextDesignation.setText("");
		}

		if (questionDetail.getSignatoryNamFlag() == 1)
		{
			editTextName.setVisibility( View.VISIBLE );

		}
		else
		{
			editTextName.setText( "" );
			editTextName.setVisibility( View.GONE );
		}

		if (questionDetail.getSignatoryDesignationFlag() == 1)
		{
			editTextDesignation.setVisibility( View.VISIBLE );
		}
		else
		{
			editTextDesignation.setText( "" );
			editTextDesignation.setVisibility( View.GONE );
		}

		// Rebuilds remarks from what the fields now show, so hidden fields give empty parts. For
		// example, two empty fields give "-".
		remarks = editTextName.getText().toString()+"-"+editTextDesignation.getText().toString();
	}

	@Override
	void initializeOldAnswerIfPresent()
	{
		if (questionDetail.getCompleteActivity() != null)
		{
			selectedAnswerValue = questionDetail.getCompleteActivity().getAnswerValue();
			remarks = questionDetail.getCompleteActivity().getRemarks();
		}
	}

	@Override
	public boolean validateAndSaveAnswer()
	{
		// Nothing to save: no drawing view and no stored answer.
		if(signatureView==null && (selectedAnswerValue == null ) )
			return false;

		// Every return path after this point dismisses the dialog.
		final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Saving Image", true);

		// A new drawing replaces the stored one. The old file name is recovered by stripping the
		// prefix, that file is deleted, and the new bitmap is written.
		if ( signatureView != null && signatureView.isActivityDone() )
		{
			if(selectedAnswerValue != null ) deleteImageFile(selectedAnswerValue.replace("data:image/jpeg;base64,", ""));
			selectedAnswerValue = saveBitmap( signatureView.getBitmap() );
		}

		if(!validateImage())
		{
			Toast.makeText( mContext, "Please update image as it seems to got corrupted.", Toast.LENGTH_LONG ).show();

			progressDialog.dismiss();
			return false;
		}

		boolean isValid = super.validate(selectedAnswerValue);

		if (isValid)
		{
			if (questionDetail.getMandatoryFlag() == 1 && (selectedAnswerValue == null || selectedAnswerValue.equals("")))
			{
				UiUtil.showAlert( mContext, ERROR_HEADER, ERROR_MESSAGE );
				progressDialog.dismiss();
				return false;
			}

			if (questionDetail.getSignatoryNamFlag() == 1 || questionDetail.getSignatoryDesignationFlag() == 1)
			{
				if (selectedAnswerValue == null || selectedAnswerValue.equals("") )
				{

				}
				else
				{
					remarks = editTextName.getText().toString()+"-"+editTextDesignation.getText().toString();

					// Java drops trailing empty parts when splitting. So "-" gives 0 parts,
					// "Name-" gives 1 part, and "-Role" gives 2 parts with the first empty. These
					// cases drive the three checks below.
					String[] splited = remarks.split("-");

					if (splited.length == 0 && selectedAnswerValue != null)
					{
						Toast.makeText( mContext, " Please fill the required details. ", Toast.LENGTH_SHORT ).show();
						progressDialog.dismiss();
						return false;
					}
					else if (splited.length == 1 && questionDetail.getSignatoryNamFlag() == 1 && questionDetail.getSignatoryDesignationFlag() == 1)
					{
						Toast.makeText( mContext, " Please fill the required details. ", Toast.LENGTH_SHORT ).show();
						progressDialog.dismiss();
						return false;
					}
					else if (splited.length == 2 && questionDetail.getSignatoryNamFlag() == 1 && questionDetail.getSignatoryDesignationFlag() == 1
							&& (splited[0].equals("") || splited[1].equals("")) )
					{
						Toast.makeText( mContext, " Please fill the required details. ", Toast.LENGTH_SHORT ).show();
						progressDialog.dismiss();
						return false;
					}
				}

			}

			if (selectedAnswerValue == null)
			{
				selectedAnswerValue = signatureView.isActivityDone() ? saveBitmap( signatureView.getBitmap() ) : "";
			}

			// Remarks are rebuilt again here, so the saved value always reflects the fields at
			// save time.
			remarks = editTextName.getText().toString()+"-"+editTextDesignation.getText().toString();

			saveAnswerForRemarks(selectedAnswerValue, remarks);

			progressDialog.dismiss();
			return true;
		}

		progressDialog.dismiss();
		return false;
	}

	private String saveBitmap(Bitmap bitmap)
	{
		// The name combines the question, project and user ids with the current date and time, so
		// each save writes a new file.
		imageFileName ="MWA000"+questionDetail.getQuestionId()+ "P000"
				+ CurrentUserDetails.getProjectId()+"U000"
				+ CurrentUserDetails.getUserId()
				+ DateUtil.getCurrentDateWithTime()+".jpg";

		try
		{
			// Files go in the app's private MWA_Images directory. Loaders and deleteImageFile
			// resolve names against the same directory.
			File imagePath = new File(Gac.getInstance().getApplicationContext().getDir( "MWA_Images", Context.MODE_PRIVATE), imageFileName);

			FileOutputStream fOutputStream = new FileOutputStream( imagePath );
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);

			fOutputStream.flush();
			fOutputStream.close();
		}
		catch (Exception e)
		{
			Log.e("Could not save",e.getMessage());
			e.printStackTrace();
		}

		// The stored answer carries the file name behind the data-URI prefix, not the encoded image
		selectedAnswerValue = "data:image/jpeg;base64," + imageFileName;

		return selectedAnswerValue;
	}

	/**
	 * Only file references are checked: the file must exist, decode and re-compress. Null values
	 * and values without a file reference pass.
	 */
	private boolean validateImage()
	{
		if(selectedAnswerValue != null) {
			if(selectedAnswerValue.contains("data:image/jpeg;base64,") && selectedAnswerValue.contains("jpg")) {
				// 23 is the length of the "data:image/jpeg;base64," prefix, so the rest is the
				// file name.
				String imageStringForBitMap = selectedAnswerValue.substring(23, selectedAnswerValue.length());

				try {
					File imgFile = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), imageStringForBitMap);

					if (imgFile.exists()) {

						Bitmap bitMap = BitmapFactory.decodeFile(imgFile.toString());

						ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
						bitMap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);

						byte[] byteArray = byteArrayOutputStream.toByteArray();

						if (byteArray != null)
							return true;
						else
							return false;
					} else {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();

					// A decode failure is reported to Crashlytics and then fails validation.
					Gac.getInstance().getCrashlytics().recordException(e);
					return false;
				}

			}
			else
				return true;
		}else
			return true;

	}

	private void deleteImageFile(String imagePath) {
		try {
			// The path is resolved inside MWA_Images. The delete result is ignored.
			File fileDelete = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE),imagePath);
			fileDelete.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the preview by answer form: a prefixed ".jpg" name is read from the private directory,
	 * other prefixed data is decoded from base64, and any other non-empty value is loaded through
	 * Glide. A null or empty value hides the image.
	 */
	private void setImageFromBitmapEncodedString(final String data)
	{
		if (data != null && data.contains("data:image/jpeg;base64,"))
		{

			if (data.contains(".jpg")) {
				String imageStringForBitMap = data.substring(23);

				try {

					File imgFile = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), imageStringForBitMap);

					Uri imageUri = Uri.fromFile(imgFile);
					imageView.setImageURI(imageUri);
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}else {
				String imageData = data.substring(23,data.length());

				try {
					final byte[] decodedBytes = Base64.decode(imageData, Base64.DEFAULT);

					final Bitmap bm = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

					imageView.setImageBitmap(bm);
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			imageView.setVisibility(View.VISIBLE);
		}
		else if (data != null && data.length() > 0)
        {
        	// Without a network, nothing is loaded and the image view keeps its current state.
        	if( Gac.getInstance().isNetworkAvailable() )
			{
				progressBar.setVisibility( View.VISIBLE );

				Glide.with( mContext).load( data ).addListener(
						new RequestListener<Drawable>()
						{
							@Override
							public boolean onLoadFailed(GlideException e,
														Object model,
														Target<Drawable> target,
														boolean isFirstResource)
							{
								progressBar.setVisibility( View.GONE );
								Toast.makeText( mContext,  R.string.network_connection_error_message, Toast.LENGTH_SHORT ).show();

								// Returning false leaves Glide's normal failure handling in place;
								// the listener only hides the spinner and shows a toast.
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource,
														   Object model, Target<Drawable> target,
														   DataSource dataSource,
														   boolean isFirstResource)
							{
								progressBar.setVisibility( View.GONE );

								return false;
							}
						})
					.into( imageView );
			}
        }
        else
            imageView.setVisibility(View.GONE);
	}

	private boolean questionIsNotEditable()
	{
		// The same lock rule as the checkbox question: edit mode combined with an editable flag of
		// 0.
		return isEditClicked && questionDetail.getIsEditableFlag() == 0;
	}
}
