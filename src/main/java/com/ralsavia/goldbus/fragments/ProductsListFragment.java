/*
 * Shows a grid of products or retailers fetched from the server for one id taken from the fragment
 * arguments. onCreateView picks the request type from the arguments, saves the id as the store
 * type id and calls getProducts. The BackgroundTask result is parsed into ProductListModel and
 * copied into ary_retailer_response. FoodAdapter reads that same list, so refilling it and calling
 * notifyDataSetChanged redraws the grid. Tapping a cell opens another instance of this fragment
 * for that item's R_ID.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.ProductListModel;
import com.ralsavia.goldbus.model.TestModel;
import com.ralsavia.goldbus.service.ApiSevices;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import java.util.ArrayList;

public class ProductsListFragment extends Fragment{
    private View rootView;
    GridView gridview;
    /**
     * Chooses the request in getProducts: false loads the retailers of a category, and true loads
     * the products of a retailer. It is set in onCreateView before getProducts reads it.
     */
    Boolean  Retailer;
    FoodAdapter mAdapter;
    ApplicationData app;
    ArrayList<TestModel.ServicesBean.UserGetPostingsBoBean> lrListingResponses = new ArrayList<>();
    /**
     * Backing list shared with mAdapter. It is only cleared and refilled, never reassigned, so the
     * adapter keeps seeing it.
     */
    ArrayList<ProductListModel.ProductsBean> ary_retailer_response = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragement_product_list, container, false);
        app = (ApplicationData)getActivity().getApplication();
        setHasOptionsMenu(false);
        initializeComponents();
        // Arguments are required, and a fragment created without a Bundle throws here.
        Bundle bundle = this.getArguments();
        String Rcatid = bundle.getString("R_CAT_ID");
        String Rid = bundle.getString("R_ID");

        // R_CAT_ID wins when both keys are set and replaces Rid. Arguments {R_CAT_ID: "5"} call
        // getRetailersByCategory with "5", while {R_ID: "9"} alone calls getProductsByRetailer
        // with "9". With neither key, null goes to the products request.
        if(Rcatid!=null){
            Retailer=false;
            Rid=Rcatid;
        }else {
            Retailer=true;
        }
        getProducts(Rid);
        // Stores the same id that was requested, whether it came from R_CAT_ID or R_ID.
        SharedPreferenceUtil.setStoreTypeId(getActivity(),Rid);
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
        gridview=(GridView)rootView.findViewById(R.id.gridview);
        gridview.setVisibility(View.VISIBLE);
        mAdapter = new FoodAdapter(getActivity(), ary_retailer_response);
        gridview.setAdapter(mAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Every item opens its store's products (its own R_ID) in the host's content frame.
                ProductsListFragment fragment = new ProductsListFragment();
                Bundle bundle = new Bundle();
                // String.valueOf turns the item's R_ID into the text key the new fragment reads.
                // With no R_CAT_ID set there, the new fragment takes the retailer branch and loads
                // that retailer's products.
                bundle.putString("R_ID",String.valueOf(ary_retailer_response.get(position).getR_ID()));
                fragment.setArguments(bundle);
                // The transaction is added to the back stack under "Products", so Back pops it and
                // returns to this grid.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                        .addToBackStack("Products").commit();
            }
        });
    }

    private void getProducts(final String id) {
        new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {
                if(Retailer==false) {
                   return ApiSevices.getRetailersByCategory(getActivity(),id);
                }else {
                   return ApiSevices.getProductsByRetailer(getActivity(),id);
                }
            }

            @Override
            public void taskCompleted(Object result) {
                // Any failure, including a null result or missing products, is caught and logged,
                // the user is told, and the grid keeps its current items.
                try {
                    Gson gson = new Gson();
                    // The raw response is logged before parsing, and a null result throws here and
                    // lands in the catch.
                    Log.e("data",result.toString());
                    System.out.println(result.toString());

                    ProductListModel response = gson.fromJson(result.toString(),ProductListModel.class);
                    // The list is a field that outlives the view (Back returns to this fragment),
                    // so an earlier load's items are dropped first.
                    ary_retailer_response.clear();
                    ary_retailer_response.addAll(response.getProducts());
                    mAdapter.notifyDataSetChanged();
                }
                catch (Exception e){
                    e.printStackTrace();
                    Globals.showToast(app, "Unable to fetch data, please try again later");
                }
            }
        }, getString(R.string.loading_txt)).execute();

    }
    /* Inner class "FoodAdapter" start here */

    public class FoodAdapter extends BaseAdapter {
        /**
         * The same list object the fragment fills; the adapter keeps the reference and does not
         * copy it.
         */
        ArrayList<ProductListModel.ProductsBean> products;
        private Context context;
        private LayoutInflater mInflater;
        /**
         * Reassigned on every getView call, so it is only meaningful within that call.
         */
        ViewHolder holder;


        public FoodAdapter(Context context, ArrayList<ProductListModel.ProductsBean> products) {

            this.products = products;
            this.context=context;
            this.mInflater= LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {

            return products.size();
        }


        @Override
        public Object getItem(int position) {
            return products.get(position);
        }



        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            ProductListModel.ProductsBean product = products.get(position);
            // A new cell is inflated and its views are cached in a ViewHolder tag. A recycled cell
            // reuses the cached views, so every field must be set again below.
            if(convertView==null){


                convertView = mInflater.inflate(R.layout.gv_clothes, null);

                holder = new ViewHolder();

                holder.iv_image=(ImageView) convertView.findViewById(R.id.iv_item);
                holder.tv_shop_name=(TextView) convertView.findViewById(R.id.tv_shop_name);
                holder.tv_address_name=(TextView) convertView.findViewById(R.id.tv_address_name);


                convertView .setTag(holder);
            }
            else{

                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_shop_name.setText(product.getITEM_NAME());
            // The price goes into the tv_address_name view of the cell layout.
            holder.tv_address_name.setText(product.getPRODUCT_PRICE());

            if(product.getITEM_IMG_PATH()!=null){
                // get image path and set to  imageview.
                final String imagePath = "http://images.example/uploads/" + product.getITEM_IMG_PATH();

                // Glide caches the image on disk, crops it to fill the view and shows
                // no_image_available if loading fails.
                Glide.with(getActivity()).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop().error(R.drawable.no_image_available)
                        .into(holder.iv_image);
            } else {
                // A reused cell drops the picture of the product it showed before.
                Glide.clear(holder.iv_image);
            }

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows can only be told apart by position.
            return 0;
        }


        class ViewHolder{
            protected ImageView iv_image;
            protected TextView tv_item_name,tv_shop_name,tv_address_name;

        }
    }
}
