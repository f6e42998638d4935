/*
 * Stand-in for the zrc pull-to-refresh list library (zrc.widget), an outside library no registry serves.
 * SimpleFooter: the "loading more" line a ZrcListView shows at its end while load-more is on.
 */
package zrc.widget;

import android.content.Context;

public class SimpleFooter extends SimpleHeader {

	public SimpleFooter(Context context) {
		super(context);
		show("加载中...", fullHeight());
	}
}
