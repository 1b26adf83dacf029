/*
 * Pages through a list of image URLs in a ViewPager, one banner image per page. instantiateItem
 * inflates a page, starts an asynchronous Glide load into its ImageView, adds the page to the
 * pager and returns the page view itself as the key. isViewFromObject and destroyItem rely on that
 * key being the view.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvivik.R;

import java.util.List;

public class BannerImageViewPageAdapter extends PagerAdapter {
    private Context context;
    /**
     * Reassigned on every instantiateItem call; it is only used there.
     */
    private LayoutInflater layoutInflater;

    private List<String> imageURLs;

    public BannerImageViewPageAdapter(Context context, List<String> imageURLs) {
        this.context = context;
        this.imageURLs = imageURLs;
    }

    @Override
    public int getCount() {
        return imageURLs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.banner_list_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.banner_image);
        // A built-in system drawable is shown until the image arrives; both listener callbacks
        // return false, which lets Glide carry on and place the result or error into the ImageView
        // itself.
        Glide.with(context)
                .load(imageURLs.get(position))
                .placeholder(android.R.drawable.ic_menu_report_image)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
        ViewPager viewPager = (ViewPager) container;
        // Adding at index 0 puts the new page first among the pager's children; the pager
        // positions pages itself, so this order is not the page order.
        viewPager.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The object here is the View returned by instantiateItem, so it can be cast back and
        // removed directly.
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        viewPager.removeView(view);
    }
}
