/*
 * Modal dialog that shows a title and message given to its constructor. When its single button is
 * pressed, it hands the title back to the caller's listener and closes. The views are only looked
 * up and filled in onCreate, so the text is fixed at construction.
 */
package net.ralnorex.yjsp2p.app.myview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.ralnorex.yjsp2p.R;

public class PaySuccessDialog extends Dialog {
	/**
	 * 标题部分
	 */
	private TextView tv_psd_title;
	private TextView tv_psd_content;
	private String name;
	private String content;
	private OnCustomDialogListener customDialogListener;

	public PaySuccessDialog(Context context, int theme,String name, String content,OnCustomDialogListener customDialogListener) {
		super(context, theme);
		this.name = name;
		this.content = content;
		this.customDialogListener = customDialogListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success_dialog);
		// Touches outside the dialog do not dismiss it, so the button is the usual way out and is
		// how the listener hears about it.
		setCanceledOnTouchOutside(false);
		tv_psd_title = (TextView)this.findViewById(R.id.tv_psd_title);
		tv_psd_title.setText(name);
		tv_psd_content = (TextView)this.findViewById(R.id.tv_psd_content);
		tv_psd_content.setText(content);
		Button bt_psd_submit = (Button)this.findViewById(R.id.bt_psd_submit);
		bt_psd_submit.setOnClickListener(clickListener);
	}
	
	private android.view.View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The listener runs before dismiss and must not be null; it receives the same name
			// that was shown as the title.
			customDialogListener.back(name);
			dismiss();
		}
	};

	public interface OnCustomDialogListener {
		public abstract void back(String name);
	}

}
