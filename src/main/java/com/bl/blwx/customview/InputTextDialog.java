/*
 * A bottom-anchored text-entry dialog with a character counter, a send area and several ways to
 * close, including closing itself when the soft keyboard goes away. The constructor sets the
 * window animation, builds the views and listeners in initViews, then pins the window to the
 * bottom at full width and asks for the keyboard. Typed text is checked against maxLength, both
 * for the counter colour and on send. A valid send passes the trimmed text to OnInputListener,
 * clears the field and dismisses. The layout-change listener and dismiss() share
 * lastKeyboardHeight.
 */
package com.bl.blwx.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.bl.blwx.R;
import com.bl.blwx.prefs.SessionPrefs;

public class InputTextDialog extends AppCompatDialog {

    /**
     * The height in pixels the keyboard covered at the last layout pass. A value of 0 means no
     * keyboard has been seen in this showing.
     */
    private int lastKeyboardHeight = 0;
    private RelativeLayout outsideLayout;
    private EditText inputEditText;
    private InputMethodManager inputMethodManager;
    private TextView confirmButton;
    private OnInputListener listener;
    /**
     * The limit used by the counter and by both send paths. Longer text is rejected, not cut.
     */
    private int maxLength = 200;
    private Context context;
    private TextView counterText;
    private TextView nameText;

    public interface OnInputListener {
        public void onInput(String text);
    }

    /**
     * Safe to call after construction, because the views exist once the constructor has run. The
     * counter shows 0 over the limit until the next edit, even if text is already entered.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        counterText.setText("0/" + maxLength);
    }

    public void setHint(String hint) {
        inputEditText.setHint(hint);
    }

    public void setConfirmButtonText(String text) {
        confirmButton.setText(text);
    }

    public InputTextDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        initViews();
        setupWindow();
    }

    private void initViews() {
        setContentView(R.layout.dialog_input_text_msg);
        inputEditText = (EditText) findViewById(R.id.et_input_message);
        counterText = (TextView) findViewById(R.id.tv_test);
        nameText = (TextView) findViewById(R.id.confrim_name);
        String schoolAdminId = SessionPrefs.getSchoolAdminId();
        // Shows the stored session name, or a fixed label followed by the school admin id when the
        // name is empty.
        nameText.setText(TextUtils.isEmpty(SessionPrefs.getName()) ? "示例学员_" + schoolAdminId : SessionPrefs.getName());
        final LinearLayout rootView = (LinearLayout) this.findViewById(R.id.rl_inputdlg_view);

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                counterText.setText(s.length() + "/" + maxLength);
                if (s.length() > maxLength) {
                    counterText.setTextColor(ContextCompat.getColor(context, R.color.color_dot_hong));
                } else {
                    counterText.setTextColor(ContextCompat.getColor(context, R.color.color_text_bottom_comment));
                }
                if (s.length() == 0) {
                    confirmButton.setBackgroundResource(R.drawable.btn_send_normal);
                } else {
                    confirmButton.setBackgroundResource(R.drawable.btn_send_pressed);
                }
            }
        });
        confirmButton = (TextView) this.findViewById(R.id.confrim_btn);
        final LinearLayout llTv = (LinearLayout) this.findViewById(R.id.ll_tv);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        llTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked after trimming, so leading and trailing spaces do not count
                // here, unlike in the counter. The over-limit path returns early and keeps the
                // text. The empty and successful paths both clear the field.
                String content = inputEditText.getText().toString().trim();
                if (content.length() > maxLength) {
                    ToastUtil.show("超过最大字数限制");
                    return;
                }
                if (!TextUtils.isEmpty(content)) {
                    // A listener must be set before the first valid send. It is called before the
                    // keyboard is hidden and the dialog dismissed.
                    listener.onInput(content);
                    inputMethodManager.showSoftInput(inputEditText
                            , InputMethodManager.SHOW_FORCED); // 显示输入法
                    inputMethodManager.hideSoftInputFromWindow(
                            inputEditText.getWindowToken(), 0); // 隐藏输入法
                    inputEditText.setText("");
                    InputTextDialog.this.dismiss();
                } else {
                    ToastUtil.show("请输入文字");
                }
                inputEditText.setText(null);
            }
        });

        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send action closes the dialog without calling the listener, and returns
                // false so the event is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputTextDialog.this.dismiss();
                    return false;
                }
                // Any action other than done or action id 66 is passed on unhandled.
                if (actionId != EditorInfo.IME_ACTION_DONE && actionId != 66) {
                    return false;
                }
                if (inputEditText.getText().length() > maxLength) {
                    ToastUtil.show("超过最大字数限制");
                    return true;
                }
                // Here the length is checked without trimming. A non-empty entry only hides the
                // keyboard and dismisses; the listener is not called on this path.
                if (inputEditText.getText().length() > 0) {
                    inputMethodManager.hideSoftInputFromWindow(
                            inputEditText.getWindowToken(), 0); // 隐藏输入法
                    InputTextDialog.this.dismiss();
                } else {
                    ToastUtil.show("请输入文字");
                }
                return true;
            }
        });

        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });

        outsideLayout = (RelativeLayout) this.findViewById(R.id.rl_outside_view);
        // A tap on the surrounding area closes the dialog.
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() != R.id.rl_inputdlg_view) {
                    InputTextDialog.this.dismiss();
                }
            }
        });

        // 软键盘收起时关闭对话框
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // heightDiff is the root height minus the bottom of the visible frame, which is
                // the part the keyboard covers: a 2000 px root with the frame ending at 1200 gives
                // 800. If it then falls to 0 or below after a positive reading, the keyboard has
                // closed and the dialog dismisses. Requiring an earlier positive value stops the
                // first layout, before the keyboard opens, from closing the dialog.
                Rect r = new Rect();
                InputTextDialog.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int heightDiff = InputTextDialog.this.getWindow().getDecorView().getRootView().getHeight()
                        - r.bottom;
                if (heightDiff <= 0 && lastKeyboardHeight > 0) {
                    InputTextDialog.this.dismiss();
                }
                lastKeyboardHeight = heightDiff;
            }
        });

        // A tap on the panel itself also hides the keyboard and closes the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(
                        inputEditText.getWindowToken(), 0);
                InputTextDialog.this.dismiss();
            }
        });

        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns false even after dismissing, so the default back handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    InputTextDialog.this.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, if the focused view is an EditText and the touch lands outside it,
        // the keyboard is hidden. The event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The bounds are exclusive. For an EditText at (40, 100) sized 600×80, a touch is inside only
     * when 40 < x < 640 and 100 < y < 180, so a touch on the border counts as outside. Null or
     * non-EditText focus returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token, such as from a view not attached to a window, leaves the keyboard alone.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Bottom gravity with MATCH_PARENT width makes the panel span the bottom edge.
     * SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the window gains focus.
     */
    private void setupWindow() {
        Window window = InputTextDialog.this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wlParams = window.getAttributes();
        wlParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlParams);
        this.setCancelable(true);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The reset lets the next showing start with no remembered keyboard height. Otherwise its
        // first layout pass, before the keyboard opens, would look like a closed keyboard and
        // dismiss the dialog at once.
        lastKeyboardHeight = 0;
    }

    @Override
    public void show() {
        super.show();
    }

}
