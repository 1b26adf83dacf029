/*
 * Posts Android notifications for portal ticket messages. A non-empty body gets one plain big-text
 * notification. Otherwise the message text and ticket JSON are read from the data map, and each
 * body is appended to an in-memory history keyed by ticket number. The ticket's own notification
 * (id = ticket number) and a group summary (id PORTAL_TICKETS_NOTIFICATION_ID) are then posted
 * under one tag and group. Both open DeskTicketDetailsActivity through task stacks built by the
 * helpers. The history lives in an instance field, so messages only accumulate when the same
 * NotificationUtil instance handles them.
 */
package com.zoho.deskportalsdk.android.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskTicketDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NotificationUtil {

    /**
     * Passed to every builder on the ticket path; the plain-body path builds without a channel id.
     */
    static final String PORTAL_TICKETS_NOTIFCATION_CHANNEL_ID = "DESK_PORTAL_TICKET_NOTIFICATION";
    /**
     * Fixed id of the group summary. Each ticket notification uses its ticket number as its id,
     * and both are posted with DESK_PORTAL_NOTIFICATION_TAG, so only the id tells them apart.
     */
    static final int PORTAL_TICKETS_NOTIFICATION_ID = 100;
    static final String PORTAL_TICKETS_GROUP = "TICKETSNOTIIFICATION";
    static final String DESK_PORTAL_NOTIFICATION_TAG = "deskPortalNotificationTag";

    /**
     * Raw map from Integer ticket number to an ArrayList of message bodies in arrival order.
     * Nothing in this class removes entries, so a ticket's history grows for as long as this
     * instance lives.
     */
    HashMap notifcationexistingTextList = new HashMap();

    /**
     * TextUtils.isEmpty treats null and "" alike, so both fall through to the data-map path.
     * defaultLogo is used only on the plain path. There the same id is used on every call with no
     * tag, so each plain notification replaces the previous one.
     */
    public void showNotification(Context context, int defaultLogo, Map<String, String> data, String notificationBody) {
        if (!TextUtils.isEmpty(notificationBody)) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context);
            builder.setSmallIcon(defaultLogo)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationBody))
                    .setContentText(notificationBody);
            notificationManager.notify(124343, builder.build());
        } else {
            showNotification(context, data);
        }
    }

    private void showNotification(Context context, Map<String, String> data) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notifcationBuilder = new NotificationCompat.Builder(context, PORTAL_TICKETS_NOTIFCATION_CHANNEL_ID);
        // If data has no "addInfo", Gson returns null for a null string and the next line throws.
        // A missing ticketNumber, ticketId or ticketSubject key makes get return null, so
        // getAsString throws.
        String body = data.get("msg");
        String addinfo = data.get("addInfo");

        JsonObject jsonObject  = (new Gson()).fromJson(addinfo,JsonObject.class);
        // ticketNumber must be a decimal integer string, because Integer.valueOf below throws
        // NumberFormatException otherwise.
        String ticketNumber = jsonObject.get("ticketNumber").getAsString();
        String ticketId = jsonObject.get("ticketId").getAsString();
        String ticketSubject = jsonObject.get("ticketSubject").getAsString();

        // A null result (first message for this ticket) and an empty list both leave size at 0 and
        // take the first branch.
        ArrayList existingTextsList = (ArrayList) notifcationexistingTextList.get(Integer.valueOf(ticketNumber));
        int size = 0;
        if(existingTextsList != null){
            size = existingTextsList.size();
        }
        if(size == 0) {
            existingTextsList = new ArrayList();
            existingTextsList.add(size, body);
            notifcationexistingTextList.put(Integer.valueOf(ticketNumber),existingTextsList);
            TaskStackBuilder stackBuilder = createStackForDetail(context, ticketId, Integer.valueOf(ticketNumber));
            // The ticket number is the request code, so each ticket has its own PendingIntent.
            // FLAG_CANCEL_CURRENT replaces the earlier one for the same ticket with the fresh
            // extras.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(Integer.valueOf(ticketNumber), PendingIntent.FLAG_CANCEL_CURRENT);
            notifcationBuilder
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setContentTitle(ticketSubject)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_action_mail)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            notifcationexistingTextList.put(Integer.valueOf(ticketNumber),existingTextsList);
        }else{
            // Inserting at index size is the same as appending, so the list stays oldest to
            // newest.
            existingTextsList.add(size, body);
            notifcationexistingTextList.put(Integer.valueOf(ticketNumber),existingTextsList);
            TaskStackBuilder stackBuilder = createStackForDetail(context, ticketId, Integer.valueOf(ticketNumber));
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(Integer.valueOf(ticketNumber), PendingIntent.FLAG_CANCEL_CURRENT);
            notifcationBuilder
                    .setSmallIcon(R.drawable.ic_action_mail)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            notifcationBuilder.setContentTitle(ticketSubject);

            // Newest message first
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // Walks from the newest index down to 0. With history [a, b], a new body c makes the
            // list [a, b, c] and size 2, so the lines added are c, b, a.
            int size1 = size;
            while (size1 >= 0) {
                inboxStyle.addLine(existingTextsList.get(size1).toString());
                size1--;
            }
            inboxStyle.setBigContentTitle(ticketSubject);
            notifcationBuilder.setStyle(inboxStyle);
        }
        // With GROUP_ALERT_CHILDREN the summary posts silently and only the child notifications
        // alert.
        notifcationBuilder.setGroupAlertBehavior( NotificationCompat.GROUP_ALERT_CHILDREN);
        notifcationBuilder.setGroup(PORTAL_TICKETS_GROUP);
        notifcationBuilder.setGroupSummary(false);
        // The summary is rebuilt from the current ticket's list alone, so it shows only the ticket
        // that just received a message, not every ticket in the group.
        notificationManager.notify(DESK_PORTAL_NOTIFICATION_TAG,PORTAL_TICKETS_NOTIFICATION_ID, getGroupNotification(context, Integer.valueOf(ticketNumber), ticketSubject,(ArrayList) notifcationexistingTextList.get(Integer.valueOf(ticketNumber))));
        Notification ticketNotification = notifcationBuilder.build();
        notificationManager.notify(DESK_PORTAL_NOTIFICATION_TAG, Integer.valueOf(ticketNumber).intValue(), ticketNotification);
    }

    /**
     * notifId is the ticket number and serves as the request code. Lines are added from the last
     * index down, newest first, as in the ticket notification.
     */
    private Notification getGroupNotification(Context context, int notifId, String ticketSubject, ArrayList<String> existingTextsList) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PORTAL_TICKETS_NOTIFCATION_CHANNEL_ID);
        TaskStackBuilder stackBuilder = createStackForList(context);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(notifId, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_action_mail)
                .setGroupSummary(true)
                .setGroup(PORTAL_TICKETS_GROUP)
                .setContentTitle(ticketSubject)
                .setGroupAlertBehavior( NotificationCompat.GROUP_ALERT_CHILDREN);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        for (int i = existingTextsList.size() - 1; i >= 0; i--)
        {
            inboxStyle.addLine(existingTextsList.get(i));
        }
        builder.setContentTitle(ticketSubject);
        builder.setStyle(inboxStyle);
        return builder.build();
    }

    /**
     * addParentStack adds the parent activities declared for DeskTicketDetailsActivity before the
     * detail intent, so pressing Back walks through them. The extras carry the ticket id and the
     * ticket number.
     */
    private TaskStackBuilder createStackForDetail(Context context,String ticketId,int notifId) {
        // Prepare intent which is triggered if the
        // notification is selected
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent parameterIntent = new Intent(context,DeskTicketDetailsActivity.class );
        parameterIntent.putExtra("ticketId",ticketId);
        parameterIntent.putExtra("notifId",notifId);

        stackBuilder.addParentStack(DeskTicketDetailsActivity.class);
        stackBuilder.addNextIntent(parameterIntent);

        // editIntentAt(0) returns the root of the stack: the first parent, or the detail intent
        // itself if no parent is declared.
        Intent intent1 = stackBuilder.editIntentAt(0);
        updateListIntentProps(intent1);
        return stackBuilder;
    }

    /**
     * A single-intent stack with no parent stack and no extras, used by the group summary.
     */
    private TaskStackBuilder createStackForList(Context context)
    {
        // Prepare intent which is triggered if the
        // notification is selected
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent parameterIntent = new Intent(context, DeskTicketDetailsActivity.class );
        updateListIntentProps(parameterIntent);
        stackBuilder.addNextIntent(parameterIntent);
        return stackBuilder;
    }

    private void updateListIntentProps(Intent intent ) {
    }
}
