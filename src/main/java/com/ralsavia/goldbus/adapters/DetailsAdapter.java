/*
 * Shows one editable passenger row for each BlockSeatDeatailsBean: a 1-based number, name and age
 * fields, and male/female checkboxes. Edits go straight back into the caller's list. Each text
 * watcher or click listener builds a fresh bean from the current age, name and gender, with the
 * changed field replaced, and sets it at the row's position. Gender codes decide how the
 * checkboxes look, and the code "F" locks both checkboxes. Each position is its own view type, so
 * a view is only handed back for the position it was built for. This keeps the position captured
 * by its listeners correct.
 */
package com.ralsavia.goldbus.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.model.BlockSeatModel;

import java.util.ArrayList;

public class DetailsAdapter extends BaseAdapter {
    /**
     * A scratch reference shared by all rows; each listener reassigns it just before storing the
     * new bean in the list.
     */
    BlockSeatModel.BlockSeatDeatailsBean blockSeatDeatailsBean;
    private Context context;
    /**
     * The caller's list, changed in place by the listeners, so the caller reads the entered
     * passenger details from it afterwards.
     */
    ArrayList<BlockSeatModel.BlockSeatDeatailsBean> editModelArrayList;

    public DetailsAdapter(Context context, ArrayList<BlockSeatModel.BlockSeatDeatailsBean> editModelArrayList) {

        this.context = context;
        this.editModelArrayList = editModelArrayList;

    }

    @Override
    public int getViewTypeCount() {
        // Returning the item count here, together with the position as the view type below, gives
        // every row a view type of its own.
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return editModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return editModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.lv_passanger_details, null, true);
            holder = new ViewHolder();
            holder.et_name = (EditText) convertView.findViewById(R.id.et_name);
            holder.et_age = (EditText) convertView.findViewById(R.id.et_age);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.chbk_male = (CheckBox) convertView.findViewById(R.id.chbk_male);
            holder.chbk_female = (CheckBox) convertView.findViewById(R.id.chbk_female);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // Both checkboxes are re-enabled first because only the "F" branch below disables
            // them, and a row can change from "F" state on rebind.
            holder.chbk_male.setEnabled(true);
            holder.chbk_female.setEnabled(true);

        // Position 0 is shown as "1".
        holder.tv_count.setText(position + 1 +"");

        // "M" = male, "FF" = female chosen by user, "F" = female fixed (ladies seat, not editable)
        if (editModelArrayList.get(position).getGender().equals("M")) {

            holder.chbk_male.setChecked(true);
            holder.chbk_female.setChecked(false);
        }
        else if (editModelArrayList.get(position).getGender().equals("FF")) {

            holder.chbk_male.setChecked(false);
            holder.chbk_female.setChecked(true);
        }
        else if (editModelArrayList.get(position).getGender().equals("F")) {

            holder.chbk_male.setChecked(false);
            holder.chbk_female.setChecked(true);

            holder.chbk_male.setEnabled(false);
            holder.chbk_female.setEnabled(false);
        } else {

            holder.chbk_male.setChecked(false);
            holder.chbk_female.setChecked(false);
        }
        // Setting the text fires any watchers already attached to this field; the name watcher
        // then stores the same name again.
        holder.et_name.setText(editModelArrayList.get(position).getName());
        holder.et_age.setText(editModelArrayList.get(position).getAge());

        holder.et_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only age, name and gender are copied into the new bean, so these three fields
                // are all that each edit keeps.
                blockSeatDeatailsBean = new BlockSeatModel.BlockSeatDeatailsBean();

                blockSeatDeatailsBean.setAge(editModelArrayList.get(position).getAge());
                blockSeatDeatailsBean.setName(holder.et_name.getText().toString());
                blockSeatDeatailsBean.setGender(editModelArrayList.get(position).getGender());
                editModelArrayList.set(position, blockSeatDeatailsBean);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        holder.et_age.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The focus check stops programmatic setText calls during getView, when the field
                // is not focused, from writing back into the list.
                if (holder.et_age.hasFocus()) {
                    blockSeatDeatailsBean = new BlockSeatModel.BlockSeatDeatailsBean();
                    blockSeatDeatailsBean.setAge(holder.et_age.getText().toString());
                    blockSeatDeatailsBean.setName(editModelArrayList.get(position).getName());
                    blockSeatDeatailsBean.setGender(editModelArrayList.get(position).getGender());
                    editModelArrayList.set(position, blockSeatDeatailsBean);


                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        holder.chbk_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                blockSeatDeatailsBean = new BlockSeatModel.BlockSeatDeatailsBean();
                blockSeatDeatailsBean.setAge(editModelArrayList.get(position).getAge());
                blockSeatDeatailsBean.setName(editModelArrayList.get(position).getName());
                // Choosing female by hand stores "FF", which keeps the checkboxes editable, unlike
                // "F".
                blockSeatDeatailsBean.setGender("FF");
                editModelArrayList.set(position, blockSeatDeatailsBean);
                // The refresh re-runs getView, and that re-syncs both checkboxes from the stored
                // gender so only one is checked.
                notifyDataSetChanged();

            }
        });


        holder.chbk_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                blockSeatDeatailsBean = new BlockSeatModel.BlockSeatDeatailsBean();
                blockSeatDeatailsBean.setAge(editModelArrayList.get(position).getAge());
                blockSeatDeatailsBean.setName(editModelArrayList.get(position).getName());
                blockSeatDeatailsBean.setGender("M");
                editModelArrayList.set(position, blockSeatDeatailsBean);
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    private class ViewHolder {

        protected EditText et_name, et_age;
        TextView tv_count;
        CheckBox chbk_male, chbk_female;
    }

}
