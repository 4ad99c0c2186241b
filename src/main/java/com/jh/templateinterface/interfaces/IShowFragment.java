package com.jh.templateinterface.interfaces;

import android.support.v4.app.Fragment;

import com.jh.templateinterface.model.SideiItemDto;

/**
 * A template plug-in: the fragment it shows for a side menu item.
 */
public interface IShowFragment {

	BaseFragment_ getFragment(String sideDto, BaseFragment_ boj);

	Fragment getFragment(String sideDto);

	BaseFragment_ getFragment(SideiItemDto sideDto, BaseFragment_ boj);
}
