/*
 * Gathers the table and column names of the local SQLite store as string constants, with one
 * nested holder per table. Each holder implements BaseColumns, so it also carries _ID, the "_id"
 * column that the DAO queries read and write, and _COUNT. The outer class has a private
 * constructor and the holders are abstract, so none of them is instantiated. Code refers to these
 * constants to keep SQL text in step with the column names.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.provider.BaseColumns;

public final class DeskDataContract {
    /**
     * Private, so the constant holder cannot be instantiated.
     */
    private DeskDataContract() {}

    /**
     * Search history rows: a value column and a time column, plus the inherited _id.
     */
    public static abstract class DeskSearchHistory implements BaseColumns {
        public static final String TABLE_NAME = "SearchHistory";
        public static final String VALUE = "value";
        public static final String TIME = "time";
    }

    /**
     * Columns of SolutionDetails: the solution id, title, summary, solution text, category,
     * creator, times and like or dislike fields.
     */
    public static abstract class DeskSolution implements BaseColumns {

        public static final String TABLE_NAME = "SolutionDetails";
        public static final String MODIFIED_TIME = "modifiedTime";

        public static final String SOLUTION_ID = "solutionId";
        public static final String SOLUTION_TITLE = "solutionTitle";
        public static final String SUMMARY = "summary";
        public static final String SOLUTION = "solution";
        public static final String CATEGORY_ID = "categoryId";
        /**
         * The constant names and their values differ: CREATOR_NAME is createdName and CREATOR_ID
         * is createdId. SQL should use the constants rather than spellings guessed from the names.
         */
        public static final String CREATOR_NAME = "createdName";
        public static final String CREATED_TIME = "createdTime";
        public static final String CREATOR_ID = "createdId";
        public static final String LIKE_DISLIKE = "likeOrDislike";
        public static final String LIKE_VOTES = "likeVotes";
        public static final String DISLIKE_VOTES = "disLikeVotes";
    }

    /**
     * Category table columns. COLUMN_NAME_CATEGORY_NAME maps to the column title, not name.
     */
    public static abstract class DeskCategory implements BaseColumns {

        public static final String TABLE_NAME = "KBCategoryDetails";
        public static final String COLUMN_NAME_CATEGORY_NAME = "title";
        public static final String COLUMN_NAME_CATEGORY_ID = "categoryId";
        public static final String COLUMN_NAME_ARTICLE_COUNT = "articlesCount";
        public static final String COLUMN_NAME_LOGO_URL= "logoUrl";
        public static final String COLUMN_NAME_DEPARTMENT_ID = "departmentId";
        public static final String COLUMN_NAME_PARENT_CATEGORY_ID = "parentCategoryId";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
        public static final String LEVEL = "level";
    }
    /**
     * Department columns. PHOTO_URL here is photoURL, while DeskCommunity spells its column
     * photoUrl, so each table's own constant must be used.
     */
    public static abstract class DeskDepartments implements BaseColumns {

        public static final String TABLE_NAME = "Departments";
        public static final String DEPARTMENT_ID = "departmentId";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String PHOTO_URL = "photoURL";
        public static final String PORTAL_NAME = "portalName";
    }

    /**
     * These names match the SQL in DeskArticleAttachmentsDAO_Impl. The table constant here is
     * ATTACHMENTS_TABLE_NAME, not TABLE_NAME, and the attachment's own id sits in attachmentId,
     * apart from _id.
     */
    public static abstract class DeskAttachments implements BaseColumns {

        public static final String ATTACHMENTS_TABLE_NAME = "ArticleAttachments";
        public static final String SIZE = "size";
        public static final String NAME = "name";
        public static final String ATTACHMENT_ID = "attachmentId";
        public static final String ARTICLE_ID = "articleId";
    }

    /**
     * These names match the columns DeskCommunityCategoryDAO_Impl writes. DESCRIPTION is the
     * column desc, an SQL keyword that must be quoted when named, as that insert does with
     * backticks.
     */
    public static abstract class DeskCommunity implements BaseColumns {

        public static final String TABLE_NAME = "DeskCommunityCategory";
        public static final String PHOTO_URL = "photoUrl";
        public static final String LOCK = "lock";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "desc";
        public static final String POST_COUNT = "postCount";
        public static final String PARENT_ID = "parentId";
        public static final String CATEGORY_ID = "categoryId";
        public static final String COMMENT_COUNT = "commentCount";
        public static final String FORUM_COUNT = "forumCount";
    }

    /**
     * Column names of the ticket table, covering ids, people and photo URLs, status fields, times,
     * counts and contact details.
     */
    public abstract static class DeskTickets implements BaseColumns {

        // Table of the tickets
        public static final String TABLE_NAME = "DeskTickets";

        // Columns names
        public static final String SUBJECT = "subject";
        /**
         * ticketnumber is all lower case, unlike the camel-case names around it, so retyping it by
         * hand is easy to get wrong.
         */
        public static final String TICKET_NUMBER = "ticketnumber";
        public static final String DESCRIPTION_DATA = "descriptionData";
        public static final String STATUS = "status";
        public static final String RESOLUTION = "resolution";
        public static final String CREATOR_NAME = "creatorName";
        public static final String CREATOR_PHOTO_URL = "creatorPhotoURL";
        public static final String ASSIGNEE_NAME = "assigneeName";
        public static final String ASSIGNEE_PHOTOURL = "assigneephotoURL";
        public static final String CHANNEL = "channel";
        public static final String PRIORITY = "priority";
        public static final String CATEGORY = "category";
        public static final String COMMENT_COUNT = "commentCount";
        public static final String CREATED_TIME = "createdTime";
        public static final String MODIFIED_TIME = "modifiedTime";
        public static final String DUE_DATE = "dueDate";
        public static final String RESPONSE_DUE_DATE="responseDueDate";
        public static final String PHONE = "phone";
        public static final String EMAIL = "email";
        public static final String CLASSIFICATION = "classification";
        public static final String THREAD_COUNT = "threadCount";
        public static final String MODIFIED_BY_USER_NAME = "modifiedByUsername";
        public static final String MODIFIED_BY_USER_PHOTO_URL = "modifiedByUserphotoURL";
        public static final String CLOSED_TIME = "closedTime";
        public static final String ASSIGNEE_ID = "assigneeId";
        public static final String MODIFIED_BY_USER_ID = "modifiedByUserID";
        public static final String TICKET_ID = "ticketId";
        public static final String PRODUCT_ID = "productId";
        public static final String CONTACT_ID = "contactId";
        public static final String DEPARTMENT_ID = "departmentId";
    }

    /**
     * Thread rows for a ticket. They share the ticketId column name with DeskTickets and carry
     * flags for attachments and drafts.
     */
    public abstract static class DeskTicketThread  implements BaseColumns{
        public static final String TABLE_NAME = "DeskTicketThread";

        public static final String THREAD_ID = "threadId";
        public static final String TICKET_ID = "ticketId";
        public static final String RESPONDER_ID = "responderId";
        public static final String RESPONDER_NAME = "responderName";
        public static final String TYPE = "type";
        public static final String CHANNEL = "channel";
        public static final String CONTENT = "content";
        public static final String DIRECTION = "direction";
        public static final String SUMMARY = "summary";
        public static final String FROM_EMAIL = "fromEmail";
        public static final String ATTACHMENT = "attachment";
        public static final String HAS_ATTACH = "hasAttach";
        public static final String IS_DRAFT = "isDraft";
        public static final String CREATED_TIME = "createdTime";
        public static final String RESPONDER_URL = "responderPhotoURL";
    }

    /**
     * Comment rows for a ticket, again keyed to ticketId, with commenter details, content and
     * timestamps.
     */
    public abstract static class DeskTicketComment  implements BaseColumns{
        public static final String TABLE_NAME = "DeskTicketComment";

        public static final String COMMENT_ID = "commentId";
        public static final String TICKET_ID = "ticketId";
        public static final String COMMENTER_ID = "commenterId";
        public static final String COMMENTER_NAME = "commenterName";
        public static final String TYPE = "type";
        public static final String CONTENT = "content";
        public static final String COMMENTED_TIME = "commentedTime";
        public static final String DIRECTION = "direction";
        public static final String ATTACHMENT = "attachment";
        public static final String MODIFIED_TIME = "modifiedTime";
        public static final String COMMENTER_PHOTO_URL = "commenterPhotoURL";
    }

}
