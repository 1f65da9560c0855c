/*
 * A configurable alert with an optional title, message, id, name, phone, region and address, plus
 * up to two buttons. The constructor inflates the layout, hides every optional view and sizes the
 * panel to 80% of the screen width, which needs an Activity context. Setters only store values and
 * return this for chaining. show() turns each stored value into a filled, visible row or a hidden
 * one, builds the buttons and divider, then displays the dialog. One instance can be shown again
 * after its values change, because show() recomputes every visibility.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.blwx.R;

public class MessageDialog extends Dialog{

    private Context context;
    private int screenWidth;

    private LinearLayout parentLayout;
    private TextView titleText;
    private TextView messageText;
    private final TextView idText;
    private final TextView phoneText;
    private final LinearLayout idLayout;
    private TextView nameText;
    private TextView regionText;
    private TextView addressText;
    private LinearLayout addressLayout;
    private Button leftButton;
    private Button rightButton;
    private View bottomDivider;

    private String title;
    private String message;
    private String idValue;
    private String nameValue;
    private String phoneValue;
    private String regionValue;
    private String addressValue;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private String leftButtonText;
    private String rightButtonText;

    public MessageDialog(Context context) {
        super(context, R.style.IOSDialogStyle);
        this.context = context;

        // The cast needs an Activity context. The width is read once and fixes the panel size.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ios, null);
        parentLayout = (LinearLayout) contentView.findViewById(R.id.parentPanel);
        titleText = (TextView) contentView.findViewById(R.id.alertTitle);
        // Every optional view starts hidden, and show() decides later which ones appear.
        titleText.setVisibility(View.GONE);
        messageText = (TextView) contentView.findViewById(R.id.message);
        messageText.setVisibility(View.GONE);
        idText = (TextView) contentView.findViewById(R.id.id);
        idText.setVisibility(View.GONE);
        phoneText = (TextView) contentView.findViewById(R.id.phone);
        phoneText.setVisibility(View.GONE);
        idLayout = (LinearLayout) contentView.findViewById(R.id.id_linearlayout);
        idLayout.setVisibility(View.GONE);
        nameText = (TextView) contentView.findViewById(R.id.message_name);
        nameText.setVisibility(View.GONE);
        regionText = (TextView) contentView.findViewById(R.id.message_region);
        regionText.setVisibility(View.GONE);
        addressText = (TextView) contentView.findViewById(R.id.message_address);
        addressText.setVisibility(View.GONE);
        addressLayout = (LinearLayout) contentView.findViewById(R.id.address_linearlyout);
        addressLayout.setVisibility(View.GONE);
        leftButton = (Button) contentView.findViewById(R.id.button_left);
        rightButton = (Button) contentView.findViewById(R.id.button_right);
        bottomDivider = contentView.findViewById(R.id.bottomDivider);

        setContentView(contentView);
        // The panel is 80% of the screen width: 1080 px gives 864 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.8),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(params);
    }

    /**
     * The text setters take effect only at show(); a null or empty value hides the matching row.
     */
    public MessageDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessageText(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setIdValue(String id) {
        this.idValue = id;
        return this;
    }

    public MessageDialog setNameValue(String name) {
        this.nameValue = name;
        return this;
    }

    public MessageDialog setPhoneValue(String phone) {
        this.phoneValue = phone;
        return this;
    }

    public MessageDialog setRegionValue(String region) {
        this.regionValue = region;
        return this;
    }

    public MessageDialog setAddressValue(String address) {
        this.addressValue = address;
        return this;
    }


    /**
     * With no listener but a label, the button only dismisses. With neither a listener nor a
     * label, the button is hidden.
     */
    public MessageDialog setRightButton(String content, View.OnClickListener listener) {
        this.rightButtonText = content;
        this.rightListener = listener;
        return this;
    }

    public MessageDialog setLeftButton(String content, View.OnClickListener listener) {
        this.leftButtonText = content;
        this.leftListener = listener;
        return this;
    }

    /**
     * Applies to the button at once, unlike the text setters, which wait for show().
     */
    public MessageDialog setLeftButtonTextColor(int color) {
        leftButton.setTextColor(color);
        return this;
    }

    public MessageDialog setRightButtonTextColor(int color) {
        rightButton.setTextColor(color);
        return this;
    }

    @Override
    public void show() {
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        }

        // The id and address rows each have a wrapper layout and a text view, so both are toggled
        // together.
        if (TextUtils.isEmpty(idValue)) {
            idLayout.setVisibility(View.GONE);
            idText.setVisibility(View.GONE);
        } else {
            idLayout.setVisibility(View.VISIBLE);
            idText.setVisibility(View.VISIBLE);
            idText.setText(idValue);
        }

        if (TextUtils.isEmpty(nameValue)) {
            nameText.setVisibility(View.GONE);
        } else {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(nameValue);
        }

        if (TextUtils.isEmpty(phoneValue)) {
            phoneText.setVisibility(View.GONE);
        } else {
            phoneText.setVisibility(View.VISIBLE);
            phoneText.setText(phoneValue);
        }

        if (TextUtils.isEmpty(regionValue)) {
            regionText.setVisibility(View.GONE);
        } else {
            regionText.setVisibility(View.VISIBLE);
            regionText.setText(regionValue);
        }

        if (TextUtils.isEmpty(addressValue)) {
            addressLayout.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(addressValue);
        }

        // The right button defaults to "确认" when only a listener is given. A click dismisses
        // first, then calls the listener. A hidden button is made visible again once a label or
        // listener is set before a later show.
        rightButton.setVisibility(View.VISIBLE);
        if (rightListener != null) {
            rightButton.setText(TextUtils.isEmpty(rightButtonText) ? "确认" : rightButtonText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    rightListener.onClick(view);
                }
            });
        } else {
            if (!TextUtils.isEmpty(rightButtonText)) {
                rightButton.setText(rightButtonText);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            } else {
                rightButton.setVisibility(View.GONE);
            }
        }

        leftButton.setVisibility(View.VISIBLE);
        // Mirrors the right button. With a listener the default label is "取消"; with only a label
        // the button just dismisses; with neither it is hidden. dismiss() runs before the
        // listener.
        if (leftListener != null) {
            leftButton.setText(TextUtils.isEmpty(leftButtonText) ? "取消" : leftButtonText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    leftListener.onClick(view);
                }
            });
        } else {
            if (!TextUtils.isEmpty(leftButtonText)) {
                leftButton.setText(leftButtonText);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            } else {
                leftButton.setVisibility(View.GONE);
            }
        }

        // The divider sits between the two buttons, so it appears only when both are visible. If
        // only a right listener is set, the left button is hidden and so is the divider.
        if (leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.VISIBLE) {
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            bottomDivider.setVisibility(View.GONE);
        }

        // The dialog is displayed only after every view has been configured.
        super.show();
    }
}
