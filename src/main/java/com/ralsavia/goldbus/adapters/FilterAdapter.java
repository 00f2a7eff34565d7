/*
 * Lists restaurant product entries in a RecyclerView, one row from lv_filter for each item in the
 * given list. Each row's holder looks up its address, shop name, distance and image views once
 * when it is created. onBindViewHolder writes nothing into those views, so every row shows the
 * layout's own content.
 */
package com.ralsavia.goldbus.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.model.RestaurentsListingModel;
import com.ralsavia.goldbus.utils.ApplicationData;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.SingleItemRowHolder> {

    ArrayList<String> images;
    ApplicationData app;
    private ArrayList<RestaurentsListingModel.RestaurentProductListBean> itemsList;
    private Context mContext;
    int randomNumber=0;
    public FilterAdapter(Context context, ArrayList<RestaurentsListingModel.RestaurentProductListBean> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;


    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null root drops the layout_ attributes of the row's root element, so
        // RecyclerView applies its default layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lv_filter, null);

        SingleItemRowHolder mh = new SingleItemRowHolder(v);

        return mh;
    }

    /**
     * Nothing from itemsList is bound, so a recycled row keeps whatever its views already show.
     */
    @Override
    public void onBindViewHolder(SingleItemRowHolder singleItemRowHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // The row count always follows the size of the list passed in.
        return itemsList.size();
    }


    public class SingleItemRowHolder  extends RecyclerView.ViewHolder {

        protected TextView tv_address_name,tv_shop_name,tv_distance;
        protected ImageView iv_item;

        public SingleItemRowHolder(View view) {
            super(view);
            tv_address_name = (TextView) view.findViewById(R.id.tv_address_name);
            tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            iv_item = (ImageView) view.findViewById(R.id.iv_item);
        }
    }
}
