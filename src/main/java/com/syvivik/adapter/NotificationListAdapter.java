/*
 * Shows notifications in a RecyclerView with subject, message, date and a delete button, reading
 * rows from list and writing read state and deletions through notifyDao. Only one message is
 * expanded at a time: lastExpand holds the expanded view, a touch listener records its height
 * before the click handler runs, and the click handler collapses the old one to two lines, then
 * expands the tapped one and marks it read. Unread rows are bold. Deleting goes through a
 * confirmation dialog that removes the row from the database, the list and the view.
 */
package com.syvivik.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblNotify;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.util.DateUtil;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link TblNotify}
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {

    private List<TblNotify> list;
    private Context mContext;
    /**
     * The message view currently expanded, or null; shared by all rows so that expanding one
     * collapses the previous one.
     */
    private TextView lastExpand;
    private TblNotifyDao notifyDao;
    /**
     * Height of the touched message view, captured in the touch listener just before its click and
     * compared in onClick with the collapsed height.
     */
    private int size = 0;
    /**
     * When true, the next expansion is skipped; it is cleared after each expansion attempt.
     */
    private boolean notFirst = false;

    public NotificationListAdapter(Context context, List<TblNotify> list, TblNotifyDao notifyDao) {
        this.list = list;
        this.mContext = context;
        this.notifyDao = notifyDao;
    }

    @NonNull
    @Override
    public NotificationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_one_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationListAdapter.ViewHolder holder, int position) {
        TblNotify tblNotify = list.get(position);

        holder.subjectTextView.setText(tblNotify.getNotifySubject());
        holder.messageTextView.setText(tblNotify.getNotifyMessage());
        // A recycled holder may still be the one recorded as expanded, so lastExpand is cleared
        // and the inflated limits restored so the new row does not inherit the old expansion.
        if (lastExpand == holder.messageTextView)
            lastExpand = null;
        holder.messageTextView.setMinHeight(0);
        holder.messageTextView.setMaxLines(holder.messageMaxLines);
        holder.messageTextView.setEllipsize(holder.messageEllipsize);
        // For this subject the created date holds epoch milliseconds; other rows hold date strings
        // whose format is chosen below by length and separator.
        if (tblNotify.getNotifySubject().equalsIgnoreCase("Random Attendance Marked"))
            holder.dateTextView.setText( DateUtil.getFormattedDate(Long.valueOf(tblNotify.getCreatedDate()),"dd MMMM yyyy hh:mm a"));
        else {
        // Ten or fewer characters means a date only: exactly 10 implies the dashed form and
        // anything shorter the compact 8-digit form; longer strings include a time and are dashed
        // if they contain "-".
        if (tblNotify.getCreatedDate().length() <= 10) {
            String lastdate = tblNotify.getCreatedDate().length() == 10 ? "yyyy-MM-dd" : "yyyyMMdd";
            String date = DateUtil.formattedDateFromString(lastdate, "dd MMMM yyyy", tblNotify.getCreatedDate());
            holder.dateTextView.setText(date);
        } else {
            String dateFormat = tblNotify.getCreatedDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyyMMddHHmmss";

            String date = DateUtil.formattedDateFromString(dateFormat, "dd MMMM yyyy hh:mm a", tblNotify.getCreatedDate());
            holder.dateTextView.setText(date);
        }
    }
        // Runs before the click: records the current height in size and, on release, sizes a
        // multi-line message to its full text, so 5 lines of 40 px become 205 px. Returning false
        // lets the click listener still fire.
        holder.messageTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView tv1 = (TextView) v;
                size = tv1.getHeight();
                if (event.getAction() == MotionEvent.ACTION_UP && tv1.getLineCount() >= 2) {
                    tv1.setHeight(tv1.getLineCount() * tv1.getLineHeight() + 5);
                }
                return false;
            }
        });

        holder.messageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // collapse the previously expanded message back to two lines
                if (lastExpand != null) {
                    // If the tapped view matches the expanded one by id and height, notFirst is
                    // set so it is not expanded again below; if the height recorded at touch
                    // equals the collapsed height, it is cleared again.
                    if (lastExpand.getId() == view.getId()) {
                        if (lastExpand.getHeight() == view.getHeight()){
                            notFirst = true;
                        }
                    }
                    // The collapsed height is two line heights plus 5, so 85 px for 40 px lines,
                    // matching the +5 used when expanding.
                    int size2 = lastExpand.getLineHeight() * 2;
                    if (lastExpand.getId() == view.getId()) {
                        if (size == size2 + 5) {
                            notFirst = false;
                        }
                    }

                    lastExpand.setHeight(size2 + 5);
                    lastExpand.setMaxLines(2);
                    lastExpand.setEllipsize(TextUtils.TruncateAt.END);

                    lastExpand = null;
                }


                TextView tv = (TextView) view;
                // Only messages of two or more lines expand, and the expanded view becomes
                // lastExpand.
                if (tv.getLineCount() >= 2) {
                    lastExpand = tv;
                    // status 3 marks the notification as read
                    notifyDao.updateMessage(tblNotify.getId(), 3);
                    int size1 = tv.getLineCount() * tv.getLineHeight();
                    if (!notFirst)
                        tv.setHeight(size1 + 5);
                    notFirst = false;
                }
            }
        });
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createInfoDialog(holder, tblNotify);

            }
        });



        // Statuses below 3 count as unread; the typeface is set on every bind because holders are
        // recycled.
        if (tblNotify.getNotifyStatus() < 3) {
            holder.messageTextView.setTypeface(null, Typeface.BOLD);
        } else {
            holder.messageTextView.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView subjectTextView;
        private TextView messageTextView;
        private TextView dateTextView;
        private ImageView deleteImageView;
        private int messageMaxLines;
        private TextUtils.TruncateAt messageEllipsize;

        ViewHolder(View itemView) {
            super(itemView);
            subjectTextView = (TextView) itemView.findViewById(R.id.subject_text);
            messageTextView = (TextView) itemView.findViewById(R.id.message_text);
            dateTextView = (TextView) itemView.findViewById(R.id.date_text);
            deleteImageView = (ImageView) itemView.findViewById(R.id.delButtonId);
            // The message's line limit and ellipsis as inflated, restored on every bind.
            messageMaxLines = messageTextView.getMaxLines();
            messageEllipsize = messageTextView.getEllipsize();
        }

    }

    /**
     * Replaces the backing list without notifying observers.
     */
    public void setNotificationList(List<TblNotify> list) {
        this.list = list;
    }

    /**
     * The dialog cannot be cancelled and its cancel button is hidden, so OK is the only way to
     * close it and closing it always deletes the notification.
     */
    private void createInfoDialog(ViewHolder vh, TblNotify tblNotify) {
        final Dialog infoDialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.dialog_alert_view);
        infoDialog.setCancelable(false);
        infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView infoMsg = (TextView) infoDialog.findViewById(R.id.info_msg);
        infoMsg.setText(R.string.notificationDeleteConfirmation);
        TextView okBtn = (TextView) infoDialog
                .findViewById(R.id.action_submit);
        TextView cancelBtn = (TextView) infoDialog.findViewById(R.id.action_cancel);
        cancelBtn.setVisibility(View.GONE);
        okBtn.setText(R.string.ok);
        okBtn.setTextColor(mContext.getResources().getColor(R.color.blue_selection));
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletes from the database, then removes the row from list before
                // notifyItemRemoved so the item count already matches when the RecyclerView
                // updates; both steps use the holder's current binding position.
                notifyDao.deleteMessage(tblNotify.getId());
                list.remove(vh.getBindingAdapterPosition());
                notifyItemRemoved(vh.getBindingAdapterPosition());
                infoDialog.dismiss();
            }
        });

        infoDialog.show();
    }
}
