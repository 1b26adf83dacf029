/*
 * Renders each sub-claim as a row showing its expense name, date, amounts, decoded description and
 * reference, and associated user names. Rows also show optional start/end location and km fields
 * and one link per attached document. All clicks go to this adapter's single onClick, which
 * decides by the clicked view's tag: a sub-claim goes to delete or edit on ISubClaimInterface, and
 * a document goes to the attachment viewer. The context passed in must implement
 * ISubClaimInterface. Only the second constructor supplies expense heads, which decide whether the
 * associated-users block appears.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.Interface.ISubClaimInterface;
import com.syvivik.R;
import com.syvivik.database.dao.TblUserHierarchyDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.claimManagement.ExpenseHeadModel;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimDocsModel;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimRequestModel;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.List;

public class AddSubClaimAdapter extends RecyclerView.Adapter<AddSubClaimAdapter.SubClaimViewHolder> implements
                View.OnClickListener {

    private Context context;
    private List<SubClaimRequestModel> subClaimsList;
    private boolean editable;
    private ISubClaimInterface iSubClaimInterface;
    /**
     * A case-insensitive match of this text in the expense name is shown bold; null or empty
     * disables highlighting.
     */
    private String searchedExpenseText;
    private boolean isFromAddClaim;

    /**
     * Scratch array rewritten on every bind; it only ever holds the split values of the row being
     * bound.
     */
    private String[] associatedUserIds;

    private List<ExpenseHeadModel> expenseHeadModelList;

    /**
     * Leaves expenseHeadModelList null, so the associated-users section is hidden on every row.
     */
    public AddSubClaimAdapter(Context context, List<SubClaimRequestModel> subClaimList, boolean editable,
                              boolean isFromAddClaim, String searchedExpenseText) {

        this.subClaimsList = subClaimList;
        this.context = context;
        this.editable = editable;
        // The cast throws ClassCastException if the context does not implement ISubClaimInterface.
        this.iSubClaimInterface = (ISubClaimInterface) context;
        this.isFromAddClaim = isFromAddClaim;
        this.searchedExpenseText = searchedExpenseText;

    }

    public AddSubClaimAdapter(Context context, List<SubClaimRequestModel> subClaimList,
                              List<ExpenseHeadModel> expenseHeadModelList, boolean editable, boolean isFromAddClaim, String searchedExpenseText) {

        this.subClaimsList = subClaimList;
        this.context = context;
        this.editable = editable;
        this.iSubClaimInterface = (ISubClaimInterface) context;
        this.isFromAddClaim = isFromAddClaim;
        this.searchedExpenseText = searchedExpenseText;
        this.expenseHeadModelList = expenseHeadModelList;

    }

    /**
     * Rows pick up the new text only when they are rebound.
     */
    public void setSearchedText(String searchText) {
        this.searchedExpenseText = searchText;
    }

    @Override
    public SubClaimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.sub_claim_layout_recycler_row, parent, false);
        return (new SubClaimViewHolder(view));
    }

    @Override
    public void onBindViewHolder(SubClaimViewHolder holder, int position) {
        // A recycled holder still contains the previous row's attachment links, so they are
        // removed before new ones are added.
        holder.layoutSupporting.removeAllViews();
        String expenseString = subClaimsList.get(position).getExpenseName();
        if (searchedExpenseText != null && !searchedExpenseText.equals("")) {
            // Only the first match is bolded. For example, the name "Hotel Stay" with the search
            // "stay" gives startIndex 6, and characters 6 to 10 are bolded.
            int startIndex = expenseString.toLowerCase().indexOf(searchedExpenseText.toLowerCase());
            SpannableString s = new SpannableString(expenseString);
            if (startIndex != -1) {

                s.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), startIndex,
                                startIndex + searchedExpenseText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.textExpenseType.setText(s);
        } else {
            holder.textExpenseType.setText(expenseString);
        }

        holder.textExpenseDate.setText(subClaimsList.get(position).getExpenseDate());
        holder.textRequestedAmount.setText(subClaimsList.get(position).getRequestedAmount() + "");
        holder.textApprovedAmount.setText(subClaimsList.get(position).getApprovedAmount() + "");
        holder.textDescription.setText(CommonUtil.unicodeToString(subClaimsList.get(position).getExpenseDescription()));
        holder.textRefNo.setText(CommonUtil.unicodeToString(subClaimsList.get(position).getReferenceForSupporting()));

        // The value is split on commas, and each non-empty part is parsed as an integer user id
        // and looked up in the user hierarchy table for the current project. A non-numeric part
        // makes parseInt throw, and the lookups run again on every bind.
        if (subClaimsList.get(position).getAssociatedUserNames() != null) {
            associatedUserIds = subClaimsList.get(position).getAssociatedUserNames().split(",");
        } else {
            associatedUserIds = new String[0];
        }

        String userName = "";
        for (String associatedUserId : associatedUserIds) {
            if (!associatedUserId.equals("")) {
                int associatedId = Integer.parseInt(associatedUserId);
                String name = new TblUserHierarchyDao()
                                .getUserNameById(associatedId, CurrentUserDetails.getProjectId());
                userName += name + ",";
            }
        }

        // Drops the trailing comma, so "A,B," becomes "A,B"; an empty result is left as is.
        if (userName.length() > 0) {
            userName = userName.substring(0, userName.length() - 1);
        }

        holder.text_associated_user.setText(userName);

        // The associated-users block is shown only when the row's expense head is found and its
        // getSelectSubOrdinate() equals 1.
        int expenseIndex = getExpenseModelIndex(subClaimsList.get(position).getFkExpenseId());

        if(expenseIndex != -1 && expenseHeadModelList.get(expenseIndex).getSelectSubOrdinate() == 1) {
            holder.ll_associated_users.setVisibility(View.VISIBLE);
        } else {
            holder.ll_associated_users.setVisibility(View.GONE);
        }

        // Start/end locations and km values are shown for expense type 6, or whenever an end km
        // above zero has been recorded.
        if (subClaimsList.get(position).getExpenseType() == 6 || subClaimsList.get(position).getEndKm() > 0) {
            holder.ll_manual_start_end_field.setVisibility(View.VISIBLE);
            holder.text_start_location.setText(subClaimsList.get(position).getStartLocation());
            holder.text_end_location.setText(subClaimsList.get(position).getEndLocation());
            holder.text_start_km.setText(String.valueOf(subClaimsList.get(position).getStartKm()));
            holder.text_end_km.setText(String.valueOf(subClaimsList.get(position).getEndKm()));
        } else {
            holder.ll_manual_start_end_field.setVisibility(View.GONE);
        }

        // Images and documents are numbered separately, starting at 1 because each counter is
        // raised before its link is created. For example, attachments [image, document, image] get
        // the labels image 1, document 1, image 2.
        int imgCount = 0;
        int docCount = 0;
        for (int i = 0; i < subClaimsList.get(position).getSubClaimDocsList().size(); i++) {
            // doc type 0 is an image, anything else a document
            if (subClaimsList.get(position).getSubClaimDocsList().get(i).getDocType()
                            == 0) {
                ++imgCount;
            } else {
                ++docCount;
            }
            holder.layoutSupporting
                            .addView(createTextView(subClaimsList.get(position).getSubClaimDocsList().get(i), imgCount, docCount));
        }

        // The approved-amount row appears only when the approved amount is above zero.
        if (subClaimsList.get(position).getApprovedAmount() > 0) {
            holder.layoutApprovedAmt.setVisibility(View.VISIBLE);
        } else {
            holder.layoutApprovedAmt.setVisibility(View.GONE);
        }

        // The delete button and the row body both carry the sub-claim as their tag. In add-claim
        // mode either one triggers delete; otherwise either one triggers edit.
        holder.btnDelete.setOnClickListener(this);
        holder.btnDelete.setTag(subClaimsList.get(position));

        holder.rl_content.setOnClickListener(this);
        holder.rl_content.setTag(subClaimsList.get(position));


        // editable is fixed for the adapter's lifetime, so the arrow is either hidden on every row
        // or never touched.
        if (!editable) {
            holder.iv_arrow.setVisibility(View.GONE);
        }

        // The delete button is visible only when the list comes from the add-claim screen.
        if (isFromAddClaim) {
            holder.btnDelete.setVisibility(View.VISIBLE);
        } else {
            holder.btnDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search for the first expense head whose id equals fkExpenseId. It returns -1 when
     * nothing matches or when no list was given.
     */
    private int getExpenseModelIndex(int fkExpenseId) {
        for (int i = 0; expenseHeadModelList != null && i < expenseHeadModelList.size(); i++) {
            if (expenseHeadModelList.get(i).getExpenseId() == fkExpenseId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds one tappable link per attachment, labelled with the image or document string plus the
     * running count for its kind.
     */
    private TextView createTextView(SubClaimDocsModel subClaimDocsModel, int imgCount, int docCount) {

        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(subClaimDocsModel.getDocType() == 0 ? context.getString(R.string.image_no) + imgCount
                        : context.getString(R.string.document_no) + docCount);

        // Padding values are in pixels.
        textView.setPadding(5, 5, 5, 5);
        textView.setTextColor(Color.parseColor("#277fd5"));
        textView.setOnClickListener(this);
        // The tag lets onClick route a tap on this link to onViewAttachmentsListener.
        textView.setTag(subClaimDocsModel);
        return textView;
    }

    @Override
    public int getItemCount() {

        // Unlike expenseHeadModelList, subClaimsList must not be null here.
        return subClaimsList.size();
    }

    @Override
    public void onClick(View v) {
        // Dispatch depends only on the tag's type; views with any other tag do nothing.
        if (v.getTag() instanceof SubClaimRequestModel) {
            if (isFromAddClaim) {
                iSubClaimInterface.onDeleteListener((SubClaimRequestModel) v.getTag());
            } else {
                iSubClaimInterface.onEditListener((SubClaimRequestModel) v.getTag());
            }

        } else if (v.getTag() instanceof SubClaimDocsModel) {
            iSubClaimInterface.onViewAttachmentsListener((SubClaimDocsModel) v.getTag());
        }

    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused on each bind.
     */
    class SubClaimViewHolder extends RecyclerView.ViewHolder {

        private TextView textExpenseDate, textExpenseType, textRequestedAmount, textApprovedAmount,
                textDescription, textRefNo, text_start_location, text_end_location,
                text_start_km, text_end_km, text_associated_user;
        private LinearLayout layoutSupporting, layoutApprovedAmt, layoutDescription, ll_manual_start_end_field, ll_associated_users;
        private RelativeLayout rl_content;
        private ImageView iv_arrow;


        private Button btnDelete;

        SubClaimViewHolder(View view) {
            super(view);

            textExpenseDate = (TextView) view.findViewById(R.id.text_expense_date);
            textExpenseType = (TextView) view.findViewById(R.id.text_expense_type);
            textRequestedAmount = (TextView) view.findViewById(R.id.text_requested_amount);
            textApprovedAmount = (TextView) view.findViewById(R.id.text_approved_amount);
            ll_associated_users = view.findViewById(R.id.ll_associated_users);
            textDescription = (TextView) view.findViewById(R.id.text_description);
            textRefNo = (TextView) view.findViewById(R.id.text_ref_no);
            text_start_location = view.findViewById(R.id.text_start_location);
            text_end_location = view.findViewById(R.id.text_end_location);
            text_start_km = view.findViewById(R.id.text_start_km);
            text_end_km = view.findViewById(R.id.text_end_km);

            layoutSupporting = (LinearLayout) view.findViewById(R.id.layout_supporting);
            layoutApprovedAmt = (LinearLayout) view.findViewById(R.id.layout_approved_amount);
            layoutDescription = (LinearLayout) view.findViewById(R.id.layout_description);
            ll_manual_start_end_field = view.findViewById(R.id.ll_manual_start_end_field);
            rl_content = view.findViewById(R.id.rl_content);
            iv_arrow = view.findViewById(R.id.iv_arrow);

            btnDelete = (Button) view.findViewById(R.id.btn_delete);

            text_associated_user = view.findViewById(R.id.text_associated_users);
        }
    }
}
