/*
 * Connects the signed-in user to the Freshchat support chat through one lazily created shared
 * object. initializeFreshChat builds the SDK instance once; the other methods ask Gac to
 * initialise it when deskInstance is still null and then push data to it. openChatScreen ties
 * these together by identifying the user, sending the project properties and then opening the
 * conversation list, in that order. removeSupportUser clears the Freshchat user only when the SDK
 * has been set up.
 */
package com.syvivik.util;

import android.app.Application;
import android.util.Log;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FreshChatUtil {

    private static FreshChatUtil instance;
    private static final String TAG = "FreshChatUtil";
    public Freshchat deskInstance;

    public static FreshChatUtil getInstance() {

        // The object is created on the first call, and later calls return the same one.
        if (instance == null) {
            instance = new FreshChatUtil();
        }
        return instance;
    }

    /**
     * Initialize Fresh chat.
     * @param application application used to obtain the Freshchat instance
     */
    public void initializeFreshChat(Application application) {

        // Prevents the SDK from being initialised again when this is called more than once.
        if (deskInstance == null) {
            FreshchatConfig config = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID",
                    "YOUR_FRESHCHAT_APP_KEY");
            deskInstance = Freshchat.getInstance(application);
            deskInstance.init(config);
        }
    }

    /**
     * Set user info to fresh chat.
     *
     * @param projectId project on screen
     * @param userId user whose projects are looked up
     * @param projectName current project name
     */
    public void setAdditionalUserDetails(int projectId, String projectName, int userId) {

        if (deskInstance == null) {
            Gac.getInstance().initializeFreshChat();
        }

        TblUsersDao tblUsersDao = new TblUsersDao();
        TblUsers TblUsers = tblUsersDao.getUser();
        // A LinkedHashMap keeps the properties in insertion order, which is also the order they
        // are logged in.
        Map<String, String> userProps = new LinkedHashMap<>();
        // The mobile number is sent only when it has at least 10 characters, so a 9-digit value is
        // left out.
        if (TblUsers != null && TblUsers.getMobile() != null && TblUsers.getMobile().length() >= 10) {
            userProps.put("Mobile No", TblUsers.getMobile());
        }
        userProps.put("Project id", String.valueOf(projectId));
        if (projectName == null) {
            projectName = "";
        }
        userProps.put("Project name", projectName);

        // Project type combines two sources. A non-empty CRM preference gives "CRM" and any
        // project rows for the user add "SFA", so both together give "CRM+SFA", either alone gives
        // that name, and neither leaves an empty string.
        String projectType = "";
        String crmProjectId = SharedPreferenceUtil.getInstance().getCrmProjects();
        if (crmProjectId != null && crmProjectId.length() > 0) {
            projectType = "CRM";
        }
        TblProjectsDao tblProjectsDao = new TblProjectsDao();

        List<TblProjects> tblProjects = tblProjectsDao.fetchProjectList(userId);
        if (tblProjects != null && !tblProjects.isEmpty()) {
            if (projectType.isEmpty()) {
                projectType = "SFA";
            } else {
                projectType = projectType.concat("+SFA");
            }
        }

        userProps.put("Project type", projectType);
        Log.e(TAG, "setAdditionalUserDetails: " + userProps.toString());
        try {
            deskInstance.setUserProperties(userProps);
        } catch (MethodNotAllowedException e) {
            Log.e(TAG, "setAdditionalUserDetails: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    public void setSupportUser(Application application) {

        if (deskInstance == null) {
            Gac.getInstance().initializeFreshChat();
        }

        TblUsersDao tblUsersDao = new TblUsersDao();
        TblUsers TblUsers = tblUsersDao.getUser();
        Freshchat freshChat = Freshchat.getInstance(application);
        FreshchatUser freshChatUser = freshChat.getUser();
        if (TblUsers != null) {
            // The stored user name is set as the chat user's email.
            freshChatUser.setEmail(TblUsers.getUserName());
            freshChatUser.setFirstName(TblUsers.getFirstName());
            freshChatUser.setLastName(TblUsers.getLastName());
        }
        try {
            // The stored restore id is passed with the user name when identifying, so the SDK can
            // link the user to earlier conversations; the push token is registered afterwards.
            String restoreId = SharedPreferenceUtil.getInstance().getFreshChatRestoreId();
            deskInstance.identifyUser(String.valueOf(CurrentUserDetails.getUserName()), restoreId);
            deskInstance.setUser(freshChatUser);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
        deskInstance.setPushRegistrationToken(SharedPreferenceUtil.getInstance().getFirebaseToken());
    }

    public void setSupportUserToken(String tokenId) {

        if (deskInstance == null) {
            Gac.getInstance().initializeFreshChat();
        }
        // A null or empty token falls back to the Firebase token held in shared preferences.
        if(tokenId == null || tokenId.length() == 0) {
            tokenId = SharedPreferenceUtil.getInstance().getFirebaseToken();
        }
        deskInstance.setPushRegistrationToken(tokenId);
    }

    public void removeSupportUser(Application application) {

        if (deskInstance != null) {
            Freshchat.resetUser(application);
        }
    }

    /**
     *
     * @param projectId project on screen
     * @param projectName current project name
     */
    public void openChatScreen(int projectId, String projectName) {
        // The user is identified before properties are set, and both happen before the
        // conversations screen opens.
        setSupportUser(Gac.getInstance());
        setAdditionalUserDetails(projectId, projectName, CurrentUserDetails.getUserId());
        List<String> tags = new ArrayList<String>();
        tags.add("1_channel");

        // Only conversations tagged "1_channel" are listed.
        ConversationOptions options = new ConversationOptions().filterByTags(tags, "1_channel");
        Freshchat.showConversations(Gac.getInstance(), options);
    }
}
