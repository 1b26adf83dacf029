/*
 * Builds a multi-select checkbox list for one question inside dynamicContainer, with an optional
 * case-insensitive search filter and a remarks box that appears only when an option whose text is
 * exactly "Others" is checked. createAnswerUi reads the stored answer on the first build only,
 * then setChildViewsInLayout draws one checkbox per matching option plus the remarks box. Ticking
 * a box edits selectedAnswerOptionIds and triggers a full rebuild. Search keystrokes and remarks
 * typing update searchText and textInputData. validateAndSaveAnswer checks the remarks rule, joins
 * the selected ids with commas and saves them through the base class.
 */
package com.syvivik.questionnaire;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.model.QuestionDetail;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.Set;

public class CheckboxQuestionView extends AbstractQuestionView
{
	private static final String TAG = "CheckboxQuestionView";
	/**
	 * Recomputed on every build: reset to false, then set when a checked "Others" row is drawn. It
	 * drives both the remarks box visibility and the remarks check in validateAndSaveAnswer.
	 */
	private boolean isRemarks = false;

	/**
	 * Null until the first createAnswerUi. After that the checkbox listener adds and removes ids
	 * in this same set, and rebuilds read from it.
	 */
	private Set<Long> selectedAnswerOptionIds;
	/**
	 * Trimmed remarks text, kept across rebuilds so a recreated remarks box shows what was typed.
	 */
	private String textInputData = "";
	/**
	 * Trimmed search text; an empty value means every option is listed without highlighting.
	 */
	private String searchText = "";
	private EditText searchEditText;

	private final boolean isEditClicked;

	CheckboxQuestionView(Context inContext,
						 LinearLayout inContainerLayout,
						 QuestionDetail inQuestionDetail,
						 EditText inSearchEditText,
						 boolean inIsEditClicked)
	{
		super(inContext, inContainerLayout, inQuestionDetail );
		searchText = "";

		this.searchEditText = inSearchEditText;
		// Starts each new view with an empty search box so the first build lists every option.
		searchEditText.setText("");

		isEditClicked = inIsEditClicked;
	}

	@Override
	void createAnswerUi()
	{
		// The stored selection, or the default options when it is empty, is read only on the first
		// build. Later rebuilds keep the set that the checkbox listener has been changing, so an
		// emptied selection stays empty.
		if (selectedAnswerOptionIds == null)
		{
			initializeOldAnswerIfPresent();
			initialCheck();
		}

		// Must be reset before the rows are drawn, because setChildViewsInLayout can only turn it
		// on, never off.
		isRemarks = false;

		dynamicContainer.removeAllViews();

		replaceSearchWatcher(searchEditText, new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{
				// Each keystroke redraws the rows with the new filter without calling
				// createAnswerUi, so the selection set is not reread.
				searchText = charSequence.toString().trim();
				dynamicContainer.removeAllViews();
				setChildViewsInLayout();
			}

			@Override
			public void afterTextChanged(Editable editable)
			{

			}
		});

		setChildViewsInLayout();
	}

	private void setChildViewsInLayout()
	{
		for (AnswerOption answerOption : questionDetail.getAnswerOptionList())
		{
			if(!searchText.equals(""))
			{
				// Case-insensitive substring match. For example, the search "oth" matches
				// "Others", giving start 0 and end 3, so "Oth" is drawn bold.
				if(answerOption.getOptionText().toLowerCase().contains(searchText.toLowerCase()))
				{
					CheckBox checkBox = new CheckBox(mContext);
					checkBox.setTag(answerOption);

					int start = answerOption.getOptionText().toLowerCase().indexOf(searchText.toLowerCase());
					int end = start + searchText.length();

					Spannable wordToSpan = new SpannableString(answerOption.getOptionText());

					Typeface boldTypeface = Typeface.DEFAULT_BOLD;

					// Skips the bold span if the lower-cased index was not found, so setSpan never
					// gets a negative start.
					if(start!=-1)
					{
						wordToSpan.setSpan(new CustomTypefaceSpan("", boldTypeface), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

					}

					checkBox.setText(wordToSpan);

					if (selectedAnswerOptionIds.contains(answerOption.getOptionId()))
					{
						// Checked before the listener is attached further down, so restoring the
						// state does not fire a rebuild.
						checkBox.setChecked(true);
						// A checked "Others" sets the flag, whichever options are checked after it.
						if (answerOption.getOptionText().equals( "Others" ))
						{
							isRemarks = true;
						}
					}

					// A finished activity (status 1) or a read-only question gets grey, disabled
					// boxes with no listener, so the selection cannot change.
					if (storeActivity.getStoreActivityStatus() == 1 || questionDetail.getReadOnly() == 1 )
					{
						checkBox.setEnabled(false);
						checkBox.setTextColor(Color.DKGRAY);
					}
					else if (answerOption.getOptionConfig() == 2)
					{
						checkBox.setEnabled(false);
					}
					else
					{
						checkBox.setEnabled(true);
						checkBox.setOnCheckedChangeListener(mCheckBoxListener);
					}

					dynamicContainer.addView(checkBox);

					if ( questionIsNotEditable() )
					{
						disableView( checkBox );
					}
				}
			}
			else
			{
				CheckBox checkBox = new CheckBox(mContext);
				checkBox.setTag(answerOption);
				checkBox.setText( answerOption.getOptionText() );

				if (selectedAnswerOptionIds.contains(answerOption.getOptionId()))
				{
					checkBox.setChecked(true);
					if (answerOption.getOptionText().equals( "Others" ))
					{
						isRemarks = true;
					}
				}

				if (storeActivity.getStoreActivityStatus() == 1 || questionDetail.getReadOnly() == 1 )
				{
					checkBox.setEnabled(false);
					checkBox.setTextColor(Color.DKGRAY);
				}
				else
				{
					// Config 2 options are preselected by initialCheck and disabled here, so they
					// stay checked. This is applied with or without search text.
					if (answerOption.getOptionConfig() == 2)
					{
						checkBox.setEnabled(false);
					}
					else
					{
						checkBox.setEnabled(true);
						checkBox.setOnCheckedChangeListener(mCheckBoxListener);
					}
				}

				if ( questionIsNotEditable() )
				{
					disableView( checkBox );
				}

				dynamicContainer.addView(checkBox);
			}
		}

		// A new remarks box is created on every build; textInputData carries its text over.
		EditText remarksInput = new EditText(mContext);
		addTextChangeListener( remarksInput );
		remarksInput.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		remarksInput.setSingleLine(false);

		if (storeActivity.getStoreActivityStatus() == 0 && questionDetail.getReadOnly() == 0)
		{
			remarksInput.setFocusable(true);
		}
		else
		{
			disableView( remarksInput );
		}

		// Focus moves to the remarks box only when the search box is not focused, so typing a
		// search is not interrupted by the rebuild after each key.
		if (!searchEditText.hasFocus())
		{
			remarksInput.requestFocus();
		}
		remarksInput.setHint( mContext.getString( R.string.comment ) );

		if (isRemarks)
		{
			remarksInput.setVisibility(View.VISIBLE);
		}
		else
		{
			remarksInput.setVisibility(View.GONE);
		}

		// The watcher is attached above, so this setText also runs it and stores the same text
		// trimmed.
		remarksInput.setText( textInputData );

		if ( questionIsNotEditable() )
		{
			disableView( remarksInput );
		}

		dynamicContainer.addView(remarksInput);
	}

	@Override
	void initializeOldAnswerIfPresent()
	{
		selectedAnswerOptionIds = questionDetail.getUserSelectedAnswerOptionIds();
		textInputData = questionDetail.getRemarks();
	}

	@Override
	public boolean validateAndSaveAnswer()
	{
		// A comment is required only while "Others" is checked; otherwise remarks are not checked.
		if (isRemarks)
		{
			if (textInputData != null && textInputData.length() > 0)
			{

			}
			else
			{
				UiUtil.showAlert( mContext,  mContext.getString( R.string.alert ),  mContext.getString( R.string.please_enter_comment_for_option_other ) );

				return false;
			}
		}

		// For example, ids {3, 7} give "3,7"; the order is the set's iteration order, and an empty
		// set gives "".
		final String selectedAnswerOptionIdsConcatenated = TextUtils.join(",", selectedAnswerOptionIds);

		boolean isValid = super.validate(selectedAnswerOptionIdsConcatenated);

		if (isValid)
		{
			if (isRemarks)
			{
				saveAnswerForRemarks(selectedAnswerOptionIdsConcatenated, textInputData);
			}
			else
			{
				// With "Others" unchecked, any typed remarks are discarded and an empty string is
				// saved.
				saveAnswerForRemarks(selectedAnswerOptionIdsConcatenated, "");
			}

			return  true;
		}

		return false;
	}

	private void addTextChangeListener(EditText inRemarksEditText)
	{
		inRemarksEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence charSequence,
									  int arg1,
									  int arg2,
									  int arg3)
			{
				textInputData = charSequence.toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0,
										  int arg1,
										  int arg2,
										  int arg3)
			{

			}

			@Override
			public void afterTextChanged(Editable arg0)
			{

			}
		});
	}

	/**
	 * Adds or removes the id carried in the box's tag, then rebuilds the whole question so the
	 * "Others" remarks box shows or hides at once.
	 */
	private final CompoundButton.OnCheckedChangeListener mCheckBoxListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			if (isChecked)
			{
				selectedAnswerOptionIds.add(((AnswerOption) buttonView.getTag()).getOptionId() );
			}
			else
			{
				selectedAnswerOptionIds.remove( ((AnswerOption) buttonView.getTag()).getOptionId() );
			}

			removeOldQuestionFromView();
			createAnswerUi();
		}
	};

	/**
	 * Applies defaults only when nothing was stored. For example, options with config 1, 2 and 0
	 * add the first two ids. Config 2 options are then also locked in place by
	 * setChildViewsInLayout.
	 */
	private void initialCheck()
	{
		if (selectedAnswerOptionIds.isEmpty())
		{
			for (AnswerOption answerOption : questionDetail.getAnswerOptionList())
			{
				if (answerOption.getOptionConfig() == 1)
				{
					selectedAnswerOptionIds.add(answerOption.getOptionId());
				}

				if (answerOption.getOptionConfig() == 2)
				{
					selectedAnswerOptionIds.add(answerOption.getOptionId());
				}
			}
		}
	}

	private boolean questionIsNotEditable()
	{
		// Locks the question only in edit mode and only when the question's editable flag is 0.
		return isEditClicked && questionDetail.getIsEditableFlag() == 0;
	}

	/**
	 * Disabling and removing focusability blocks both ticking and typing; the grey text marks the
	 * view as locked.
	 */
	private void disableView(View view)
	{
		view.setEnabled( false );
		view.setFocusable( false );

		if(view instanceof EditText)
		{
			((TextView)view).setTextColor( Color.DKGRAY );
		}
		else if(view instanceof CheckBox)
		{
			((CheckBox) view).setTextColor(Color.DKGRAY);
		}
	}
}
