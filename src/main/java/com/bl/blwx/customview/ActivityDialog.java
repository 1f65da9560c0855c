/*
 * Shows a full-image dialog whose background, when tapped, closes the dialog and opens
 * BLEleventActivity with the URL and title stored by setData; the cancel icon only closes it.
 * Callers chain setData(...) and then showWithImage(...).
 */
package com.bl.blwx.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bl.blwx.R;
import com.bl.blwx.activity.BLEleventActivity;

/**
 * 活动内容
 */
public class ActivityDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView backgroundView,
            cancelView;

    private String goUrl;
    private String title;

    public ActivityDialog(Context context) {
        super(context, R.style.upDataDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_activity, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // With both flags off, back presses and outside taps never close the dialog, so only the
        // two icons can.
        setCancelable(false);

        backgroundView = view.findViewById(R.id.dialog_activity_bg);
        cancelView = view.findViewById(R.id.dialog_activity_cancel);

        backgroundView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public ActivityDialog setData(String goUrl, String title){
        this.goUrl = goUrl;
        this.title = title;
        return this;
    }

    public void showWithImage(String imgStr){
        // show() must come first, because the first show runs onCreate, which assigns
        // backgroundView; loading before that would target a null view. A null or empty imgStr
        // leaves the layout's own background.
        show();
        if(!TextUtils.isEmpty(imgStr)) {
            Glide
                    .with(context)
                    .load(imgStr)
                    .into(backgroundView);
        }
    }

    public void close(){
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_activity_bg:
                close();
                // goUrl and title are null here if setData was never called.
                Intent intent = new Intent(context, BLEleventActivity.class);
                intent.putExtra("go_url", goUrl);
                intent.putExtra("title", title);
                context.startActivity(intent);
                break;
            case R.id.dialog_activity_cancel:
                close();
                break;
            default:
                break;
        }
    }
}
