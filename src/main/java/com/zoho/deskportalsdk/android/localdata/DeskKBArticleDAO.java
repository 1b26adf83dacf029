/*
 * Declares the local-store operations for knowledge-base articles, represented as
 * DeskSolutionResponse. It covers reads by category id or solution id, single and batch inserts,
 * an update, and deletion either by category id or with no argument. It also declares
 * related-article lookups and a keyword search. Only the contract is given here, so how rows are
 * matched depends on the implementing class.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;

import java.util.ArrayList;
import java.util.List;

public interface DeskKBArticleDAO {

        List<DeskSolutionResponse> getKBArticles(long categoryId);

        DeskSolutionResponse getKBArticle(long solutionId);

        void insertKBArticles(ArrayList<DeskSolutionResponse> deskSolutionResponseList);

        void insertKBArticle(DeskSolutionResponse deskSolutionResponse);

        void updateKBArticle(DeskSolutionResponse articleResponse);

        void deleteKBArticles(long categoryId);


        void deleteKBArticles();

        /**
         * The five getRelatedArticles overloads all take an article id and differ only in how many
         * String terms follow: three here, then one, two, four and five. A caller picks an
         * overload by how many terms it has.
         */
        List<DeskSolutionResponse> getRelatedArticles(long articleId,
                                                      String questionTitle,
                                                      String articleKeyword11,
                                                      String articleKeyword12);

        List<DeskSolutionResponse> getRelatedArticles(long articleId,
                                                      String articleKeyword2);

        List<DeskSolutionResponse> getRelatedArticles(long articleId,
                                                      String articleKeyword3,
                                                      String articleKeyword31);

        List<DeskSolutionResponse> getRelatedArticles(long articleId,
                                                      String articleKeyword4,
                                                      String articleKeyword41,
                                                      String articleKeyword42,
                                                      String articleKeyword43);

        List<DeskSolutionResponse> getRelatedArticles(long articleId,
                                                      String articleKeyword5,
                                                      String articleKeyword51,
                                                      String articleKeyword52,
                                                      String articleKeyword53,
                                                      String articleKeyword54);


        /**
         * Takes a single search string and returns a list of matching articles.
         */
        List<DeskSolutionResponse> searchArticles(String key1);

}
