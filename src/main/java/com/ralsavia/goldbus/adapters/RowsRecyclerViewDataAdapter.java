/*
 * Feeds a vertical list whose position 0 is a header and whose other positions each show one
 * service from dataList. The header has shortcut tiles and an auto-sliding banner pager; each
 * service row has a title and a horizontal list of its postings. Positions map to dataList with an
 * offset of one, so the count is the list size plus one, and item binding reads position - 1. The
 * banner loop is a Runnable posted on a Handler. runnable() builds a fresh pair each time; the
 * header, its touch listener and its attach listener cancel and repost it, and the shared
 * stopSliding flag lets a drag pause it.
 */
package com.ralsavia.goldbus.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.activities.ServicesHost;
import com.ralsavia.goldbus.model.TestModel;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.CirclePageIndicator;

import java.util.ArrayList;

public class RowsRecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<TestModel.ServicesBean> dataList;

    /**
     * getItemViewType returns only TYPE_HEADER or TYPE_ITEM, and onCreateViewHolder builds an item
     * holder for any type other than the header.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    private FragmentActivity activity;
    private Context mContext;
    ApplicationData app;
    /**
     * Banner image addresses for the pager. Their count bounds the slide loop, and the constructor
     * fills in seven.
     */
    ArrayList<String> products = new ArrayList<>();

    /**
     * Both fields are replaced on every runnable() call. removeCallbacks cancels only the pair
     * currently stored, so callers remove the pending step before rebuilding.
     */
    private Runnable animateViewPager;
    private Handler handler;
    /**
     * Time between automatic page steps once the loop runs; the shorter delay below is the wait
     * before the first step after a start or a touch.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 5000;
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 1000;
    /**
     * Set by a drag. run() checks it before advancing and does not repost while it is true, so the
     * loop ends until a touch release clears it.
     */
    boolean stopSliding = false;


    /**
     * The application context must be an ApplicationData, or the cast throws ClassCastException.
     */
    public RowsRecyclerViewDataAdapter(FragmentActivity activity , Context context, ArrayList<TestModel.ServicesBean> dataList) {
        this.dataList = dataList;
        this.mContext = context;
        this.activity = activity;
        app= (ApplicationData) mContext.getApplicationContext();

        products.clear();
        products.add("http://banners.example/banners/banner_1.jpg?rd=19678");
        products.add("http://banners.example/banners/banner_2.jpg?rd=19678");
        products.add("http://banners.example/banners/banner_3.jpg?rd=19678");
        products.add("http://banners.example/banners/banner_4.jpg?rd=19678");
        products.add("http://banners.example/banners/banner_5.jpg?rd=19678");
        products.add("http://banners.example/banners/banner_6.jpg?rd=19678");
        products.add("http://banners.example/banners/banner_7.jpg?rd=19678");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only view type 0 gets the header layout; everything else is inflated as a service row.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_home_view, parent, false);
            holder = new HeaderView(view);
            return holder;
        }
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        RecyclerView.ViewHolder rcv = new ItemViewHolder(layoutView);
        return rcv;


    }

    /**
     * Creating the header also starts the banner auto-slide. Each new header replaces the shared
     * handler and animateViewPager. The slide stops while the header is off the window.
     */
    private class HeaderView extends RecyclerView.ViewHolder {
        LinearLayout ll_restaurents, ll_bus_tickets, ll_Hotels, ll_shoping, ll_rentals, ll_others;
        ViewPager mViewPager;
        CirclePageIndicator mIndicator;
        TextView imgNameTxt;

        public HeaderView(View itemView) {
            super(itemView);

            ll_restaurents = (LinearLayout) itemView.findViewById(R.id.ll_restaurents);
            ll_bus_tickets = (LinearLayout) itemView.findViewById(R.id.ll_bus_tickets);
            ll_Hotels = (LinearLayout) itemView.findViewById(R.id.ll_Hotels);
            ll_shoping = (LinearLayout) itemView.findViewById(R.id.ll_shoping);
            ll_rentals = (LinearLayout) itemView.findViewById(R.id.ll_rentals);
            ll_others = (LinearLayout) itemView.findViewById(R.id.ll_others);

            mViewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
            mIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
            imgNameTxt = (TextView) itemView.findViewById(R.id.img_name);

            // The pager adapter receives the current products list, and the loop built next is
            // sized to that list's length at this moment.
            mViewPager.setAdapter(new ImageSlideAdapter(activity, products));

            runnable(mViewPager, products.size());

            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);


            mIndicator.setViewPager(mViewPager);
            mIndicator.setOnPageChangeListener(new PageChangeListener());
            // The same kind of page listener is set on both the indicator and the pager.
            mViewPager.setOnPageChangeListener(new PageChangeListener());

            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                // Setting on Touch Listener for handling the touch inside ScrollView
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning false below leaves the event to the pager, so swiping still works
                    // while the loop is paused or restarted.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // An empty banner list skips the restart, so no loop runs over zero
                            // pages.
                            if (products != null && products.size() != 0) {
                                // A tap without a move leaves the running loop's next step
                                // pending; removing it keeps the restart below the only loop.
                                handler.removeCallbacks(animateViewPager);
                                stopSliding = false;
                                runnable(mViewPager, products.size());
                                //Re-run callback
                                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Only the first move of a drag cancels the step, since later moves
                            // find stopSliding already set.
                            if (handler != null && !stopSliding) {
                                stopSliding = true;
                                handler.removeCallbacks(animateViewPager);
                            }
                            break;
                    }
                    return false;
                }
            });

            // The loop runs only while the pager is on the window: a header that is recycled, a
            // Home that another screen replaces or a closed activity stops it, and a header shown
            // again starts it again.
            mViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The old step is removed before runnable() replaces the fields. Removed
                    // afterwards, it would stay posted and two loops would advance the pager.
                    handler.removeCallbacks(animateViewPager);
                    runnable(mViewPager, products.size());
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(animateViewPager);
                }
            });
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        protected TextView itemTitle;
        protected LinearLayout ll_nav;
        protected RecyclerView recycler_view_list;
        protected Button btnMore;


        public ItemViewHolder(View itemView) {
            super(itemView);

            this.itemTitle = (TextView) itemView.findViewById(R.id.itemTitle);
            this.ll_nav = (LinearLayout) itemView.findViewById(R.id.ll_nav);
            this.recycler_view_list = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
            this.btnMore = (Button) itemView.findViewById(R.id.btnMore);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderView) {
            HeaderView headerHolder = (HeaderView) holder;

            headerHolder.ll_restaurents.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // mContext is the hosting activity, a ServicesHost.
            headerHolder.ll_bus_tickets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ServicesHost) mContext).openStores("3", "Parlour & Spa");
                }
            });
            headerHolder.ll_Hotels.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soonMsg();
                }
            });
            headerHolder.ll_shoping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ServicesHost) mContext).openStores("2", "Cloth Stores");
                }
            });
            headerHolder.ll_rentals.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            headerHolder.ll_others.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soonMsg();
                }
            });

        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // Position 1 reads dataList index 0, because position 0 is the header.
            String sectionName = dataList.get(position - 1).getService_name();

            itemHolder.itemTitle.setText(sectionName);

            ArrayList<TestModel.ServicesBean.UserGetPostingsBoBean> singleSectionItems = new ArrayList<>();
            // The postings are copied into a new list, and each bind creates a new horizontal
            // adapter over that copy.
            singleSectionItems.addAll(dataList.get(position - 1).getUserGetPostingsBo());

            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);

            itemHolder.recycler_view_list.setHasFixedSize(false);
            itemHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            itemHolder.recycler_view_list.setAdapter(itemListDataAdapter);
            itemHolder.recycler_view_list.setNestedScrollingEnabled(false);

            // A press stops the outer list from taking the gesture, so horizontal scrolling stays
            // with this list, and lifting the finger gives it back. The listener feeds the event
            // to the view itself and returns true, so nothing else handles it.
            itemHolder.recycler_view_list.setOnTouchListener(new View.OnTouchListener() {
                // Setting on Touch Listener for handling the touch inside ScrollView
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Disallow the touch request for parent scroll on touch of child view

                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;

                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    v.onTouchEvent(event);
                    return true;
                }
            });

            itemHolder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


        }
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog.
     */
    private void soonMsg() {
        new AlertDialog.Builder(mContext)
                .setIcon(R.drawable.home_food_icon)
                .setTitle("Sampleco")
                .setMessage("Sampleco Team is Working on this we will shortly open this service")
                .setPositiveButton("Ok", null).show();
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty dataList still shows the header.
        return (1 + dataList.size());
    }


    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { /*Nothing to do*/ }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Runs when the pager settles on a page; it reads the banner list into a local and
            // does nothing else with it.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                ArrayList<String> currentProducts = products;
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's looper. run() wraps from the last page to page 0
     * without animation and otherwise advances one page smoothly, then reposts itself after the
     * longer delay. With size 7, page 6 goes to page 0. size is fixed when this is called, so
     * later changes to the banner list do not reach a running loop.
     */
    public void runnable(final ViewPager viewPager, final int size) {
        handler = new Handler();
        animateViewPager = new Runnable() {
            @Override
            public void run() {
                if (!stopSliding) {
                    if (viewPager.getCurrentItem() == size - 1) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }

    /**
     * Replaces the banner list with the one held by the application. A pager adapter and loop
     * built earlier keep the old list and size.
     */
    private void sendRequest() {
        products = app.getImages();

    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a service row.
        if (position == 0)
            return TYPE_HEADER;


        return TYPE_ITEM;

    }
}
