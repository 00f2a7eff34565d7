/*
 * Feeds a ViewPager with banner pages. instantiateItem inflates one image view per URL, loads the
 * image with Glide and returns the view itself as the page key. isViewFromObject compares that key
 * by identity, and destroyItem removes the view.
 */
package com.ralsavia.goldbus.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralsavia.goldbus.R;

import java.util.ArrayList;

/**
 * Banner pager adapter: one page per image URL.
 */
public class ImageSlideAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * The list is kept by reference and the page count follows its size, so changing the list
     * requires notifyDataSetChanged on this adapter.
     */
    private ArrayList<String> imageUrls;

    public ImageSlideAdapter(Activity activity, ArrayList<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_slide_image, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_slide_image);

        // Glide caches both the source image and the cropped result on disk. A failed load shows
        // the no_image_available drawable.
        Glide.with(activity).load(imageUrls.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().error(R.drawable.no_image_available).into(imageView);

        // The page has to be added to the container here, because the pager does not add it
        // itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
