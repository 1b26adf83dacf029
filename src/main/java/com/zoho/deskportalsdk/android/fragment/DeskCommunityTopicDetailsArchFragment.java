/*
 * Displays one community topic with its body, a paged comment list and a bottom bar for likes,
 * follows and comment count. The topic JSON from the arguments is parsed in onCreate and binds the
 * bottom bar straight away. The adapter's first load-more request fetches the full topic details,
 * and each later one fetches the next page of comments through the view model. Results come back
 * through LiveData observers into setForumData and setComments. Likes and follows update the
 * screen first and roll back if the server call fails. Adding or editing a comment or the topic
 * opens another activity, and onActivityResult passes its result to the view model or the adapter.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.activity.DeskAttchmentsPagerActivity;
import com.zoho.deskportalsdk.android.activity.DeskCommunityNewTopicActivity;
import com.zoho.deskportalsdk.android.activity.DeskCommunityTopicAddCommentActivity;
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsCommentAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.customview.DeskRigidWebView;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityCategoryViewModel;
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityTopicDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunityTopicDetailsArchFragment extends DeskBaseFragment implements DeskCommunityContract.commentContract {

    /**
     * Page size for comment requests. setComments also uses it to decide whether a full page
     * arrived, which means more pages may remain.
     */
    private static final int COMMENTS_FETCH_LIMIT = 15;
    private long mTopicId;
    private boolean isLocked;
    private View mRootView;
    private DeskForumResponse mForumData;
    private List<DeskForumCommentResponse> mCommentsList;
    private RecyclerView mCommunityTopicCommentsRecyclerView;
    private DeskCommunityTopicDetailsViewModel mTopicDetailsViewModel;
    private int totalItemCount = 0;
    /**
     * 1-based offset of the next comment page. setComments moves it forward by the number of newly
     * arrived comments, or by one after a local comment insert.
     */
    private int from = 1;
    /**
     * Only subcategoryId gets the -1 initializer; onCreate overwrites both whenever arguments
     * exist. They are matched as strings against the followed-category ids.
     */
    private long categoryId, subcategoryId = -1;
    /**
     * True until the first comment fetch. Only that first fetch registers an observer; later
     * fetches call the view model without adding another one.
     */
    private boolean isInit = true;
    /**
     * isFromAddComment is set when a new comment comes back from the add screen. It makes
     * setComments treat the next delivery as a single insert and makes the next load-more callback
     * do nothing. notifyList is exposed through shouldNotifyList.
     */
    private boolean isFromAddComment = false, notifyList;
    private int firstVisiblePos = 0;
    private boolean isCategoryFollowing = false;
    /**
     * Makes the first load-more callback request topic details; every later callback requests
     * comments.
     */
    private boolean isDetailsFetched = false;
    /**
     * True when the fragment is recreated from saved state. In that case the adapter is attached
     * in onResume instead of onCreateView.
     */
    private boolean isFromOrientationChange = false;
    private Activity mActivity;
    private FloatingActionButton addComment;
    private DeskCommunityTopicsCommentAdapter mCommunityTopicCommentsAdapter;
    /**
     * An empty comment with id 0 is sent with eventType 0 and position 0. This is the same request
     * the comment icon in the bottom bar makes.
     */
    private View.OnClickListener addCommentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeskForumCommentResponse comment = new DeskForumCommentResponse();
            comment.setId(0);
            comment.setContent("");
            addComment(comment, 0, 0);
        }
    };
    private View footerView, followingIndicator, mProgressBar;
    private LinearLayoutManager mLayoutManager;
    private TextView likeCount, followMsg, followersCount, commentsCount;
    private ImageView likeImg, commentImg;
    /**
     * Opens the attachment pager. The attachment list comes from the view's default tag, and the
     * topic and comment ids come from keyed tags, defaulting to -1. The type is 3 when a comment
     * id is present and 2 otherwise; for example, comment_id 42 gives type 3. The desk_attach_pos
     * tag must be set, because it is unboxed to int.
     */
    private View.OnClickListener mAttachClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ArrayList attachList = (ArrayList) view.getTag();
            long id = -1, commentId = -1;
            if (view.getTag(R.id.forum_id) != null) {
                id = (long) view.getTag(R.id.forum_id);
            }
            if (view.getTag(R.id.comment_id) != null) {
                commentId = (long) view.getTag(R.id.comment_id);
            }
            Intent intent = new Intent(mActivity, DeskAttchmentsPagerActivity.class);
            intent.putExtra("attachmentId1", id);
            intent.putExtra("attachmentId2", commentId);
            intent.putExtra("attachmentType", commentId != -1 ? 3 : 2);
            intent.putParcelableArrayListExtra(getString(R.string.desk_library_community_topic_attachment_data), attachList);
            intent.putExtra(getString(R.string.desk_library_community_topic_attachment_selected_pos), (int) view.getTag(R.id.desk_attach_pos));
            mActivity.startActivity(intent);
        }
    };
    /**
     * The first call loads the topic details. Later calls record the first visible row and request
     * the next comment page. The one call that follows an added comment only clears
     * isFromAddComment.
     */
    private DeskLoadmoreAdapter.OnLoadMoreListener loadmoreListener = new DeskLoadmoreAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (!isDetailsFetched) {
                getForumData();
            } else {
                firstVisiblePos = ((LinearLayoutManager) mCommunityTopicCommentsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (!isFromAddComment) {
                    triggerCommentsFetch();
                } else {
                    isFromAddComment = false;
                }
            }
        }
    };
    @SuppressWarnings("ConstantConditions")
    private View.OnClickListener mFollowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final long topicId = (long) v.getTag(R.id.community_topic_id);
            boolean isFollowing = (boolean) v.getTag(R.id.community_follow);
            v.setTag(R.id.community_follow, !isFollowing);
            int fCount = 0;
            if (TextUtils.isDigitsOnly(followersCount.getText())) {
                fCount = Integer.valueOf(followersCount.getText().toString());
            }
            followMsg.setText(isFollowing ? R.string.desk_library_follow : R.string.desk_library_following);
            followersCount.setText(String.valueOf(isFollowing ? fCount - 1 : fCount + 1));
            final int existingCount = fCount;
            mTopicDetailsViewModel.followTopic(topicId, isFollowing).observe(DeskCommunityTopicDetailsArchFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                @Override
                public void onChanged(DeskModelWrapper<Boolean> model) {
                    if (model.getErrorModel() != null || !model.getData()) {
                        handleError(model.getErrorModel(), true);
                        followMsg.setText(isFollowing ? R.string.desk_library_following : R.string.desk_library_follow);
                        followersCount.setText(String.valueOf(existingCount));
                        v.setTag(R.id.community_follow, isFollowing);
                    }
                }
            });
        }
    };
    /**
     * Given to the adapter for voting. Only the error path does anything here; a successful vote
     * changes nothing on this screen.
     */
    private View.OnClickListener mVoteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long topicId = (long) view.getTag(R.id.community_topic_id);
            mTopicDetailsViewModel.voteTopic(topicId).observe(DeskCommunityTopicDetailsArchFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                @Override
                public void onChanged(DeskModelWrapper<Boolean> response) {
                    if (response.getErrorModel() != null) {
                        handleError(response.getErrorModel(), true);
                    } else if (response.getData()) {
                    }
                }
            });
        }
    };
    @SuppressWarnings("ConstantConditions")
    View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final long topicId = (long) v.getTag(R.id.community_topic_id);
            likeImg.setImageResource(R.drawable.desk_community_topic_like_icon);
            int count = 0;
            if (TextUtils.isDigitsOnly(likeCount.getText())) {
                count = Integer.valueOf(likeCount.getText().toString());
            }
            likeCount.setText(String.valueOf(count + 1));
            final int existingLikeCount = count;
            mTopicDetailsViewModel.voteTopic(topicId).observe(DeskCommunityTopicDetailsArchFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                @Override
                public void onChanged(DeskModelWrapper<Boolean> response) {
                    if (response.getErrorModel() != null || !response.getData()) {
                        handleError(response.getErrorModel(), true);
                        likeImg.setImageResource(R.drawable.desk_topics_like_icon);
                        likeCount.setText(String.valueOf(existingLikeCount));
                    } else {
                        likeImg.setOnClickListener(null);
                        likeCount.setOnClickListener(null);
                    }
                }
            });
        }
    };

    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeskForumCommentResponse comment = new DeskForumCommentResponse();
            comment.setId(0);
            comment.setContent("");
            addComment(comment, 0, 0);
        }
    };
    /**
     * Partial topic parsed from the arguments. Its body is cleared in onCreate; it binds the
     * bottom bar and seeds the adapter before the full details arrive.
     */
    private DeskForumResponse topicData;

    public DeskCommunityTopicDetailsArchFragment() {
        // Required empty public constructor
    }

    /**
     * The topic travels as a JSON string so that onCreate can rebuild it with Gson.
     */
    public static DeskCommunityTopicDetailsArchFragment newInstance(long topicId, boolean isLocked, long categoryId, long subCategoryId, String data) {
        DeskCommunityTopicDetailsArchFragment fragment = new DeskCommunityTopicDetailsArchFragment();
        Bundle arg = new Bundle();
        arg.putLong("communityTopicId", topicId);
        arg.putBoolean("communityIsLocked", isLocked);
        arg.putLong("communityCategoryId", categoryId);
        arg.putLong("communitySubCategoryId", subCategoryId);
        arg.putString("communityTopicData", data);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the fragment is being recreated; onCreateView and onResume
        // use this to decide when to attach the adapter.
        isFromOrientationChange = savedInstanceState != null;
        if (getArguments() != null) {
            mTopicId = getArguments().getLong("communityTopicId");
            isLocked = getArguments().getBoolean("communityIsLocked");
            categoryId = getArguments().getLong("communityCategoryId");
            subcategoryId = getArguments().getLong("communitySubCategoryId");
            String topicDataString = getArguments().getString("communityTopicData");
            Gson gson = new Gson();
            // Gson returns null for a null string, so topicData stays null when no JSON was
            // passed.
            topicData = gson.fromJson(topicDataString, DeskForumResponse.class);
            if (topicData != null) {
                // Drops the body from the argument copy; the body reaches the adapter only through
                // setForumData.
                topicData.setContent(null);
            }
        }
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_desk_community_topic_details, container, false);
        mProgressBar = mRootView.findViewById(R.id.desk_community_topic_view_page_loading);
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
        // Tints the topic-type badge background with the themed layout color, handling shape,
        // gradient and plain color drawables.
        Drawable topicTypeDrawable = getContext().getResources().getDrawable(R.drawable.desk_topics_type_background);
        if (topicTypeDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) topicTypeDrawable).getPaint().setColor(DeskUtil.getThemedColor(getContext(), R.attr.deskLayoutColor));
        } else if (topicTypeDrawable instanceof GradientDrawable) {
            ((GradientDrawable) topicTypeDrawable).setColor(DeskUtil.getThemedColor(getContext(), R.attr.deskLayoutColor));
        } else if (topicTypeDrawable instanceof ColorDrawable) {
            ((ColorDrawable) topicTypeDrawable).setColor(DeskUtil.getThemedColor(getContext(), R.attr.deskLayoutColor));
        }

        mCommunityTopicCommentsRecyclerView = (RecyclerView) mRootView.findViewById(R.id.desk_community_tpoics_comments);
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mCommunityTopicCommentsRecyclerView.setLayoutManager(mLayoutManager);
        mCommunityTopicCommentsAdapter = new DeskCommunityTopicsCommentAdapter(mCommunityTopicCommentsRecyclerView, loadmoreListener,
                topicData, null, mActivity, DeskUtil.getColorMap(), mAttachClickListener, mTopicId, this, isLocked);
        mCommunityTopicCommentsAdapter.setFollowClickListener(mFollowClickListener);
        mCommunityTopicCommentsAdapter.setVoteClickListener(mVoteClickListener);
        mCommunityTopicCommentsAdapter.setTopicWebInterface(topicDetailsInterface);
        // After recreation the adapter is attached later, in onResume.
        if (!isFromOrientationChange) {
            mCommunityTopicCommentsRecyclerView.setAdapter(mCommunityTopicCommentsAdapter);
        }
        addComment = mRootView.findViewById(R.id.desk_community_topic_add_comment);
        addComment.setOnClickListener(addCommentClickListener);
        // Hidden until checkAndShowFAB sees the fetched details.
        addComment.setVisibility(View.GONE);
        footerView = mRootView.findViewById(R.id.topic_bottom_menu);
        followingIndicator = mRootView.findViewById(R.id.follow_button);
        likeImg = mRootView.findViewById(R.id.desk_community_tpoics_view_page_like_image);
        likeCount = mRootView.findViewById(R.id.desk_community_tpoics_view_page_like_count);
        followMsg = mRootView.findViewById(R.id.desk_community_tpoics_follow);
        followersCount = mRootView.findViewById(R.id.desk_community_tpoics_followers_count);
        commentImg = mRootView.findViewById(R.id.desk_community_tpoics_view_page_comment_image);
        commentsCount = mRootView.findViewById(R.id.desk_community_tpoics_view_page_comment_count);
        // Binds from the argument topic, which must be non-null here because bindBottomUI reads it
        // directly.
        bindBottomUI(topicData);
        return mRootView;
    }

    /**
     * Delivers a topic-details result. It does nothing once the fragment is detached. An error is
     * shown only when the result has no data.
     */
    public void setForumData(DeskModelWrapper<DeskForumResponse> forumModel) {
        if (!isAdded()) {
            return;
        }
        ProgressBar loadingBar = mRootView.findViewById(R.id.desk_community_topic_view_page_loading);
        loadingBar.setVisibility(View.GONE);
        DeskForumResponse forumData = forumModel.getData();
        if (forumData != null) {
            checkAndShowFAB(forumData.isLocked());
            // Posting defers the adapter update until the RecyclerView's current layout pass ends.
            // The lock passed is the argument lock OR the server lock, so either one being true
            // locks the topic.
            mCommunityTopicCommentsRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mCommunityTopicCommentsAdapter.setForumData(isLocked || forumData.isLocked(), forumData);
                }
            });
            bindBottomUI(forumModel.getData());
        } else if (forumModel.getErrorModel() != null) {
            handleError(forumModel.getErrorModel(), false);
        }
    }

    /**
     * Both view models are scoped to this fragment. The details view model has to be initialised
     * here before any listener or observer uses it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DeskBaseRepository repository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        mTopicDetailsViewModel = ViewModelProviders.of(this).get(DeskCommunityTopicDetailsViewModel.class);
        mTopicDetailsViewModel.init(repository);
        if (ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()) {
            DeskCommunityCategoryViewModel viewModel = ViewModelProviders.of(this).get(DeskCommunityCategoryViewModel.class);
            viewModel.init(repository);
            viewModel.getFollowingCategoriesList().observe(this, new Observer<DeskModelWrapper<ArrayList<String>>>() {
                @Override
                public void onChanged(DeskModelWrapper<ArrayList<String>> followingIds) {
                    // Ids are compared as strings; for example, categoryId 7 matches "7". A match
                    // marks the category as followed. bindBottomUI then shows the follower count
                    // as read-only on its next run, for example when the details arrive.
                    if (followingIds.getData() != null && (followingIds.getData().contains(String.valueOf(categoryId)) ||
                            followingIds.getData().contains(String.valueOf(subcategoryId)))) {
                        isCategoryFollowing = true;
                        mCommunityTopicCommentsAdapter.setCategoryFollowing(true);
                        mCommunityTopicCommentsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void getForumData() {
        // Set before the request so that later load-more callbacks go to comments, even if this
        // fetch fails.
        isDetailsFetched = true;
        mTopicDetailsViewModel.getTopicDetails(mTopicId).observe(this, new Observer<DeskModelWrapper<DeskForumResponse>>() {
            @Override
            public void onChanged(DeskModelWrapper<DeskForumResponse> model) {
                // Records the scroll position only when details have been loaded before.
                if (mForumData != null) {
                    firstVisiblePos = ((LinearLayoutManager) mCommunityTopicCommentsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                }
                if (model != null) {
                    setForumData(model);
                }
            }
        });
    }

    /**
     * commentsList is the whole accumulated list, not just the new page. Its size is compared with
     * the adapter's current size to find how many comments are new.
     */
    public void setComments(List<DeskForumCommentResponse> commentsList, boolean shouldNotify) {
        if (!isAdded()) {
            return;
        }
        mCommentsList = commentsList;
        mCommunityTopicCommentsRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mCommunityTopicCommentsAdapter.setLoadMoreFinished();
                int prevSize = mCommunityTopicCommentsAdapter.getSize();
                // Example: adapter size 15 and a list of 30 moves from forward by 15, and 15+15 ==
                // 30 keeps paging on. A list of 22 moves from forward by 7 and stops paging. An
                // empty first list gives 0+15 != 0, so paging stops and the adapter gets no list.
                int limit = shouldNotify ? 1 : COMMENTS_FETCH_LIMIT;
                if (shouldNotify) {
                    from++;
                } else {
                    from += (commentsList.size() - prevSize);
                }
                // After a local insert, the adapter's existing paging flag is kept, because a
                // single added comment says nothing about later server pages.
                boolean dataLoadingEnabled = isFromAddComment ? mCommunityTopicCommentsAdapter.hasLoadMoreData() : (prevSize + limit) == commentsList.size();
                mCommunityTopicCommentsAdapter.setHasLoadMoreData(dataLoadingEnabled);
                if (!commentsList.isEmpty()) {
                    mCommunityTopicCommentsAdapter.setCommentsList(commentsList, shouldNotify);
                }
            }
        });
    }

    private void fetchAndObserveComments(int from) {
        mTopicDetailsViewModel.getTopicComments(mTopicId, from, COMMENTS_FETCH_LIMIT).observe(this, new Observer<List<DeskForumCommentResponse>>() {
            @Override
            public void onChanged(List<DeskForumCommentResponse> comments) {
                if (comments != null) {
                    // Reads isFromAddComment when the result is delivered, not when the request
                    // was made.
                    setComments(comments, isFromAddComment);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK the intent must be non-null. All requests use code 1, so the extras
        // decide the branch: "topic" means a topic edit. Otherwise "isEdited" separates a comment
        // edit, which goes to the adapter, from a new comment, which goes to the view model.
        if (resultCode == Activity.RESULT_OK) {
            Gson gson = new Gson();
            String topic = data.getStringExtra("topic");
            if (!TextUtils.isEmpty(topic)) {
                notifyList = true;
                DeskForumResponse response = gson.fromJson(topic, DeskForumResponse.class);
                mTopicDetailsViewModel.onTopicUpdated(response);
            } else {
                boolean editAction = data.getBooleanExtra("isEdited", false);
                int position = data.getIntExtra("position", 0);
                DeskForumCommentResponse comment = gson.fromJson(data.getStringExtra("comment"), DeskForumCommentResponse.class);
                if (editAction) {
                    mCommunityTopicCommentsAdapter.onActivityResult(requestCode, resultCode, data);
                } else {
                    // Set before the view model update so that setComments treats the resulting
                    // delivery as an insert.
                    isFromAddComment = true;
                    mTopicDetailsViewModel.onNewCommentAdded(comment, position);
                }
            }
        }
    }

    /**
     * Hides the error view, shows the spinner and requests the topic details again.
     */
    @Override
    protected void retry() {
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        getForumData();
    }

    /**
     * eventType 0 with id 0 is the new-comment case; other callers pass their own event type and
     * the row position. The result comes back to onActivityResult with request code 1.
     */
    @Override
    public void addComment(DeskForumCommentResponse comment, int eventType, int position) {
        Intent intent = new Intent(mActivity, DeskCommunityTopicAddCommentActivity.class);
        Gson gson = new Gson();
        String serializedComm = gson.toJson(comment);
        intent.putExtra("topicId", mTopicId);
        intent.putExtra("conversationType", 0);
        intent.putExtra("communityComment", serializedComm);
        intent.putExtra("eventType", eventType);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the topic editor with eventType 1 and the topic as JSON. Its result goes through the
     * "topic" branch of onActivityResult when that extra is returned.
     */
    @Override
    public void editTopic(DeskForumResponse data) {
        Gson gson = new Gson();
        String topicData = gson.toJson(data);
        Intent intent = new Intent(getActivity(), DeskCommunityNewTopicActivity.class);
        intent.putExtra("eventType", 1);
        intent.putExtra("forumData", topicData);
        startActivityForResult(intent, 1);
    }

    @Override
    public void deleteTopic(final long topicId) {
        // The dark-theme builder replaces the default one before any message or button is set.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        if (DeskUtil.isDarkTheme(getContext())) {
            dialog = new AlertDialog.Builder(getActivity(), R.style.desk_AlertDialog_Dark);
        }
        dialog.setMessage(getString(R.string.desk_library_alert_msg_delete_topic));
        dialog.setPositiveButton(getString(R.string.desk_library_alert_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mProgressBar.setVisibility(View.VISIBLE);
                mTopicDetailsViewModel.deleteTopic(String.valueOf(topicId)).observe(DeskCommunityTopicDetailsArchFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                    @Override
                    public void onChanged(DeskModelWrapper<Boolean> response) {
                        // A successful delete shows a toast, sets notifyList for the host and
                        // leaves the screen with a back press.
                        mProgressBar.setVisibility(View.GONE);
                        if (response.getErrorModel() != null) {
                            handleError(response.getErrorModel(), true);
                        } else {
                            Toast.makeText(getContext(), R.string.desk_library_msg_topic_delete_success, Toast.LENGTH_SHORT).show();
                            notifyList = true;
                            getActivity().onBackPressed();
                        }
                    }
                });
            }
        });
        dialog.setNegativeButton(getString(R.string.desk_library_community_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.create().show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        // Resets the view model's topic details before the fragment detaches.
        mTopicDetailsViewModel.resetTopicDetails();
        super.onDetach();
    }

    /**
     * True after a topic edit or deletion. The host reads it to decide whether its topic list
     * needs updating.
     */
    public boolean shouldNotifyList() {
        return notifyList;
    }

    /**
     * The parameter is the server lock and this.isLocked is the argument lock. The button appears
     * only for a signed-in user when both are false. Nothing here hides it again.
     */
    private void checkAndShowFAB(boolean isLocked) {
        if (ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()) {
            if (!this.isLocked && !isLocked) {
                addComment.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Accent-colored fill and 2-pixel stroke with 4dp rounded corners, used as the follow button
     * background.
     */
    protected GradientDrawable getDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(DeskUtil.getThemedColor(getContext(), android.R.attr.colorAccent));
        gradientDrawable.setCornerRadius(DeskUtil.dpToPx(getContext(), 4));
        gradientDrawable.setStroke(2, DeskUtil.getThemedColor(getContext(), android.R.attr.colorAccent));
        return gradientDrawable;
    }

    @SuppressWarnings("ConstantConditions")
    private void bindBottomUI(DeskForumResponse topicData) {
        footerView.setVisibility(View.VISIBLE);
        likeImg.setImageResource(topicData.isVoted() ? R.drawable.desk_community_topic_like_icon : R.drawable.desk_topics_like_icon);
        likeImg.setOnClickListener(null);
        likeCount.setText(String.valueOf(topicData.getLikeCount()));
        if (!topicData.isVoted() && ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()) {
            likeCount.setTag(R.id.community_topic_id, topicData.getId());
            likeImg.setTag(R.id.community_topic_id, topicData.getId());
            likeImg.setImageResource(R.drawable.desk_topics_like_icon);
            likeImg.setOnClickListener(likeClickListener);
            likeCount.setOnClickListener(likeClickListener);
        }
        if (ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()
                && !isCategoryFollowing && !DeskFileHandler.getInstance(getContext()).getCurrentUserID().equals(String.valueOf(topicData.getCreator().getId()))) {
            followersCount.setTextColor(DeskUtil.getThemedColor(getContext(), android.R.attr.textColorPrimaryInverse));
            followersCount.setText(String.valueOf(topicData.getFollowersCount()));
            followingIndicator.setBackground(getDrawable());
            followingIndicator.setTag(R.id.community_topic_id, topicData.getId());
            followingIndicator.setTag(R.id.community_follow, topicData.isFollowing());
            followingIndicator.setOnClickListener(mFollowClickListener);
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.VISIBLE);
            followMsg.setVisibility(View.VISIBLE);
            followMsg.setText(topicData.isFollowing() ? R.string.desk_library_following : R.string.desk_library_follow);
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.VISIBLE);
        } else {
            followersCount.setTextColor(DeskUtil.getThemedColor(getContext(), android.R.attr.textColorSecondary));
            followersCount.setText(String.valueOf(topicData.getFollowersCount()) + " " + getString(R.string.desk_library_community_followers));
            followingIndicator.setBackground(null);
            followingIndicator.setOnClickListener(null);
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.VISIBLE);
            followMsg.setVisibility(View.GONE);
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.GONE);
        }
        commentsCount.setText(String.valueOf(topicData.getCommentCount()));
        if (ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()) {
            if (!isLocked && !topicData.isLocked()) {
                commentsCount.setOnClickListener(commentClickListener);
                commentImg.setOnClickListener(commentClickListener);
            }
        }
    }

    private DeskRigidWebView.DeskWebInterface topicDetailsInterface = new DeskRigidWebView.DeskWebInterface() {
        // A JavaScript bridge callback runs on a WebView background thread, so the adapter update
        // is moved to the UI thread. It is dropped if the fragment is no longer attached.
        @Override
        @JavascriptInterface
        public void onContentLoaded() {
            Runnable runnable = new Runnable() {
                public void run() {
                    mCommunityTopicCommentsAdapter.setContentLoaded();
                    mCommunityTopicCommentsAdapter.setLoadMoreFinished();
                }
            };
            if (getActivity() != null) {
                getActivity().runOnUiThread(runnable);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Attaches the adapter that onCreateView left unattached after recreation, and does so
        // again on every resume of that instance.
        if (isFromOrientationChange) {
            mCommunityTopicCommentsRecyclerView.setAdapter(mCommunityTopicCommentsAdapter);
        }
    }

    private void triggerCommentsFetch() {
        // The first call registers the comments observer. Later calls only ask the view model for
        // the page starting at from.
        if (isInit) {
            isInit = false;
            fetchAndObserveComments(from);
        } else {
            mTopicDetailsViewModel.getTopicComments(mTopicId, from, COMMENTS_FETCH_LIMIT);
        }
    }

}
