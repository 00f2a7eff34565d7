/*
 * A Dialog subclass that builds separate bottom-anchored dialogs in the MaterialDialogSheet style
 * rather than filling its own window. Each builder stores its sheet in mBottomSheetDialog,
 * replacing the previous reference. onCreate builds a wrap-content sheet from activity_login
 * showing myListener's text, but does not call show on it. confirmBooking fills a full-width fare
 * summary from a TransactionStatusModel. applyCoupoun lists coupons through ListingAdapter, and a
 * tap dismisses the sheet and hands the chosen coupon to the PassangersDetailsActivity context. In
 * confirmBooking and applyCoupoun, the Back key dismisses the sheet, and in confirmBooking so does
 * the close icon.
 */
package com.ralsavia.goldbus.popups;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.activities.PassangersDetailsActivity;
import com.ralsavia.goldbus.model.TransactionStatusModel;
import com.ralsavia.goldbus.model.VersionModel;

import java.util.ArrayList;

public class RegisterloginPopup extends Dialog {
    /**
     * Text for the sheet built in onCreate. It is read when onCreate runs, so callers set it after
     * construction and before the dialog is created.
     */
    public String myListener;
    String str = "";
    TextInputLayout til_phone_num;
    EditText et_login, et_password;
    ImageView iv_barcode;
    Dialog mBottomSheetDialog;
    Context mContex;

    public RegisterloginPopup(Context a) {
        super(a);
        // myListener has no initialiser and cannot have been set yet, so this leaves str null. The
        // value that counts is the one read again in onCreate.
        this.str = myListener;
        // Kept for the coupon adapter and for the activity cast in the coupon click handler.
        mContex = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_login, null);
        TextView tvPremiumUpgradeText = (TextView) view.findViewById(R.id.tv_premium_upgrade_text);
        mBottomSheetDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // Unlike the other two sheets, this one wraps its content in both directions instead of
        // filling the width.
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        str = myListener;
        tvPremiumUpgradeText.setText(str);
    }

    public void confirmBooking(TransactionStatusModel transactionStatusModel) {
        View view = getLayoutInflater().inflate(R.layout.confirm_restaurent_booking, null);
        TextView tv_travels_name = (TextView) view.findViewById(R.id.tv_travels_name);
        TextView tv_details = (TextView) view.findViewById(R.id.tv_details);
        TextView tv_seat_numbers = (TextView) view.findViewById(R.id.tv_seat_numbers);
        TextView tv_doj = (TextView) view.findViewById(R.id.tv_doj);
        TextView tv_base_fare = (TextView) view.findViewById(R.id.tv_base_fare);
        TextView tv_opt_charges = (TextView) view.findViewById(R.id.tv_opt_charges);
        TextView tv_gst = (TextView) view.findViewById(R.id.tv_gst);
        TextView tv_amt = (TextView) view.findViewById(R.id.tv_amt);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        // Each model value goes straight into its view without formatting. The GST row shows
        // getServiceCharge, and the operator row shows getOpearatorServiceCharge.
        tv_travels_name.setText(transactionStatusModel.getJourney());
        tv_details.setText(transactionStatusModel.getBusType());
        tv_seat_numbers.setText(transactionStatusModel.getSeatNos());
        tv_doj.setText(transactionStatusModel.getDate());
        tv_base_fare.setText(transactionStatusModel.getSeatFare());
        tv_opt_charges.setText(transactionStatusModel.getOpearatorServiceCharge());
        tv_gst.setText(transactionStatusModel.getServiceCharge());
        tv_amt.setText(transactionStatusModel.getTotalAmount());

        // Overwrites any earlier sheet reference. The listeners below read mBottomSheetDialog when
        // they fire, so they dismiss whichever sheet was built last.
        mBottomSheetDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes Back by returning true and dismissing. Every other key returns false
                // and keeps its default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mBottomSheetDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }

    public void applyCoupoun(VersionModel versionModel) {
        View view = getLayoutInflater().inflate(R.layout.apply_copoun, null);
        // A local copy of the coupon list is shared by the adapter and the click handler, so row
        // position i and coupensBeans.get(i) are the same coupon. ArrayList.addAll throws
        // NullPointerException if getCoupens returns null.
        final ArrayList<VersionModel.CoupensBean> coupensBeans = new ArrayList<>();
        coupensBeans.addAll(versionModel.getCoupens());
        ListView lvCoupons = (ListView) view.findViewById(R.id.my_acc_listview);
        ListingAdapter listingAdapter = new ListingAdapter(mContex, coupensBeans);
        lvCoupons.setAdapter(listingAdapter);
        mBottomSheetDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mBottomSheetDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        lvCoupons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mBottomSheetDialog.dismiss();
                ((PassangersDetailsActivity) mContex).changeHeaderData(coupensBeans.get(i));

            }
        });
        mBottomSheetDialog.show();
    }



    /**
     * Reuses the lv_aval_bus row layout. The coupon code goes in tv_bus_name, the percentage in
     * tv_time and the amount limits in tv_details, while the fare and bus-type views are hidden.
     */
    public class ListingAdapter extends BaseAdapter {
        private Context c;
        ArrayList<VersionModel.CoupensBean> dataList;
        private LayoutInflater mInflater;

        public ListingAdapter(Context c, ArrayList<VersionModel.CoupensBean> dataList) {
            this.dataList = dataList;
            this.c = c;
            mInflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0. The click handler works by position, not by id.
            return 0;
        }

        /**
         * One holder field is shared by all rows, but each getView call reassigns it before use,
         * so it only ever refers to the current row.
         */
        ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its holder as a tag, so inflation and view lookups
            // happen only for new rows.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lv_aval_bus, null, false);
                holder = new ViewHolder();

                holder.tv_bus_name = (TextView) convertView.findViewById(R.id.tv_bus_name);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_bus_type = (TextView) convertView.findViewById(R.id.tv_bus_type);
                holder.tv_details = (TextView) convertView.findViewById(R.id.tv_details);
                holder.tv_fare = (TextView) convertView.findViewById(R.id.tv_fare);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Visibility and colour are set on every call because a recycled row keeps the state
            // of the row it last showed.
            holder.tv_fare.setVisibility(View.GONE);
            holder.tv_bus_type.setVisibility(View.GONE);
            holder.tv_fare.setVisibility(View.GONE);
            holder.tv_time.setTextColor(c.getResources().getColor(R.color.red_oval_color));
            holder.tv_bus_name.setText(dataList.get(position).getCp_code());
            // For example, a disc_perc of 10 displays as "10 %".
            holder.tv_time.setText(dataList.get(position).getDisc_perc() + " %");
            // There is no separator between the two parts. A minimum of 500 and a maximum of 100
            // produce "Minimum Booking Amount 500Maximum Discount Amount 100".
            holder.tv_details.setText("Minimum Booking Amount " + dataList.get(position).getMin_bk_amt() + "Maximum Discount Amount " + dataList.get(position).getMax_disc_amt());

            return convertView;
        }

        class ViewHolder {
            TextView tv_bus_name, tv_time, tv_bus_type, tv_details;
            TextView tv_fare;
        }
    }
}
