/*
 * Shows a version update prompt, which the user can't cancel, listing the update notes. A download
 * progress area replaces the buttons once the user accepts. The views are built in onCreate() from
 * fields set by the four-argument constructor, so setProgress() works only after the dialog has
 * been shown. Button clicks go to an UpdateListener, which must be set through setUpdateListener()
 * before a click. Accepting swaps the button row for the progress bar and calls onUpdate(); the
 * caller then reports progress through setProgress() and closes the dialog with dismissDialog().
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bl.blwx.R;

public class VersionUpdateDialog extends Dialog {

    private Activity activity;
    private String updateContent;//更新内容
    private int forceUpdate;//是否强制更新1 强制 0 非强制
    private String version;//版本号

    private UpdateListener listener;

    private TextView versionText;
    private LinearLayout buttonLayout;
    private RelativeLayout progressLayout;
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * Sets only the theme; activity, updateContent and version stay null, and initViews() reads
     * all three.
     */
    public VersionUpdateDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    public VersionUpdateDialog(Activity activity, String updateContent, int forceUpdate, String version) {
        super(activity, R.style.upDataDialog);
        this.activity = activity;
        this.updateContent = updateContent;
        this.forceUpdate = forceUpdate;
        this.version = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.version_update_dialog,null);
        this.setContentView(view);
        // The back key and outside taps are both disabled, so the buttons and the caller decide
        // when the dialog closes.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.buttonLayout = view.findViewById(R.id.version_update_btn_linearlayout);
        TextView versionCancelbt = view.findViewById(R.id.version_update_cancelbt);//取消按钮
        TextView versionDetermBt = view.findViewById(R.id.version_update_determinebt);//确定按钮
        TextView versionTv = view.findViewById(R.id.version_update_tv);//版本更新内容
        TextView versionLine = view.findViewById(R.id.version_update_line);//分隔线
        TextView versionUpdateText = view.findViewById(R.id.version_update_text);
        this.versionText = view.findViewById(R.id.version_update_edition);
        this.progressLayout = view.findViewById(R.id.version_update_progress_relativelayout);//下载进度条布局
        this.progressBar = view.findViewById(R.id.version_update_progress);
        this.progressText = view.findViewById(R.id.version_update_progress_text);//下载进度条百分比
        // Every comma in the notes becomes a line break, so "a,b" shows as two lines.
        for (int i = 0; i < updateContent.length(); i++){
            updateContent = updateContent.replace(",","\n");
        }
        versionTv.setText(updateContent);
        versionDetermBt.setOnClickListener(new ButtonClickHandler());
        versionCancelbt.setOnClickListener(new ButtonClickHandler());
        // A forceUpdate of 1 hides cancel and its divider, leaving only the update button. Any
        // other value keeps cancel and makes the extra notice text invisible while it still takes
        // space.
        if (forceUpdate == 1) {
            versionCancelbt.setVisibility(View.GONE);
            versionLine.setVisibility(View.GONE);
        } else {
            versionUpdateText.setVisibility(View.INVISIBLE);
        }
        // A non-empty version is shown after a "V", so 2.1 shows as V2.1; null or empty gives
        // blank text.
        if (!TextUtils.isEmpty(version)) {
            versionText.setText("V" + version);
        } else {
            versionText.setText("");
        }
    }

    public void showDialog() {
        this.show();
    }

    public void dismissDialog() {
        this.dismiss();
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The value is shown as given with a percent sign, so 45 gives 45%.
        progressText.setText(progress + "%");
    }

    private class ButtonClickHandler implements android.view.View.OnClickListener {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.version_update_cancelbt:
                    // Cancel only notifies the listener and doesn't close the dialog; the caller
                    // does that, for example through dismissDialog().
                    listener.onCancel();
                    break;
                case R.id.version_update_determinebt:
                    // The button row is hidden and the progress area shown before onUpdate() runs,
                    // so progress reported from that callback is already visible.
                    buttonLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    listener.onUpdate();
                    break;
                default:
                    break;
            }
        }
    }

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener
    {
        void onUpdate();

        void onCancel();
    }
}
