/*
 * Caches the portal SDK's knowledge-base categories and articles, community categories, tickets,
 * ticket threads and comments, search history and article attachments in one Room database,
 * reached through a single shared instance that getInMemoryDatabase builds lazily. The public
 * helpers sit on top of the DAOs. They flatten nested category trees before inserting, split mixed
 * conversation lists into thread and comment tables, and merge those tables back into one list on
 * read. Query results are returned in HashMaps under keys such as "categoryList" and
 * "solutionList", and each key is only present when its list is non-empty. destroyInstance closes
 * the instance so the next call reopens the database file.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The version is 2, and MIGRATION_1_2 is the path Room uses to upgrade a version-1 file; without a
 * registered migration, Room refuses to open an older database.
 */
@Database(entities = {DeskCategoryResponse.class,
        DeskSolutionResponse.class, DeskCommunityResponse.class, DeskTicketConversationResponse.class,
        DeskTicketsResponse.class, DeskSearchHistoryEntity.class, DeskTicketCommentResponse.class,
        DeskAttachmentResponse.class}
        , version = 2, exportSchema = false)
public abstract class DeskPortalSDKDatabase extends RoomDatabase {

    // This is the shared database: getInMemoryDatabase sets it on first use, and destroyInstance
    // sets it back to null.
    private static DeskPortalSDKDatabase instance;

    // The upgrade to version 2 adds logoUrl and description columns to KBCategoryDetails and
    // removes the Departments table, so existing cached data survives the schema change.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE  KBCategoryDetails ADD COLUMN logoUrl TEXT");
            database.execSQL("ALTER TABLE  KBCategoryDetails ADD COLUMN description TEXT");
            database.execSQL("DROP TABLE  Departments");
        }
    };


    // Room supplies the implementations of these abstract DAO accessors, and the helper methods
    // below go through them rather than through raw SQL.
    public abstract DeskKBCategoryDAO deskKBDAO();

    public abstract DeskCommunityCategoryDAO deskCommunityCategoryDAO();

    public abstract DeskKBArticleDAO deskKBArticleDAO();

    public abstract DeskTicketDAO deskTicketDAO();

    public abstract DeskTicketThreadDAO deskTicketThreadDAO();

    public abstract DeskTicketCommentDAO deskTicketCommentDAO();

    public abstract DeskSearchHistoryDAO deskSearchHistoryDAO();

    public abstract DeskArticleAttachmentsDAO deskArticleAttachmentsDAO();

    // Builds on the application context so the database never holds on to an Activity, and
    // registers the version 1 to 2 migration. Because allowMainThreadQueries is set, every helper
    // in this class may be called on the UI thread. After the first call, later calls return the
    // same object until destroyInstance runs.
    public static DeskPortalSDKDatabase getInMemoryDatabase(final Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DeskPortalSDKDatabase.class, "DeskPortalDB.db")
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_1_2)
                    .build();
        }
        return instance;
    }

    // Closes the current instance and clears the reference, so the next getInMemoryDatabase call builds a fresh instance.
    public static void destroyInstance() {
        if (instance != null) {
            instance.close();
        }
        instance = null;
    }

    public void insertKBCategories(ArrayList<DeskCategoryResponse> categoryList) {
        // The old rows are read before they are deleted, because that snapshot is the only record
        // of which categories existed before this refresh.
        List<DeskCategoryResponse> categoryResponseList = deskKBDAO().getAllKBCategories();
        deskKBDAO().deleteKBCategories();
        // Nested children are flattened into a single list so that each category, at any depth, is
        // stored as its own row.
        ArrayList<DeskCategoryResponse> refinedCategoryList = addChildrenCategories(categoryList, new ArrayList<DeskCategoryResponse>());
        deskKBDAO().insertKBCategories(refinedCategoryList);

        // This codes handles the scenario where article is available in DB but category is not available so need to manually delete remaining one
        dropDisabledCategoryArticles(categoryResponseList, refinedCategoryList);
    }

    // Walks the tree depth-first, adding each parent before its children and appending into the
    // list that was passed in, which is also returned. For example, A with children B (which has
    // child C) and D gives A, B, C, D.
    private ArrayList<DeskCategoryResponse> addChildrenCategories(List<DeskCategoryResponse> rawCategoryList, ArrayList<DeskCategoryResponse> refinedCategoryList) {
        for (DeskCategoryResponse category : rawCategoryList) {
            refinedCategoryList.add(category);
            if (category.getChildCategoryList() != null && !category.getChildCategoryList().isEmpty()) {
                addChildrenCategories(category.getChildCategoryList(), refinedCategoryList);
            }
        }
        return refinedCategoryList;
    }

    // Looks up both the categories and the articles for the same id. A key is left out when its
    // query returned nothing, so callers have to check for the key instead of expecting an empty
    // list.
    public HashMap getCategoryAndSolutionList(long categories) {
        List<DeskCategoryResponse> categoryList = deskKBDAO().getKBCategories(categories);
        List<DeskSolutionResponse> solutionList = deskKBArticleDAO().getKBArticles(categories);
        HashMap hashMap = new HashMap();
        if (categoryList != null && categoryList.size() > 0) {
            hashMap.put("categoryList", categoryList);
        }
        if (solutionList != null && solutionList.size() > 0) {
            hashMap.put("solutionList", solutionList);
        }
        return hashMap;
    }


    // There are three cases. If communityId is a positive number and topicId is empty, nothing is
    // stored. If topicId is empty in any other case, the whole tree is stored. Otherwise, only the
    // first top-level response whose id matches topicId is stored, together with its subtree.
    public void insertCommunityCategories(List<DeskCommunityResponse> responses, String topicId, String communityId) {

        // Long.valueOf throws NumberFormatException when a non-empty communityId is not numeric.
        if (!TextUtils.isEmpty(communityId) && Long.valueOf(communityId) > 0 && TextUtils.isEmpty(topicId)) {
            return;
        }

        if (TextUtils.isEmpty(topicId)) {
            insertCommunityCategories(responses);
            return;
        }

        // Only top-level entries are compared with topicId, so a topic that appears only as a
        // child is never matched, and nothing is inserted.
        for (DeskCommunityResponse response : responses) {
            if (topicId.equals(String.valueOf(response.getId()))) {
                ArrayList<DeskCommunityResponse> categoryList = new ArrayList<>();
                categoryList.add(response);
                insertCommunityCategories(categoryList);
                break;
            }
        }

    }

    // The list is flattened the same way as the knowledge-base categories, so each nested
    // community category becomes its own row.
    private void insertCommunityCategories(List<DeskCommunityResponse> rawCategoryList) {
        ArrayList<DeskCommunityResponse> refinedCategoryList = addCommunityChildrenCategories(rawCategoryList, new ArrayList<DeskCommunityResponse>());
        deskCommunityCategoryDAO().insertCommunityCategories(refinedCategoryList);
    }

    private ArrayList<DeskCommunityResponse> addCommunityChildrenCategories(List<DeskCommunityResponse> rawCategoryList, ArrayList<DeskCommunityResponse> refinedCategoryList) {
        for (DeskCommunityResponse category : rawCategoryList) {
            refinedCategoryList.add(category);
            if (category.getChildCategoryList() != null && !category.getChildCategoryList().isEmpty()) {
                addCommunityChildrenCategories(category.getChildCategoryList(), refinedCategoryList);
            }
        }
        return refinedCategoryList;
    }

    // An actionType of 1 first deletes this ticket's stored threads and comments, which makes the
    // insert a full reload; any other value adds to what is already stored. Each item is stamped
    // with ticketId before the list is split by type, and every item that is not a thread is cast
    // to a comment.
    public void insertTicketConversations(long ticketId, int actionType, ArrayList<DeskTicketConversationResponse> conversationList) {
        if (actionType == 1) {
            deskTicketThreadDAO().deleteTicketThreads(ticketId);
            deskTicketCommentDAO().deleteTicketComments(ticketId);
        }
        ArrayList<DeskTicketThreadResponse> threadList = new ArrayList<>();
        ArrayList<DeskTicketCommentResponse> commentList = new ArrayList<>();

        for (int x = 0; x < conversationList.size(); x++) {
            DeskTicketConversationResponse deskTicketConversationResponse = conversationList.get(x);
            deskTicketConversationResponse.setTicketId(ticketId);
            if (deskTicketConversationResponse instanceof DeskTicketThreadResponse) {
                threadList.add((DeskTicketThreadResponse) deskTicketConversationResponse);
            } else {
                commentList.add((DeskTicketCommentResponse) deskTicketConversationResponse);
            }
        }
        deskTicketThreadDAO().insertTicketThreads(threadList);
        deskTicketCommentDAO().insertTicketComments(commentList);
    }

    public DeskTicketsResponse getTicketsList() {
        DeskTicketsResponse response = new DeskTicketsResponse();
        response.setData(deskTicketDAO().getTickets());
        return response;
    }

    // The two tables are read separately, and formConversations interleaves them into a single
    // timeline.
    public DeskTicketConversationsResponse getTicketConversations(long ticketId) {
        DeskTicketConversationsResponse response = new DeskTicketConversationsResponse();
        List<DeskTicketThreadResponse> threadList = deskTicketThreadDAO().getTicketThreads(ticketId);
        List<DeskTicketCommentResponse> commentList = deskTicketCommentDAO().getTicketComments(ticketId);
        ArrayList<DeskTicketConversationResponse> finalList = formConversations(threadList, commentList);
        response.setData(finalList);
        return response;
    }

    // The stored row is found by its server id so that its rowId can be copied across and the
    // update lands on that row. The thread must already be stored, because getRowId is called on
    // the lookup result directly.
    public void updateTicketThread(DeskTicketThreadResponse threadResponse){
        long rowId = deskTicketThreadDAO().getTicketThread(Long.valueOf(threadResponse.getId())).getRowId();
        threadResponse.setRowId(rowId);
        deskTicketThreadDAO().updateTicketThread(threadResponse);
    }

    // Works the same way as updateTicketThread: the comment must already be stored so that its
    // rowId can be copied before the update.
    public void updateTicketComment(DeskTicketCommentResponse commentResponse){
        long rowId = deskTicketCommentDAO().getTicketComment(Long.valueOf(commentResponse.getId())).getRowId();
        commentResponse.setRowId(rowId);
        deskTicketCommentDAO().updateTicketComment(commentResponse);
    }

    // Merges two lists that are expected in newest-first order. Before each thread, it emits the
    // pending comments that are newer than the thread's createdTime, then adds the leftover
    // comments at the end. A comment's time is its modifiedTime, or its commentedTime when
    // modifiedTime is empty. Example: threads at 50 and 20 with comments at 60, 30 and 10 give 60,
    // T50, 30, T20, 10.
    private ArrayList<DeskTicketConversationResponse> formConversations(List<DeskTicketThreadResponse> threadList, List<DeskTicketCommentResponse> commentList) {
        ArrayList<DeskTicketConversationResponse> insertList = new ArrayList<>();
        // y is declared outside both loops so each comment is emitted exactly once; the inner loop
        // resumes where it stopped for the previous thread.
        int x = 0, y = 0;
        for (; x < threadList.size(); x++) {
            DeskTicketThreadResponse thread = threadList.get(x);
            long threadModifiedLong = DeskUtil.convertTimeToLong(thread.getCreatedTime());
            for (; y < commentList.size(); y++) {
                DeskTicketCommentResponse comment = commentList.get(y);
                long commentModifiedLong = DeskUtil.convertTimeToLong(TextUtils.isEmpty(comment.getModifiedTime()) ? comment.getCommentedTime() : comment.getModifiedTime());
                if (commentModifiedLong > threadModifiedLong) {
                    insertList.add(comment);
                } else {
                    break;
                }
            }
            insertList.add(thread);
        }
        for (; y < commentList.size(); y++) {
            insertList.add(commentList.get(y));
        }
        return insertList;
    }

    // Each attachment is tagged with parentId as its article id before the batch insert, so the
    // attachments can later be found by that article.
    public void insertArticleAttachments(ArrayList<DeskAttachmentResponse> attachmentResponseList, long parentId) {

        ArrayList<DeskAttachmentResponse> attachmentList = new ArrayList<>();

        for(DeskAttachmentResponse attachmentResponse : attachmentResponseList){
            attachmentResponse.setArticleId(parentId);
            attachmentList.add(attachmentResponse);
        }

        deskArticleAttachmentsDAO().insertArticleAttachments(attachmentList);
    }

    public HashMap getRelatedArticles(String[] searchablekeys, long articleId){

        HashMap hashMap = new HashMap();
        List<DeskSolutionResponse> relatedArticles = new ArrayList<>();

        if(searchablekeys != null && searchablekeys.length > 0){
            /*
            Clean up the query
             */
            for(int i = 0; i< searchablekeys.length; ++i){
                // Each key is wrapped in % for substring LIKE matching, and single quotes are
                // removed. This rewrites the caller's array in place; for example, can't becomes
                // %cant%.
                searchablekeys[i] = "%" + searchablekeys[i].replace("'","") + "%";
            }

            // The DAO has one overload for each key count from one to five. When there are more
            // than five keys, only the first five are used.
            switch (searchablekeys.length){
                case 1:
                    relatedArticles = deskKBArticleDAO().getRelatedArticles(articleId, searchablekeys[0]);
                    break;
                case 2:
                    relatedArticles = deskKBArticleDAO().getRelatedArticles(articleId, searchablekeys[0], searchablekeys[1]);
                    break;
                case 3:
                    relatedArticles = deskKBArticleDAO().getRelatedArticles(articleId, searchablekeys[0], searchablekeys[1], searchablekeys[2]);
                    break;
                case 4:
                    relatedArticles = deskKBArticleDAO().getRelatedArticles(articleId, searchablekeys[0], searchablekeys[1], searchablekeys[2], searchablekeys[3]);
                    break;
                default:
                    relatedArticles = deskKBArticleDAO().getRelatedArticles(articleId, searchablekeys[0], searchablekeys[1], searchablekeys[2], searchablekeys[3], searchablekeys[4]);
                    break;
            }
        }
        if(relatedArticles != null && !relatedArticles.isEmpty()){
            hashMap.put("solutionList",relatedArticles);
        }
        return hashMap;
    }

    // The text is wrapped in % so that any substring matches. Categories are searched only when
    // isCategoryInfoRequired is true, and each key in the result is present only when its list is
    // non-empty.
    public HashMap searchSuggestion(String text, boolean isCategoryInfoRequired) {

        text = "%" + text + "%";

        List<DeskSolutionResponse> solutions = deskKBArticleDAO().searchArticles(text);
        List<DeskSearchHistoryEntity> searchHistories = deskSearchHistoryDAO().searchSearchHistory(text);

        HashMap hashMap = new HashMap();
        if (isCategoryInfoRequired) {
            List<DeskCategoryResponse> parentCategories = deskKBDAO().searchKBParentCategories(text);
            List<DeskCategoryResponse> subCategories = deskKBDAO().searchKBChildCategories(text);
            if (parentCategories != null && !parentCategories.isEmpty()) {
                hashMap.put("categoryList", parentCategories);
            }
            if (subCategories != null && !subCategories.isEmpty()) {
                hashMap.put("subcategoryList", subCategories);
            }
        }

        if (searchHistories != null && !searchHistories.isEmpty()) {
            hashMap.put("suggestList", searchHistories);
        }
        if (solutions != null && !solutions.isEmpty()) {
            hashMap.put("solutionList", solutions);
        }
        return hashMap;
    }

    // Works as an upsert keyed by article id. If a stored row exists, its rowId is copied across
    // so the update replaces that row; otherwise the article is inserted as new.
    public void updateKBArticle(DeskSolutionResponse solutionResponse) {
        DeskSolutionResponse prevResponse = deskKBArticleDAO().getKBArticle(solutionResponse.getId());
        if(prevResponse !=null){
            solutionResponse.setRowId(prevResponse.getRowId());
            deskKBArticleDAO().updateKBArticle(solutionResponse);
        }else {
            deskKBArticleDAO().insertKBArticle(solutionResponse);
        }
    }

    // Adds one to the like or dislike count and records the vote as 1 for a like or 2 for a
    // dislike. Each call adds another vote, and the article must already be stored.
    public void updateArticleVoteCount(long id, boolean isLike) {
        DeskSolutionResponse deskSolutionResponse = deskKBArticleDAO().getKBArticle(id);
        if (isLike) {
            deskSolutionResponse.setLikeCount(deskSolutionResponse.getLikeCount() + 1);
            deskSolutionResponse.setLikeOrDislike(1);
        } else {
            deskSolutionResponse.setDislikeCount(deskSolutionResponse.getDislikeCount() + 1);
            deskSolutionResponse.setLikeOrDislike(2);
        }
        deskKBArticleDAO().updateKBArticle(deskSolutionResponse);
    }

    // Only an actionType of 1 clears the cached tickets, which mirrors the reload flag in
    // insertTicketConversations.
    public void clearTickets(int actionType) {
        if (actionType == 1) {
            deskTicketDAO().deleteTicketsList();
        }
    }

    // Returns the direct children of parentId that can be offered when creating a topic. For
    // example, a community whose three children are all locked gives counts of 3 and 0, so it is
    // left out.
    public ArrayList<DeskCommunityResponse> getCreateTopicCommunityList(long parentId) {
        List<DeskCommunityResponse> parentList = deskCommunityCategoryDAO().getCommunityCategories(parentId);
        ArrayList<DeskCommunityResponse> responseList = new ArrayList<>();

        for (DeskCommunityResponse communityResponse : parentList) {
            // Both counts use the current community's id, so each community's children are
            // counted on its own pass.
            int totalCatCount = deskCommunityCategoryDAO().getCountOfCategory("parentId = " + communityResponse.getId());
            int unlockedCatCount = deskCommunityCategoryDAO().getCountOfCategory("parentId = " + communityResponse.getId() + " AND lock = 0");

            // Skip locked communities, and skip a community when it has children but none of them is unlocked
            if (unlockedCatCount > 0 || totalCatCount <= 0) {
                if (!communityResponse.isLocked()) {
                    responseList.add(communityResponse);
                }
            }
        }

        return responseList;
    }

    // Empties the cached categories, articles, community categories, tickets, threads, comments,
    // search history and attachments, with one DAO call for each.
    public void deleteAllData() {
        deskKBDAO().deleteKBCategories();
        deskKBArticleDAO().deleteKBArticles();
        deskCommunityCategoryDAO().deleteCommunityCategories();
        deskTicketDAO().deleteTicketsList();
        deskTicketThreadDAO().deleteTicketThreads();
        deskTicketCommentDAO().deleteTicketComments();
        deskSearchHistoryDAO().deleteSearchHistory();
        deskArticleAttachmentsDAO().deleteArticleAttachments();
    }

    // Follows parent links upward until a category has no parent above zero, and returns that
    // category's id. For example, a chain 30 → 20 → 10 → 0 returns 10.
    public long getParentCategId(long categId) {
        long parentId = deskKBDAO().getParentCategId(categId);
        if (parentId <= 0) {
            return categId;
        } else {
            return getParentCategId(parentId);
        }
    }

    // Compares the old snapshot with the new list by categoryId and deletes the articles of every
    // category that is no longer present. For example, an old set {1, 2, 3} and a new set {1, 3}
    // remove the articles of category 2.
    public void dropDisabledCategoryArticles(List<DeskCategoryResponse> allKBCategories, List<DeskCategoryResponse> currentKBCategories) {

        ArrayList<DeskCategoryResponse> dropList = new ArrayList<>();

        for (DeskCategoryResponse deskCategoryResponse : allKBCategories) {

            boolean found = false;

            for (int i = 0; i < currentKBCategories.size(); i++) {
                DeskCategoryResponse currentActiveCategory = currentKBCategories.get(i);
                if (deskCategoryResponse.getCategoryId() == currentActiveCategory.getCategoryId()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                dropList.add(deskCategoryResponse);
            }
        }

        // Drop it
        for (DeskCategoryResponse knowledge : dropList) {
            deskKBArticleDAO().deleteKBArticles(knowledge.getCategoryId());
        }
    }
}
