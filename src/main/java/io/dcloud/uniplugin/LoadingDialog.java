/*
 * Builds a cancelable loading dialog from a layout holding an animated image and one text line.
 * The text view and the built dialog are kept in static fields, so setMessage can change the text
 * without a reference to the dialog. createLoadingDialog must run before setMessage, and each call
 * replaces both fields, so setMessage always targets the newest dialog.
 */
package io.dcloud.uniplugin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import uni.dcloud.io.uniplugin_module.R;

public class LoadingDialog extends AlertDialog {

    private static TextView tipText1;
    static Dialog loadingDialog;

    public LoadingDialog(Context context) {
        super(context);
    }

    public static void setMessage(String message){
        // Calling this before createLoadingDialog has run leaves tipText1 null and throws
        // NullPointerException.
        tipText1.setText(message);
    }

    public static Dialog createLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_customer_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v
                .findViewById(R.id.dialog_view);// 加载布局
        // The padding is given in pixels (8 on each side), not in dp.
        layout.setPadding(8,8,8,8);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        tipText1 = v.findViewById(R.id.tipTextView1);

        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.dialog_loading);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);


        // 创建自定义样式dialog
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setContentView(layout);// 设置布局
        // The returned dialog can be dismissed with the back key; callers may change this after it
        // is returned.
        loadingDialog.setCancelable(true);// 是否可以按“返回键”消失

        return loadingDialog;
    }
}
