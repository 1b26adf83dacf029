/*
 * Binds a list of feed posts to RecyclerView cards. Each card shows the poster's avatar, name and
 * city, a relative post time, the like state, a collapsible description with an optional bold
 * campaign tag, and one media slot that shows an image or a video thumbnail. The hosting
 * PostActivity both supplies data and receives events: menu clicks, like toggles, like-list
 * requests, video playback and paging requests. Paging works this way: binding the last row asks
 * the activity for more posts, and the activity is expected to append them with addPosts and then
 * notify the adapter.
 */
package com.syvivik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.syvivik.R;
import com.syvivik.activity.PostActivity;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.RoundedImageView;
import com.syvivik.webservice.apimodel.post.Like;
import com.syvivik.webservice.apimodel.post.Post;
import com.syvivik.webservice.apimodel.post.SwagCampaign;
import com.syvivik.widget.CustomTypefaceSpan;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.commons.lang3.StringEscapeUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

/**
 * Keeps no per-row state of its own, so every visible detail is recomputed from the Post in
 * onBindViewHolder; a recycled holder therefore needs every view it touches to be reset there.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> {
    private List<SwagCampaign> swagCampaignList;
    /**
     * Backing list; its order is the adapter position order used by every click callback.
     */
    private List<Post> mDataset;
    private PostActivity mActivity;
    /**
     * Screen size in pixels, read once at construction and used as the Glide override size for
     * remote images and video thumbnails.
     */
    private int width, height;
    private ThreadPoolExecutor mThreadPoolExecutor;
    /**
     * When 1, each card shows the overflow menu icon; any other value hides it.
     */
    private int type;

    public PostAdapter(List<Post> dataset, PostActivity postActivity) {
        this.mDataset = dataset;
        this.mActivity = postActivity;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
    }

    public void setSwagCampaignList(List<SwagCampaign> swagCampaignList) {
        this.swagCampaignList = swagCampaignList;
    }

    /**
     * Replaces the data with a new copy, so later changes to the caller's list do not affect the
     * adapter; the RecyclerView is not notified here, so the caller must do it.
     */
    public void setPosts(List<Post> posts) {
        mDataset = new ArrayList<>();
        mDataset.addAll(posts);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Appends to the current backing list without notifying the RecyclerView; used after loadMore
     * returns a page.
     */
    public void addPosts(List<Post> posts) {
        mDataset.addAll(posts);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_view, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Views that depend on the Post are filled here in full, because holders are reused for other
     * rows.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Post post = mDataset.get(position);
        holder.mUserName.setText(post.getUserName());
        holder.mUserPlace.setText(post.getUserCity());
        // Mode 0 always renders the collapsed form (or the plain text if the description is
        // short), so a recycled holder never keeps another post's expanded state.
        showDescUI(post, holder, 0);
        // Mode 1 toggles the view: the current text decides whether showDescUI expands or
        // collapses.
        holder.mDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDescUI(post, holder, 1);
            }
        });
        showUserImage(post, holder);
        holder.mCardLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white_with_alpha));
        holder.mUserTime.setText(getTime(post.getPostDate()));
        showLikeUI(post, holder);
        if (type == 1) {
            holder.mMenuImage.setVisibility(View.VISIBLE);

            holder.mMenuImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's live position is read at click time rather than the captured
                    // position, because inserts or removals after binding can shift rows; clicks
                    // on a row being removed are ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    mActivity.onMenuOptionClick(v, mDataset.get(pos), pos);
                }
            });
        } else {
            holder.mMenuImage.setVisibility(View.GONE);
        }
        holder.mRetryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostImage(post, holder);
            }
        });
        showPostImage(post, holder);
        // Reaching the last row requests the next page, keyed by the last post's id. Example: with
        // 6 posts, binding position 5 calls loadMore; with 5 or fewer posts it never fires.
        if (mDataset.size() - 1 == position && mDataset.size() > 5) {
            mActivity.loadMore(mDataset.get(position).getPostId());
        }
    }

    /**
     * The mode argument is 0 on bind and 1 on a description tap; the text is first unescaped so
     * that stored escape sequences such as \n become real line breaks before lines are counted.
     */
    private void showDescUI(Post post, ViewHolder holder, int from) {
        String str = StringEscapeUtils.unescapeJava(post.getPostDesc());
        // Splits on both \n and \r\n so the three-line limit works for either line ending.
        String[] array = str.split("\\r?\\n");
        String desc;
        // Only text over 3 lines or over 155 characters gets a View More or View Less toggle.
        if (array.length > 3 || str.length() > 155) {
            // Expands only when the view currently shows View More and the tap came from the user.
            // A tap while View Less is shown falls to the else branch and collapses, so the
            // description alternates between the two forms.
            if (holder.mDesc.getText().toString().contains("View More") && from == 1) {// view less
                if (post.getSwagId() > 0)
                    desc = str + getSwagName(post) + "View Less";
                else
                    desc = str + "View Less";
                SpannableString ss = new SpannableString(desc);
                int startIndex = desc.indexOf("View Less");
                int endIndex = desc.length();
                CustomTypefaceSpan normalSpan = new CustomTypefaceSpan("", Typeface.DEFAULT, 1);
                ss.setSpan(normalSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (getSwagName(post).contains(" #")) {
                    int startIndex1 = desc.indexOf(" #");
                    int endIndex1 = desc.indexOf("View Less");
                    CustomTypefaceSpan boldFont = new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD, 2);
                    ss.setSpan(boldFont, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                holder.mDesc.setText(ss);
            } else {//view more
                // Collapsed form: the first three lines joined by \n, then cut to 155 characters.
                // Example: a 200-character single line becomes its first 155 characters plus View
                // More.
                if (array.length > 3) {
                    str = (array[0] + "\n" + array[1] + "\n" + array[2]);
                }
                if (str.length() > 155) {
                    str = str.substring(0, 155);
                }
                // The campaign tag is inserted between the text and the toggle label, so the bold
                // span below runs from the tag up to the label.
                if (post.getSwagId() > 0)
                    desc = str + getSwagName(post) + "View More";
                else
                    desc = str + "View More";
                SpannableString ss = new SpannableString(desc);
                // The toggle label gets a regular-weight span through to the end of the text.
                int startIndex = desc.indexOf("View More");
                int endIndex = desc.length();
                CustomTypefaceSpan normalSpan = new CustomTypefaceSpan("", Typeface.DEFAULT, 1);
                ss.setSpan(normalSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // getSwagName returns an empty string when the campaign is unknown, so the bold
                // span is added only when a " #name" tag was actually appended.
                if (getSwagName(post).contains(" #")) {
                    int startIndex1 = desc.indexOf(" #");
                    int endIndex1 = desc.indexOf("View More");
                    CustomTypefaceSpan boldFont = new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD, 2);
                    ss.setSpan(boldFont, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                holder.mDesc.setText(ss);
            }
        } else {
            // Short descriptions get no toggle, and the bold tag span runs to the end of the text.
            if (post.getSwagId() > 0)
                desc = str + getSwagName(post);
            else
                desc = str;
            SpannableString ss = new SpannableString(desc);
            if (getSwagName(post).contains(" #")) {
                int startIndex1 = desc.indexOf(" #");
                int endIndex1 = desc.length();
                CustomTypefaceSpan boldFont = new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD, 2);
                ss.setSpan(boldFont, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.mDesc.setText(ss);
        }
    }

    /**
     * Looks up the post's campaign by building a probe SwagCampaign that carries only the id;
     * contains and indexOf then rely on SwagCampaign equality. Returns " #" plus the campaign
     * name, or an empty string if the list is unset, empty or has no match.
     */
    private String getSwagName(Post post) {
        String swagName = "";
        SwagCampaign swagCampaign = new SwagCampaign();
        swagCampaign.setCampaignId(post.getSwagId());
        if (swagCampaignList != null && swagCampaignList.size() > 0) {
            if (swagCampaignList.contains(swagCampaign)) {
                int index = swagCampaignList.indexOf(swagCampaign);
                swagName = " #" + swagCampaignList.get(index).getCampaignName();
            }
        }
        return swagName;
    }

    /**
     * Shows the like count and whether the current user has liked the post; both listeners resolve
     * the live adapter position before calling back into the activity.
     */
    private void showLikeUI(Post post, final ViewHolder holder) {
        if (post.getLikeDetails() != null && post.getLikeDetails().size() > 0) {
            // Singular or plural label. Example: 1 gives "1 like" and 3 gives "3 likes"; with no
            // likes the label is hidden.
            holder.mLikes.setText(post.getLikeDetails().size() + (post.getLikeDetails().size() == 1 ? " like" : " likes"));
            holder.mLikes.setTextColor(mActivity.getResources().getColor(R.color.one_channel_theme_color));
            holder.mLikes.setVisibility(View.VISIBLE);
        } else {
            holder.mLikes.setText("like");
            holder.mLikes.setVisibility(View.GONE);
            holder.mLikes.setTextColor(mActivity.getResources().getColor(R.color.black));
        }

        // Probe Like carrying only the current user's id; the contains check below therefore
        // depends on Like equality to decide whether this user has liked the post.
        Like like = new Like();
        like.setUserId(CurrentUserDetails.getUserId());
        if (post.getLikeDetails() != null && post.getLikeDetails().contains(like)) {
            holder.mLike.setTextColor(mActivity.getResources().getColor(R.color.one_channel_theme_color));
            holder.mLikeImage.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_liked_icon));
        } else {
            holder.mLike.setTextColor(mActivity.getResources().getColor(R.color.black));
            holder.mLikeImage.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_like_icon));
        }
        holder.mLikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                mActivity.onUpdateLike(pos);
            }
        });
        holder.mLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                mActivity.showLikes(pos);
            }
        });
    }

    /**
     * Three sources: a base64-style marker that names a file cached in private storage, any other
     * non-empty string loaded directly by Glide, or the default profile icon. Loads are sized to
     * 64dp square.
     */
    private void showUserImage(final Post post, ViewHolder holder) {
        String image = post.getUserImage();
        // The marker prefix is 23 characters long; whatever follows it is used as a file name
        // inside the private User_Image directory.
        if (image != null && image.length() > 0 && image.contains("data:image/jpeg;base64,")) {
            image = image.substring(23, image.length());
            File dir = Gac.getInstance().getApplicationContext().getDir("User_Image", Context.MODE_PRIVATE);
            File file = new File(dir, image);
            Glide.with(mActivity).load(Uri.fromFile(file)).override(Gac.getInstance().convertDptoPixles(64),
                    Gac.getInstance().convertDptoPixles(64)).
                    centerCrop().placeholder(mActivity.getResources().getDrawable(R.drawable.ic_profile)).
                    error(mActivity.getResources().getDrawable(R.drawable.ic_profile)).into(holder.mUserImage);
        } else if (image != null && image.length() > 0) {
            Glide.with(mActivity).load(image).
                    override(Gac.getInstance().convertDptoPixles(64),
                            Gac.getInstance().convertDptoPixles(64)).centerCrop().
                    placeholder(mActivity.getResources().getDrawable(R.drawable.ic_profile)).error(mActivity.getResources().getDrawable(R.drawable.ic_profile))
                    .into(holder.mUserImage);
        } else {
            holder.mUserImage.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_profile));
        }
    }

    /**
     * The case is chosen by string tests in a fixed order: cached image marker, then ".jpg", then
     * a "/storage" path, then ".mp4". A "/storage/…jpg" path therefore takes the image branch, not
     * the local-video one. Each branch sets the progress, retry and play-button views for its own
     * case.
     */
    private void showPostImage(final Post post, final ViewHolder holder) {
        // Cached image: the text after the 23-character marker names a file in the private
        // Post_Images directory.
        if (post.getPostImage() != null && post.getPostImage().contains("data:image/jpeg;base64,")) {
            Log.e("mediaType","showPostImage: offline image");
            holder.mPlayBtnIv.setOnClickListener(null);
            holder.mPlayBtnIv.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.mRetryImage.setVisibility(View.GONE);
            String image = post.getPostImage().substring(23, post.getPostImage().length());
            File dir = Gac.getInstance().getApplicationContext().getDir("Post_Images", Context.MODE_PRIVATE);
            File file = new File(dir, image);
            // Returning false from both listener methods lets Glide still apply the placeholder,
            // error or result to the ImageView; the listeners only toggle the progress and retry
            // views.
            Glide.with(mActivity).load(Uri.fromFile(file)).placeholder(mActivity.getResources().getDrawable(R.drawable.placeholder)).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.mRetryImage.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.mRetryImage.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.mPostImage);
        } else if (post.getPostImage() != null && post.getPostImage().contains(".jpg")) {
            Log.e("mediaType","showPostImage: online image");
            holder.mPlayBtnIv.setOnClickListener(null);
            holder.mPlayBtnIv.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.mRetryImage.setVisibility(View.GONE);
            Glide.with(mActivity).load(post.getPostImage()).override(width, height).
                    centerInside().placeholder(mActivity.getResources().getDrawable(R.drawable.placeholder)).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Snackbar.make(holder.itemView, mActivity.getString(R.string.image_downloading_failed), Snackbar.LENGTH_SHORT).show();
                    holder.mRetryImage.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.mRetryImage.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.mPostImage);
        }  else if (post.getPostImage() != null && post.getPostImage().startsWith("/storage")) {
            String videoPath = post.getPostImage();
            Log.e("mediaType","showPostImage: Offline Video-> "+videoPath);
            holder.progressBar.setVisibility(View.GONE);
            holder.mRetryImage.setVisibility(View.GONE);
            // Cancels any Glide request still pending on this recycled ImageView, so a late image
            // load cannot overwrite the video thumbnail set below.
            Glide.with(mActivity).clear(holder.mPostImage);
            Bitmap thumbnailBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            holder.mPostImage.setImageBitmap(thumbnailBitmap);
            holder.mPlayBtnIv.setOnClickListener(v -> {
                mActivity.startPlayingVideo(post.getPostId(), videoPath);
            });
            holder.mPlayBtnIv.setVisibility(View.VISIBLE);
        } else if (post.getPostImage() != null && !post.getPostImage().startsWith("/storage") && post.getPostImage().contains(".mp4")) {
            String videoUrl = post.getPostImage();
            String thumbUrl = post.getPostImageThumb();
            Log.e("mediaType","showPostImage: Online Video-> "+videoUrl);
            Log.e("mediaType","showPostImage: Online Thumbnail-> "+thumbUrl);
            holder.mPlayBtnIv.setOnClickListener(v -> {
                mActivity.startPlayingVideo(post.getPostId(), videoUrl);
            });
            holder.mPlayBtnIv.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.mRetryImage.setVisibility(View.GONE);
            Glide.with(mActivity).load(thumbUrl).override(width, height).
                    centerInside().placeholder(mActivity.getResources().getDrawable(R.drawable.placeholder)).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Snackbar.make(holder.itemView, mActivity.getString(R.string.image_downloading_failed), Snackbar.LENGTH_SHORT).show();
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.mPostImage);
        }
        else {
            // Unrecognised or null media: the play button is removed and a static placeholder is
            // shown.
            holder.mPlayBtnIv.setOnClickListener(null);
            holder.mPlayBtnIv.setVisibility(View.GONE);
            holder.mPostImage.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.placeholder));
        }
    }


    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a coarse relative label measured against the
     * device clock; the date must be non-null.
     */
    private String getTime(String date) {
        // Drops fractional seconds. Example: "2023-01-05 10:00:00.123" becomes "2023-01-05
        // 10:00:00".
        if (date.contains(".")) {
            date = date.substring(0, date.indexOf("."));
        }
        Calendar cal = Calendar.getInstance();
        // Both the post time and the current time go through this one pattern, so they are
        // compared at whole-second precision in the device's default time zone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
        String cTime = dateFormat.format(cal.getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date date1 = simpleDateFormat.parse(date);
            date = dateFormat.format(date1.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date date1 = dateFormat.parse(date);
            Date date2 = dateFormat.parse(cTime);
            DateTime joda1 = new DateTime(date1);
            DateTime joda2 = new DateTime(date2);
            // Each unit is a separate whole count of the same interval; the modulo keeps only the
            // remainder within the next larger unit.
            int days = Days.daysBetween(joda1, joda2).getDays();
            int hours = Hours.hoursBetween(joda1, joda2).getHours() % 24;
            int minutes = Minutes.minutesBetween(joda1, joda2).getMinutes() % 60;
            int seconds = Seconds.secondsBetween(joda1, joda2).getSeconds() % 60;
            String time = "";
            // The largest non-zero unit wins. Example: 45 days gives 45 / 30 = 1, so "a month
            // ago"; 400 days gives "a year ago"; 0 days and 90 minutes gives hours = 1, so "an
            // hour ago".
            if (days > 0) {
                if (days < 365) {
                    if (days < 30) {
                        time = days == 1 ? "a day ago" : days + " days ago";
                    } else {
                        time = days / 30 == 1 ? "a month ago" : (days / 30) + " month ago";
                    }
                } else {
                    time = (days / 365) == 1 ? "a year ago" : (days / 365) + " years ago";
                }
                return time;
            } else if (hours > 0) {
                time = hours == 1 ? "an hour ago" : hours + " hours ago";
                return time;
            } else if (minutes > 0) {
                time = minutes == 1 ? "a minute ago" : minutes + " minutes ago";
                return time;
            } else if (seconds > 0) {
                time = seconds == 1 ? "a second ago" : seconds + " seconds ago";
                return time;
            } else {
                return "now";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Caches the card's child views once per inflated layout so binding does no repeated
     * findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mUserName, mUserPlace, mUserTime, mLike, mLikes, mDesc;
        RoundedImageView mUserImage;
        ImageView mMenuImage, mPostImage, mLikeImage, mRetryImage,mPlayBtnIv;
        View mCardLayout, mLikeView;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            mUserName = itemView.findViewById(R.id.name);
            mUserPlace = itemView.findViewById(R.id.place);
            mUserTime = itemView.findViewById(R.id.time);
            mLike = itemView.findViewById(R.id.like);
            mLikes = itemView.findViewById(R.id.likes);
            mDesc = itemView.findViewById(R.id.desc);
            mUserImage = itemView.findViewById(R.id.iv_profile);
            mMenuImage = itemView.findViewById(R.id.menu_imageview);
            mPostImage = itemView.findViewById(R.id.imageView);
            mLikeImage = itemView.findViewById(R.id.like_icon);
            mCardLayout = itemView.findViewById(R.id.card_layout);
            mLikeView = itemView.findViewById(R.id.like_view);
            progressBar = itemView.findViewById(R.id.progressBar);
            mRetryImage = itemView.findViewById(R.id.retry);
            mPlayBtnIv = itemView.findViewById(R.id.post_adapter_play_button);
        }
    }
}
