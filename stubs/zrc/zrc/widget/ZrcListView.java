/*
 * Stand-in for the zrc pull-to-refresh list library (zrc.widget), an outside library no registry serves.
 * A ListView with pull down to refresh (header), load more when its end is shown (footer), item clicks
 * by adapter position and item animations. Only the members the app calls.
 */
package zrc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public class ZrcListView extends ListView {

	public interface OnStartListener {
		void onStart();
	}

	public interface OnItemClickListener {
		void onItemClick(ZrcListView parent, View view, int position, long id);
	}

	private SimpleHeader header;
	private SimpleFooter footer;
	private OnStartListener refreshListener, loadMoreListener;
	private boolean refreshing, loadMoreOn, loading;
	private int topInAnim, bottomInAnim, lastFirst;
	private float downY;

	public ZrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (loadMoreOn && !loading && loadMoreListener != null && first + visible >= total) {
					loading = true;
					post(new Runnable() {
						public void run() {
							loadMoreListener.onStart();
						}
					});
				}
				if (first != lastFirst && visible > 0) {
					int anim = first > lastFirst ? bottomInAnim : topInAnim;
					View child = getChildAt(first > lastFirst ? visible - 1 : 0);
					if (anim != 0 && child != null) {
						child.startAnimation(AnimationUtils.loadAnimation(getContext(), anim));
					}
					lastFirst = first;
				}
			}
		});
	}

	public void setHeadable(SimpleHeader header) {
		this.header = header;
		addHeaderView(header, null, false);
	}

	public void setFootable(SimpleFooter footer) {
		this.footer = footer;
	}

	public void setItemAnimForTopIn(int animResId) {
		topInAnim = animResId;
	}

	public void setItemAnimForBottomIn(int animResId) {
		bottomInAnim = animResId;
	}

	public void setOnRefreshStartListener(OnStartListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreStartListener(OnStartListener listener) {
		loadMoreListener = listener;
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int p = position - getHeaderViewsCount();
				if (p >= 0 && p < getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
					listener.onItemClick(ZrcListView.this, view, p, id);
				}
			}
		});
	}

	/** Starts a refresh as if the user had pulled the list down. */
	public void refresh() {
		refreshing = true;
		if (header != null) {
			header.show("正在刷新...", header.fullHeight());
		}
		post(new Runnable() {
			public void run() {
				if (refreshListener != null) {
					refreshListener.onStart();
				}
			}
		});
	}

	public void setRefreshSuccess(String msg) {
		endRefresh(msg);
	}

	public void setRefreshFail(String msg) {
		endRefresh(msg);
	}

	private void endRefresh(String msg) {
		refreshing = false;
		if (header != null) {
			header.show(msg, header.fullHeight());
			postDelayed(new Runnable() {
				public void run() {
					if (!refreshing) {
						header.show("", 0);
					}
				}
			}, 800);
		}
	}

	/** Turns load-more on: the footer shows and reaching it calls the load-more listener. */
	public void startLoadMore() {
		if (!loadMoreOn) {
			loadMoreOn = true;
			addFooterView(footer, null, false);
		}
		loading = false;
	}

	public void setLoadMoreSuccess() {
		loading = false;
	}

	public void stopLoadMore() {
		if (loadMoreOn) {
			loadMoreOn = false;
			removeFooterView(footer);
		}
		loading = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (header != null && !refreshing) {
			float dy = ev.getY() - downY;
			boolean atTop = getFirstVisiblePosition() == 0
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (atTop && dy > 0) {
					header.show(dy / 2 > header.fullHeight() ? "松开刷新" : "下拉刷新", (int) (dy / 2));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (atTop && dy / 2 > header.fullHeight()) {
					refresh();
				} else {
					header.show("", 0);
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
