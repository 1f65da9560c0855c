/*
 * Non-cancelable dialog with a submit icon and a close icon. Submit opens BLSubmissionActivity
 * with the ids and style passed to the constructor, and close just dismisses. The views are found
 * in onCreate, so they exist only after the first show.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLSubmissionActivity;

/**
 * 提交材料弹窗
 */
public class SubmissionDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ImageView cancelButton, submitButton;
    /**
     * Passed through unchanged as the sign_materials_id and column_son_id extras.
     */
    private String materialsId, columnSonId;
    /**
     * Sent as an int extra named style.
     */
    private int style;

    public SubmissionDialog(Activity activity, String materialsId, String columnSonId, int style) {
        super(activity, R.style.upDataDialog);
        this.activity = activity;
        this.materialsId = materialsId;
        this.columnSonId = columnSonId;
        this.style = style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_submission, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps are ignored, so only the two icons close the dialog.
        setCancelable(false);

        // Dialog.findViewById works here because setContentView has just run.
        cancelButton = findViewById(R.id.submission_dialog_cancel);
        submitButton = findViewById(R.id.submission_dialog_btn);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submission_dialog_btn:
                Intent intent = new Intent(activity, BLSubmissionActivity.class);
                intent.putExtra("sign_materials_id", materialsId);
                intent.putExtra("column_son_id", columnSonId);
                intent.putExtra("style", style);
                activity.startActivity(intent);
                dismiss();
                break;
            case R.id.submission_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

}
