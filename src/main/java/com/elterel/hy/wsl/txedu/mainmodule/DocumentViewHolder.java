/*
 * Binds one document row whose labels, flag and click target depend on the isLeft side of the
 * item, with left items treated as pending and others as handled. The node id and node name are
 * both taken from the same side, a section header is shown for the first row or an item that
 * starts a new type, and tapping the title opens IncludeWebActivity with a title and a URL built
 * by getDocumentUrl. Rows whose chosen node is empty only get their title text and no click
 * handler.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.DocumentBean;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

public class DocumentViewHolder extends BaseViewHolder<DocumentBean>
{
    public DocumentViewHolder(View v) {
        super(v);
    }

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;

    @BindView(R.id.flag)
    ImageView mFlag;
    @BindView(R.id.line)
    ImageView mLine;

    @Override
    public int getType() {
        return R.layout.adapter_administration_document;
    }

    @Override
    public void onBindViewHolder(View view, final DocumentBean obj) {

        // Left items take FK_Node and NodeName; other items take FK_Node_Second and OpName.
        String node = "", nodeName = "";
        if (obj.isLeft()) {
            node = obj.getFK_Node();
        } else {
            node = obj.getFK_Node_Second();
        }
        if (obj.isLeft()) {
            nodeName = obj.getNodeName();
        } else {
            nodeName = obj.getOpName();
        }

        if (!TextUtils.isEmpty(node)) {
            // The header and divider appear only above the first row or an item flagged as the
            // start of a new type, so consecutive rows share one label.
            if (getAdapterPosition() == 0 || obj.isNextType()) {
                mLlType.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
            } else {
                mLlType.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }

            mIvType.setImageResource(R.drawable.document_wait_qianfa);
            // Left items get the waiting label, to-do flag and a resource color; others get the
            // handled label, done flag and a fixed opaque green.
            if (obj.isLeft()) {
                mTvType.setText(String.format(itemView.getContext().getResources().getString(R.string.wait_document), nodeName));
                mFlag.setImageResource(R.drawable.flag_document_todo);
                mTvType.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.document_wait_check));
            } else {
                mTvType.setText(String.format(itemView.getContext().getResources().getString(R.string.ed_document), nodeName));
                mFlag.setImageResource(R.drawable.flag_document_done);
                mTvType.setTextColor(0xFF44CD00);
            }

            // Final copies let the listener use the node and name chosen at this bind.
            final String finalNode = node;
            final String finalNodeName = nodeName;
            // Views are recycled, so a row rebound to an item without a node has its old listener
            // cleared below.
            mTvContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent documentIntent = new Intent(itemView.getContext(), IncludeWebActivity.class);
                    Bundle b = new Bundle();
                    String nodeName = finalNodeName;
                    boolean isWait = false;
                    // The title gets a side-specific prefix before the node name, or a fixed
                    // side-specific title when the name is empty; isWait records which side was
                    // chosen.
                    if (obj.isLeft()) {
                        isWait = true;
                        if (!TextUtils.isEmpty(nodeName)) {
                            nodeName = "公文" + nodeName;
                        } else {
                            nodeName = "公文管理";
                        }
                    } else {
                        isWait = false;
                        if (!TextUtils.isEmpty(nodeName)) {
                            nodeName = "已" + nodeName;
                        } else {
                            nodeName = "已处理";
                        }
                    }
                    b.putString("title", nodeName);
                    b.putString("add", "False");
                    b.putString("url", getDocumentUrl(obj.getHrefUrl(), isWait, obj.getFID(), obj.getFK_Flow(), finalNode, obj.getRow_ID(), obj.getWorkID()));
                    documentIntent.putExtras(b);
                    // Replaces any flags already set on the intent with none.
                    documentIntent.setFlags(0);
                    itemView.getContext().startActivity(documentIntent);
                }
            });
        } else {
            mTvContent.setOnClickListener(null);
        }
        mTvContent.setText(obj.getTxtTitle());
    }

    /**
     * Empty FID or FK_flow become "0", so, e.g., row_id "5", work_id "9", empty fid and fk_flow
     * and node "3" give BaseURL + url + "?id=5&WorkID=9&FID=0&FK_flow=0&fk_node=3&userid="
     * followed by the current user's id.
     */
    private String getDocumentUrl(String url, boolean isWait, String fid, String fk_flow, String fk_node, String row_id, String work_id) {

        fid = TextUtils.isEmpty(fid) ? "0" : fid;

        fk_flow = TextUtils.isEmpty(fk_flow) ? "0" : fk_flow;

        return Constants_api.BaseURL + url + String.format("?id=%1$s&WorkID=%2$s&FID=%3$s&FK_flow=%4$s&fk_node=%5$s&userid=%6$s", row_id, work_id, fid, fk_flow, fk_node, BellSchApplication.getUserInfo().getUserId());
    }
}
