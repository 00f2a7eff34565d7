/*
 * Shows a screen built from activity_posting4 whose toolbar carries an inflated custom bar view
 * with an orange "Notifications" title. onCreate applies the enter/exit transition, sets the
 * layout and builds the action bar before initiliseView runs, because the bar needs the toolbar
 * found in that layout.
 */
package com.ralsavia.goldbus.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsavia.goldbus.R;

public class PostingActivityPhotos extends AppCompatActivity {

    /**
     * These views live inside the custom bar view, not the activity layout, and are assigned only
     * once createActionBar has run.
     */
    ImageView iv_add_new;
    TextView aTitle, notification_count;
    RelativeLayout rl_new_mails;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_posting4);
        createActionBar();
        initiliseView();

    }

    private void createActionBar() {

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        // The bar view is inflated with a null parent, so no parent layout parameters are applied
        // at inflation; setCustomView attaches it to the action bar afterwards.
        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View v = inflater.inflate(R.layout.custom_action_bar_with_home_button, null);
        aTitle = v.findViewById(R.id.title_text);
        rl_new_mails = v.findViewById(R.id.rl_new_mails);
        notification_count = v.findViewById(R.id.text_count);
        iv_add_new = v.findViewById(R.id.iv_add_new);
        getSupportActionBar().setCustomView(v);
        // Without this display flag the custom view set above is not shown.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        aTitle.setTextColor(getResources().getColor(R.color.orange_color));
        aTitle.setText("Notifications");

    }


    private void initiliseView() {
    }
}
