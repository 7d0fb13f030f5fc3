/*
 * Splits a flat list of emoji strings into pages of 24 for a fragment pager. getCount works out
 * the page count by rounding up. getItem builds a fragment for the slice of emojis that belongs to
 * the requested page.
 */
package com.elterel.hy.IM.Chat.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elterel.hy.IM.Chat.LgEmojiFragment;

import java.util.ArrayList;
import java.util.List;

public class LgEmojiFragmentAdapter extends FragmentStatePagerAdapter {

    private List<String> emojis;
    public LgEmojiFragmentAdapter(FragmentManager fm, List<String> emojis) {
        super(fm);
        this.emojis = emojis;
    }

    @Override
    public Fragment getItem(int position) {
        return LgEmojiFragment.getInstance(lg_getEmojis(position));
    }
    private List<String> lg_getEmojis(int position){
        int emojisSize = emojis.size();
        int pageSize = 24;
        // A list of exactly 24 is returned as it is, not copied.
        if(emojisSize == pageSize){
            return emojis;
        }
        int fromIndex = position*pageSize;
        int toIndex;
        if(position + 1 < getCount()){// 最后一个页面数据会不够pageSize个
            toIndex = (position+1)*pageSize;
        }else{
            // The last page takes the remainder, or a full 24 when the size divides evenly. For
            // example, 50 emojis give 3 pages, and page 2 holds indices 48 and 49.
            toIndex = fromIndex + (emojisSize%pageSize != 0 ? emojisSize%pageSize : pageSize);
        }
        return new ArrayList<String>(emojis.subList(fromIndex,toIndex));
    }
    @Override
    public int getCount() {
        int count;
        // Ceiling division: 48 gives 2 pages, 49 gives 3, and an empty list gives 0.
        if(emojis.size() % 24 > 0){
            count = emojis.size() / 24 + 1;
        }else{
            count = emojis.size() / 24;
        }
        return count;
    }
}
