/*
 * A three-tab container that switches between the account, rewards and experience-money fragments
 * declared in the activity's layout. The child fragments are found by id through the activity's
 * fragment manager and kept in static fields, so the static getNetworkData can refresh all three
 * without an instance. checkTopButton hides all three, resets every tab label color, then shows
 * the chosen fragment and highlights its label in one transaction.
 */
package net.ralnorex.yjsp2p.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ralnorex.yjsp2p.R;

@SuppressLint({ "NewApi", "Recycle" })
public class MyAccountFragment extends Fragment implements View.OnClickListener {
	private FragmentActivity activity;
	private TextView textview_myaccount;
	private TextView textview_myrewards;
	private TextView textview_experience_money;

	// Static so that getNetworkData can reach them; they hold the instances found by the latest
	// initView and are null until one has run.
	private static MyAccount2Fragment fragment_myaccount2;
	private static MyRewardsFragment fragment_myrewards;
	private static ExperienceMoneyFragment fragment_experience_money;

	private FragmentManager manager;
	private FragmentTransaction ft;
	// -1 matches no tab, so the first checkTopButton(0) from initView always runs the transaction.
	private int last_position = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_account, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		manager = activity.getSupportFragmentManager();
		initView();
	}

	private void initView() {
		// Views are found through the activity, so the tab labels must be in the activity's
		// current view hierarchy when onActivityCreated runs.
		textview_myaccount = (TextView) activity
				.findViewById(R.id.textview_myaccount);
		textview_myrewards = (TextView) activity
				.findViewById(R.id.textview_myrewards);
		textview_experience_money = (TextView) activity
				.findViewById(R.id.textview_experience_money);
		textview_myaccount.setOnClickListener(this);
		textview_myrewards.setOnClickListener(this);
		textview_experience_money.setOnClickListener(this);
		fragment_myaccount2 = (MyAccount2Fragment) manager
				.findFragmentById(R.id.fragment_myaccount2);
		fragment_myrewards = (MyRewardsFragment) manager
				.findFragmentById(R.id.fragment_myrewards);
		fragment_experience_money = (ExperienceMoneyFragment) manager
				.findFragmentById(R.id.fragment_experience_money);

		checkTopButton(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_myaccount:
			checkTopButton(0);
			break;
		case R.id.textview_myrewards:
			checkTopButton(1);
			break;
		case R.id.textview_experience_money:
			checkTopButton(2);
			break;
		default:
			break;
		}
	}

	private void checkTopButton(int position) {
		// Tapping the tab that is already selected does nothing.
		if (last_position != position) {
			last_position = position;
			ft = manager.beginTransaction().hide(fragment_myaccount2)
					.hide(fragment_myrewards).hide(fragment_experience_money);
			textview_myaccount.setTextColor(activity.getResources().getColor(
					R.color.text_color2));
			textview_myrewards.setTextColor(activity.getResources().getColor(
					R.color.text_color2));
			textview_experience_money.setTextColor(activity.getResources()
					.getColor(R.color.text_color2));
			// Only positions 0, 1 and 2 show a fragment; any other value commits with all three
			// hidden and no label highlighted.
			if (position == 0) {
				textview_myaccount.setTextColor(activity.getResources()
						.getColor(R.color.text_color3));
				ft.show(fragment_myaccount2);
			}
			if (position == 1) {
				textview_myrewards.setTextColor(activity.getResources()
						.getColor(R.color.text_color3));
				ft.show(fragment_myrewards);
			}
			if (position == 2) {
				textview_experience_money.setTextColor(activity.getResources()
						.getColor(R.color.text_color3));
				ft.show(fragment_experience_money);
			}
			ft.commit();
		}
	}

	// Call only after initView has filled the static fields; it refreshes the account,
	// experience-money and rewards fragments in that order.
	public static void getNetworkData() {
		fragment_myaccount2.getNetworkData();
		fragment_experience_money.getData();
		fragment_myrewards.getRewordInfo();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
