/*
 * Runs a one-to-one chat screen whose list is a live Realm query of this conversation's messages,
 * sorted by serID, so every stored change redraws the list and scrolls to its end. On start it
 * connects the socket and loads the newest page with serID "0", which replaces the local rows.
 * Pulling down loads the page before the first shown serID. Text, emoji and picture messages are
 * built by lg_newModel, sent through LgSocket, and stored locally only when the send succeeds.
 * Event-bus messages insert picked emoji, mark the chat read when a matching message arrives, and
 * redraw on profile refresh.
 */
package com.elterel.hy.IM.Chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.IM.Chat.Adapter.LgChatAdapter;
import com.elterel.hy.IM.Chat.Adapter.LgEmojiFragmentAdapter;
import com.elterel.hy.IM.Message.wwMessageModel;
import com.elterel.hy.IM.Socket.LgSocket;
import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 单聊：本地 Realm 中本会话的消息按 serID 升序显示，进入时取最新一页替换本地记录，下拉取更早的一页；
 * 文字、表情与图片经 LgSocket 发出，发出成功即存入本地。
 * extras：title，sendToken/sendType/sendChildID（自己），receiveToken/receiveType/receiveChildID（对方）。
 */
public class LgChatActivity extends BaseActivity {
    public static final String CHAT_URL = "http://socket.school.example/api/message/chat";
    public static final String READ_URL = "http://socket.school.example/api/message/read";
    public static final String UPLOAD_URL = "http://socket.school.example/api/message/upload";
    /**
     * The number of messages requested per page.
     */
    private static final String PAGE_SIZE = "20";
    /**
     * The request code that onActivityResult matches to recognise the image picker's answer.
     */
    private static final int REQUEST_PIC = 1;
    /** 图片消息显示时最长边的像素数 */
    private static final int PIC_SIZE = 360;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.sendBT)
    Button sendBT;
    @BindView(R.id.emojiBT)
    ImageView emojiBT;
    @BindView(R.id.picBT)
    ImageView picBT;
    @BindView(R.id.emojiPager)
    ViewPager emojiPager;

    /**
     * The parties come from intent extras, with missing values read as empty strings. chatID is
     * derived from them and filters both the live query and the duplicate check.
     */
    private String sendToken, sendType, sendChildID, receiveToken, receiveType, receiveChildID, chatID;
    private Realm realm;
    /**
     * Live sorted results that Realm updates in place; the adapter reads this same object.
     */
    private RealmResults<LgChatModel> list;
    private LgChatAdapter adapter;
    /**
     * Runs on each change to the results: it redraws all rows and scrolls to the newest message,
     * skipping the scroll when the list is empty, where size - 1 would be -1.
     */
    private final RealmChangeListener<RealmResults<LgChatModel>> listener = element -> {
        adapter.notifyDataSetChanged();
        if (element.size() > 0) {
            recyclerView.scrollToPosition(element.size() - 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lgchat);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    /**
     * Turns a missing extra into an empty string, so the chat id and request parameters never
     * contain the text null.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    public void initView() {
        titleView.setText(extra("title"));
        sendToken = extra("sendToken");
        sendType = extra("sendType");
        sendChildID = extra("sendChildID");
        receiveToken = extra("receiveToken");
        receiveType = extra("receiveType");
        receiveChildID = extra("receiveChildID");
        // Uses the same function as lg_fillChatID, so messages in either direction between this
        // pair share one id.
        chatID = LgChatModel.lg_makeChatID(sendToken, sendType, sendChildID, receiveToken, receiveType, receiveChildID);

        // This instance must stay open until onDestroy closes it, because the live list and the
        // transactions below depend on it.
        realm = Realm.getDefaultInstance();
        list = realm.where(LgChatModel.class).equalTo("chatID", chatID).findAllSorted("serID", Sort.ASCENDING);
        adapter = new LgChatAdapter(this, sendToken, sendType, sendChildID, receiveToken, receiveType, receiveChildID, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom, next to the input.
        manager.setStackFromEnd(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The listener is added after the adapter is set because the listener calls the adapter.
        list.addChangeListener(listener);

        emojiPager.setAdapter(new LgEmojiFragmentAdapter(getSupportFragmentManager(), lg_emojis()));
        emojiPager.setVisibility(View.GONE);
        // Pull to refresh asks for the page before the serID the adapter reports as first.
        swipeRefreshLayout.setOnRefreshListener(() -> lg_getMsg(adapter.lg_getFirstSerID()));

        LgSocket.getInstance().lg_connect();
        // "0" asks for the newest page, which also replaces the local rows and marks the chat
        // read.
        lg_getMsg("0");
    }

    @Override
    public void initEvent() {
        // Inserts the emoji at the cursor; getSelectionStart returns -1 when there is no cursor,
        // so the position is clamped to 0.
        mRxManage.on("lgchatemoji", o -> editText.getText().insert(Math.max(0, editText.getSelectionStart()), (String) o));
        mRxManage.on("lgnewmessage", o -> {
            // Only a new message whose chatID matches this screen marks the conversation read.
            if (TextUtils.equals(((LgChatModel) o).getChatID(), chatID)) {
                lg_changeToRead();
            }
        });
        mRxManage.on("userInforefresh", o -> adapter.notifyDataSetChanged());
    }

    @OnClick(R.id.back)
    public void backAction() {
        finish();
    }

    @OnClick(R.id.sendBT)
    public void sendAction() {
        String text = editText.getText().toString();
        // Input that is empty or only whitespace is not sent, but other text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        LgChatModel model = lg_newModel(1);
        try {
            // Text travels URL-encoded as UTF-8; for example, "a b" becomes "a+b".
            model.setContent(URLEncoder.encode(text, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            return;
        }
        // The input is cleared only after a successful send, so a failed message stays in the box
        // to retry.
        if (lg_send(model)) {
            editText.setText("");
        }
    }

    @OnClick(R.id.emojiBT)
    public void emojiAction() {
        // Toggles the emoji panel; opening it hides the keyboard, but closing it does not bring
        // the keyboard back.
        boolean show = emojiPager.getVisibility() != View.VISIBLE;
        emojiPager.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.picBT)
    public void picAction() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted pick for this request code that carries a uri starts an upload; a
        // cancel or an empty result does nothing.
        if (requestCode == REQUEST_PIC && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            lg_uploadPic(data.getData());
        }
    }

    /**
     * serID 为 "0" 时取最新一页并替换本地的本会话记录，否则取该 serID 之前的一页。
     */
    private void lg_getMsg(final String serID) {
        addObservable(apiService.lg_getChatMsg(CHAT_URL, sendToken, sendType, sendChildID, receiveToken, receiveType, receiveChildID, PAGE_SIZE, serID)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> {
                    // The refresh spinner stops on every outcome, including a server error code.
                    swipeRefreshLayout.setRefreshing(false);
                    // A non-200 code or a missing page leaves the local rows unchanged and shows
                    // no message.
                    if (result.getCode() != 200 || result.getDatas() == null) {
                        return;
                    }
                    boolean first = "0".equals(serID);
                    if (first) {
                        // Only the newest-page request calls lg_deleteList, and it does so before
                        // the new rows are written.
                        adapter.lg_deleteList();
                    }
                    realm.executeTransaction(r -> {
                        for (LgChatModel model : result.getDatas()) {
                            // Server messages arrive without a chatID, so it is computed before
                            // the duplicate check and the copy; without it they would not match
                            // this screen's query.
                            model.lg_fillChatID();
                            // A message already stored with the same chatID and serID is skipped,
                            // so overlapping pages and repeated refreshes add no duplicates.
                            if (r.where(LgChatModel.class).equalTo("chatID", chatID).equalTo("serID", model.getSerID()).findFirst() == null) {
                                r.copyToRealm(model);
                            }
                        }
                    });
                    if (first) {
                        // Only the first load marks the chat read; loading older pages does not.
                        lg_changeToRead();
                    }
                }, throwable -> {
                    swipeRefreshLayout.setRefreshing(false);
                    showToast("获取聊天记录失败");
                }));
    }

    /**
     * 告知服务器本会话已读，并清掉会话列表中的未读数。
     */
    private void lg_changeToRead() {
        addObservable(apiService.lg_changeToRead(READ_URL, sendToken, sendType, sendChildID, receiveToken, receiveType, receiveChildID)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(s -> realm.executeTransaction(r -> {
                    wwMessageModel row = r.where(wwMessageModel.class).equalTo("showToken", receiveToken)
                            .equalTo("showType", receiveType).equalTo("showChild", receiveChildID).findFirst();
                    if (row != null) {
                        row.setNum(0);
                    }
                }), throwable -> {
                }));
    }

    /**
     * Builds an outgoing message from this screen's parties; callers pass 1 for text and 2 for a
     * picture.
     */
    private LgChatModel lg_newModel(int msgType) {
        LgChatModel model = new LgChatModel();
        model.setMsgType(msgType);
        model.setSendToken(sendToken);
        model.setSendType(sendType);
        model.setSendChildID(sendChildID);
        model.setReceiveToken(receiveToken);
        model.setReceiveType(receiveType);
        model.setReceiveChildID(receiveChildID);
        return model;
    }

    /**
     * Stores the message only when the socket accepts it. Otherwise it shows a toast and returns
     * false so the caller can keep its input.
     */
    private boolean lg_send(LgChatModel model) {
        if (LgSocket.getInstance().lg_send(model)) {
            LgSocket.lg_store(model);
            return true;
        }
        showToast("发送失败，请检查网络");
        return false;
    }

    /**
     * 把选中的图片复制到缓存目录后上传，上传成功后以图片消息发出，otherInfo 为按比例缩到 PIC_SIZE 的显示尺寸。
     */
    private void lg_uploadPic(Uri uri) {
        // A timestamped name keeps successive picks from overwriting each other; the copy is
        // deleted once the upload ends, either way.
        File file = new File(getCacheDir(), "im_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KB chunks until read stops returning data.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            showToast("读取图片失败");
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the image header, so the dimensions are read without loading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // A file that cannot be decoded reports -1 for width and height, so both are clamped to 1
        // to keep the division below valid.
        int width = Math.max(options.outWidth, 1), height = Math.max(options.outHeight, 1);
        // The scale is never above 1, so small pictures keep their size. For example, 1440 by 1080
        // gives a scale of 360/1440 = 0.25 and a size of "360*270".
        float scale = Math.min(1f, (float) PIC_SIZE / Math.max(width, height));
        final String size = Math.round(width * scale) + "*" + Math.round(height * scale);

        List<MultipartBody.Part> parts = new ArrayList<>();
        // The copied file goes in the form field file, and the sender token is sent as a separate
        // part.
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
        showDialog("图片发送中...");
        addObservable(apiService.lg_uploadImFile(UPLOAD_URL, parts, MultipartBody.Part.createFormData("token", sendToken))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> {
                    hideLoadingDialog();
                    // The cache copy is removed whether the upload succeeds or fails.
                    file.delete();
                    // The first returned entry is used as the picture url; a failed code or an
                    // empty result sends nothing.
                    if (result.getCode() != 200 || result.getDatas() == null || result.getDatas().isEmpty()) {
                        showToast("图片上传失败");
                        return;
                    }
                    LgChatModel model = lg_newModel(2);
                    model.setUrl(result.getDatas().get(0));
                    model.setOtherInfo(size);
                    // If this send fails, only lg_send's toast appears; the uploaded picture is
                    // not sent again.
                    lg_send(model);
                }, throwable -> {
                    hideLoadingDialog();
                    file.delete();
                    showToast("图片上传失败");
                }));
    }

    /**
     * 表情面板的内容：Unicode 表情符号 U+1F600 至 U+1F64F。
     */
    private static List<String> lg_emojis() {
        // Produces 80 strings. Each code point lies above U+FFFF, so Character.toChars returns a
        // surrogate pair and each string is two chars long.
        List<String> emojis = new ArrayList<>();
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            emojis.add(new String(Character.toChars(cp)));
        }
        // The list is returned read-only.
        return Collections.unmodifiableList(emojis);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before Realm closes, since it calls into the adapter and the
        // views.
        list.removeChangeListener(listener);
        realm.close();
        super.onDestroy();
    }
}
