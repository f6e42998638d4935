package net.ralnorex.yjsp2p.core;

/**
 * onSuccess passes an Object that the caller casts to the bean it expects, as MyRewardsFragment
 * does.
 */
public interface CallbackListener {

	/**
	 * Success action.
	 */
	void onSuccess(Object object);

	/**
	 * Error action
	 * 
	 * @param info
	 */
	void onFailure(String info);
}
