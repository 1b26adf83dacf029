/*
 * Lists questions, labelling each one with a prefix from a parallel list of index strings and then
 * the question name.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.model.QuestionDetail;

import java.util.List;

public class QuestionListCustomAdapter extends ArrayAdapter<QuestionDetail> {

    /**
     * Index labels read by position. The list must have at least as many entries as there are
     * questions.
     */
    private List<String> questionIndexList;

    public QuestionListCustomAdapter(Context context, int resource, List<QuestionDetail> objects, List<String> questionIndexList) {
        super(context, resource, objects);
        this.questionIndexList = questionIndexList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View newView = inflater.inflate(R.layout.question_list_item, null);

        TextView sampleTextView = (TextView)newView.findViewById(R.id.question_name_text_view);

        QuestionDetail item = getItem(position);
        // For example, the index "3" with the name "Stock?" gives the text "Q-3 Stock?".
        sampleTextView.setText("Q-" + questionIndexList.get(position) + " " + item.getQuestionName());

        return newView;
    }

}
