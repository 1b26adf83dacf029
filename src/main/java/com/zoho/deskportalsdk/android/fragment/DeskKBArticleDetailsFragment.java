/*
 * Shows one knowledge-base article: it loads the article by permalink or by numeric id through
 * DeskKBArticleDetailsViewModel, renders the answer HTML in a DeskRigidWebView, and lets the user
 * like or dislike it once. The call order matters: onCreate reads the arguments, onCreateView
 * inflates the views, and onActivityCreated builds the view model and starts the load.
 * articleObserver then stores the id, category and title and calls openSolution. When the web view
 * reports that its content has loaded, the feedback area appears and related articles and
 * attachments are requested. Vote callbacks and the article observer share mArticleId,
 * likeOrDislike and likesCount.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskAttchmentsPagerActivity;
import com.zoho.deskportalsdk.android.activity.DeskSolutionFeedBackActivity;
import com.zoho.deskportalsdk.android.adapter.DeskCategoryAdapter;
import com.zoho.deskportalsdk.android.bridge.DeskSdkBus;
import com.zoho.deskportalsdk.android.customview.DeskRigidWebView;
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.viewmodel.DeskKBArticleDetailsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mErrorLayout, serverMsgResource, handleError and the retry hook come from DeskBaseFragment.
 * Every error path here sets serverMsgResource before calling handleError so the base class can
 * show the matching message.
 */
public class DeskKBArticleDetailsFragment extends DeskBaseFragment {

    /**
     * -1 means no article id is known yet; upVote and downVote refuse to act while it holds this
     * value.
     */
    private long mArticleId = -1;
    private long articleCategId;
    private String articleTitle;
    /**
     * Vote state: 0 means not voted, 1 means liked (set by upVote), 2 means disliked (set by
     * downVote). Voting is allowed only from 0.
     */
    private int likeOrDislike;
    /**
     * Feedback and vote area, kept out of sight until onContentLoaded reveals it after the answer
     * HTML has rendered.
     */
    private View bottomView;

    public DeskFragmentInteraction mDeskFragmentInteractionListener;
    private DeskUtil deskUtil;
    private String answer = "";

    /**
     * Raw list of related DeskSolutionResponse items. It is never cleared, so later responses can
     * only append, and suggestionRelatedData(HashMap) caps the total at five.
     */
    private ArrayList relatedArticles = new ArrayList();
    /**
     * Starts from the server count in openSolution and goes up by one after a successful upVote;
     * the label text is derived from it.
     */
    private long likesCount = 0;
    private View mRootView;
    private View progressBar;
    /**
     * When non-empty, startSolution uses this in preference to mArticleId.
     */
    private String mArticlePermalink;

    private RelativeLayout solutionView;
    private RecyclerView deskArticleList;
    private DeskKBArticleDetailsViewModel articleDetailsViewModel;


    public DeskKBArticleDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param articleId id of the article to show.
     * @return A new instance of DeskKBArticleDetailsFragment.
     */
    public static DeskKBArticleDetailsFragment newInstance(long articleId) {
        DeskKBArticleDetailsFragment fragment = new DeskKBArticleDetailsFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads back.
        args.putLong("helpCenterArticleId", articleId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates an instance that loads by permalink; the numeric id is learned later from the
     * article response in articleObserver.
     */
    public static DeskKBArticleDetailsFragment newInstance(String articlePermalink) {
        DeskKBArticleDetailsFragment fragment = new DeskKBArticleDetailsFragment();
        Bundle args = new Bundle();
        args.putString("helpcenterArticlePermalink", articlePermalink);
        fragment.setArguments(args);
        return fragment;
    }

    /*  A click listener used to open the selected related article
     * **/
    private View.OnClickListener mOnHelpCenterArticleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Expects the clicked row to carry a Long under help_center_article_id. The listener
            // field is assigned only when the host activity implements DeskFragmentInteraction.
            Long helpCenterArticleId = (Long) view.getTag(R.id.help_center_article_id);
            mDeskFragmentInteractionListener.onHelpCenterArticleItemSelected(helpCenterArticleId);
        }
    };

    /**
     * Reads the tags set on each row in showAttachments: the plain tag holds the whole attachment
     * list, the keyed tags hold the article id and the row index. It then opens the pager activity
     * at that index.
     */
    private View.OnClickListener mAttachClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArrayList<DeskAttachmentResponse> attachmentResponseArrayList = (ArrayList<DeskAttachmentResponse>) v.getTag();
            long articelId = 0;

            // Falls back to 0 when a row carries no article id tag.
            if (v.getTag(R.id.help_center_article_id) != null)
                articelId = (long) v.getTag(R.id.help_center_article_id);

            Intent intent = new Intent(getContext(), DeskAttchmentsPagerActivity.class);
            intent.putExtra("attachmentId1",articelId);
            intent.putExtra("attachmentType", 1);
            intent.putParcelableArrayListExtra(getString(R.string.desk_library_community_topic_attachment_data), attachmentResponseArrayList);
            // Unboxing cast; showAttachments always sets desk_attach_pos, so the tag is present on
            // every row it builds.
            intent.putExtra(getString(R.string.desk_library_community_topic_attachment_selected_pos), (int) v.getTag(R.id.desk_attach_pos));
            getContext().startActivity(intent);

        }
    };

    /**
     * Called from the WebView's JavaScript bridge, which runs off the main thread, so all view
     * work is posted to the UI thread below.
     */
    private DeskRigidWebView.DeskWebInterface articleDetailsInterface = new DeskRigidWebView.DeskWebInterface() {
        @JavascriptInterface
        @Override
        public void onContentLoaded() {

            Runnable showbottomView = new Runnable() {
                @Override
                public void run() {
                    bottomView.setVisibility(View.VISIBLE);
                    // The title split on single spaces becomes the search keywords, so "Reset my
                    // password" gives three keywords. A null title gives an empty array.
                    String[] keywords = articleTitle != null ? articleTitle.split(" ") : new String[]{};
                    suggestionRelatedData(keywords, mArticleId, articleCategId);
                    loadAttachments(mArticleId);
                }
            };
            Runnable hideLoaderByFadeOut = new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    // Waits 200 ms after the loader disappears before revealing the feedback area
                    // and requesting related articles and attachments.
                    new Handler().postDelayed(showbottomView, 200);
                }
            };
            // The bridge can fire after the fragment has been detached; without this check
            // getActivity() could be null.
            if (isAdded()) {
                getActivity().runOnUiThread(hideLoaderByFadeOut);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getLong returns 0 when the key is absent, so an instance made from a
            // permalink gets 0 here, not -1, until articleObserver replaces it with the real id.
            mArticleId = getArguments().getLong("helpCenterArticleId");
            mArticlePermalink = getArguments().getString("helpcenterArticlePermalink");
        }
        // Links the host activity as the navigation listener only when it implements the
        // interface.
        if (getActivity() instanceof DeskFragmentInteraction) {
            mDeskFragmentInteractionListener = (DeskFragmentInteraction) getActivity();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Caches the root and the loader view that the observers use later, so these lookups must
        // run before any load starts in onActivityCreated.
        mRootView = inflater.inflate(R.layout.fragment_desk_help_center_article_details, container, false);
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
        progressBar = mRootView.findViewById(R.id.deskSolutionLoader);
        deskUtil = DeskUtil.getInstance(mRootView.getContext());
        bottomView = mRootView.findViewById(R.id.deskSolutionFeedback);
        return mRootView;
    }

    /**
     * Called by articleObserver with a successful response. It fills the web view, title, time,
     * like label and vote colours. It also sets up the empty related-articles list that
     * suggestionRelatedData(HashMap) fills in later. It does nothing if the fragment is no longer
     * attached.
     */
    public void openSolution(DeskSolutionResponse solution) {
        if (!isAdded()) {
            return;
        }
        answer = solution.getAnswer();
        solutionView = mRootView.findViewById(R.id.deskSolutionView);
        DeskRigidWebView solutionSummary = mRootView.findViewById(R.id.solutionSummary);
        solutionSummary.setWebViewInterface(articleDetailsInterface);
        solutionSummary.setContent(answer, false, "https://desk.zoho.com/");
        TypedValue typedValue = new TypedValue();
        TypedArray arr = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent, android.R.attr.textColorSecondary, android.R.attr.textColorPrimary});
        String hexColor = Integer.toHexString(arr.getColor(2, 0)).replaceFirst("ff", "");
        arr.recycle();
        deskArticleList = mRootView.findViewById(R.id.deskrelatedArticlelist);
        deskArticleList.setNestedScrollingEnabled(false);
        // The adapter starts empty with load-more turned off. suggestionRelatedData(HashMap) later
        // fetches it back through getAdapter and supplies the list.
        DeskCategoryAdapter helpCenterListAdapter = new DeskCategoryAdapter(deskArticleList, null, null, getContext());
        helpCenterListAdapter.setHasLoadMoreData(false);
        helpCenterListAdapter.setOnHelpCenterArticleClickListener(mOnHelpCenterArticleClickListener);
        deskArticleList.setAdapter(helpCenterListAdapter);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(getContext());
        deskArticleList.setLayoutManager(layoutManager);
        ((TextView) mRootView.findViewById(R.id.solutionTitle)).setText(solution.getTitle());
        TextView userInfo = mRootView.findViewById(R.id.solutionTime);


        // Prefers the modified time and falls back to the created time; -1 means the value is
        // absent. If both are -1, the time label keeps its layout text.
        long timeInMills = solution.getModifiedTimeInMillis() != -1 ? solution.getModifiedTimeInMillis() : solution.getCreatedTimeInMillis();


        if (timeInMills != -1) {
            userInfo.setText(deskUtil.calculateTimeElapsed(getContext(), timeInMills, true));
        }


        likeOrDislike = solution.getLikeOrDislike();
        likesCount = solution.getLikeCount();

        TextView tvLikesCount = (TextView) mRootView.findViewById(R.id.tvLikesCount);
        // Picks the label from the count and the user's vote. A count of 1 that the user liked
        // gives the "only you" text, and a count of 1 otherwise gives the singular text. A count
        // of 2 that the user liked gives "you and one other". A count of 7 that the user liked
        // gives the "you and others" text with "6". Any other count gives the plain count, for
        // example "7".
        if (likesCount == 1) {
            if (likeOrDislike == 1)  {
                tvLikesCount.setText(getResources().getString(R.string.desk_library_solution_you_only_like_count));
            } else {
                tvLikesCount.setText(getResources().getString(R.string.desk_library_solution_like_count));
            }
        } else if (likeOrDislike == 1 && likesCount == 2) {
            tvLikesCount.setText(getResources().getString(R.string.desk_library_solution_you_like_count));
        } else if (likeOrDislike == 1) {
            tvLikesCount.setText(getResources().getString(R.string.desk_library_solution_you_likes_count, "" + (likesCount - 1)));
        } else {
            tvLikesCount.setText(getResources().getString(R.string.desk_library_solution_likes_count, "" + likesCount));
        }

        TextView likeMsg = (TextView) mRootView.findViewById(R.id.solutionLikeButton_msg);
        TextView dislikeMsg = (TextView) mRootView.findViewById(R.id.solutionDisLikeButton_msg);

        // Both sides default to the theme's secondary text colour (index 1); the side the user
        // voted for gets the accent colour (index 0).
        int likeColor = 0;
        int dislikeColor = 0;
        TypedValue themeColors = new TypedValue();
        TypedArray typedArr = getContext().obtainStyledAttributes(themeColors.data, new int[]{R.attr.colorAccent, android.R.attr.textColorSecondary});
        likeColor = typedArr.getColor(1, 0);
        dislikeColor = typedArr.getColor(1, 0);

        // Click listeners are attached only in the not-voted branch, so an article that is already
        // voted shows fixed colours and the buttons do nothing.
        if (likeOrDislike == 1) {
            likeColor = typedArr.getColor(0, 0);
        } else if (likeOrDislike == 2) {
            dislikeColor = typedArr.getColor(0, 0);
        } else {
            // voting is only possible while the user has not voted yet
            mRootView.findViewById(R.id.solutionLikeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    upVote(view);
                }
            });

            mRootView.findViewById(R.id.solutionDisLikeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downVote(view);
                }
            });
        }


        typedArr.recycle();
        Drawable likeBg = AppCompatResources.getDrawable(getContext(), R.drawable.desk_ic_like);
        likeBg.setColorFilter(new PorterDuffColorFilter(likeColor, PorterDuff.Mode.SRC_ATOP));
        Drawable dislikeBg = AppCompatResources.getDrawable(getContext(), R.drawable.desk_ic_dislike);
        dislikeBg.setColorFilter(new PorterDuffColorFilter(dislikeColor, PorterDuff.Mode.SRC_ATOP));


        ((ImageView) mRootView.findViewById(R.id.solutionLikeButton_icon)).setColorFilter(likeColor);
        ((ImageView) mRootView.findViewById(R.id.solutionDisLikeButton_icon)).setColorFilter(dislikeColor);

        likeMsg.setTextColor(likeColor);
        dislikeMsg.setTextColor(dislikeColor);

        if (Build.VERSION.SDK_INT < 21) {
            solutionView.setVisibility(View.VISIBLE);
        }
        solutionView.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the attachment rows from scratch on each call, because the container is emptied
     * first. An empty list hides the whole section. Each row gets the full list, the article id
     * and its own index as tags for mAttachClickListener.
     */
    public void showAttachments(List<DeskAttachmentResponse> attachments) {
        if (!isAdded()) {
            return;
        }
        LinearLayout attachmentsContainerNormal = mRootView.findViewById(R.id.deskSolutionAttachments);
        final LinearLayout attachmentsLayout = mRootView.findViewById(R.id.attachments_container);
        attachmentsLayout.removeAllViews();
        NestedScrollView nsv = mRootView.findViewById(R.id.solutionScrollView);


        if (attachments.size() == 0) {
            attachmentsContainerNormal.setVisibility(View.GONE);
        } else {
            attachmentsContainerNormal.setVisibility(View.VISIBLE);
            final LayoutInflater inflater = LayoutInflater.from(getContext());

            for (int i = 0; i < attachments.size();i++) {
                DeskAttachmentResponse model = attachments.get(i);
                View attachmentItem = inflater.inflate(R.layout.layout_desk_attachment_row, attachmentsLayout, false);
                attachmentsLayout.addView(attachmentItem);
                // The unkeyed tag holds the list; the keyed tags below sit alongside it without
                // overwriting it.
                attachmentItem.setTag(attachments);
                attachmentItem.setTag(R.id.help_center_article_id, mArticleId);
                attachmentItem.setTag(R.id.desk_attach_pos, i);

                TextView nameView = attachmentItem.findViewById(R.id.tvAttachmentName);
                ImageView imageView = attachmentItem.findViewById(R.id.attachment_image_type);
                TextView sizeView = attachmentItem.findViewById(R.id.tvAttachmentSize);

                imageView.setImageResource(DeskUtil.getAttachmentResource(model.getName()));
                nameView.setText(model.getName());
                sizeView.setText(DeskUtil.readableFileSize(model.getSize()));
                attachmentItem.setOnClickListener(mAttachClickListener);
            }

        }

    }

    /**
     * Merges the "solutionList" entry into relatedArticles, stopping once five are held in total.
     * For example, a first response with 8 items adds 5, and any later response adds none. The
     * section is shown only when at least one article is held.
     */
    private void suggestionRelatedData(HashMap suggestedData) {
        if (suggestedData.containsKey("solutionList")) {
            ArrayList articles = (ArrayList) suggestedData.get("solutionList");
            for (int i = 0; i < articles.size(); i++) {
                if (relatedArticles.size() >= 5) {
                    break;
                }
                DeskSolutionResponse deskSolution = (DeskSolutionResponse) articles.get(i);
                relatedArticles.add(deskSolution);
            }
        }

        if (relatedArticles.size() > 0) {
            LinearLayout relatedArticlesLayout = mRootView.findViewById(R.id.deskSolutionRelatedArticlesLayout);
            relatedArticlesLayout.setVisibility(View.VISIBLE);

            // Relies on openSolution having installed a DeskCategoryAdapter earlier. That holds
            // because this path starts only from onContentLoaded, which follows the content set in
            // openSolution.
            DeskCategoryAdapter helpCenterListAdapter = (DeskCategoryAdapter) deskArticleList.getAdapter();
            helpCenterListAdapter.setCategoryList(relatedArticles, new HashMap());
            helpCenterListAdapter.dataFinishedLoading();
        }

    }

    /**
     * Smoothly scrolls the scroll view so that the view's top edge is at the top. Only the
     * vertical offset is used.
     */
    private void scrollToView(final NestedScrollView nestedScrollView,
                              final View view) {

        final Point childOffset = new Point();
        getDeepChildOffset(nestedScrollView, view.getParent(), view, childOffset);


        nestedScrollView.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Used to calculate the correct offset of view with respect to its parent
     *
     * @param mainParent      NestedScrollView
     * @param parent          The parent current given child
     * @param child           The child of given parent
     * @param accumulatedOffset Accumulates the offset appropriately
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent,
                                    final View child, final Point accumulatedOffset) {
        // Adds each level's left and top offsets while walking up the parents until it reaches
        // mainParent. For example, a child at top 40 inside a layout at top 300 inside the scroll
        // view gives y = 340. The view must be inside mainParent, otherwise the walk runs past it
        // and the ViewGroup cast fails.
        final ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    /**
     * Sends a like only when the id is known and the user has not voted. On success it sets the
     * state to 1, adds one to the count, rewrites the label and turns the like icon and text to
     * the accent colour.
     */
    public void upVote(View view) {
        if (mArticleId != -1 && likeOrDislike == 0) {
            articleDetailsViewModel.updateArticleVote(mArticleId, true).observe(this, new Observer<DeskModelWrapper>() {
                @Override
                public void onChanged(DeskModelWrapper upDownVoteResponse) {

                    if (upDownVoteResponse.getErrorModel() != null) {
                        serverMsgResource = R.string.desk_library_msg_upvote_failed;
                        handleError(upDownVoteResponse.getErrorModel(), true);
                    } else {
                        likeOrDislike = 1;
                        likesCount = likesCount + 1;
                        TextView tvLikesCount = (TextView) mRootView.findViewById(R.id.tvLikesCount);
                        TextView likeMsg = (TextView) mRootView.findViewById(R.id.solutionLikeButton_msg);
                        // likeOrDislike is already 1 here, so a count of 1 gives "only you". A
                        // count of 3 before the vote becomes 4 and gives the "you and others" text
                        // with "3".
                        if (likesCount <= 1) {
                            if (likeOrDislike == 1 && likesCount == 1)  {
                                tvLikesCount.setText(getResources().getString(R.string.desk_library_solution_you_only_like_count));
                            } else {
                                tvLikesCount.setText(getResources().getString(R.string.desk_library_solution_like_count));
                            }
                        } else if (likeOrDislike == 1 && likesCount == 2){
                            tvLikesCount.setText(getResources().getString(R.string.desk_library_solution_you_like_count));
                        } else if (likeOrDislike == 1) {
                            tvLikesCount.setText(getResources().getString(R.string.desk_library_solution_you_likes_count, "" + (likesCount - 1)));
                        } else {
                            tvLikesCount.setText(getResources().getString(R.string.desk_library_solution_likes_count, "" + likesCount));
                        }
                        TypedValue themeColors = new TypedValue();
                        TypedArray typedArr = getContext().obtainStyledAttributes(themeColors.data, new int[]{R.attr.colorAccent,
                                android.R.attr.textColorSecondary});
                        int likeColor = likeOrDislike == 1 ? typedArr.getColor(0, 0) : typedArr.getColor(1, 0);
                        typedArr.recycle();
                        ((ImageView) mRootView.findViewById(R.id.solutionLikeButton_icon)).setColorFilter(likeColor);

                        likeMsg.setTextColor(likeColor);

                    }

                }
            });
        }
    }

    /**
     * Sends a dislike under the same guard as upVote. On success it sets the state to 2, accents
     * the dislike side, opens the feedback screen for this article and records the dislike in the
     * in-memory database. The visible like count is left unchanged.
     */
    public void downVote(View view) {
        if (mArticleId != -1 && likeOrDislike == 0) {
            articleDetailsViewModel.updateArticleVote(mArticleId, false).observe(this, new Observer<DeskModelWrapper>() {
                @Override
                public void onChanged(DeskModelWrapper updateDownVoteResponse) {

                    if (updateDownVoteResponse.getErrorModel() != null) {
                        serverMsgResource = R.string.desk_library_msg_downvote_failed;
                        handleError(updateDownVoteResponse.getErrorModel(), true);
                    } else {
                        likeOrDislike = 2;
                        TextView dislikeBtnMsg = (TextView) mRootView.findViewById(R.id.solutionDisLikeButton_msg);

                        TypedValue themeColors = new TypedValue();
                        TypedArray typedArr = getContext().obtainStyledAttributes(themeColors.data, new int[]{R.attr.colorAccent,
                                android.R.attr.textColorSecondary});
                        int likeColor = likeOrDislike == 2 ? typedArr.getColor(0, 0) : typedArr.getColor(1, 0);
                        typedArr.recycle();
                        ((ImageView) mRootView.findViewById(R.id.solutionDisLikeButton_icon)).setColorFilter(likeColor);

                        dislikeBtnMsg.setTextColor(likeColor);

                        Intent intent = new Intent(getContext(), DeskSolutionFeedBackActivity.class);
                        intent.putExtra("solutionId", mArticleId);
                        startActivity(intent);

                        DeskSdkBus sdkBus = new DeskSdkBus();
                        // Updates the cached vote count so that other screens reading from the
                        // in-memory database see the dislike.
                        DeskPortalSDKDatabase database = DeskPortalSDKDatabase.getInMemoryDatabase(getContext().getApplicationContext());
                        database.updateArticleVoteCount(mArticleId, false);
                    }
                }
            });
        }
    }

    /**
     * The view model and the first load start here, after onCreateView has cached mRootView and
     * progressBar, which the observers use.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DeskBaseRepository baseRepository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        // The view model is scoped to this fragment; init is called again on every activity
        // creation with the shared repository.
        articleDetailsViewModel = ViewModelProviders.of(this).get(DeskKBArticleDetailsViewModel.class);
        articleDetailsViewModel.init(baseRepository);
        startSolution(mArticleId, mArticlePermalink);
    }

    /**
     * A non-empty permalink wins; otherwise the numeric id is used. Both paths report to
     * articleObserver.
     */
    private void startSolution(long articleId, String articlePermalink) {
        if (!TextUtils.isEmpty(articlePermalink)) {
            articleDetailsViewModel.getArticleDetails(articlePermalink).observe(this, articleObserver);
        } else {
            articleDetailsViewModel.getArticleDetails(articleId).observe(this, articleObserver);
        }
    }

    /**
     * Registers a new observer on the returned LiveData, tied to this fragment's lifecycle, and
     * passes each emitted list to showAttachments.
     */
    private void loadAttachments(long mSolutionId) {
        articleDetailsViewModel.getSolutionAttachments(mSolutionId).observe(this, new Observer<List<DeskAttachmentResponse>>() {
            @Override
            public void onChanged(List<DeskAttachmentResponse> documentAttachmentResponses) {
                showAttachments(documentAttachmentResponses);
            }
        });
    }

    /**
     * Requests related articles for the title keywords, excluding nothing itself. Each emitted map
     * goes to the HashMap overload, which merges and displays it.
     */
    private void suggestionRelatedData(String[] keywords, long mArticleId, long articleCategId) {
        articleDetailsViewModel.getRelatedArticles(keywords, mArticleId, articleCategId).observe(this, new Observer<HashMap>() {
            @Override
            public void onChanged(HashMap suggestedData) {
                suggestionRelatedData(suggestedData);
            }
        });
    }

    /**
     * On error it hides the loader and hands the error to the base class with the article-failed
     * message. On success it stores the id, category and title that onContentLoaded uses later,
     * then renders the article. A response with neither an error nor data leaves the loader
     * showing.
     */
    private Observer articleObserver = new Observer<DeskModelWrapper<DeskSolutionResponse>>() {
        @Override
        public void onChanged(DeskModelWrapper<DeskSolutionResponse> solutionResponseModel) {
            if (solutionResponseModel.getErrorModel() != null) {
                progressBar.setVisibility(View.GONE);
                serverMsgResource = R.string.desk_library_msg_article_failed;
                handleError(solutionResponseModel.getErrorModel(), false);
            } else if (solutionResponseModel.getData() != null) {
                mArticleId = solutionResponseModel.getData().getId();
                articleCategId = solutionResponseModel.getData().getCategoryId();
                articleTitle = solutionResponseModel.getData().getTitle();
                openSolution(solutionResponseModel.getData());
            }

        }
    };

    @Override
    protected void retry() {
        mErrorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        startSolution(mArticleId, mArticlePermalink);
    }
}
