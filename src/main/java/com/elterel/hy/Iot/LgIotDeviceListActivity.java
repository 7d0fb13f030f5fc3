/*
 * Lists smart-space devices, each with an on/off switch. When the screen is opened for one room,
 * it also shows two buttons that set that room's sence. initView reads the extras, sets up the
 * list and calls lg_getData. Each switch change goes through DeviceAdapter's listener to
 * lg_actionCurtain, lg_checkLockPwd or lg_operationDevice, chosen by device type. These calls
 * change the device's status only on success and then refresh its row, so a failed or cancelled
 * action returns the switch to the stored status. Every request is registered through
 * addObservable and its result is handled on the main thread.
 */
package com.elterel.hy.Iot;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.Main.LgIotRoomResult;
import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.recyclerView.SimpleListAdapter;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备列表：extra "room"（LgIotRoomResult.LgIotRoom）给出房间时列出该房间的设备并可一键切换房间场景，
 * 否则（extra "type"，标题取 "name"）列出全校设备。每个设备的开关经 lg_operationDevice 操作；
 * 窗帘经 lgActionCurtrains 开合，门锁开启前先经 lgCheckLockPwd 校验开锁密码。
 */
public class LgIotDeviceListActivity extends BaseActivity {
    public static final String DEVICE_URL = "http://www.roomapi.example/api/device/deviceList";
    public static final String OPERATION_URL = "http://www.roomapi.example/api/device/operation";
    public static final String SENCE_URL = "http://www.roomapi.example/api/device/sence";
    public static final String CURTAIN_URL = "http://www.roomapi.example/api/device/curtain";
    public static final String LOCK_URL = "http://www.roomapi.example/api/device/lock";
    /** 场景：0 全部关闭，1 全部开启 */
    private static final int SENCE_OFF = 0, SENCE_ON = 1;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.senceView)
    LinearLayout senceView;
    @BindView(R.id.senceOnBT)
    Button senceOnBT;
    @BindView(R.id.senceOffBT)
    Button senceOffBT;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null when the screen lists the whole school. The sence buttons are hidden then, so
     * lg_operationSence is only reachable with a room.
     */
    private LgIotRoomResult.LgIotRoom room;
    private DeviceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lgiotdevicelist);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        // Returns null when no room was passed, which selects the whole-school mode.
        room = getIntent().getParcelableExtra("room");
        if (room != null) {
            titleView.setText(room.getRoomName());
            senceView.setVisibility(View.VISIBLE);
            lg_showSence(room.getRoomSence());
        } else {
            String name = getIntent().getStringExtra("name");
            titleView.setText(TextUtils.isEmpty(name) ? "智联空间" : name);
            senceView.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceAdapter();
        recyclerView.setAdapter(adapter);
        // Loaded only after the adapter is attached, so the result always has a list to fill.
        lg_getData();
    }

    @Override
    public void initEvent() {
    }

    @OnClick(R.id.back)
    public void backAction() {
        finish();
    }

    @OnClick(R.id.senceOnBT)
    public void senceOn() {
        lg_operationSence(SENCE_ON);
    }

    @OnClick(R.id.senceOffBT)
    public void senceOff() {
        lg_operationSence(SENCE_OFF);
    }

    private void lg_showSence(int sence) {
        // For 0 or 1 exactly one button is selected. Any other value selects neither.
        senceOnBT.setSelected(sence == SENCE_ON);
        senceOffBT.setSelected(sence == SENCE_OFF);
    }

    private void lg_getData() {
        UserInfo userInfo = BellSchApplication.getUserInfo();
        // The whole-school mode passes an empty room id together with the user's school id.
        addObservable(apiService.lg_getDeviceList(DEVICE_URL, room == null ? "" : room.getRoomID(), userInfo.getSchserid())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> {
                    if (result.getCode() == 200 && result.getDatas() != null) {
                        adapter.setList(result.getDatas());
                    } else {
                        showToast(TextUtils.isEmpty(result.getMsg()) ? "获取设备失败" : result.getMsg());
                    }
                }, throwable -> showToast("获取设备失败")));
    }

    /**
     * 切换房间场景，成功后刷新设备状态并通知房间列表（"lgupdateroomlist"）。
     */
    private void lg_operationSence(int sence) {
        UserInfo userInfo = BellSchApplication.getUserInfo();
        // Both callbacks hide the dialog, so it is closed whether the request succeeds, fails or
        // errors.
        showDialog("操作中...");
        addObservable(apiService.lg_operationSence(SENCE_URL, userInfo.getSchserid(), room.getRoomID(), userInfo.getUserId(), sence)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> {
                    hideLoadingDialog();
                    if (result.getCode() == 200) {
                        // The room object is updated before it is posted, so the room list
                        // receives the new sence. The devices are then reloaded to show their
                        // states after the switch.
                        room.setRoomSence(sence);
                        lg_showSence(sence);
                        mRxManage.post("lgupdateroomlist", room);
                        lg_getData();
                    } else {
                        showToast(TextUtils.isEmpty(result.getMsg()) ? "操作失败" : result.getMsg());
                    }
                }, throwable -> {
                    hideLoadingDialog();
                    showToast("操作失败");
                }));
    }

    /**
     * 开关一个设备；失败时开关回到原状态。
     */
    private void lg_operationDevice(LgIotDeviceList.LgIotDevice device, boolean on, int position) {
        // Example: turning a device on sends the JSON {"switch":1}.
        Map<String, Integer> actions = new HashMap<>();
        actions.put("switch", on ? 1 : 0);
        addObservable(apiService.lg_operationDevice(OPERATION_URL, device.getDeviceID(), gson.toJson(actions))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        device.setStatus(on ? 1 : 0);
                    } else {
                        showToast(TextUtils.isEmpty(result.getMsg()) ? "操作失败" : result.getMsg());
                    }
                    // The switch already shows the user's choice. Rebinding the row from status
                    // keeps that choice on success and reverts the switch on failure.
                    adapter.notifyItemChanged(position);
                }, throwable -> {
                    showToast("操作失败");
                    adapter.notifyItemChanged(position);
                }));
    }

    /**
     * 开合窗帘（属性 open：1 开、0 合）；失败时开关回到原状态。
     */
    private void lg_actionCurtain(LgIotDeviceList.LgIotDevice device, boolean open, int position) {
        Map<String, Integer> attributes = new HashMap<>();
        // Example: opening sends {"open":1} and closing sends {"open":0}.
        attributes.put("open", open ? 1 : 0);
        // This endpoint returns the body as a raw string, which is parsed below.
        addObservable(apiService.lgActionCurtrains(CURTAIN_URL, "curtain", BellSchApplication.getUserInfo().getSocketToken(),
                device.getDeviceID(), device.getRoomID(), gson.toJson(attributes))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(s -> {
                    // An exception thrown while parsing inside this callback is routed by RxJava
                    // to the error callback, which reverts the switch.
                    LgOperationResult result = gson.fromJson(s, LgOperationResult.class);
                    if (result.getCode() == 200) {
                        device.setStatus(open ? 1 : 0);
                    } else {
                        showToast(TextUtils.isEmpty(result.getMsg()) ? "操作失败" : result.getMsg());
                    }
                    adapter.notifyItemChanged(position);
                }, throwable -> {
                    showToast("操作失败");
                    adapter.notifyItemChanged(position);
                }));
    }

    /**
     * 开锁前输入开锁密码，经 lgCheckLockPwd 校验通过后再开；取消或密码不对时开关回到原状态。
     */
    private void lg_checkLockPwd(LgIotDeviceList.LgIotDevice device, int position) {
        // The password input type hides the typed characters.
        EditText editText = new EditText(this);
        // A view id lets the framework save and restore the typed text with the dialog's state.
        editText.setId(R.id.edt);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setHint("开锁密码");
        // A back press, an outside touch, Cancel, a wrong password or a failed request each
        // refresh the row, so the switch falls back to the stored off state. Only a password the
        // server accepts, trimmed before sending, goes on to lg_operationDevice with on set to
        // true.
        new AlertDialog.Builder(this).setTitle(device.getDeviceName()).setView(editText)
                .setOnCancelListener(dialog -> adapter.notifyItemChanged(position))
                .setNegativeButton("取消", (dialog, which) -> adapter.notifyItemChanged(position))
                .setPositiveButton("确定", (dialog, which) -> addObservable(apiService.lgCheckLockPwd(LOCK_URL, "checkLockPwd",
                        BellSchApplication.getUserInfo().getUserId(), editText.getText().toString().trim())
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(user -> {
                            if (user.getCode() == 200) {
                                // The lock then opens through the same call as other devices,
                                // which updates its status and row.
                                lg_operationDevice(device, true, position);
                            } else {
                                showToast(TextUtils.isEmpty(user.getMsg()) ? "密码错误" : user.getMsg());
                                adapter.notifyItemChanged(position);
                            }
                        }, throwable -> {
                            showToast("操作失败");
                            adapter.notifyItemChanged(position);
                        }))).show();
    }

    /**
     * Rows use the adapter_lg_iotdevice layout. This class only creates holders and binds one
     * device to each row.
     */
    class DeviceAdapter extends SimpleListAdapter<LgIotDeviceList.LgIotDevice, DeviceAdapter.DeviceViewHolder> {
        DeviceAdapter() {
            super(R.layout.adapter_lg_iotdevice);
        }

        @Override
        protected DeviceViewHolder createHolder(View itemView) {
            return new DeviceViewHolder(itemView);
        }

        @Override
        protected void bind(DeviceViewHolder holder, LgIotDeviceList.LgIotDevice device) {
            holder.nameView.setText(device.getDeviceName());
            holder.stateView.setText(device.getStatus() == 1 ? "已开启" : "已关闭");
            // 先去掉监听再设置状态，避免回收的行触发操作
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(device.getStatus() == 1);
            holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Curtains go through their own endpoint in both directions.
                if ("curtain".equals(device.getDeviceType())) {
                    // getAdapterPosition is read when the switch is toggled, so the refreshed row
                    // matches the holder's current place in the list.
                    lg_actionCurtain(device, isChecked, holder.getAdapterPosition());
                } else if ("lock".equals(device.getDeviceType()) && isChecked) {
                    lg_checkLockPwd(device, holder.getAdapterPosition());
                } else {
                    lg_operationDevice(device, isChecked, holder.getAdapterPosition());
                }
            });
        }

        class DeviceViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.nameView)
            TextView nameView;
            @BindView(R.id.stateView)
            TextView stateView;
            @BindView(R.id.switchView)
            Switch switchView;

            DeviceViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills these fields through the matching _ViewBinding class for
                // the holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
