/*
 * Loading dialog with an animated image and an optional message. Both factory methods build a new
 * themed instance and keep it in the static m_progrssDialog before returning it. setMessage and
 * onWindowFocusChanged act on that static instance rather than on this, so they always affect the
 * most recently created dialog.
 */
package com.nordelor.client;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelor.R;

public class CustomProgress extends Dialog {

	private Context context = null;
	/**
	 * Holds only the latest dialog made by a factory; earlier ones are no longer referenced here.
	 */
	private static CustomProgress m_progrssDialog = null;

	public CustomProgress(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * This constructor, used by both factories, leaves the context field null.
	 */
	public CustomProgress(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgress createProgrssDialog(Context context) {
		m_progrssDialog = new CustomProgress(context,
				R.style.MyDialogStyle);
		m_progrssDialog.setContentView(R.layout.progressdialog);
		m_progrssDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return m_progrssDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The frame animation starts on each window focus change; the loading image's background
		// must be an AnimationDrawable or the cast fails.
		if (m_progrssDialog == null) {
			return;
		}

		ImageView loadingImageView = (ImageView) m_progrssDialog
				.findViewById(R.id.loadingImageView);
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();
		animationDrawable.start();
	}

	/**
	 * 设置提示内容
	 */
	public CustomProgress setMessage(String strMessage) {
		TextView tvMsg = (TextView) m_progrssDialog
				.findViewById(R.id.id_tv_loadingmsg);

		// A missing message view is skipped quietly, and the static dialog is returned so calls
		// can be chained.
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}

		return m_progrssDialog;
	}

	public static CustomProgress show(Context context, CharSequence message,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		m_progrssDialog = new CustomProgress(context,
				R.style.MyDialogStyle);
		m_progrssDialog.setTitle("");
		m_progrssDialog.setContentView(R.layout.progressdialog);
		// A null or empty message hides the text view entirely instead of showing a blank line.
		if (message == null || message.length() == 0) {
			m_progrssDialog.findViewById(R.id.id_tv_loadingmsg).setVisibility(
					View.GONE);
		} else {
			TextView txt = (TextView) m_progrssDialog
					.findViewById(R.id.id_tv_loadingmsg);
			txt.setText(message);
		}
		// 按返回键是否取消
		m_progrssDialog.setCancelable(cancelable);
		// 监听返回键处理
		m_progrssDialog.setOnCancelListener(cancelListener);
		// 设置居中
		m_progrssDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = m_progrssDialog.getWindow()
				.getAttributes();
		// 设置背景层透明度
		lp.dimAmount = 0.2f;
		m_progrssDialog.getWindow().setAttributes(lp);

		m_progrssDialog.show();
		return m_progrssDialog;
	}

}
