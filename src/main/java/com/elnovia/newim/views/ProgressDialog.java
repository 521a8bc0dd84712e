package com.elnovia.newim.views;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elnovia.newim.adapter.adapterhelper.BaseQuickAdapter;
import com.elnovia.newim.adapter.adapterhelper.BaseViewHolder;
import com.yegm.im.R;

import java.util.ArrayList;

/** The app's small dialogs: a waiting message, a confirm question and a one-choice list. */
public class ProgressDialog {

    /** A spinner with the message; the caller shows and dismisses it. */
    public static Dialog createRequestDialog(Context context, String msg, boolean cancelable) {
        Dialog dialog = newDialog(context, R.layout.nim_dialog_request);
        ((TextView) dialog.findViewById(R.id.dialog_msg)).setText(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /** Shows the question with 取消 and 确定; 确定 closes the dialog and calls onConfirm. */
    public static Dialog showCustomDialog(Context context, String title, final View.OnClickListener onConfirm) {
        final Dialog dialog = newDialog(context, R.layout.nim_dialog_custom);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        setButtons(dialog, onConfirm);
        dialog.show();
        return dialog;
    }

    /** Shows the choices under the title; a pick closes the dialog and goes to the listener. */
    public static Dialog showCustomDialog(Context context, String title, ArrayList<String> list,
                                         final BaseQuickAdapter.OnItemClickListener listener) {
        final Dialog dialog = newDialog(context, R.layout.nim_dialog_custom);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.dialog_list);
        recycler.setVisibility(View.VISIBLE);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.nim_dialog_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.dialog_item, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                listener.onItemClick(adapter, view, position);
            }
        });
        recycler.setAdapter(adapter);
        dialog.show();
        return dialog;
    }

    /** Shows 取消 and 确定 under the dialog's content; 确定 closes the dialog and calls onConfirm. */
    static void setButtons(final Dialog dialog, final View.OnClickListener onConfirm) {
        dialog.findViewById(R.id.dialog_buttons).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onConfirm.onClick(v);
            }
        });
    }

    static Dialog newDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        return dialog;
    }
}
