/*
 * Shows one forum topic and its comments in a RecyclerView: position 0 is the topic details,
 * position 1 is a comments title when comments exist, comment rows follow from position 2, and the
 * numbers 102 and 103 mark the progress and final rows. getItemCount and getItemViewType fix this
 * layout, and onBindNormalItemView turns a row into a list index by subtracting 2. commentsList,
 * forumData and isLocked are shared by binding and by the update methods setCommentsList,
 * setForumData and onActivityResult, which report their changes with matching notify calls.
 * setTopicWebInterface must be called before the topic row is created, because
 * onCreateNormalItemViewHolder hands that interface to the topic web view.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.customview.CommentsTextView;
import com.zoho.deskportalsdk.android.customview.DeskRigidWebView;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeskCommunityTopicsCommentAdapter extends DeskCommunityBaseAdapter {
	
	/**
	 * Topic id put as a tag on each comment attachment row, next to the comment id, so the shared
	 * attachment click listener can find the file.
	 */
	long mTopicId;
	private DeskCommunityContract.commentContract mContract;
	LayoutInflater layoutInflater;
	
	/**
	 * Avatar background colours keyed by the lower-case first letter of a creator name; values
	 * must be strings that Color.parseColor accepts.
	 */
	HashMap<String, String> colorMap;
	
	private boolean isCategoryFollowing = false;
	/**
	 * When true, the topic's more-actions button stays hidden; setForumData can replace it.
	 */
	private boolean isLocked = false;
	
	private View.OnClickListener mFollowClickListener;
	private View.OnClickListener mVoteClickListener;
	
	/**
	 * One listener shared by every attachment row, both topic and comment; it tells rows apart by
	 * their view tags.
	 */
	View.OnClickListener mAttachClickListener;
	Context context;
	private DeskUtil deskUtil;
	private DeskFileHandler fileHandler;
	
	/**
	 * Comments in display order; the comment at index i is shown at row i + 2.
	 */
	List<DeskForumCommentResponse> commentsList = new ArrayList<>();
	
	/**
	 * View types; TOPIC_DETAILS also serves as the position 2 in setCommentsList, and 102 and 103
	 * are used as literals in getItemViewType.
	 */
	private static final int COMMENT_TYPE = 0;
	private static final int COMMENT_HEADER = 3;
	private static final int TOPIC_DETAILS = 2;
	
	/**
	 * Topic shown in row 0; while it is null, bindTopicDetails leaves that row unbound.
	 */
	private DeskForumResponse forumData;
	
	/**
	 * Holder for the static comments title at row 1; it has nothing to bind.
	 */
	static class CommentsHeaderHolder extends RecyclerView.ViewHolder{
		
		CommentsHeaderHolder(View itemView) {
			super(itemView);
		}
	}
	
	/**
	 * Holder for row 0; its view references are looked up once here and reused on each
	 * bindTopicDetails.
	 */
	static class TopicDetailsHolder extends RecyclerView.ViewHolder{
		
		LinearLayout attachmentsContainer;
		TextView creatorName, updateDays, status, topics, creatorLogo;
		ImageView mTopicsType;
		DeskRigidWebView webView;
		ImageView creatorImage;
		ImageView moreActionBtn;
		
		TopicDetailsHolder(View itemView) {
			
			super(itemView);
			
			attachmentsContainer = (LinearLayout)itemView.findViewById(R.id.desk_forum_attachments);
			
			creatorName = (TextView)itemView.findViewById(R.id.desk_community_tpoics_owner_name);
			updateDays = (TextView)itemView.findViewById(R.id.desk_community_tpoics_update_days);
			status = (TextView)itemView.findViewById(R.id.desk_community_tpoics_view_page_status);
			topics = (TextView)itemView.findViewById(R.id.desk_community_topics);
			creatorLogo = (TextView)itemView.findViewById(R.id.desk_community_topics_creator_logo);
			mTopicsType = (ImageView)itemView.findViewById(R.id.desk_community_topics_level);
			webView = (DeskRigidWebView) itemView.findViewById(R.id.topicsSummary);
			creatorImage = (ImageView) itemView.findViewById(R.id.desk_community_topics_creator_image);
			moreActionBtn = (ImageView)itemView.findViewById(R.id.more_action);
		}
	}

	/**
	 * Copies the given comments into the adapter's own list, so later changes to the caller's list
	 * are not shown; a null list leaves it empty.
	 */
	public DeskCommunityTopicsCommentAdapter(RecyclerView recyclerView, DeskLoadmoreAdapter.OnLoadMoreListener loadMoreListener, DeskForumResponse forumData, List<DeskForumCommentResponse> comments, Context context, HashMap<String, String> data, View.OnClickListener attachClickListener, long topicId, DeskCommunityContract.commentContract contract, boolean isLocked) {
		super(context, recyclerView, loadMoreListener);
		this.context = context;
		mContract = contract;
		layoutInflater = LayoutInflater.from(context);
		colorMap = data;
		mAttachClickListener = attachClickListener;
		mTopicId = topicId;
		if( comments !=null ) {
			commentsList.addAll(comments);
		}
		this.forumData = forumData;
		deskUtil = DeskUtil.getInstance(this.context);
		fileHandler = DeskFileHandler.getInstance(context);
		this.isLocked = isLocked;
	}

	/**
	 * Type 2 inflates the topic layout and gets the web interface, type 3 inflates the title, and
	 * any other type gets a comment holder.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder holder = null;

		if (viewType == TOPIC_DETAILS) {
			holder = new TopicDetailsHolder(layoutInflater.inflate(R.layout.layout_comments_header, parent, false));
			((TopicDetailsHolder) holder).webView.setWebViewInterface(topicDetailsInterface);
		} else if (viewType == COMMENT_HEADER) {
			holder = new CommentsHeaderHolder(layoutInflater.inflate(R.layout.layout_comments_title, parent, false));
		} else {
			View view = layoutInflater.inflate(R.layout.desk_community_topics_comments_holder, parent, false);
			holder = new CommunityTopicsCommentHolder(view);
		}

		return holder;
	}

	@Override
	public void onBindNormalItemView(RecyclerView.ViewHolder viewHolder, int position) {

		// The topic row and the title row end here; only comment rows go on to the index
		// arithmetic below.
		if (this.getItemViewType(position) == TOPIC_DETAILS) {
			bindTopicDetails((TopicDetailsHolder) viewHolder);
			return;
		} else if (this.getItemViewType(position) == COMMENT_HEADER) {
			return;
		}
		// Comment rows exist only when the list is non-empty, so the title at row 1 is always
		// present and row 2 maps to index 0.
		position = position - 2;
		CommunityTopicsCommentHolder communityHolder = (CommunityTopicsCommentHolder) viewHolder;
		DeskForumCommentResponse current = commentsList.get(position);
		TypedValue typedValue = new TypedValue();
		String creatorImageurl = current.getCreator().getPhotoUrl();
		String creatorName = current.getCreator().getName();
		((CommunityTopicsCommentHolder) viewHolder).creatorName.setText(creatorName);

		// With no photo URL, a letter avatar is drawn: a creator named "anna" gets the colour
		// stored under key "a" and shows "A". Index 0 of the attribute array, colorAccent, is the
		// fallback colour.
		if (creatorImageurl == null || creatorImageurl.equals("")) {
			if (creatorName != null && !creatorName.equals("")) {
				TypedArray array = ((CommunityTopicsCommentHolder) viewHolder).creatorlogo.getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent, android.R.attr.textColorPrimary});
				communityHolder.creatorlogo.setTextColor(ContextCompat.getColor(communityHolder.creatorlogo.getContext(),R.color.desk_white));
				// The logo view's background must be a GradientDrawable, or this cast fails.
				GradientDrawable drawable = (GradientDrawable) communityHolder.creatorlogo.getBackground();
				if (colorMap.containsKey("" + creatorName.toLowerCase().charAt(0))) {
					drawable.setColor(Color.parseColor(colorMap.get("" + creatorName.toLowerCase().charAt(0))));
				} else {
					drawable.setColor(array.getColor(0, Color.TRANSPARENT));
				}
				communityHolder.creatorlogo.setText("" + creatorName.toUpperCase().charAt(0));
				communityHolder.creatorlogo.setVisibility(View.VISIBLE);
				communityHolder.creatorImage.setVisibility(View.GONE);
			}
		} else {
			// The photo is requested with the portal key appended as a portalId query parameter
			// and is cropped to a circle.
			Picasso.with(communityHolder.creatorName.getContext())
				.load(creatorImageurl + "?portalId=" + DeskFileHandler.getDeskKey())
				.transform(new CircleTransform())
				.into(((CommunityTopicsCommentHolder) viewHolder).creatorImage);
			((CommunityTopicsCommentHolder) viewHolder).creatorImage.setVisibility(View.VISIBLE);
			((CommunityTopicsCommentHolder) viewHolder).creatorlogo.setVisibility(View.GONE);
		}
		// The creation time is turned into display time and then shown as elapsed-time text.
		Long rise_date = deskUtil.getDisplayTime(current.getCreatedTime());
		((CommunityTopicsCommentHolder) viewHolder).updateDays.setText(deskUtil.calculateTimeElapsed(context, rise_date, false));
		
		// From Lollipop on, the comment HTML goes to the web view; older versions show it through
		// Html.fromHtml in a text view with a show-more check.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			//WebView
			((CommunityTopicsCommentHolder) viewHolder).comments.setContent(current.getContent(), true, "https://zohodiscussions.com/");
		} else {
			checkEnableShowMore((CommunityTopicsCommentHolder) viewHolder, current.getContent());
			((CommunityTopicsCommentHolder) viewHolder).commentsDescription.setText(Html.fromHtml(current.getContent()));
		}

		// attachments container
		((CommunityTopicsCommentHolder) viewHolder).attachmentsContainer.removeAllViews();
		((CommunityTopicsCommentHolder) viewHolder).attachmentsContainerParent.setVisibility(View.GONE);
		// The container was cleared and hidden just above because holders are reused; without
		// that, a recycled row would keep the previous comment's attachments.
		if (current.getAttachments().size() > 0) {
			((CommunityTopicsCommentHolder) viewHolder).attachmentsContainerParent.setVisibility(View.VISIBLE);

			for (int i = 0; i < current.getAttachments().size(); i++) {
				DeskAttachmentResponse attachmentCurrent = (DeskAttachmentResponse) current.getAttachments().get(i);
				View attachmentView = layoutInflater.inflate(R.layout.layout_desk_attachment_row, ((CommunityTopicsCommentHolder) viewHolder).attachmentsContainer, false);
				((CommunityTopicsCommentHolder) viewHolder).attachmentsContainer.addView(attachmentView);
				// The tags give the shared click listener the topic id, comment id, attachment
				// index and full attachment list of the tapped row.
				attachmentView.setTag(R.id.forum_id, mTopicId);
				attachmentView.setTag(R.id.comment_id, current.getId());
				attachmentView.setTag(R.id.desk_attach_pos, i);
				attachmentView.setTag(current.getAttachments());

				TextView tvAttachmentName = (TextView) attachmentView.findViewById(R.id.tvAttachmentName);
				ImageView tvAttachmentType = (ImageView) attachmentView.findViewById(R.id.attachment_image_type);
				TextView tvAttachmentSize = (TextView) attachmentView.findViewById(R.id.tvAttachmentSize);
				tvAttachmentType.setImageResource(DeskUtil.getAttachmentResource(attachmentCurrent.getName()));
				tvAttachmentName.setText(attachmentCurrent.getName());
				tvAttachmentSize.setText(DeskUtil.readableFileSize(attachmentCurrent.getSize()));

				attachmentView.setOnClickListener(mAttachClickListener);
			}

		}
	}
	
	/**
	 * Handles only request code 1 with RESULT_OK; the result carries "isEdited", a row "position"
	 * (2 by default, the first comment row) and the comment as JSON, which Gson turns back into a
	 * DeskForumCommentResponse.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				Gson gson = new Gson();
				boolean isEdited = data.getBooleanExtra("isEdited", false);
				int pos = data.getIntExtra("position", 2);
				DeskForumCommentResponse response = gson.fromJson(data.getStringExtra("comment"), DeskForumCommentResponse.class);

				if (isEdited) {
					// When editing, pos - 2 is used as the list index, skipping the topic row and
					// the header as onBindNormalItemView does. Only the content and attachments are
					// copied, so the other fields of the stored comment are kept.
					DeskForumCommentResponse current = commentsList.get(pos - 2);
					current.setContent(response.getContent());
					current.setAttachments(response.getAttachments());
					notifyItemChanged(pos);
				} else {
					// A new comment goes in at list index pos - 2, as for an edit, and its row
					// pos is reported as inserted.
					commentsList.add(pos - 2, response);
					notifyItemInserted(pos);
				}
			}
		}
	}
	
	@Override
	public int getItemCount() {
		// One row each for the comments, the progress row while loading, the topic (empty until
		// forumData is set), the header when comments exist, and the final row. For example, 3
		// comments while loading give 3+1+1+1+1 = 7 rows: header at 1, comments at 2 to 4,
		// progress at 5, final row at 6.
		return commentsList.size() + (isLoading() ? 1 : 0)+ 1 + (commentsList.size() > 0 ? 1 : 0) + 1;
	}


	/**
	 * Checks run in order, so the final row wins over the others. With 3 comments and no loading
	 * there are 6 rows and row 5 is 103; with 3 comments while loading, row 5 is 102 and row 6 is
	 * 103; with no comments while loading, row 1 is 102 and row 2 is 103.
	 */
	@Override
	public int getItemViewType(int position) {

		if(position == 0) {
			return TOPIC_DETAILS;
		}

		// last item
		if(position == getItemCount() - 1){
			return 103;
		}

		if (commentsList.size() > 0 && position == 1) {
			return COMMENT_HEADER;
		}

		// progress item
		if(commentsList.isEmpty() && isLoading() && position == 1){
			return 102;
		}

		if(position == commentsList.size() + 1 + (commentsList.size() > 0 ? 1 : 0)){
			return 102;
		}

		return COMMENT_TYPE;
	}
	
	/**
	 * Inner rather than static, because the constructor reads the adapter's context to resolve the
	 * theme colour.
	 */
	public class CommunityTopicsCommentHolder extends RecyclerView.ViewHolder {
		TextView creatorName, updateDays, creatorlogo;
		DeskRigidWebView comments;
		ImageView creatorImage;
		LinearLayout attachmentsContainer;
		View attachmentsContainerParent;

		View commentsDescriptionLayout;
		View commentsShowMore;
		CommentsTextView commentsDescription;

		public CommunityTopicsCommentHolder(View itemView) {
			
			super(itemView);
			
			creatorName = (TextView) itemView.findViewById(R.id.desk_community_topics_comments_riser_name);
			updateDays = (TextView) itemView.findViewById(R.id.desk_community_topics_comments_rise_time);
			comments = (DeskRigidWebView) itemView.findViewById(R.id.desk_community_topics_comments);
			creatorlogo = (TextView) itemView.findViewById(R.id.desk_community_topics_comment_creator_logo);
			creatorImage = (ImageView) itemView.findViewById(R.id.desk_community_topics_comments_creator_image);
			attachmentsContainer = (LinearLayout) itemView.findViewById(R.id.desk_forum_comment_attachments);
			attachmentsContainerParent = itemView.findViewById(R.id.desk_forum_comment_attachments_container);

			// The deskLayoutColor theme attribute tints the row background, falling back to the
			// light theme colour; the background must be a GradientDrawable.
			int[] attrs = new int[]{R.attr.deskLayoutColor};
			TypedArray ta = context.obtainStyledAttributes(attrs);
			int commentsBgColor = ta.getColor(0, context.getResources().getColor(R.color.desk_light_theme_background));
			ta.recycle();

			((GradientDrawable)itemView.getBackground()).setColor(commentsBgColor);
			
			commentsDescription = (CommentsTextView) itemView.findViewById(R.id.comments_description);
			commentsDescriptionLayout = itemView.findViewById(R.id.description_layout);
			commentsShowMore = itemView.findViewById(R.id.show_more);
		}

	}
	
	/**
	 * The list is replaced by a copy of the given comments, and the old size picks which notify
	 * call runs.
	 */
	public void setCommentsList(List<DeskForumCommentResponse> comments, boolean isUserAction) {
		int currentSize = commentsList.size();
		commentsList = new ArrayList<>(comments);
		// The view cache is sized to the full row count, so rows that scroll off keep their bound
		// views instead of being rebound.
		mRecyclerView.setItemViewCacheSize(getItemCount());
		// A first load inserts the header and every comment from 1. A user's own comment inserts at
		// 2, the first comment row. A longer list means a page was appended, so the new comments
		// are inserted after the old ones. For example, 10 old comments and 5 new ones give 5 rows
		// inserted from 10 + 2 = 12. Anything else rebinds every row.
		if(currentSize == 0 && comments.size() > 0){
			// Covers the title plus every comment: 4 comments give 5 rows inserted from row 1.
			notifyItemRangeInserted(1, comments.size() + 1);
		} else if (isUserAction) {
			notifyItemInserted(TOPIC_DETAILS);
		} else if (comments != null && currentSize < comments.size()) {
			notifyItemRangeInserted(currentSize + 2, comments.size() - currentSize);
		} else {
			notifyDataSetChanged();
		}
	}
	
	public int getSize() {
		return commentsList.size();
	}

	private TopicDetailsHolder detailsHolder;

	private DeskRigidWebView.DeskWebInterface topicDetailsInterface;

	/**
	 * The holder is stored in detailsHolder so the more-actions setup below can reach it. With no
	 * topic, the row keeps whatever its views held.
	 */
	private void bindTopicDetails(final TopicDetailsHolder holder) {

		detailsHolder = holder;

		if (forumData == null) {
			return;
		}

		// The first two children of the attachments container, the title and a spacer, are kept,
		// and the attachment rows are rebuilt after them on each bind.
		if (forumData.getAttachments() != null && forumData.getAttachments().size() != 0) {
			holder.attachmentsContainer.setVisibility(View.VISIBLE);

			View attachTitle = holder.attachmentsContainer.getChildAt(0);
			View space1 = holder.attachmentsContainer.getChildAt(1);
			holder.attachmentsContainer.removeAllViews();
			holder.attachmentsContainer.addView(attachTitle);
			holder.attachmentsContainer.addView(space1);

			for (int i = 0; i < forumData.getAttachments().size(); i++) {
				DeskAttachmentResponse current = (DeskAttachmentResponse) forumData.getAttachments().get(i);
				View attachmentView = layoutInflater.inflate(R.layout.layout_desk_attachment_row, holder.attachmentsContainer, false);
				holder.attachmentsContainer.addView(attachmentView);
				attachmentView.setTag(R.id.forum_id, forumData.getId());
				attachmentView.setTag(R.id.desk_attach_pos, i);
				attachmentView.setTag(R.id.desk_attach_pos, i);
				attachmentView.setTag(forumData.getAttachments());

				TextView tvAttachmentName = (TextView) attachmentView.findViewById(R.id.tvAttachmentName);
				ImageView tvAttachmentType = (ImageView) attachmentView.findViewById(R.id.attachment_image_type);
				TextView tvAttachmentSize = (TextView) attachmentView.findViewById(R.id.tvAttachmentSize);
				tvAttachmentType.setImageResource(DeskUtil.getAttachmentResource(current.getName()));
				tvAttachmentName.setText(current.getName());
				tvAttachmentSize.setText(DeskUtil.readableFileSize(current.getSize()));

				attachmentView.setOnClickListener(mAttachClickListener);
			}
		} else {
			holder.attachmentsContainer.setVisibility(View.GONE);
		}
		
		// Each of the four known topic types gets its own icon; any other type, null included,
		// hides the icon.
		String levelName = forumData.getType();
		holder.mTopicsType.setVisibility(View.VISIBLE);
		if ("ANNOUNCEMENT".equals(levelName)) {
			holder.mTopicsType.setImageResource(R.drawable.desk_symbol_announcement);
		} else if ("QUESTION".equals(levelName)) {
			holder.mTopicsType.setImageResource(R.drawable.desk_sumbol_question_mark);
		} else if ("IDEA".equals(levelName)) {
			holder.mTopicsType.setImageResource(R.drawable.desk_symbol_idea);
		} else if ("PROBLEM".equals(levelName)) {
			holder.mTopicsType.setImageResource(R.drawable.desk_symbol_problem);
		} else {
			holder.mTopicsType.setVisibility(View.GONE);
		}


		// The web view content and the creator avatar are set only while the content is not marked
		// loaded; after setContentLoaded, rebinding leaves the web view as it is and does not
		// reload it.
		if(!forumData.isContentLoaded() && forumData.getContent() != null) {
			holder.webView.setContent(forumData.getContent(), true, "https://zohodiscussions.com/");

			holder.creatorImage.setVisibility(View.GONE);
			holder.creatorLogo.setVisibility(View.GONE);

			if (TextUtils.isEmpty(forumData.getCreator().getPhotoUrl())) {
				holder.creatorLogo.setText("" + forumData.getCreator().getName().toUpperCase().charAt(0));
				holder.creatorLogo.setVisibility(View.VISIBLE);
			} else {
				Picasso.Builder builder = new Picasso.Builder(context);
				builder.listener(new Picasso.Listener() {
					@Override
					public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
						e.printStackTrace();
					}
				});
				Picasso built = builder.build();

				built.load(forumData.getCreator().getPhotoUrl() + "?portalId=" + DeskFileHandler.getDeskKey())
				.transform(new CircleTransform())
				.into(holder.creatorImage);

				holder.creatorImage.setVisibility(View.VISIBLE);
			}
		}

		holder.topics.setText(Html.fromHtml(forumData.getSubject()));
		holder.creatorName.setText(forumData.getCreator().getName());

		Long rise_date = deskUtil.getDisplayTime(forumData.getCreatedTime());
		holder.updateDays.setText(deskUtil.calculateTimeElapsed(context, rise_date, false));

		holder.status.setVisibility(View.GONE);

		// A status other than "NOSTATUS" is shown next to the creator name, whose width is capped
		// at 100dp to leave room for it.
		if (forumData.getStatus() != null && !forumData.getStatus().equals("NOSTATUS")) {
			holder.creatorName.setMaxWidth(DeskUtil.dpToPx(context, 100));
			// Spaces become underscores before the string lookup, so a status "A B" looks up the
			// resource ending in "A_B".
			holder.status.setText(getStringResourceByName(forumData.getStatus().replace(" ", "_")));
			holder.status.setVisibility(View.VISIBLE);
		}

		// A new popup is built on every bind and captured by the click listener.
		final PopupMenu popup = getMoreActionsMenu(detailsHolder.moreActionBtn);

		detailsHolder.moreActionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.show();
			}
		});

		// The button is shown only for a signed-in user who created the topic, when the topic is
		// not locked and its content is marked loaded. setContentLoaded does not notify, so the
		// button appears on the next bind of row 0.
		detailsHolder.moreActionBtn.setVisibility(View.INVISIBLE);
		if (ZohoDeskPortalSDK.getInstance((Application) context.getApplicationContext()).isUserSignedIn()
			&& forumData.getCreator() != null
			&& forumData.getCreator().getId() == Long.valueOf(fileHandler.getCurrentUserID()).longValue()
			&& !isLocked
			&& forumData.isContentLoaded()) {
			detailsHolder.moreActionBtn.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Replaces the topic and lock state, then rebinds only row 0.
	 */
	public void setForumData(boolean isCategoryLocked, DeskForumResponse forumData){
		isLocked = isCategoryLocked;
		this.forumData = forumData;
		notifyItemChanged(0);
	}

	/**
	 * Looks up a string resource by its built name; when none matches, getIdentifier returns 0 and
	 * the raw status text is shown instead.
	 */
	private String getStringResourceByName(String aString) {

		String packageName = context.getPackageName();
		int resId = context.getResources().getIdentifier("desk.library.community_topics_status_" + aString, "string", packageName);
		if(resId == 0) {
			return aString;
		} else {
			return context.getString(resId);
		}
	}
	
	public void setFollowClickListener( View.OnClickListener listener ) {
		mFollowClickListener = listener;
	}
	
	public void setVoteClickListener( View.OnClickListener listener ) {
		mVoteClickListener = listener;
	}
	
	public void setCategoryFollowing( boolean isCategoryFollowing ) {
		this.isCategoryFollowing = isCategoryFollowing;
	}
	
	/**
	 * The popup has two items in group 1, edit first and then delete. The click handler reads
	 * forumData when the item is tapped and hands the request to the contract, returning true so
	 * the click counts as handled.
	 */
	private PopupMenu getMoreActionsMenu(View view) {
		PopupMenu popupMenu = new PopupMenu(context, view);
		popupMenu.getMenu().add(1, R.id.edit, 1, R.string.desk_library_thread_option_edit);
		popupMenu.getMenu().add(1, R.id.delete, 2, R.string.desk_library_thread_option_delete);
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {

				if(item.getItemId() == R.id.delete) {
					mContract.deleteTopic(forumData.getId());
				}else if(item.getItemId() == R.id.edit) {
					mContract.editTopic(forumData);
				}

				return true;
			}
		});

		return popupMenu;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);

		// Keeps the RecyclerView that setCommentsList uses to size the view cache.
		this.mRecyclerView = recyclerView;
	}
	
	/**
	 * After the text view lays out, an ellipsis on line index 1, the second line, means the text
	 * is cut off. Tapping the description then hides it and shows the full HTML in the web view;
	 * otherwise the show-more view is hidden. Nothing happens while the layout is null.
	 */
	private void checkEnableShowMore(final CommunityTopicsCommentHolder holder, final String comments) {
		holder.commentsDescription.setOnLayoutListener(new CommentsTextView.OnLayoutListener() {
			@Override
			public void onLayouted(TextView textView) {
				Layout layout = textView.getLayout();
				if (layout != null) {
					if (layout.getEllipsisCount(1) > 0) {
						holder.commentsDescriptionLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								holder.commentsDescriptionLayout.setVisibility(View.GONE);
								holder.comments.setVisibility(View.VISIBLE);
								holder.comments.setContent(comments, true, "https://zohodiscussions.com/");
							}
						});
					} else {
						holder.commentsShowMore.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Must be set before row 0's holder is created, because the interface is attached only in
	 * onCreateNormalItemViewHolder.
	 */
	public void setTopicWebInterface(DeskRigidWebView.DeskWebInterface webInterface) {
		this.topicDetailsInterface = webInterface;
	}

	/**
	 * Marks the topic content loaded so later binds skip reloading the web view and may show the
	 * more-actions button; does nothing while forumData is null.
	 */
	public void setContentLoaded() {
		if (forumData != null) {
			forumData.isContentLoaded(true);
		}
	}
}
