/*
 * Static helpers that each run one FragmentTransaction on a given FragmentManager. They hide one
 * fragment and show or add another, detach and attach fragments found by tag or id, or add,
 * replace and remove fragments in a container. Each method begins its own transaction and commits
 * it before returning. The add, replace and remove helpers first check isAdded, so a fragment
 * already in, or already out of, the manager is left alone.
 */
package com.zennoren.framework.commonUtils.uiUtils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zennoren.tuolsframework.absActivity.BaseActivity;

public class FragmentTools {

	public static void switchFragment(FragmentManager fm,Fragment from,Fragment to,int resId,String toTag){

		// The same instance on both sides makes the call a no-op, so the visible fragment is never
		// hidden.
		if (from != to) {
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.setCustomAnimations(
					android.R.anim.fade_in, android.R.anim.fade_out);

			// A fragment not yet added is placed into resId under toTag; one already added is only
			// shown again and keeps its state.
			if (!to.isAdded()) {
				transaction.hide(from)
						.add(resId, to,toTag)
						.commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}


	/**
	 * 刷新fragment
	 * @param fragmentManager
	 * @param tag
	 */
	public static void refreshFragment(FragmentManager fragmentManager,String tag){
		Fragment frg =  fragmentManager.findFragmentByTag(tag);
		FragmentTransaction ft =  fragmentManager.beginTransaction();
		// Detaching and attaching the same fragment in one transaction tears down and recreates
		// its view while the instance stays in the manager.
		ft.detach(frg);
		ft.attach(frg);
		ft.commit();
	}

	/**
	 * 更新fragment
	 * @param fragmentManager
	 * @param currentTag
	 * @param replaceTag
	 */
	public static void replaceFragment(FragmentManager fragmentManager,String currentTag,String replaceTag) {
		Fragment frg =  fragmentManager.findFragmentByTag(currentTag);
		Fragment replaceFrg =  fragmentManager.findFragmentByTag(replaceTag);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Both lookups run before the transaction, and the current fragment is detached and the
		// second one attached in the same commit.
		ft.detach(frg);
		ft.attach(replaceFrg);
		ft.commit();
	}

	/**
	 * 刷新fragment
	 * @param fragmentManager
	 * @param id
	 */
	public static void refreshFragment(FragmentManager fragmentManager,int id){
		Fragment frg =  fragmentManager.findFragmentById(id);
		FragmentTransaction ft =  fragmentManager.beginTransaction();
		ft.detach(frg);
		ft.attach(frg);
		ft.commit();
	}

	/**
	 * 更新fragment
	 * @param fragmentManager
	 * @param currentId
	 * @param replaceId
	 */
	public static void replaceFragment(FragmentManager fragmentManager,int currentId,int replaceId) {
		Fragment frg =  fragmentManager.findFragmentById(currentId);
		Fragment replaceFrg =  fragmentManager.findFragmentById(replaceId);
		FragmentTransaction ft =  fragmentManager.beginTransaction();
		ft.detach(frg);
		ft.attach(replaceFrg);
		ft.commit();
	}

	/**
	 * 更新Fragment
	 * 
	 * @param containerId
	 * @param ReplaceFragment
	 */
	public static void replaceFragment(FragmentManager fragmentManager,int containerId,Fragment ReplaceFragment,String Tag) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (!ReplaceFragment.isAdded()) {
			transaction.replace(containerId, ReplaceFragment, Tag);
			// The back stack entry lets Back undo this replace and bring back the fragments it
			// took out of the container.
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}



	/**
	 * 更新Fragment
	 *
	 * @param containerId
	 * @param ReplaceFragment
	 */
	public static void replaceFragment(BaseActivity baseActivity,FragmentManager fragmentManager,int containerId,Fragment ReplaceFragment,String Tag) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (!ReplaceFragment.isAdded()) {
			transaction.replace(containerId, ReplaceFragment, Tag);
		    transaction.addToBackStack(null);
			// commitAllowingStateLoss is used while the activity's isOnSave reports true, because
			// commit throws once state has been saved; with a null activity nothing is committed.
			if(baseActivity != null){
				if(baseActivity.isOnSave()) {
					transaction.commitAllowingStateLoss();
				}else{
					transaction.commit();
				}
			}
		}
	}

	/**
	 * 添加Fragment
	 * 
	 * @param containerId
	 * @param AddFragment
	 */
	public static void addFragment(FragmentManager fragmentManager ,int containerId,
							Fragment AddFragment,String Tag) {
		// Added with no back stack entry, so Back does not remove it.
		if (!AddFragment.isAdded()) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(containerId, AddFragment, Tag);
			transaction.commit();
		}
	}

	/**
	 * 移除Fragment
	 * 
	 * @param removeFragment
	 */
	public static void removeFragment(FragmentManager fragmentManager,Fragment removeFragment) {
		if (removeFragment.isAdded()) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(removeFragment);
			transaction.commit();
		}
	}


}
