/*
 * Builds a dialog from a fixed layout with title, message or custom view, and up to three buttons.
 * Builder setters store text, resolving resource IDs at once, plus listeners, and return the
 * builder for chaining. create() inflates the layout, hides any part whose text was not set, and
 * wires each button to a listener class. That class either calls the caller's
 * DialogInterface.OnClickListener or just dismisses. create() does not show the dialog.
 */
package com.garsarel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garsarel.liveapp.R;

/**
 * 构造自定义的样式dialog
 * 继承于dialog，通过dialog的builder属性将控件加入到指定的位置
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * 控件构造器
     */
    public static class Builder {
        /**
         * 当前的上下文对象
         */
        private Context context;
        /**
         * 确定按钮
         */
        OnClickListener confirmListener;
        /**
         * 取消按钮
         */
        OnClickListener cancelListener;

        /**
         * 除确认或取消按钮外的按钮
         */
        OnClickListener neutralListener;
        /**
         * 标题
         */
        private String title;
        /**
         * 显示信息
         */
        private String message;

        /**
         * Used only when no non-blank message is set.
         */
        private View customView;
        /**
         * 按钮显示内容
         */
        private String cancelText, confirmText, neutralText;


        /**
         * The context is used for resource lookups and, in create(), as the dialog's context.
         */
        public Builder(Context context) {
            this.context = context;
        }


        /**
         * 设置显示信息
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            // A later call overwrites the earlier value, whether it came from text or a resource
            // ID.
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // The text resource is looked up immediately, so the builder keeps a string, not the
            // ID.
            this.message = (String) this.context.getText(message);
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * 设置显示内容
         *
         * @param view
         * @return
         */
        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }


        /**
         * 确认按钮监听
         *
         * @param confirmText
         * @param listener
         * @return
         */
        public Builder setConfirmButton(int confirmText,
                                        OnClickListener listener) {
            // Text and listener are stored together; a null listener means a click only dismisses
            // the dialog.
            this.confirmText = (String) context.getText(confirmText);
            this.confirmListener = listener;
            return this;
        }

        public Builder setConfirmButton(String confirmText,
                                        OnClickListener listener) {
            this.confirmText = confirmText;
            this.confirmListener = listener;
            return this;
        }

        /**
         * 取消按钮监听
         *
         * @param cancelText
         * @param listener
         * @return
         */
        public Builder setCancelButton(int cancelText,
                                       OnClickListener listener) {
            this.cancelText = (String) context.getText(cancelText);
            this.cancelListener = listener;
            return this;
        }

        public Builder setCancelButton(String cancelText,
                                       OnClickListener listener) {
            this.cancelText = cancelText;
            this.cancelListener = listener;
            return this;
        }

        /**
         * 第三按钮监听
         *
         * @param neutralText
         * @param listener
         * @return
         */

        public Builder setNeutralButton(int neutralText,
                                        OnClickListener listener) {
            this.neutralText = (String) context.getText(neutralText);
            this.neutralListener = listener;
            return this;
        }

        public Builder setNeutralButton(String neutralText,
                                        OnClickListener listener) {
            this.neutralText = neutralText;
            this.neutralListener = listener;
            return this;
        }

        /**
         * 创建dialog
         *
         * @return
         */
        public CustomDialog create() {


            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog uses the app's mystyle theme; the layout fills the width and wraps its
            // height.
            final CustomDialog dialog = new CustomDialog(context, R.style.mystyle);
            View layout = inflater.inflate(R.layout.customdialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置标题
            if (title != null && title.trim().length() != 0) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }
            // 设置标题为空
            else {

                ((TextView) layout.findViewById(R.id.message))
                        .setGravity(Gravity.CENTER);
                // When the title is null or only whitespace, the title view is removed and the
                // message is centered instead.
                layout.findViewById(R.id.title).setVisibility(View.GONE);

            }
            // 三个按钮的文字有一个没设置，就不显示第三按钮
            if (neutralText == null || confirmText == null || cancelText == null) {
                // The neutral button and its divider are shown only when all three button texts
                // are set. With only confirm and neutral set, neither the neutral button nor its
                // divider appears.
                layout.findViewById(R.id.neutral_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.single_line).setVisibility(View.GONE);

            }
            // 否则 ，第三按钮就会显示
            else {

                ((Button) layout.findViewById(R.id.neutral_btn))
                        .setText(neutralText);

                // With a listener, a click calls it with BUTTON_NEUTRAL and does not dismiss, so
                // the listener must close the dialog itself. Without one, the click just
                // dismisses.
                if (neutralListener != null) {
                    layout.findViewById(R.id.neutral_btn)
                            .setOnClickListener(new NeutralClickListener(this, dialog));
                } else {
                    layout.findViewById(R.id.neutral_btn)
                            .setOnClickListener(new NeutralDismissListener(this, dialog));
                }


            }

            // 设置确定按钮
            if (confirmText != null) {
                ((Button) layout.findViewById(R.id.confirm_btn))
                        .setText(confirmText);
                // The same rule applies to confirm: a listener gets BUTTON_POSITIVE and the dialog
                // stays open; otherwise the click dismisses.
                if (confirmListener != null) {
                    layout.findViewById(R.id.confirm_btn)
                            .setOnClickListener(new PositiveClickListener(this, dialog));
                } else {
                    layout.findViewById(R.id.confirm_btn)
                            .setOnClickListener(new PositiveDismissListener(this, dialog));
                }
            }
            // 否则隐藏确定按钮
            else {
                // Without confirm text, the confirm button and middle divider go away and cancel
                // takes the single-button background so it fills the row alone.
                layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);
                layout.findViewById(R.id.cancel_btn).setBackgroundResource(R.drawable.single_btn_select);

            }

            // 设置取消按钮
            if (cancelText != null) {
                ((Button) layout.findViewById(R.id.cancel_btn))
                        .setText(cancelText);
                // A cancel listener gets BUTTON_NEGATIVE without auto-dismiss; with no listener
                // the click only dismisses.
                if (cancelListener != null) {
                    layout.findViewById(R.id.cancel_btn)
                            .setOnClickListener(new NegativeClickListener(this, dialog));
                } else {
                    layout.findViewById(R.id.cancel_btn)
                            .setOnClickListener(new NegativeDismissListener(this, dialog));
                }
            }
            // 否则隐藏取消按钮
            else {
                // This mirrors the confirm case; if neither text is set, both buttons are hidden.
                layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);
                layout.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.single_btn_select);
            }


            // 设置显示文字
            if (message != null && message.trim().length() != 0) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);

            }

            // 没有显示信息则在信息区域显示自定义内容
            else if (customView != null) {
                ((ViewGroup) layout.findViewById(R.id.rl_message)).addView(customView);
            }
            // 没有显示信息则隐藏信息区域
            else {
                // A non-blank message wins over a custom view. The message area is hidden only
                // when neither is set.
                layout.findViewById(R.id.rl_message).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // The dialog is returned unshown; the caller must call show().
            return dialog;
        }


    }
}
