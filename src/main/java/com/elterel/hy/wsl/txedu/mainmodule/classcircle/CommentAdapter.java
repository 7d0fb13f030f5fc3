/*
 * Shows the flattened comment list from ClassCircleViewHolder, one line per row, with the author
 * part coloured; rows with a RealSerID and no user photo are shown as replies.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classcircle;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.CommitBean;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;

import java.util.List;

public class CommentAdapter extends BaseAdapter{
    private List<CommitBean> commentInfoList;
    private Context context;

    public CommentAdapter(List<CommitBean> commentInfoList, Context context) {
        this.commentInfoList = commentInfoList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return commentInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        // A new row inflates the layout and stores a holder in the view's tag. A recycled row
        // reads the holder back, which avoids another findViewById.
        if (convertView == null) {
            holder=new CommentHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.listview_item_classwork_comment,parent,false);
            holder.comment= (TextView) convertView.findViewById(R.id.commentTV);
            convertView.setTag(holder);
        }else{
            holder= (CommentHolder) convertView.getTag();
        }
        CommitBean commentInfo=commentInfoList.get(position);
        String text=DecodeUtil.getUtf8Str(commentInfo.getUserName()+" : "+commentInfo.getReplyMemo());
        String name=DecodeUtil.getUtf8Str(commentInfo.getUserName());

        // Reply rows take the form "A回复B : memo" instead of "A : memo". The name span then covers
        // "A回复B".
        if (!TextUtils.isEmpty(commentInfo.getRealSerID()) && commentInfo.getUserphoto()==null){
            text=DecodeUtil.getUtf8Str(commentInfo.getUserName()+"回复"+commentInfo.getReUsername()
                    +" : "+commentInfo.getReplyMemo());
            name=DecodeUtil.getUtf8Str(commentInfo.getUserName().trim()+"回复"+commentInfo.getReUsername());
        }
        // The colour covers characters 0 up to the name's length. Example: "Li : hi" with name
        // "Li" colours characters 0 to 2.
        SpannableString sppanable=new SpannableString(text);
        sppanable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.circle_name)),0
                ,name.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.comment.setText(sppanable);
        return convertView;
    }
   /**
    * Holds the row's comment TextView so recycled rows skip the lookup.
    */
   static class CommentHolder{
       TextView comment;
   }
}
