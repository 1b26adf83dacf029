/*
 * Backs a searchable list of answer options where each row shows a checkbox when the sub-type is 0
 * (several answers allowed) and a radio button for any other sub-type (one answer). The answer is
 * held in the caller's set of option ids: row clicks change that set directly, and each bind reads
 * it to set the row's checked state. filter narrows the shown list in place, working from a copy
 * taken at construction, so an empty query brings back every option. A radio click also clears the
 * checked flag on every option, marks the chosen one, redraws the list, and notifies the question
 * view when one was supplied.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.syvivik.R;
import com.syvivik.model.DropDownSearch;
import com.syvivik.question.DropDownQuestion;
import com.syvivik.question.DropDownQuestionForWQF;
import com.syvivik.questionnaire.DropDownSelectQuestionView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * This class is used for DropDown View List in Dynamic Questionnaire Page
 */
public class DropDownSearchAdapter extends BaseAdapter{

	/**
	 * The displayed list is the caller's own list, not a copy, so filter also changes what the
	 * caller's list holds.
	 */
	private List<DropDownSearch> optionModel;
	private Context context;
	private final int QUESTION_SUB_TYPE;
	/**
	 * Shared with the caller; clicks add and remove ids in this set itself, so the answer can be
	 * read straight from it.
	 */
	private Set<Long> selectedAnswerOptionIds;
	/**
	 * A copy of all options taken in the constructor. filter rebuilds optionModel from it, and
	 * clearAllFlags resets every flag in it, including options hidden by the current filter.
	 */
	private ArrayList<DropDownSearch> initialList;
	/**
	 * Each constructor sets only one of these three question references. Only this one gets a
	 * callback, on radio clicks.
	 */
	private DropDownSelectQuestionView dropDownSelectQuestionView;
	private DropDownQuestion dropDownQuestion;
	private DropDownQuestionForWQF dropDownQuestionForWQF;

	public DropDownSearchAdapter(Context context,
								 List<DropDownSearch> optionModel,
								 int QUESTION_SUB_TYPE,
								 Set<Long> selectedAnswerOptionIds,
								 DropDownSelectQuestionView dropDownSelectQuestionView) {
		this.context = context;
		this.optionModel = optionModel;
		this.initialList = new ArrayList<DropDownSearch>(optionModel);
		this.QUESTION_SUB_TYPE = QUESTION_SUB_TYPE;
		this.selectedAnswerOptionIds = selectedAnswerOptionIds;
		this.dropDownSelectQuestionView = dropDownSelectQuestionView;
	}

	public DropDownSearchAdapter(Context context,
								 List<DropDownSearch> optionModel,
								 int QUESTION_SUB_TYPE,
								 Set<Long> selectedAnswerOptionIds,
								 DropDownQuestion dropDownQuestion) {
		this.context = context;
		this.optionModel = optionModel;
		this.initialList = new ArrayList<DropDownSearch>(optionModel);
		this.QUESTION_SUB_TYPE = QUESTION_SUB_TYPE;
		this.selectedAnswerOptionIds = selectedAnswerOptionIds;
		this.dropDownQuestion = dropDownQuestion;
	}

	public DropDownSearchAdapter(Context context,
								 List<DropDownSearch> optionModel,
								 int QUESTION_SUB_TYPE,
								 Set<Long> selectedAnswerOptionIds,
								 DropDownQuestionForWQF dropDownQuestionForWQF) {
		this.context = context;
		this.optionModel = optionModel;
		this.initialList = new ArrayList<DropDownSearch>(optionModel);
		this.QUESTION_SUB_TYPE = QUESTION_SUB_TYPE;
		this.selectedAnswerOptionIds = selectedAnswerOptionIds;
		this.dropDownQuestionForWQF = dropDownQuestionForWQF;
	}

	@Override
	public int getCount() {
		return optionModel.size();
	}

	@Override
	public Object getItem(int pos) {
		return optionModel.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.lv_items_drop_down_search, null,
					true);
			holder.checkBox = (CheckBox) view.findViewById(R.id.lv_items_drop_down_search_cb);
			holder.radioButton = (RadioButton) view.findViewById(R.id.lv_items_drop_down_search_rb);
			// The sub-type is final, so which control is visible is decided once, when a row is
			// inflated, and it stays correct when the row is recycled.
			if(QUESTION_SUB_TYPE == 0){
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.radioButton.setVisibility(View.GONE);
			}else {
				holder.radioButton.setVisibility(View.VISIBLE);
				holder.checkBox.setVisibility(View.GONE);
			}
			view.setTag(holder);
		}
		else {
			holder = (ViewHolder) view.getTag();
		}

		// The checked state is worked out again from the id set on every bind, because a recycled
		// row still shows the previous option's state.
		if(QUESTION_SUB_TYPE == 0){
			holder.checkBox.setText(optionModel.get(pos).getOptionText());
			holder.checkBox.setChecked(selectedAnswerOptionIds.contains(optionModel.get(pos).getOptionId()));

		}else{
			holder.radioButton.setText(optionModel.get(pos).getOptionText());
			holder.radioButton.setChecked(selectedAnswerOptionIds.contains(optionModel.get(pos).getOptionId()));
		}

		// Listeners are attached again on each bind so that the captured pos matches the option
		// the row now shows. An id already in the set is removed, otherwise it is added, and then
		// the option's own flag is set to match.
		holder.checkBox.setOnClickListener(v -> {
			if (!selectedAnswerOptionIds.contains(optionModel.get(pos).getOptionId())){
				selectedAnswerOptionIds.add(optionModel.get(pos).getOptionId());
			}
			else{
				selectedAnswerOptionIds.remove(optionModel.get(pos).getOptionId());
			}
			optionModel.get(pos).setChecked(selectedAnswerOptionIds.contains(optionModel.get(pos).getOptionId()));
		});

		// Single choice: the set is emptied before the new id goes in, so it holds exactly one id
		// after a radio click.
		holder.radioButton.setOnClickListener(v -> {
			selectedAnswerOptionIds.clear();
			selectedAnswerOptionIds.add(optionModel.get(pos).getOptionId());

			if (dropDownSelectQuestionView != null)
				dropDownSelectQuestionView.displaySelectedOptionIdsText();

			// Flags are cleared across the full unfiltered list before the chosen option is
			// marked, so an earlier choice hidden by the filter is unmarked too.
			// notifyDataSetChanged then redraws the other radios as unchecked.
			clearAllFlags();
			optionModel.get(pos).setChecked(selectedAnswerOptionIds.contains(optionModel.get(pos).getOptionId()));
			notifyDataSetChanged();
		});


		return view;
	}

	private void clearAllFlags(){
		for (int i = 0; i < initialList.size(); i++) {
			initialList.get(i).setChecked(false);
		}
	}

	/**
	 * Searches the unfiltered list in order for the first option with the same option id, and
	 * returns its index or -1 when none matches.
	 */
	private int getPositionByElement(DropDownSearch listModel) {
		for (int i = 0; i < initialList.size(); i++)
			if (initialList.get(i).getOptionId() == listModel.getOptionId())
				return i;
		return -1;
	}

	/**
	 * Matches substrings without regard to case, using the device's default locale. For example,
	 * the query "Ab" keeps "Cable" and drops "Bag", and an empty query restores the full list in
	 * its first order.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		// The shown list is emptied and refilled from initialList, never the other way round, so
		// repeated filtering never loses an option.
		optionModel.clear();
		if (charText.length() == 0) {
			optionModel.addAll(initialList);
		} else {
			for (DropDownSearch listModel : initialList)
				if (listModel.getOptionText().toLowerCase(Locale.getDefault()).contains(charText))
					optionModel.add(listModel);
		}
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private CheckBox checkBox;
		private RadioButton radioButton;
	}
}
