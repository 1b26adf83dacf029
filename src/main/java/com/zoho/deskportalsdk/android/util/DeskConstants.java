/*
 * Holds public static constants: string keys, community topic type literals, two int thresholds,
 * an HTML MIME type and charset pair, storage paths, error message keys, and int codes for modules
 * and attachment kinds. Every field is a compile-time constant except DESK_EXTERNAL_DIRECTORY,
 * which is computed from external storage when the class is first initialized. The class has no
 * instance state and no methods, so callers only read its fields.
 */
package com.zoho.deskportalsdk.android.util;

import android.os.Environment;

/**
 * No constructor is declared, so Java supplies a public one, but because every field is static an
 * instance is never needed to read them.
 */
public class DeskConstants {

    /**
     * Field names and literals often differ (ORG_ID is "deskOrgId", and
     * HELP_CENTER_ARTICLE_PERMALINK spells "helpcenter" with a lowercase c), so trace a key by its
     * literal text, not its field name. Compile-time constants are copied into each class that
     * uses them, so after editing a literal every user must be recompiled.
     */
    public static final String IS_USER_SIGNED_IN = "isUserSignedIn";
    public static final String ORG_ID = "deskOrgId";
    public static final String EMAIL_ADDRESS = "emailAddress";
    public static final String USER_ID = "userId";
    public static final String DEPARTMENT_ID = "departmentId";
    public static final String MODULE_TO_BE_OPENED = "moduleToBeOpened";
    public static final String HELP_CENTER_ARTICLE_ID = "helpCenterArticleId";
    public static final String HELP_CENTER_PARENT_CATEGORY_ID = "helpCenterParentCategoryId";
    public static final String HELP_CENTER_ARTICLE_PERMALINK = "helpcenterArticlePermalink";
    public static final String HELP_CENTER_CATEGORY_ID = "helpCenterCategoryId";
    public static final String HELP_CENTER_CATEGORY_TITLE = "helpCenterCategoryTitle";
    public static final String KB_CATEGORY_ID = "kbCategoryId";
    public static final String INS_ID = "insId";
    public static final String FORUM_CATEGORY_ID = "forumCategoryId";
    public static final String COMMUNITY_TOPIC_ID = "communityTopicId";
    public static final String COMMUNITY_CATEGORY_ID = "communityCategoryId";
    public static final String COMMUNITY_SUB_CATEGORY_ID = "communitySubCategoryId";
    public static final String COMMUNITY_CATEGORY_NAME = "communityCategoryName";
    public static final String COMMUNITY_SUB_CATEGORY_NAME = "communitySubCategoryName";
    public static final String COMMUNITY_COMMENT_ID = "communityCommentId";
    public static final String COMMUNITY_POST_COUNT = "communityPostCount";
    /**
     * Ends with a slash, so a path appended to it should not start with one, or the result holds a
     * double slash.
     */
    public static final String COMMUNITY_BASE_URL = "https://zohodiscussions.com/";
    public static final String COMMUNITY_ALLOWED_TYPES = "allowedTypes";
    public static final String COMMUNITY_DEFAULT_TYPE = "defaultType";
    public static final String COMMUNITY_TOPIC_DATA = "communityTopicData";
    /**
     * Unlike most keys here, this one and IS_FROM_COMMUNITY use snake_case literals rather than
     * camelCase.
     */
    public static final String COMMUNITY_LIST_POSITION = "community_list_position";
    public static final String APP_TITLE = "appTitle";
    public static final String API_KEY = "deskApiKey";
    public static final String APP_KEY = "deskAppKey";
    public static final String USER_PORTAL_ID = "userPortalID";
    public static final String FCM_TOKEN = "fcmToken";
    public static final String CAN_SHOW_AGENT_PHOTO = "canShowAgentPhoto";
    public static final String IS_LIVE_CHAT_ENABLED = "isLiveChatEnabled";
    public static final String CHAT_APP_KEY = "chatAppKey";
    public static final String CHAT_ACCESS_KEY = "chatAccessKey";
    public static final String CHAT_PORTAL_NAME = "chatPortalName";
    public static final String APP_PACKAGE_NAME = "deskAppPackageName";
    public static final String IS_KB_VISISBLE = "isKbVisible";
    public static final String IS_FORUM_VISISBLE = "isForumVisible";
    public static final String KB_ARTICLE_CSS_VERSION = "kbArticleCSSVersion";
    public static final String IS_HELPCENTER_PUBLIC = "isHelpcenterPublic";
    public static final String IS_FROM_COMMUNITY = "from_community";
    /* Attachment json keys */
    public static final String ATTACHMENT_ID_1 = "attachmentId1";
    public static final String ATTACHMENT_ID_2 = "attachmentId2";
    public static final String ATTACHMENT_TYPE = "attachmentType";
    public static final String EVENT_TYPE = "eventType";
    public static final String COMMUNITY_IS_LOCKED = "communityIsLocked";
    public static final String USER_TIMEZONE = "userTimezone";

    /* Community Topic Types */
    public static final String COMMUNITY_TOPIC_TYPE_ANNOUNCEMENT = "ANNOUNCEMENT";
    public static final String COMMUNITY_TOPIC_TYPE_PROBLEM = "PROBLEM";
    public static final String COMMUNITY_TOPIC_TYPE_IDEA = "IDEA";
    public static final String COMMUNITY_TOPIC_TYPE_QUESTION = "QUESTION";

    public static final int SOLUTION_THRESHOLD = 50;
    public static final int TICKET_THRESHOLD = 20;

    /* Help Center Attributes */
    public static final String MIME_TYPE = "text/html";
    public static final String UTF = "UTF-8";

    /**
     * Like COMMUNITY_BASE_URL, ends with a slash that appended paths must account for.
     */
    public static final String HELP_CENTER_BASE_URL = "https://desk.zoho.com/";

    /**
     * Not a compile-time constant: Environment.getExternalStorageDirectory() is called once, at
     * class initialization, and the absolute path then stays fixed for the life of the process
     * even if the storage state changes later.
     */
    public static final String DESK_EXTERNAL_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Zoho-Desk";
    /**
     * Begins with a slash, so DESK_EXTERNAL_DIRECTORY + DESK_EXTERNAL_ATTACHMENTS_DIRECTORY forms
     * a subfolder path without adding a separator.
     */
    public static final String DESK_EXTERNAL_ATTACHMENTS_DIRECTORY = "/Attachments";
    public static final String NO_NETWORK_ERROR_MSG = "noInterConnection";
    public static final String NO_DATA_ERROR_MSG = "dataNotAvailable";
    /**
     * Module indices are 0, 1 and 3; no constant here takes 2, so code comparing against these
     * cannot assume a contiguous range.
     */
    public static final int MODULE_INDEX_KB = 0;
    public static final int MODULE_INDEX_COMMUNITY = 1;
    public static final int MODULE_INDEX_MY_TICKETS = 3;

    /**
     * Attachment kind codes run from 1 to 5, so a value of 0 matches none of them.
     */
    public static final int ARTICLE_ATTACHMENT = 1;
    public static final int TOPIC_ATTACHMENT = 2;
    public static final int TOPIC_COMMENT_ATTACHMENT = 3;
    public static final int TICKET_THREAD_ATTACHMENT = 4;
    public static final int TICKET_COMMENT_ATTACHMENT = 5;

}
