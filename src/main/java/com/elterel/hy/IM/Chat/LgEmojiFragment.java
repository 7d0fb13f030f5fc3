/*
 * Shows one page of emoji in an eight-column grid and posts the tapped emoji on the event bus
 * under "lgchatemoji", where the chat screen inserts it at the cursor. The emoji list travels in
 * the fragment's arguments, so it is restored together with the fragment.
 */
package com.elterel.hy.IM.Chat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板的一页：网格显示本页的表情，点一个即发出 "lgchatemoji" 事件（内容为该表情文本），由聊天页插入输入框。
 */
public class LgEmojiFragment extends Fragment {
    /**
     * Used only to post events; this fragment subscribes to none.
     */
    private final RxManage mRxManage = new RxManage();

    public static LgEmojiFragment getInstance(List<String> emojis) {
        LgEmojiFragment fragment = new LgEmojiFragment();
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because the bundle accepts only that type, so a
        // read-only input list works too.
        bundle.putStringArrayList("emojis", new ArrayList<>(emojis));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lgemoji, container, false);
        // The arguments are read here, so the fragment must be created through getInstance; with
        // the plain constructor they are null.
        final List<String> emojis = getArguments().getStringArrayList("emojis");
        GridView gridView = (GridView) view.findViewById(R.id.emojiGrid);
        gridView.setNumColumns(8);
        // Resource id 0 is passed because getView builds its own TextView instead of inflating
        // one.
        gridView.setAdapter(new ArrayAdapter<String>(inflater.getContext(), 0, emojis) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled cell is reused and fully reset, because gravity, size and text are
                // all set on every call.
                TextView textView = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(24);
                textView.setText(getItem(position));
                return textView;
            }
        });
        // Posts the string from the same list the grid shows, so the tapped position maps straight
        // to its emoji.
        gridView.setOnItemClickListener((parent, v, position, id) -> mRxManage.post("lgchatemoji", emojis.get(position)));
        return view;
    }
}
