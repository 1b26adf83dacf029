/*
 * Posts a new comment on a community topic from a reply screen whose text is edited inside a
 * WebView, with optional file attachments. onCreate reads the topic id and the mode values from
 * the intent, or from the saved state after a configuration change, and puts any existing content
 * into the WebView. It also starts the periodic content saving. The send action runs a script in
 * the WebView, and add then receives the content and submits it through the view model, returning
 * the created comment to the caller as JSON. Attachment uploads run on their own, and sending is
 * refused while attachmentCount is non-zero.
 */
package com.zoho.deskportalsdk.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.viewmodel.DeskAddEditCommunityViewModel;

public class DeskCommunityTopicAddCommentActivity extends DeskBaseReplyActivity {

    /**
     * Topic the comment is posted to. It is read from the "topicId" extra (0 when absent) and
     * taken back from the saved state after recreation.
     */
    private long mTopicId;
    /**
     * Id of an existing comment, set only in mode 0 on first launch or from the saved state. add
     * does not use it.
     */
    private long mCommentId;
    private EditText commentBox;
    private ProgressBar addLoader;
    private WebView webView;
    private DeskUtil deskutil;
    /**
     * Together with eventType, picks the script sendTicket runs: conversationType 0 with eventType
     * 0 adds, 0 with 1 edits, and any other pair does nothing.
     */
    private int conversationType;
    /**
     * Handed back unchanged in the result intent, so the caller can place the new comment.
     */
    private int position = 0;

    private int eventType;
    private DeskAddEditCommunityViewModel addEditCommunityViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desk_ticket_replay);
        mTopicId = getIntent().getLongExtra("topicId", 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView title = findViewById(R.id.desk_title);
        title.setText(R.string.desk_library_thread_option_comment);

        webView = (WebView) findViewById(R.id.desk_reply_text_area);
        addLoader = (ProgressBar) findViewById(R.id.desk_sdk_ticket_loader);
        commentBox = (EditText) findViewById(R.id.replay_ticket_edit);
        attachment_bar = (TextView) findViewById(R.id.desk_sdk_attachment_bar);
        attchment_scroller = (ScrollView) findViewById(R.id.deskTicketAttachmentScrollLayout);

        LinearLayout attchmentList = (LinearLayout) findViewById(R.id.deskTicketAttachmentLayout);

        Gson gson = new Gson();
        // Missing int extras read as 0, so without extras the screen is in add mode (0, 0) at
        // position 0.
        conversationType = getIntent().getExtras().getInt("conversationType");
        eventType = getIntent().getExtras().getInt("eventType");
        position = getIntent().getExtras().getInt("position");
        attachment_bar.setText(getString(R.string.desk_library_ticket_attachments, attachmentList.size()));

        // The view model is scoped to this activity, so it outlives a rotation. init must run
        // before any add or upload request.
        addEditCommunityViewModel = ViewModelProviders.of(this).get(DeskAddEditCommunityViewModel.class);
        DeskBaseRepository repository = DeskBaseRepository.getInstance(getApplicationContext());
        addEditCommunityViewModel.init(repository);

        // The WebView is set up before any content is loaded into it below.
        setWebView(webView);
        /** If coming from configuration change , load textbox and other details **/
        if (savedInstanceState != null) {
            // After recreation the saved "typedContent" is loaded instead of the original comment,
            // so text typed before the rotation is kept.
            saveFromInstanceState(savedInstanceState);
            mTopicId = savedInstanceState.getLong("topicId");
            mCommentId = savedInstanceState.getLong("commentId");
            eventType = savedInstanceState.getInt("eventType");
            conversationType = savedInstanceState.getInt("conversationType");
            loadComment(savedInstanceState.getString("typedContent"));
            // Text is edited only in the WebView. The plain EditText stays hidden in both
            // branches.
            commentBox.setVisibility(View.GONE);
        } else {
            if (conversationType == 0) {
                // "communityComment" holds a DeskForumCommentResponse as JSON. Its content and
                // attachments fill the editor.
                DeskForumCommentResponse forumComment = gson.fromJson(getIntent().getExtras().getString("communityComment"), DeskForumCommentResponse.class);
                mCommentId = forumComment.getId();
                loadComment(forumComment.getContent());
                commentBox.setVisibility(View.GONE);
                if (forumComment.getAttachments().size() > 0) {
                    loadAttachment(forumComment.getAttachments());
                }
            }
        }

        // Toggles the attachment panel. When opening, the keyboard is hidden first, and the panel
        // only appears if at least one attachment view exists.
        attachment_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (DeskCommunityTopicAddCommentActivity.
                        this.attchment_scroller.isShown()) {
                    DeskCommunityTopicAddCommentActivity.
                            this.attchment_scroller.setVisibility(View.GONE);
                } else {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (attchmentList.getChildCount() > 0) {
                        DeskCommunityTopicAddCommentActivity.
                                this.attchment_scroller.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.show_attachment);
                        attchment_scroller.startAnimation(animation);
                    }
                }
            }
        });

		// These listeners drive onShowKeyboard and onHideKeyboard below.
		attachKeyboardListeners();

        // The handler must exist before saveContentPeriodically, which schedules work on it. add
        // and edit call resetRunnable before sending.
        mSaveContentHandler = new Handler();
        saveContentPeriodically();
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        // Closes the attachment panel whenever the keyboard appears, so the two are not shown
        // together.
        attchment_scroller.setVisibility(View.GONE);
    }

    @Override
    protected void onHideKeyboard() {
        attachment_bar.setVisibility(View.VISIBLE);
    }


    @Override
    public void add(String content, boolean isTicket) {
        // TextUtils.isEmpty is true for both null and "", so neither is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.desk_library_community_comment_empty_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The loader swap is posted to the main thread, so add may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addLoader.setVisibility(View.VISIBLE);
                hideAllView(View.GONE);
            }
        });
        // The options menu is rebuilt so it can reflect isSendPressed.
        isSendPressed = true;
        supportInvalidateOptionsMenu();
        resetRunnable();

        // On an error, the failure message is chosen and handleError runs. On data, the result
        // intent carries the comment JSON, the original position and isEdited=false. finish runs
        // after either branch, so the screen closes even after a failure.
        addEditCommunityViewModel.addCommunityComment(mTopicId, content, DeskUtil.getInstance(getApplicationContext()).getAttachmentsListToSend(attachmentList)).observe(this, new Observer<DeskModelWrapper<DeskForumCommentResponse>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<DeskForumCommentResponse> deskModelWrapper) {
                if (deskModelWrapper.getErrorModel() != null) {
                    serverErrorMsgRes = R.string.desk_library_msg_comment_add_failed;
                    handleError(deskModelWrapper.getErrorModel());
                } else if (deskModelWrapper.getData() != null) {
                	Intent intent = new Intent();
				
					intent.putExtra("comment", new Gson().toJson(deskModelWrapper.getData()));
					intent.putExtra("position",position);
					intent.putExtra("isEdited",false);
					setResult(RESULT_OK,intent);
					
					Toast.makeText(DeskCommunityTopicAddCommentActivity.this, R.string.desk_library_msg_comment_add_success, Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }

    @Override
    public void edit(String content) {
        // In this screen edit only calls resetRunnable and sends no request.
        resetRunnable();
    }

    @Override
    public void uploadAttachments(final String fileString, final String fileName, final Uri uri, final View attachViewLayout, int index) {
        // index marks the slot of this upload. On failure, the view is removed, the panel is
        // hidden once empty, and the counters advance. On success, the entry under the returned
        // index moves from attachmentListTobeUploaded to attachmentList and its spinner hides. For
        // example, if slot 2 succeeds while pending, attachmentCount drops by one.
        addEditCommunityViewModel.uploadAttachments(fileString, fileName, uri, index).observe(this, new Observer<DeskModelWrapper<DeskAttachment>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<DeskAttachment> deskModelWrapper) {
                if (deskModelWrapper.getErrorModel() != null) {
                    serverErrorMsgRes = R.string.desk_library_newticket_file_error;
                    handleError(deskModelWrapper.getErrorModel());
                    attachmentListTobeUploaded.remove(uploadAttachmentIndex);
                    LinearLayout attachmentLayout = (LinearLayout) findViewById(R.id.deskTicketAttachmentLayout);
                    if (attachmentLayout != null) {
                        attachmentLayout.removeView(attachViewLayout);
                    }
                    if (attachmentLayout != null && attachmentLayout.getChildCount() <= 0) {
                        findViewById(R.id.deskTicketAttachmentScrollLayout).setVisibility(View.GONE);
                    }
                    uploadAttachmentIndex++;
                    attachmentCount--;
                } else if (deskModelWrapper.getData() != null) {
                    if (attachmentListTobeUploaded.get(deskModelWrapper.getData().getIndex()) != null) {
                        attachmentListTobeUploaded.remove(deskModelWrapper.getData().getIndex());
                        attachmentList.put(deskModelWrapper.getData().getIndex(), deskModelWrapper.getData());
                        attachment_bar.setText(getString(R.string.desk_library_ticket_attachments, attachmentList.size()));
                        (attachViewLayout.findViewById(R.id.desk_sdk_upload_progress)).setVisibility(View.GONE);
                        uploadAttachmentIndex++;
                        attachmentCount--;
                    } else {
                        uploadAttachmentIndex++;
                    }
                }
                // Overrides the label set above with pending plus uploaded items. For example, 1
                // pending and 2 uploaded show 3.
                attachment_bar.setText(getString(R.string.desk_library_ticket_attachments, attachmentListTobeUploaded.size() + attachmentList.size()));
            }
        });
    }

    /**
     * Shows or hides every editing view at once. add passes GONE while the request runs.
     */
    private void hideAllView(int visibility) {
        webView.setVisibility(visibility);
        commentBox.setVisibility(visibility);
        attachment_bar.setVisibility(visibility);
        attchment_scroller.setVisibility(visibility);
    }

    @Override
    public void sendTicket(MenuItem item) {
        // Sending waits until attachmentCount returns to 0, meaning no upload is still in flight.
        if (attachmentCount == 0) {
            if (conversationType == 0 && eventType == 0) {
                webView.loadUrl("javascript:add()");
            } else if ((conversationType == 0) && (eventType == 1)) {
                webView.loadUrl("javascript:edit()");
            }
        } else {
            Toast.makeText(this, R.string.desk_library_msg_attachment_uploading, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate restores these keys. The text comes back from "typedContent", not from
        // "comments".
        outState.putSerializable("attachmentList", attachmentList);
        outState.putString("comments", String.valueOf(commentBox.getText()));
        outState.putString("typedContent", mTypedContent);
        outState.putInt("conversationType", conversationType);
        outState.putInt("eventType", eventType);
        outState.putLong("commentId", mCommentId);
        outState.putLong("topicId", mTopicId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Closes directly only when nothing was typed and no attachment exists. A null
        // mTypedContent fails "".equals, so it also leads to the dialog.
        if ("".equals(mTypedContent) && attachmentList.isEmpty()) {
            super.onBackPressed();
        } else {
            showDialogOnBackPress();
        }
    }

}
