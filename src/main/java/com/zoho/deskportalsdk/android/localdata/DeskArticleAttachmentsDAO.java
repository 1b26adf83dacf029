/*
 * Declares the storage operations for article attachments: read the rows of one article, insert a
 * batch, and delete either one article's rows or all of them.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;

import java.util.ArrayList;
import java.util.List;

public interface DeskArticleAttachmentsDAO {

    List<DeskAttachmentResponse> getArticleAttchments(long kbarticleId);

    void insertArticleAttachments(ArrayList<DeskAttachmentResponse> attachmentResponses);

    void deleteArticleAttachments(long articleId);


    void deleteArticleAttachments();

}
