package com.ralsavia.goldbus.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.ProductCategoryModel;
import com.ralsavia.goldbus.model.RetailerDetailsModel;
import com.ralsavia.goldbus.model.TestModel;
import com.ralsavia.goldbus.service.ApiSevices;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.KeyboardUtil;

import java.util.ArrayList;

/**
 * Grid screen for the categories under the root category given in the arguments. Each cell shows
 * an item name, a category name and an image.
 */
public class clothes_fragment extends Fragment {


    /**
     * Both are read from the fragment arguments in onCreateView. ROOT_CATEGORY_ID picks which
     * categories are requested.
     */
    String ROOT_CATEGORY_ID, R_ID;
    Button btn_top;
    GridView gridview;
    Spinner spnr_sort_by;
    FoodAdapter mAdapter;
    ApplicationData app;
    ArrayList<TestModel.ServicesBean.UserGetPostingsBoBean> lrListingResponses = new ArrayList<>();
    LinearLayout linearLayout;
    private View rootView;
    EditText et_search;

    /**
     * mAdapter holds this same list instance, so appending here and then calling
     * notifyDataSetChanged is what refreshes the grid.
     */
    ArrayList<ProductCategoryModel.CategoriesBean> ary_category_response = new ArrayList<>();


    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p/>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_account, container, false);
        app = (ApplicationData) getActivity().getApplication();
        setHasOptionsMenu(false);
        // This must run before getCategories. The completion callback calls
        // mAdapter.notifyDataSetChanged, and mAdapter is only created inside initializeComponents.
        initializeComponents();
        // getArguments returns null when the fragment was created without a Bundle, and the reads
        // below would then throw. Callers must always supply one holding ROOT_CATEGORY_ID and
        // R_ID.
        Bundle getList = this.getArguments();
        ROOT_CATEGORY_ID = getList.getString("ROOT_CATEGORY_ID");
        R_ID = getList.getString("R_ID");
        getCategories(ROOT_CATEGORY_ID);
        return rootView;
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to {@link #onStop()} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     * This is generally
     * tied to {@link #onResume()} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Fetches the categories for id off the main thread and appends them to ary_category_response.
     * Any failure, including a null result or JSON that does not parse, is caught and printed, the
     * user is told, and the grid is left as it was.
     */
    private void getCategories(final String id) {
        BackgroundTask backgroundTask = new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {
                // This runs on BackgroundTask's worker. getActivity returns null here if the
                // fragment has already been detached.
                return ApiSevices.getProductCategories(getActivity(), id);
            }

            public void taskCompleted(Object result) {
                try {
                    Gson gson = new Gson();
                    Log.e("data", result.toString());
                    System.out.println(result.toString());
                    ProductCategoryModel productCategoryModel = gson.fromJson(result.toString(), ProductCategoryModel.class);
                    // An earlier load's categories (before Back returned here) are dropped first.
                    // A null categories list makes addAll throw, and the catch below swallows it.
                    ary_category_response.clear();
                    ary_category_response.addAll(productCategoryModel.getCategories());
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    Globals.showToast(app, "Unable to fetch data, please try again later");
                }
            }
        }, getString(R.string.loading_txt));
        backgroundTask.execute();
    }

    private void initializeComponents() {
        gridview = (GridView) rootView.findViewById(R.id.gridview);
        gridview.setAdapter(mAdapter);
        linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_exp);
        btn_top = (Button) rootView.findViewById(R.id.btn_top);
        spnr_sort_by = (Spinner) rootView.findViewById(R.id.spnr_sort_by);
        et_search = (EditText) rootView.findViewById(R.id.et_Search);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // The category's stores (R_CAT_ID) replace this grid in the host's content frame.
                ProductsListFragment fragment = new ProductsListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("R_CAT_ID", String.valueOf(ary_category_response.get(position).getCATEGORY_ID()));
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                        .addToBackStack(ary_category_response.get(position).getITEM_NAME()).commit();
            }

        });

        // Touching the search box clears its text. Returning false lets the touch still reach the
        // EditText, so it still takes focus and places the cursor.
        et_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                et_search.setText("");
                return false;
            }
        });
        // Only the keyboard's search action is consumed, and all it does is hide the keyboard.
        // Other actions return false and get the default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(getActivity());
                    handled = true;
                }
                return handled;
            }
        });

        // The adapter is given the same list object as ary_category_response, not a copy.
        mAdapter = new FoodAdapter(getActivity(), ary_category_response);
        gridview.setAdapter(mAdapter);
        gridview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Shows btn_top whenever the visible window does not end exactly at the last item, and
            // hides it whenever item 0 is at the top. For example, 20 items with 6 visible and the
            // first visible at 3 gives 20 - 6 = 14, which is not 3, so the button shows. The
            // second check runs last, so at the top it always wins.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (totalItemCount - visibleItemCount != firstVisibleItem) {
                    btn_top.setVisibility(View.VISIBLE);
                }
                if (firstVisibleItem == 0) {
                    btn_top.setVisibility(View.GONE);
                }

            }
        });


        spnr_sort_by.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    private void getClothRetailers(final String id) {
        BackgroundTask backgroundTask = new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {
                return ApiSevices.getProductsByRetailer(getActivity(), id);
            }

            public void taskCompleted(Object result) {
                try {
                    Gson gson = new Gson();
                    Log.e("data", result.toString());
                    System.out.println(result.toString());
                    RetailerDetailsModel retailerDetailsModel = gson.fromJson(result.toString(), RetailerDetailsModel.class);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getString(R.string.loading_txt));
        backgroundTask.execute();
    }


    /**
     * Grid adapter that reads the list passed in live. Changes to that list appear after
     * notifyDataSetChanged.
     */
    public class FoodAdapter extends BaseAdapter {
        ViewHolder holder;

        ArrayList<ProductCategoryModel.CategoriesBean> categories;
        private LayoutInflater mInflater;
        private Context context;


        public FoodAdapter(Context con, ArrayList<ProductCategoryModel.CategoriesBean> categories) {
            this.categories = categories;
            context = con;

            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ProductCategoryModel.CategoriesBean category_info = categories.get(position);

            // Recycled cells carry their ViewHolder in the view tag, so findViewById only runs
            // when a new cell is inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.gv_clothes, null);
                holder = new ViewHolder();
                holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_item);
                holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
                holder.tv_address_name = (TextView) convertView.findViewById(R.id.tv_address_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_shop_name.setText(category_info.getITEM_NAME());
            holder.tv_address_name.setText(category_info.getCATEGORY_NAME());
            // The item's image path is appended straight onto a fixed base. A null path turns into
            // the text "null" at the end of the URL.
            String url = "http://media.example/app/" + category_info.getITEM_IMG_PATH();
            // Glide replaces any pending load on a recycled ImageView, so a reused cell does not
            // end up showing an earlier row's image. Failed loads show no_image_available.
            Glide.with(getActivity()).load(url)
                    .dontTransform()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.no_image_available)
                    .into(holder.iv_image);
            return convertView;

        }

        /**
         * Per-cell view references, kept in the cell's tag between reuses.
         */
        class ViewHolder {
            protected TextView tv_item_name;
            protected TextView tv_shop_name, tv_address_name;
            protected ImageView iv_image;
        }
    }

}
