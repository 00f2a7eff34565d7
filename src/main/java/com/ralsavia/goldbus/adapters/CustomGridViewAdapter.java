/*
 * Draws one cell of a bus seat map for each SeatsBean in a grid. The constructor decodes every
 * seat bitmap once: a normal set and a sleeper set, each with available, ladies, selected and
 * booked images, plus a blank image. getView sizes the cell's image from the seat's width and
 * length units and shows a blank, disabled cell when there is no fare. Otherwise it picks a bitmap
 * by seat shape and then by state. A horizontal sleeper is the only case that builds new bitmaps
 * on each call, by scaling and rotating the vertical sleeper image.
 */
package com.ralsavia.goldbus.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.model.TripDetailsModel;

import java.util.ArrayList;

public class CustomGridViewAdapter extends ArrayAdapter<TripDetailsModel.SeatsBean> {
    String Lltype;
    /**
     * Shared by every getView call and reassigned at the start of each one, so it only points at
     * the cell being bound during that call.
     */
    ViewHolder holder;
    Context context;
    int layoutResourceId;
    /**
     * The list given to the constructor replaces this empty one, and the same list is passed to
     * super, so getView and ArrayAdapter read the same items.
     */
    ArrayList<TripDetailsModel.SeatsBean> data = new ArrayList<>();
    /**
     * These normal-seat bitmaps are decoded once and reused by every cell; getView never decodes
     * them again.
     */
    public Bitmap seatIcon;
    public Bitmap seat_ladies;
    public Bitmap seatSelect;
    public Bitmap seatBooked;
    public Bitmap blank;

    /**
     * The sleeper set is used for 2-long by 1-wide seats and, rotated, for 1-long by 2-wide seats.
     */
    public Bitmap slp_seatIcon;
    public Bitmap slp_seat_ladies;
    public Bitmap slp_seatSelect;
    public Bitmap slp_seatBooked;
    public Bitmap slp_blank;
    boolean is_sleeper=false;
    private LayoutInflater mInflater;

    public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<TripDetailsModel.SeatsBean> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);

        seatIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.seat_layout_screen_nor_avl);
        seat_ladies = BitmapFactory.decodeResource(context.getResources(), R.drawable.seat_layout_screen_nor_lad_avl);
        seatSelect = BitmapFactory.decodeResource(context.getResources(), R.drawable.seat_layout_screen_nor_std);
        seatBooked = BitmapFactory.decodeResource(context.getResources(), R.drawable.seat_layout_screen_nor_bkd);
        blank=BitmapFactory.decodeResource(context.getResources(), R.drawable.blank);

        slp_seatIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.seat_layout_screen_long_avl);
        slp_seat_ladies = BitmapFactory.decodeResource(context.getResources(), R.drawable.seat_layout_screen_long_lad_avl);
        slp_seatSelect = BitmapFactory.decodeResource(context.getResources(), R.drawable.seat_layout_screen_long_std);
        slp_seatBooked = BitmapFactory.decodeResource(context.getResources(), R.drawable.seat_layout_screen_long_bkd);
        // Decodes the same drawable as blank into a second bitmap.
        slp_blank=BitmapFactory.decodeResource(context.getResources(), R.drawable.blank);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // A new cell is inflated only when the grid has no recycled view to hand over; the
            // ViewHolder on its tag saves the findViewById calls later.
            convertView = mInflater.inflate(R.layout.seatrow_grid, null, false);

            holder = new ViewHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.item_text);

            holder.imageItem = (ImageView) convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TripDetailsModel.SeatsBean item = data.get(position);
        // The seat number text is always hidden, though it is still set for real seats below.
        holder.txtTitle.setVisibility(View.GONE);

        // Seat size in grid units: width defaults to 1, length to 2; each unit is 50dp
        int w=0,h=0,ww=0;
        w=item.getWidth();
        h=item.getLength();

        if(w==0)
            w=1;
        ww=w*50;

        if(h==0)
            h=2;
        h=h*50;

        // Example: width 0 and length 0 become 1 and 2, so 50dp wide by 100dp tall; at a display
        // density of 2.0 that is x = 100px and y = 200px.
        int y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, context.getResources().getDisplayMetrics());
        int x=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ww, context.getResources().getDisplayMetrics());

        // A seat with no fare is drawn as an empty, disabled gap of the same size.
        if (item.getFare() == null) {

            holder.imageItem.getLayoutParams().height = y;
            holder.imageItem.getLayoutParams().width = x;
            holder.imageItem.requestLayout();

            holder.imageItem.setImageBitmap(blank);
            holder.txtTitle.setText("");
            convertView.setEnabled(false);

        } else {
            // A recycled cell may still be disabled from a gap it showed before.
            convertView.setEnabled(true);
            holder.imageItem.getLayoutParams().height = y;
            holder.imageItem.getLayoutParams().width = x;
            holder.imageItem.requestLayout();
            holder.txtTitle.setText(item.getNumber());
            // The shape checks use the raw getters, not the defaulted w and h, so a seat with
            // width or length 0 always falls through to the normal-seat images.
            if(item.getLength()==2 && item.getWidth()==1) {
                // In every shape branch the state checks run in the same order: booked, then
                // selected, then ladies, then available. So a booked seat shows as booked even if
                // it is marked selected.
                if (item.getIsAvailableSeat().equals("false")) {

                    holder.imageItem.setImageBitmap(slp_seatBooked);

                } else if (item.getSelect() == 1) {

                    holder.imageItem.setImageBitmap(slp_seatSelect);
                } else if (item.getIsLadiesSeat().equals("true")) {
                    holder.imageItem.setImageBitmap(slp_seat_ladies);
                } else {
                    holder.imageItem.setImageBitmap(slp_seatIcon);
                }
            }
            else if(item.getLength()==1 && item.getWidth()==2) {
                // Horizontal sleeper: rotate the vertical sleeper image by 90 degrees
                Bitmap bitmap;
                if (item.getIsAvailableSeat().equals("false")) {
                    bitmap=slp_seatBooked;
                } else if (item.getSelect() == 1) {
                    bitmap=slp_seatSelect;
                } else if (item.getIsLadiesSeat().equals("true")) {
                    bitmap = slp_seat_ladies;
                } else {
                    bitmap = slp_seatIcon;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(90);

                int screenWidth=context.getResources().getDisplayMetrics().widthPixels;
                // Example: with a 1080px wide screen the sleeper image is scaled to 180 by 360px,
                // and the 90-degree rotation turns it into 360 by 180px, a wide cell.
                bitmap=Bitmap.createScaledBitmap(bitmap, screenWidth/6, screenWidth/3, true);
                Bitmap rotated= Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                holder.imageItem.setImageBitmap(rotated);
            }
            else {

                if (item.getIsAvailableSeat().equals("false")) {

                    holder.imageItem.setImageBitmap(seatBooked);

                } else if (item.getSelect() == 1) {

                    holder.imageItem.setImageBitmap(seatSelect);
                } else if (item.getIsLadiesSeat().equals("true")) {
                    holder.imageItem.setImageBitmap(seat_ladies);
                } else {
                    holder.imageItem.setImageBitmap(seatIcon);
                }
            }
        }

        return convertView;
    }


    /**
     * Holds the cell's two child views on its tag, so a recycled cell can be rebound without
     * looking them up again.
     */
    public class ViewHolder {
        public TextView txtTitle;
        public ImageView imageItem;
    }
}
