/*
 * Binds a list of posting beans to rows that show a name and a remote image, and opens a map
 * screen when a row is tapped. The constructor builds a second list of profile-picture URLs in
 * item order and hands it to the ApplicationData object, while each bind builds its own image URL
 * from the banner base. The adapter and every row share one random query value, so image URLs stay
 * stable for the adapter's lifetime but differ between adapter instances. The context must be a
 * ServicesHost, and its application context must be an ApplicationData.
 */
package com.ralsavia.goldbus.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.activities.ServicesHost;
import com.ralsavia.goldbus.constants.ConnectionUrl;
import com.ralsavia.goldbus.model.TestModel;
import com.ralsavia.goldbus.utils.ApplicationData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

    private ArrayList<TestModel.ServicesBean.UserGetPostingsBoBean> itemsList;
    private Context mContext;
    ApplicationData app;
    ArrayList<String> images;
    /**
     * Set once per adapter to a value from 1 to 100000 and appended as an "rd" query parameter to
     * every image URL.
     */
    int randomNumber = 0;

    public SectionListDataAdapter(Context context, ArrayList<TestModel.ServicesBean.UserGetPostingsBoBean> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
        randomNumber = new Random().nextInt(100000) + 1;
        // Casting fails with ClassCastException if the application object is not an
        // ApplicationData.
        app = (ApplicationData)context.getApplicationContext();

        if (images == null){
            images = new ArrayList<>();
        }

        if (images.size() > 15){
            images.clear();
        }

        // One URL is added per item, in list order, so index i of the list holds the URL for item
        // i.
        for (int i = 0; i < itemsList.size(); i++){
            String image = "http://files.example/nexer_profile_pic" + itemsList.get(i).getSUB_CATEGORY_IMG()+"?rd="+randomNumber;
            images.add(image);
        }

        app.setImages(images);
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

      LayoutInflater inflater=LayoutInflater.from(viewGroup.getContext());
        // Inflating with a null parent means the layout params of the row's root element are not
        // applied.
        View v=inflater.inflate(R.layout.listview_food,null);

        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int position) {

        // The address line is hidden on every row, and the distance view is never set here.
        holder.tv_address_name.setVisibility(View.GONE);

       holder.tv_shop_name.setText(itemsList.get(position).getSUB_CATEGORY_NAME());

        // For example, with image name "a.png" and randomNumber 4821 the URL is image_baseUrl +
        // "a.png?rd=4821", so a rebind reuses Glide's disk cache entry while a new adapter gets
        // new cache keys.
        String url = ConnectionUrl.image_baseUrl+itemsList.get(position).getSUB_CATEGORY_IMG()+"?rd="+randomNumber;

        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.no_image_available)
                .into(holder.iv_item);

    }

    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tv_address_name;
        protected TextView tv_shop_name;
        protected TextView tv_distance;
        protected ImageView iv_item;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tv_address_name = (TextView) view.findViewById(R.id.tv_address_name);
            this.tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
            this.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            this.iv_item = (ImageView) view.findViewById(R.id.iv_item);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Gson gson = new Gson();
                    // The item under the holder's current position is sent as JSON along with its
                    // name, so the host receives the full bean.
                    String json = gson.toJson(itemsList.get(getPosition()));

                    ((ServicesHost) mContext).openMap(json, itemsList.get(getPosition()).getSUB_CATEGORY_NAME());
                }
            });
        }

    }

    /**
     * Parses "lat,lon" text such as "12.9,77.6" and returns the straight-line distance in
     * kilometres, because distanceTo reports metres; any parse or index failure returns 1 instead.
     */
    private double getDistance(Location location, String posting_latlang) {
        double minimum_dist = 0;
        try {
            String[] temp = posting_latlang.split(",");
            double lat = Double.parseDouble(temp[0]);
            double lon = Double.parseDouble(temp[1]);
            Location sellerLocation = new Location("locationA");
            sellerLocation.setLatitude(lat);
            sellerLocation.setLongitude(lon);
            minimum_dist = location.distanceTo(sellerLocation)/1000.0;

            Log.e("Minimum dist", String.valueOf(minimum_dist));
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

        return minimum_dist;
    }

    /**
     * Haversine distance in kilometres on a sphere of radius 6371. For (0,0) to (0,1), dLon is
     * 0.017453 rad, a is about 7.615e-5, c is 0.017453, and the result is about 111.19 km.
     */
    public double CalculationByDistance(LatLng StartP, LatLng EndP) {
        int Radius = 6371;// radius of earth in Km
        double lat1 = StartP.latitude;
        double lat2 = EndP.latitude;
        double lon1 = StartP.longitude;
        double lon2 = EndP.longitude;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult = Radius * c;
        double km = valueResult / 1;
        // The "####" pattern formats with no fraction digits, so these integers are rounded values
        // used only in the log line.
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec = Integer.valueOf(newFormat.format(km));
        double meter = valueResult % 1000;
        int meterInDec = Integer.valueOf(newFormat.format(meter));
        Log.i("Radius Value", "" + valueResult + "   KM  " + kmInDec
                + " Meter   " + meterInDec);

        // Returns the unrounded kilometre value, not the formatted integers.
        return Radius * c;
    }

}
