/*
 * Adapts store activity entries to ListView rows. Each row shows a status banner and status text,
 * an inner list of question and answer lines, and view, edit and delete actions. Delete and view
 * hand the item to the host screen when the context is a CompetitionSelectionActivity. setActivity
 * supplies the market activity that decides whether delete is shown; it is read at bind time, so
 * it must be set before rows are drawn.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvivik.R;
import com.syvivik.activity.CompetitionSelectionActivity;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.ArrayList;
import java.util.List;

public class CompActivityListAdapter extends ArrayAdapter<StoreActivityUiModel> {

    private Context mContext;

    /**
     * While this is null, the delete action stays visible on every row.
     */
    private MarketActivityModel activity;

    public CompActivityListAdapter(@NonNull Context context, int resource, @NonNull List<StoreActivityUiModel> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    public void setActivity(MarketActivityModel activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final StoreActivityUiModel item = getItem(position);

        // A recycled view is reused only if its tag is this adapter's ViewHolder; otherwise a
        // fresh row is inflated and bound.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            LayoutInflater vi = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.comp_activity_list_item_new, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        bindDataToView(holder, position);

        return convertView;
    }

    private void bindDataToView(ViewHolder holder, int position) {
        final StoreActivityUiModel item = getItem(position);
        String createdDateTime = item.getCreatedDate();

        // Each question becomes one line shaped "Name: answer", for example "Brand: Yes". A new
        // string adapter is built on every bind and fills the nested list.
        if (item.getQuestionDetailList() != null && item.getQuestionDetailList().size() > 0) {
            holder.lv_keyqs_list.setVisibility(View.VISIBLE);

            List<String> content = new ArrayList<>();
            for (int i = 0; i < item.getQuestionDetailList().size(); i++) {
                String ques_ans = item.getQuestionDetailList().get(i).getQuestionName()+": "+item.getQuestionDetailList().get(i).getCompleteActivity().getAnswerValue();
                content.add(ques_ans);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this.mContext, // The current context (this Activity)
                R.layout.row_qs_ans, // The name of the layout ID.
                R.id.tv_ans, // The ID of the textview to populate.
                content
            );
            holder.lv_keyqs_list.setAdapter(adapter);
        } else {
            holder.lv_keyqs_list.setVisibility(View.GONE);
        }

        // Status 1 restores the submitted text captured when the holder was made and shows the
        // edit action. Every other status shows the draft text with edit hidden, and each case has
        // its own banner colour.
        if(item.getStoreActivityStatus() == 1){
            holder.tv_submitted.setText(holder.submittedLabel);
            holder.tv_edit.setVisibility(View.VISIBLE);
            holder.tv_submitted_on.setText(createdDateTime);
            holder.tv_banner.setBackgroundColor(Color.parseColor("#1BC5BD"));
        }else{
            holder.tv_submitted.setText(R.string.draft_saved_on_);
            holder.tv_submitted_on.setText(createdDateTime);
            holder.tv_edit.setVisibility(View.GONE);
            holder.tv_banner.setBackgroundColor(Color.parseColor("#F2C94C"));
        }

        // Hide the delete option when done stores are removed for a once-a-lifetime activity
        if (activity!=null && activity.getRemoveDoneStores() == 1 && activity.getOnceALifeTime() == 1) {
            holder.tv_delete.setVisibility(View.INVISIBLE);
        }else{
            holder.tv_delete.setVisibility(View.VISIBLE);
        }

        // Listeners are reassigned on every bind so that the lambdas capture the item now at this
        // position, not the one the recycled row last showed.
        holder.tv_delete.setOnClickListener(v -> {
            if(mContext instanceof CompetitionSelectionActivity){
                ((CompetitionSelectionActivity)mContext).deleteData(item);
            }
        });

        holder.tv_view.setOnClickListener(v -> {
            if(mContext instanceof CompetitionSelectionActivity){
                ((CompetitionSelectionActivity)mContext).viewData(item);
            }
        });

        holder.tv_edit.setOnClickListener(v -> {
            Toast.makeText(mContext, "Will implement later", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Holds the row views bound by ButterKnife, along with the row's original submitted text.
     */
    class ViewHolder {

        @BindView(R.id.tv_banner)
        TextView tv_banner;

        @BindView(R.id.tv_submitted)
        TextView tv_submitted;

        @BindView(R.id.tv_submitted_on)
        TextView tv_submitted_on;

        @BindView(R.id.tv_view)
        TextView tv_view;

        @BindView(R.id.tv_edit)
        TextView tv_edit;

        @BindView(R.id.tv_delete)
        TextView tv_delete;

        @BindView(R.id.lv_keyqs_list)
        ListView lv_keyqs_list;

        View itemView;

        /**
         * This is read from the layout before any binding changes it, so a recycled row that
         * showed draft text can be switched back to the submitted wording.
         */
        CharSequence submittedLabel;


        public ViewHolder(View view) {
            this.itemView = view;
            ButterKnife.bind(this, view);
            submittedLabel = tv_submitted.getText();
        }

    }
}
