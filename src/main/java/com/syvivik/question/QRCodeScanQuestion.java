/*
 * Builds the card for a barcode or QR-scan question: the question text above an inflated layout
 * holding a scan button and a result TextView, inserted into the container at the question's
 * position. Clicking the button passes the current result string, the result view and the question
 * to the hosting QuestionActivity's initiateScanner. After the card is added, a saved non-empty
 * answer is copied into the result field and shown. In edit mode, a question whose editable flag
 * is 0 has both views disabled.
 */
package com.syvivik.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.activity.QuestionActivity;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;

import java.util.List;

public class QRCodeScanQuestion {

	private final boolean isEditClicked;
	private static final String TAG = "QRCodeScanQuestion";
	private LinearLayout dynamicContainer;
	private Context mContext;
	private Question question;
	private List<Question> questionList;
	private Button btnScanQRCode;
	/**
	 * Java strings are immutable, so initiateScanner cannot change this field through the value it
	 * is passed.
	 */
	private String qrCodeResult;
	private TextView textQRCodeResult;

	private StoreActivityUiModel storeActivity;

	QRCodeScanQuestion(Context context, LinearLayout questionContainer, List<Question> questionList,
	                   Question question, StoreActivityUiModel storeActivity, boolean isEditClicked) {
		this.dynamicContainer = questionContainer;
		this.mContext = context;
		this.question = question;
		this.questionList = questionList;
		this.storeActivity = storeActivity;
		this.isEditClicked = isEditClicked;
		createAnswerUi();
	}

	/*** inflate UI component of barcode/QR code scan questions type */
	private void createAnswerUi() {
		// Reset to empty so a scan started before any saved answer is loaded passes "".
		qrCodeResult = "";
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_background_with_shadow));
		int padding = Gac.getInstance().convertDptoPixles(16);
		linearLayout.setPadding(padding, padding, padding, padding);
		int margin = Gac.getInstance().convertDptoPixles(4);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(margin, margin, margin, margin);
		linearLayout.setLayoutParams(params);

		QuestionView.createQuestionText(mContext, linearLayout, question);


		// Passing the container as parent with attachToRoot false applies the layout's root params
		// without attaching it there; it is then added to the card instead.
		View child = LayoutInflater.from(mContext).inflate(R.layout.layout_single_page_market_question, dynamicContainer, false);
		btnScanQRCode = child.findViewById(R.id.btn_qr_code_scan);
		textQRCodeResult = child.findViewById(R.id.text_qr_code_result);
		linearLayout.addView(child);

		btnScanQRCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((QuestionActivity) mContext).initiateScanner(qrCodeResult, textQRCodeResult, true, question);
			}
		});
		
		// Disables the scan button and the result view together, so a locked question can neither
		// be rescanned nor edited.
		if (questionIsNotEditable()) {
			btnScanQRCode.setEnabled(false);
			textQRCodeResult.setEnabled(false);
		}

		// Inserted before the old answer is loaded; an index of -1 from indexOf appends at the
		// end.
		dynamicContainer.addView(linearLayout, questionList.indexOf(question));

		initializeOldAnswerIfPresent();

	}

	/*** this method is used to check whether we have old answer of this questions or not
	 * if we have old answer then this method initialize old answer*/
	void initializeOldAnswerIfPresent() {
		// An empty saved answer leaves qrCodeResult as "" and the result view unchanged.
		if (question != null && question.getAnswer() != null && !question.getAnswer().getAnswerValue().equals("")) {
			qrCodeResult = question.getAnswer().getAnswerValue();
			textQRCodeResult.setVisibility(View.VISIBLE);
			textQRCodeResult.setText(qrCodeResult);
		}
	}
	
	/**
	 * True only in edit mode for a question whose editable flag is 0; outside edit mode it is
	 * always false.
	 */
	private boolean questionIsNotEditable() {
		return (isEditClicked && question.getIsEditableFlag() == 0);
	}
}
