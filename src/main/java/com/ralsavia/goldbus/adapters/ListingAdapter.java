/*
 * Draws a bus seat layout as a grid with one cell per seat bean. For each cell it shows exactly
 * one of four image views and puts one of the preloaded bitmaps in it. The constructor decodes the
 * bitmaps once, and every getView call reuses them. Normal-seat and long-berth sets cover the
 * available, ladies, selected and booked states, plus a blank image. Each getView reads the layout
 * mode from shared preferences. In "true&false" mode every cell goes to the seater-only view;
 * otherwise the seat's length and width choose a normal seat, a vertical berth or a rotated
 * horizontal berth. Seats with a null fare are drawn blank and disabled.
 */
package com.ralsavia.goldbus.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.model.TripDetailsModel;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import java.util.ArrayList;

public class ListingAdapter extends BaseAdapter {

    /**
     * The constructor points this at the same list as seatsBeans. getCount and getItem read
     * seatsBeans and getView reads data, so all of them index one list.
     */
    ArrayList<TripDetailsModel.SeatsBean> data = new ArrayList<>();
    ArrayList<TripDetailsModel.SeatsBean> seatsBeans;
    private LayoutInflater mInflater;
    /**
     * A single field that each getView call reassigns; it holds the holder of the cell being bound
     * at that moment.
     */
    ViewHolder viewHolder;
    private Context context;
    int pixels;
    /**
     * Display density, assigned once in the constructor because the field is final.
     */
    final float scale ;
    int pixels_seat,pixels_berth;
    /**
     * Names with the slp_ prefix hold the long berth images, and the others hold normal seats. The
     * adapter decodes them once and every cell shares them.
     */
    public Bitmap
            seatIcon,
            seat_ladies,
            seatSelect,
            seatBooked,
            blank,
            slp_seatIcon,
            slp_seat_ladies,
            slp_seatSelect,
            slp_seatBooked,
            slp_blank;

    /**
     * The list is stored by reference on both fields, so the adapter sees edits the caller makes
     * to it the next time cells are drawn.
     */
    public ListingAdapter(Context context, ArrayList<TripDetailsModel.SeatsBean> seatsBeans) {
        this.seatsBeans = seatsBeans;
        this.data = seatsBeans;
        this.context = context;
        mInflater = LayoutInflater.from(context);

        scale =  this.context.getResources().getDisplayMetrics().density;

        seatIcon = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.seat_layout_screen_nor_avl);
        seat_ladies = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.seat_layout_screen_nor_lad_avl);
        seatSelect = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.seat_layout_screen_nor_std);
        seatBooked = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.seat_layout_screen_nor_bkd);
        blank = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.blank);

        slp_seatIcon = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.seat_layout_screen_long_avl);
        slp_seat_ladies = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.seat_layout_screen_long_lad_avl);
        slp_seatSelect = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.seat_layout_screen_long_std);
        slp_seatBooked = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.seat_layout_screen_long_bkd);
        slp_blank = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.blank);

    }

    @Override
    public int getCount() {
        return seatsBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return seatsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so item ids do not tell seats apart.
        return 0;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int position, View convertView, ViewGroup parent) {
        TripDetailsModel.SeatsBean model = data.get(position);

        // New cells are inflated without a parent and their holder is stored as the view tag.
        // Recycled cells get the holder back from that tag, so the four findViewById lookups run
        // once per view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.seatrow_grid, null, false);


            viewHolder = new ViewHolder();
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.item_text);
            viewHolder.item_image_seat = (ImageView) convertView.findViewById(R.id.item_image_seat);
            viewHolder.item_image_seat_seater_only = (ImageView) convertView.findViewById(R.id.item_image_seat_seater_only);
            viewHolder.item_image_v_berth = (ImageView) convertView.findViewById(R.id.item_image_v_berth);
            viewHolder.item_image_h_berth = (ImageView) convertView.findViewById(R.id.item_image_h_berth);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // All four image views are hidden and the cell enabled first, because a recycled
        // convertView may still show the view a previous seat turned on, or the disabled state of
        // an empty cell. Each branch below then shows only its own view.
        String llType = SharedPreferenceUtil.getLlType(context);
        convertView.setEnabled(true);
        viewHolder.item_image_seat.setVisibility(View.GONE);
        viewHolder.item_image_v_berth.setVisibility(View.GONE);
        viewHolder.item_image_h_berth.setVisibility(View.GONE);
        viewHolder.item_image_seat_seater_only.setVisibility(View.GONE);



        // In this mode the seat's length and width are ignored, and every cell uses the
        // seater-only view with normal seat bitmaps.
        if(llType.equals("true&false")){
            viewHolder.item_image_seat_seater_only.setVisibility(View.VISIBLE);

            // A null fare marks an empty slot in the grid. It gets the blank bitmap and no text,
            // and the cell is disabled.
            if (model.getFare() == null) {
                viewHolder.item_image_seat_seater_only.setVisibility(View.VISIBLE);
                viewHolder.item_image_seat_seater_only.setImageBitmap(blank);
                viewHolder.txtTitle.setText("");
                convertView.setEnabled(false);
            } else {
                viewHolder.item_image_seat_seater_only.setVisibility(View.VISIBLE);
                // Precedence is booked, then selected, then ladies, then plain available. For
                // example, a seat with isAvailableSeat "false" and select 1 shows seatBooked. Only
                // the exact strings "false" and "true" match; any other value falls through to the
                // next check.
                if (model.getIsAvailableSeat().equals("false")) {
                    viewHolder.item_image_seat_seater_only.setImageBitmap(seatBooked);
                }  else if(model.getSelect() ==1) {
                    viewHolder.item_image_seat_seater_only.setImageBitmap(seatSelect);
                } else {
                    if (model.getIsLadiesSeat().equals("true")) {
                        viewHolder.item_image_seat_seater_only.setImageBitmap(seat_ladies);
                    } else {
                        viewHolder.item_image_seat_seater_only.setImageBitmap(seatIcon);
                    }
                }
            }


        }else{


            if (model.getFare() == null) {

                // In "true&true" mode an empty slot is blanked in the vertical berth view, and in
                // any other mode in the normal seat view.
                if(llType.equals("true&true")) {
                    viewHolder.item_image_v_berth.setVisibility(View.VISIBLE);
                    viewHolder.item_image_v_berth.setImageBitmap(blank);
                }else {
                    viewHolder.item_image_seat.setVisibility(View.VISIBLE);
                    viewHolder.item_image_seat.setImageBitmap(blank);
                }
                viewHolder.txtTitle.setText("");
                convertView.setEnabled(false);
            } else if (model.getLength() == 2 && model.getWidth() == 1) { // 2- Length  1- Width

                // A seat two long and one wide is a vertical berth, and it shows the long bitmap
                // as decoded.
                viewHolder.item_image_v_berth.setVisibility(View.VISIBLE);
                Bitmap bitmap = null;
                if (model.getIsAvailableSeat().equals("false")) {
                    bitmap = slp_seatBooked;
                } else if(model.getSelect() ==1) {
                    bitmap = slp_seatSelect;
                } else {
                    if (model.getIsLadiesSeat().equals("true")) {
                        bitmap = slp_seat_ladies;
                    }  else {
                        bitmap = slp_seatIcon;
                    }
                }
                viewHolder.item_image_v_berth.setImageBitmap(bitmap);

            } else if (model.getLength() == 1 && model.getWidth() == 2) {// 1- Length  2- Width

                // A seat one long and two wide is a horizontal berth. It uses the same long
                // bitmaps, turned sideways below.
                viewHolder.item_image_h_berth.setVisibility(View.VISIBLE);
                Bitmap bitmap = null;
                if (model.getIsAvailableSeat().equals("false")) {
                    bitmap = slp_seatBooked;
                } else if(model.getSelect() ==1) {
                    bitmap = slp_seatSelect;
                } else {
                    if (model.getIsLadiesSeat().equals("true")) {
                        bitmap = slp_seat_ladies;
                    }  else {
                        bitmap = slp_seatIcon;
                    }
                }

                // The long bitmap is scaled to a sixth of the screen width wide and a third tall,
                // then rotated 90 degrees, so width and height swap. On a 1080 px screen it
                // becomes 180 by 360, then 360 by 180. Both bitmaps are created again on every
                // getView for such a seat.
                Matrix matrix = new Matrix();
                matrix.postRotate(90);

                int screenWidth =  this.context.getResources().getDisplayMetrics().widthPixels;


                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth/6, screenWidth/3, true);
                Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

                viewHolder.item_image_h_berth.setImageBitmap(rotatedBitmap);



            } else {
                // Any other size, such as one by one, uses the normal seat view and bitmaps, with
                // the same state order as above.
                viewHolder.item_image_seat.setVisibility(View.VISIBLE);
                if (model.getIsAvailableSeat().equals("false")) {
                    viewHolder.item_image_seat.setImageBitmap(seatBooked);
                } else if(model.getSelect() ==1) {
                    viewHolder.item_image_seat.setImageBitmap(seatSelect);
                } else {
                    if (model.getIsLadiesSeat().equals("true")) {
                        viewHolder.item_image_seat.setImageBitmap(seat_ladies);
                    }  else {
                        viewHolder.item_image_seat.setImageBitmap(seatIcon);
                    }
                }
            }
        }


        return convertView;
    }



    /**
     * Caches the cell's text and four image views. The seater-only, seat, vertical and horizontal
     * views are exclusive: each bind shows at most one of them.
     */
    class ViewHolder {
        public TextView txtTitle;
        public ImageView item_image_seat,item_image_seat_seater_only,item_image_v_berth,item_image_h_berth;
    }


}
