/*
 * Splits a list of RightInfo entries into pages of twelve and serves each page to a view pager as
 * a ModuleFragment. getCount and getPlugData share the same twelve-per-page arithmetic. upDateAll
 * replaces the contents in place and makes the pager rebuild every page.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elterel.hy.wsl.txedu.info.RightInfo;

import java.util.ArrayList;
import java.util.List;

public class AllModuleFragmentAdapter extends FragmentStatePagerAdapter
{
	private List<RightInfo> datas;
	private int i = 0;
	private FragmentManager fm;
	public AllModuleFragmentAdapter(FragmentManager fm, List<RightInfo> datas)
	{
		super(fm);
		this.datas = datas;
		this.fm = fm;
	}

	@Override
	public Fragment getItem(int position)
	{
		List<RightInfo> childDatas = getPlugData(position);
		ModuleFragment fragment = ModuleFragment.getInstance(childDatas);
		return fragment;
	}

	public List<RightInfo> getDatas()
	{
		return datas;
	}

	@NonNull
	private List<RightInfo> getPlugData(int position)
	{
		int value = 12;
		if (datas.size() == value || datas.size() == 0)
			return datas;
		else
		{
			int count = getCount();
			int start = position * 12;
			int end;
			if (position < count - 1)
				end = start + 12;
			else
				end = start + (datas.size() % value != 0 ? datas.size() % value : value);
			return new ArrayList<RightInfo>(datas.subList(start, end));
		}
	}

	@Override
	public int getCount()
	{
		// 12 items per page, at least one page even when empty
		int count = (datas.size() - 1) / 12 + 1;
		return count;
	}
	
	/**
	 * Makes upDateAll ignore the first update that arrives empty; any later update, empty or not,
	 * replaces the data.
	 */
	private boolean isFirst = true;
	public void upDateAll(List<RightInfo> datas)
	{
		if(datas.size() == 0 & isFirst){
			isFirst = false;
			return;
		}
		this.datas.clear();
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemPosition(Object object)
	{
		return POSITION_NONE;
	}
}
