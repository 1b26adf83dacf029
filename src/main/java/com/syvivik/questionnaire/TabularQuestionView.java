/*
 * Shows a question made of several sub-questions as a vertical list of rows, one per tabular
 * detail loaded from the database for the current store activity and question. createAnswerUi
 * loads the list and draws the rows, and text in the shared search box rebuilds the layout with
 * only the matching rows, the match in bold. Each row keeps its typed or picked answer in its
 * detail's temp answer, so rebuilt rows show it again. validateAndSaveAnswer clears the search,
 * checks the rows in list order and saves the answers only when all pass. Rows are found again
 * through view ids derived from each tabular question id.
 */
package com.syvivik.questionnaire;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.database.marketactivitydao.TblTabularQuestionDao;
import com.syvivik.edge.Gac;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.TabularQuestionsDetail;
import com.syvivik.util.UiUtil;
import com.syvivik.widget.CustomTypefaceSpan;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class TabularQuestionView extends AbstractQuestionView {

	private static final String TAG = TabularQuestionView.class.getSimpleName();
	private List<TabularQuestionsDetail> tabularQuestionsDetailList;
	private LinearLayout linearLayout;
	private EditText searchEditText;
	/**
	 * Values of getValidation: 1 limits the answer's length in characters, 2 limits its numeric
	 * value; any other value skips both length and value checks.
	 */
	private int VALIDATION_ON_VALUE=2;
	private int VALIDATION_ON_CHARACTER=1;
	/**
	 * Trimmed search box text; empty means every row is listed.
	 */
	private String searchText="";
	/**
	 * Id of the date view last tapped, so the picker's callback can find that view in the rebuilt
	 * layout.
	 */
	private int dateClickedId;
	/**
	 * Set by validate just before isNumericValidated is called with type 2, which reads it to
	 * decide whether a plain "0" answer is allowed.
	 */
	private int currentTabMinVal;
	private  final boolean isEditClicked;
	
	TabularQuestionView(Context mContext, LinearLayout dynamicContainer,
			QuestionDetail questionDetail, EditText searchEditText,boolean isEditClicked) {
		super(mContext, dynamicContainer, questionDetail);
		this.searchEditText=searchEditText;
		// Starts the search empty, so the first render lists every row.
		this.searchEditText.setText("");
		this.isEditClicked=isEditClicked;
	}

	@Override
	void createAnswerUi() {
		linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		dynamicContainer.removeAllViews();
		linearLayout.removeAllViews();
		// The list is loaded once per call; each later search rebuilds rows from this same list,
		// so answers held in the details' temp answers survive the rebuild.
		tabularQuestionsDetailList = new TblTabularQuestionDao().fetchListOfTabularQuestionWithDetails(storeActivity.getLocalRowId(), questionDetail.getQuestionId());
		
		replaceSearchWatcher(searchEditText, new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Both containers are emptied before redrawing, otherwise the rows of the previous
				// search would stay on screen.
				searchText=s.toString().trim();
				dynamicContainer.removeAllViews();
				linearLayout.removeAllViews();
				setChildViewsInLayout();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		setChildViewsInLayout();
	}
	
	@SuppressLint({ "DefaultLocale", "InflateParams" })
	private void setChildViewsInLayout() {
		for (TabularQuestionsDetail tabularQuestionsDetail : tabularQuestionsDetailList) {
			String tabQuesText = tabularQuestionsDetail.getTabQuesText();
			// mandatory questions are marked with a star
			if(tabularQuestionsDetail.getTabQuesMandFlag()==1 ){
				// The star is part of the searchable text, so a search for "*" lists only the
				// mandatory rows.
				tabQuesText=tabQuesText+"*";
				}
			SpannableString tabQuesSpanText=new SpannableString(tabQuesText);
			if(!searchText.equals("")){
				if (tabQuesText.toLowerCase().contains(searchText.toLowerCase())) {
					int startIndex=tabQuesText.toLowerCase().indexOf(searchText.toLowerCase());
					if(startIndex!=-1){
					tabQuesSpanText.setSpan(new CustomTypefaceSpan("",Typeface.DEFAULT_BOLD), startIndex, startIndex+searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
						createNewRow(linearLayout,tabularQuestionsDetail,tabQuesSpanText);
				}
			}else{
				createNewRow(linearLayout, tabularQuestionsDetail, tabQuesSpanText);
			}
		}
		dynamicContainer.addView(linearLayout);
	}

	@Override
	void initializeOldAnswerIfPresent() {

	}

	@Override
	public boolean validateAndSaveAnswer() {
		// A search leaves the rows it hides out of the layout, so it is cleared first: the watcher
		// lists every row again, with the answers typed so far, and every row is validated and
		// saved. Nothing is saved unless every row passes, and validation stops at the first
		// failing row.
		if(!searchText.equals("")){
			searchEditText.setText("");
		}
		if(validate()){
			for (TabularQuestionsDetail tabularQuestionsDetail : tabularQuestionsDetailList) {
				View view = null;
				// input flag 3 is a date answer held in the row's TextView
				if(tabularQuestionsDetail.getTabQuesInputFlag()==3){
					view = linearLayout.findViewById(tabularQuestionsDetail.getTabQuesId()+100000);
				}else{
					view = linearLayout.findViewById(tabularQuestionsDetail.getTabQuesId()+200000);
				}
				// Every row is in the layout once the search is cleared above; a row without its
				// view is skipped here and in validate.
				if (view != null) {
					String value=((TextView)view).getText().toString();
					saveAnswerForTabular(value, tabularQuestionsDetail);
					}
				}
			return true;
		}
		return false;
	}

	/**Validates every tabular question in the layout: mandatory answers,
	 * email answers, and character or value limits of text and
	 * numeric answers.
	 * @return true or false*/
	private boolean validate(){
		for (TabularQuestionsDetail tabularQuestionsDetail : tabularQuestionsDetailList) {
			View view = null;
			if(tabularQuestionsDetail.getTabQuesInputFlag()==3){
				view = linearLayout.findViewById(tabularQuestionsDetail.getTabQuesId()+100000);
			}else{
				view = linearLayout.findViewById(tabularQuestionsDetail.getTabQuesId()+200000);
			}

			if (view != null) {
				
				if(tabularQuestionsDetail.getTabQuesMandFlag()==1 ){
					// The mandatory check applies even to read-only rows, while the email check
					// below is only run on editable ones.
					if(((TextView)view).getText().length()<=0){
						UiUtil.showAlert( mContext,
								ERROR_HEADER,
								mContext.getString(R.string.please_submit_answers_to_the_mandatory_questions));
						return false;
					}
				}
				
				if(tabularQuestionsDetail.getTabReadOnly()==0){
					// input flag 2 is an email answer
					if(tabularQuestionsDetail.getTabQuesInputFlag()==2 && ((TextView)view).getText().length()>0){

						Pattern EMAIL_ADDRESS_PATTERN =Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",Pattern.CASE_INSENSITIVE);
						if(!EMAIL_ADDRESS_PATTERN.matcher(((TextView)view).getText().toString()).matches()) {
							((EditText)view).setError(mContext.getString(R.string.please_enter_valid_email_id));
							return false;
						}

					}
				}
				// input flag 0 is a text answer
				if(tabularQuestionsDetail.getTabQuesInputFlag()==0){
					if (tabularQuestionsDetail.getValidation() == VALIDATION_ON_CHARACTER) {
						String value=((TextView)view).getText().toString();
						// A text answer must have a length from min to max inclusive. Example: min
						// 3, max 3 and "ab" gives "Please enter number of 3 characters.". An empty
						// non-mandatory answer also fails whenever min is above 0.
						if(!(value.length()>=tabularQuestionsDetail.getTabInputMinVal() && value.length()<=tabularQuestionsDetail.getTabInputMaxVal())){
						if(tabularQuestionsDetail.getTabInputMinVal()==tabularQuestionsDetail.getTabInputMaxVal())
							{
								((EditText)view).setError("Please enter number of "+tabularQuestionsDetail.getTabInputMinVal()+" characters.");
							}else{
								((EditText)view).setError("Please enter characters between "+tabularQuestionsDetail.getTabInputMinVal()+" to "+tabularQuestionsDetail.getTabInputMaxVal());
							}
						return false;
						}
						}
				}
				
				// input flag 1 is a numeric answer
				if(tabularQuestionsDetail.getTabQuesInputFlag()==1){
					String value=((TextView)view).getText().toString();
					if(tabularQuestionsDetail.getValidation()==VALIDATION_ON_CHARACTER ){
						// Digits only with no leading zero, and a digit count within min and max;
						// "012" fails the pattern whatever its length.
						if(!(isNumericValidated(value,1) && value.length()>=tabularQuestionsDetail.getTabInputMinVal() && value.length()<=tabularQuestionsDetail.getTabInputMaxVal())){
							if(tabularQuestionsDetail.getTabInputMinVal()==tabularQuestionsDetail.getTabInputMaxVal())
							{
								((EditText)view).setError("Please enter number of "+tabularQuestionsDetail.getTabInputMinVal()+" digits.");
							}else{
								((EditText)view).setError("Please enter number of "+tabularQuestionsDetail.getTabInputMinVal()+" to "+tabularQuestionsDetail.getTabInputMaxVal()+" digits.");
							}
							return false;
						}
					}else if(tabularQuestionsDetail.getValidation()==VALIDATION_ON_VALUE ){
						// Must be set before isNumericValidated below, which reads it for this
						// row.
						currentTabMinVal=tabularQuestionsDetail.getTabInputMinVal();

						// Float.parseFloat runs only after the pattern has matched, because &&
						// stops at the first false test. Example: min 1, max 10 and "12" matches
						// the pattern but 12 > 10, giving "Please enter number between 1 to 10
						// only.".
						if(!(isNumericValidated(value,2) && (Float.parseFloat(value)>=tabularQuestionsDetail.getTabInputMinVal()) &&( Float.parseFloat(value)<=tabularQuestionsDetail.getTabInputMaxVal()))){
							if(tabularQuestionsDetail.getTabInputMinVal()==tabularQuestionsDetail.getTabInputMaxVal())
							{
								((EditText)view).setError("Please enter number "+tabularQuestionsDetail.getTabInputMinVal()+" only.");
							}else{
								((EditText)view).setError("Please enter number between "+tabularQuestionsDetail.getTabInputMinVal()+" to "+tabularQuestionsDetail.getTabInputMaxVal()+" only.");
							}
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	
	
	

	/** isNumericValidation is done for Numeric Input type and Integer pattern.
	 * @param s the entered answer
	 * @param validatiionType 1 to check digits only, otherwise the answer may be a decimal value
	 * @return true or false*/
	private boolean isNumericValidated(String s,int validatiionType) {
		// Examples with type 1: "12" passes, "0" and "012" fail. With another type and a dot:
		// "0.5" and "12.25" pass, ".5" and "00.5" fail. Without a dot: "7" passes, and "0" passes
		// only when currentTabMinVal is 0.
		Pattern pattern;
		
		if(validatiionType==1){
		 pattern = Pattern.compile("[1-9][0-9]*");
		}else{
		
			if (s.contains("."))
				pattern = Pattern.compile("([0][.][0-9]+)|([1-9][0-9]*[.][0-9]+)");
			else
				if(currentTabMinVal==0)
				 pattern = Pattern.compile("[0]|([1-9][0-9]*)");
				else
					 pattern = Pattern.compile("[1-9][0-9]*");
		
		}
		// The plain "0" answer depends on the tabular row's own min value.
		return pattern.matcher(s.toString()).matches();
	}
	
	
	@SuppressLint("InflateParams")
	private void createNewRow(LinearLayout linearLayout,
							  final TabularQuestionsDetail tabularQuestionsDetail, SpannableString tabQuesSpanText) {
		
		final LinearLayout newLinearLayout=(LinearLayout)View.inflate(mContext, R.layout.tabular_question_row, null);
		
		TextView tabQuesTitle=(TextView) newLinearLayout.findViewById(R.id.row_label);
		TextView tabDateTextview=(TextView) newLinearLayout.findViewById(R.id.row_textview);
		EditText tabQuesDesc=(EditText)newLinearLayout.findViewById(R.id.row_edittext);
		int padding = Gac.getInstance().convertDptoPixles(8);
		tabQuesDesc.setPadding(padding, padding, padding, padding);
		tabDateTextview.setId(tabularQuestionsDetail.getTabQuesId()+100000);
		tabQuesDesc.setId(tabularQuestionsDetail.getTabQuesId()+200000);
		tabQuesTitle.setText(tabQuesSpanText);
		
		if(tabularQuestionsDetail.getTabQuesInputFlag()==3){

			tabDateTextview.setVisibility(View.VISIBLE);
			tabQuesDesc.setVisibility(View.GONE);
			// For a date an empty temp answer falls back to the completed answer, while the text
			// branch below uses any non-null temp answer, even an empty one.
			if(tabularQuestionsDetail.getTabTempAnswer() !=null && !tabularQuestionsDetail.getTabTempAnswer().equals(""))
			{
				tabDateTextview.setText(tabularQuestionsDetail.getTabTempAnswer());
			}
			else if(tabularQuestionsDetail.getCompleteActivity()!=null)
			{
				tabDateTextview.setText(tabularQuestionsDetail.getCompleteActivity().getAnswerValue());
			}
		}else{
			tabQuesDesc.setVisibility(View.VISIBLE);
			tabDateTextview.setVisibility(View.GONE);
			if(tabularQuestionsDetail.getTabTempAnswer() !=null)
			{
				// The text is set before the text watcher is added below, so this does not write
				// the temp answer back.
				tabQuesDesc.setText(tabularQuestionsDetail.getTabTempAnswer());
			}
			else if(tabularQuestionsDetail.getCompleteActivity()!=null)
			{
				tabQuesDesc.setText(tabularQuestionsDetail.getCompleteActivity().getAnswerValue());
			}
			if(tabularQuestionsDetail.getTabQuesInputFlag()==1){
				tabQuesDesc.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_DECIMAL);
				// The length filter uses the max value as a character count, also for
				// value-limited answers; with max 10 at most 10 characters can be typed.
				if(tabularQuestionsDetail.getTabInputMaxVal()>0)
					tabQuesDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(tabularQuestionsDetail.getTabInputMaxVal())});
			}else{
				tabQuesDesc.setInputType(InputType.TYPE_CLASS_TEXT);
			}
		}
		// editable only while the activity is not submitted and the question is not read-only
		if(storeActivity.getStoreActivityStatus()==0 && tabularQuestionsDetail.getTabReadOnly()==0){
			 tabQuesDesc.setEnabled(true);
			 tabQuesDesc.setFocusable(true);
			
			// The date view only opens a picker in this branch; in the read-only branch it gets no
			// listener.
			tabDateTextview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dateClickedId=v.getId();
					final Calendar c = Calendar.getInstance(); 

					// The picker starts on today and allows dates from 100 years back to one year
					// ahead.
					Calendar minDate=Calendar.getInstance();
					minDate.add(Calendar.YEAR, -100);
					Calendar maxDate=Calendar.getInstance();
					maxDate.add(Calendar.YEAR, +1);
					
					int mYear = c.get(Calendar.YEAR); 
					int mMonth = c.get(Calendar.MONTH); 
					int mDay = c.get(Calendar.DAY_OF_MONTH);
					
					DatePickerDialog datePickerDialog= new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() { 

						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
						{ 
							monthOfYear++; // the picker's month is zero-based
							DecimalFormat mFormat= new DecimalFormat("00");
							DecimalFormat yearFormat= new DecimalFormat("0000");
							// Builds day-month-year with two-digit day and month and a four-digit
							// year; for example day 5 and zero-based month 0 give "05-01-"
							// followed by the year.
							String dateStr= mFormat.format(dayOfMonth)+"-"+mFormat.format(monthOfYear)+"-"+yearFormat.format(year);
							TextView dateTextView=(TextView) linearLayout.findViewById(dateClickedId);
							dateTextView.setTextColor(Color.BLACK);
							dateTextView.setText(dateStr);	
							// Stores the date so a search rebuild or validateAndSaveAnswer still
							// sees it.
							tabularQuestionsDetail.setTabTempAnswer(dateTextView.getText().toString());
							
						}
					}, mYear,mMonth,mDay);
					
					datePickerDialog.getDatePicker().setMinDate(minDate.getTime().getTime());
					datePickerDialog.getDatePicker().setMaxDate(maxDate.getTime().getTime());
					datePickerDialog.show();
				}
			});
			
			
		}else{
			tabQuesDesc.setEnabled(false);
			tabQuesDesc.setFocusable(false);
			tabQuesDesc.setTextColor(Color.DKGRAY);
			tabDateTextview.setTextColor(Color.DKGRAY);
		}
		
		// Checked after the branch above, so it disables the row even when the activity is not yet
		// submitted.
		if(isQuestionNotEditable())
		{
			tabDateTextview.setEnabled(false);
			tabQuesTitle.setEnabled(false);
			tabQuesDesc.setEnabled(false);
			tabQuesDesc.setFocusable(false);

		}
		
		tabQuesDesc.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Keeps the trimmed text on the detail, which createNewRow reads back when a
				// search redraws the rows.
				tabularQuestionsDetail.setTabTempAnswer(s.toString().trim());
			}
		});
		
		// The row whose id matches the last detail in the full list gets Done, the others Next;
		// during a search this is decided by the full list, not the rows shown.
		if(tabularQuestionsDetail.getTabQuesId()==tabularQuestionsDetailList.get(tabularQuestionsDetailList.size()-1).getTabQuesId()){
			tabQuesDesc.setImeOptions(EditorInfo.IME_ACTION_DONE);
		}else{
			tabQuesDesc.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		}		
		linearLayout.addView(newLinearLayout);
	}
	/**
	 * check whether question should be edit or to as per condition.
	 *
	 * @return true when edit was clicked and the isEditable flag from DB
	 *         is false, which means the question should not be edited.
	 */
	private boolean isQuestionNotEditable() {
		return isEditClicked
				&& questionDetail.getIsEditableFlag() == 0;
	}
}
