/*
 * Fetches the stores of one store type from the server and lists each with its name, address and
 * image, and tapping a store opens its products. onCreateView inflates the layout and wires the
 * list and its adapter. It then reads the "R_TYPE_ID" argument, starts the background fetch and
 * stores that type id in shared preferences. The fetch callback refills ary_retailer_response, the
 * same list instance FoodAdapter holds, so notifying the adapter is enough to redraw. Row clicks
 * index into that same list by position.
 */
package com.ralsavia.goldbus.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.RetailerDetailsModel;
import com.ralsavia.goldbus.model.TestModel;
import com.ralsavia.goldbus.service.ApiSevices;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import java.util.ArrayList;

public class RetailerListFragment extends Fragment {

    ArrayList<TestModel.ServicesBean.UserGetPostingsBoBean> lrListingResponses = new ArrayList<>();
    FoodAdapter mAdapter;
    ListView gridview;
    /**
     * Backing list shared by reference with FoodAdapter; it is never reassigned, only cleared and
     * refilled, so the adapter always sees the current stores.
     */
    ArrayList<RetailerDetailsModel.StoresBean> ary_retailer_response = new ArrayList<>();
    ApplicationData app;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_food_retailer_list, container, false);
        app = (ApplicationData) getActivity().getApplication();



        setHasOptionsMenu(false);



        // Creates mAdapter, which the fetch callback later notifies, so it has to run before
        // getRetailers.
        initializeComponents();

        // The fragment expects arguments carrying "R_TYPE_ID"; if it is created without a Bundle,
        // getArguments returns null and this line throws.
        String store_type_id = getArguments().getString("R_TYPE_ID");

        getRetailers(store_type_id);

        // Saved as soon as the fetch starts, whether or not the fetch succeeds.
        SharedPreferenceUtil.setStoreTypeId(getActivity(), store_type_id);

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initializeComponents() {

        gridview = (ListView) rootView.findViewById(R.id.gridview);

        mAdapter = new FoodAdapter(getActivity(), ary_retailer_response);
        gridview.setAdapter(mAdapter);



        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

                // The store's products replace this list in the host's content frame, titled by the store.
                ProductsListFragment fragment = new ProductsListFragment();
                Bundle bundle = new Bundle();
                // The id is turned into a String with String.valueOf, so ProductsListFragment has
                // to read "R_ID" as a string.
                bundle.putString("R_ID", String.valueOf(ary_retailer_response.get(position).getR_ID()));
                fragment.setArguments(bundle);
                // The back stack entry is named after the store, and pressing back pops the
                // products list and returns to this one.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                        .addToBackStack(ary_retailer_response.get(position).getR_STORE_NAME()).commit();


            }
        });

    }


    /**
     * Calls ApiSevices.getRetailers through BackgroundTask, which shows the loading text while it
     * runs. taskCompleted then parses the returned text as RetailerDetailsModel JSON.
     */
    private void getRetailers(final String store_type_id) {

        BackgroundTask bgTask = new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {


                return ApiSevices.getRetailers(getActivity(), store_type_id);
            }

            @Override
            public void taskCompleted(Object result) {

                // A null result or malformed JSON throws before the list is touched, so the catch
                // shows the toast and the rows already on screen stay.
                try {

                    Gson gson = new Gson();
                    Log.e("data", result.toString());
                    System.out.println(result.toString());


                    RetailerDetailsModel response = gson.fromJson(result.toString(), RetailerDetailsModel.class);


                    // Clearing before addAll replaces the contents instead of appending, so a
                    // repeated fetch does not duplicate stores.
                    ary_retailer_response.clear();
                    ary_retailer_response.addAll(response.getStores());
                    mAdapter.notifyDataSetChanged();


                } catch (Exception e) {

                    e.printStackTrace();
                    Globals.showToast(app, "Unable to fetch data, please try again later");
                }

            }
        }, getString(R.string.loading_txt));
        bgTask.execute();
    }


    /**
     * Row count and items are read live from the shared stores list, so the adapter holds no copy
     * of its own.
     */
    public class FoodAdapter extends BaseAdapter {
        private Context c;
        ArrayList<RetailerDetailsModel.StoresBean> stores;
        private LayoutInflater mInflater;

        public FoodAdapter(Context context, ArrayList<RetailerDetailsModel.StoresBean> stores) {

            this.stores = stores;

            this.c = context;
            this.mInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return stores.size();
        }

        @Override
        public Object getItem(int i) {
            return stores.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        ViewHolder holder;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            RetailerDetailsModel.StoresBean bean = stores.get(i);

            // Inflates and looks up child views only when no recycled row is offered. The holder
            // is kept in the view's tag so that reused rows skip findViewById.
            if (view == null) {
                view = mInflater.inflate(R.layout.gv_clothes, null);

                holder = new ViewHolder();
                holder.iv_image = (ImageView) view.findViewById(R.id.iv_item);
                holder.tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
                holder.tv_address_name = (TextView) view.findViewById(R.id.tv_address_name);


                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.tv_shop_name.setText(bean.getR_STORE_NAME());
            holder.tv_address_name.setText(bean.getR_ADDRESS());

            // The image URL is a fixed base with the store's R_IMG_PATH appended as is, with no
            // separator added.
            String url = "http://images.example/nexer_profile_pic" + bean.getR_IMG_PATH();

            // DiskCacheStrategy.ALL caches both the original and the resized image on disk. If
            // loading fails, no_image_available is shown instead.
            Glide.with(getActivity())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .error(R.drawable.no_image_available)
                    .into(holder.iv_image);

            return view;
        }

        class ViewHolder {
            protected ImageView iv_image;
            protected TextView tv_item_name;
            protected TextView tv_shop_name;
            protected TextView tv_address_name;

        }
    }

}
