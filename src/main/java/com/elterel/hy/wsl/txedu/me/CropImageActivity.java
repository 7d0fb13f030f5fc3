/*
 * Lets the user crop and rotate a local image, then uploads the result as a new avatar. initView
 * decodes the image at path, scaled to the screen, and hands it to CropImage together with
 * mHandler, which shows or hides a spinner laid over the layout. Saving crops the image to a file,
 * encodes it, and sends it either inside the caller's student request template or inside a
 * user-photo XML request built here. After a successful upload, a student avatar is refreshed by
 * reloading the student data and a user avatar by logging in again to get the new photo URL. Both
 * paths set RESULT_OK and finish.
 */
package com.elterel.hy.wsl.txedu.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.utils.CropImage;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.FormatJsonImp;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.view.CropImageView;
import com.socks.library.KLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@SuppressLint("HandlerLeak")
public class CropImageActivity extends BaseActivity implements View.OnClickListener{
	private Button mSave;
	private Button mCancel;
	private Button rotateLeft;
	private Button rotateRight;
	private Bitmap mBitmap;
	
	private ProgressBar mProgressBar;
	/**
	 * Message codes that mHandler turns into showing or hiding the spinner.
	 */
	public static final int SHOW_PROGRESS = 2000;
	public static final int REMOVE_PROGRESS = 2001;
	private CropImageView mImageView;
	private CropImage mCrop;
	/**
	 * Source image path; initView replaces it with the "path" extra.
	 */
	private String mPath = "CropImageActivity";
	private String TAG = "";
	
	public int screenWidth = 0;
	public int screenHeight = 0;
	/**
	 * Student request template from the BUNDLE_IMG_TYPE_STUDENT extra. When it is non-empty, the
	 * upload changes a student photo instead of the user's own.
	 */
	private  String parameter = "";
	/**
	 * Id of the student whose cached photo is copied after a student upload.
	 */
	private  String stuId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cropimagephoto);
		
		initView();
		initEvent();
	}
	@Override
	public void initView() {
		setTranslucentColor(ContextCompat.getColor(this, R.color.select_bar_bg));
		// Must run before createBitmap, which uses the screen size as its decode target.
		getWindowWH();
		// With extras present, the student template and id are read along with the path; otherwise
		// only the path is looked up.
		if(getIntent().getExtras()!=null){
			Bundle b = getIntent().getExtras();
			mPath = b.getString("path");
			parameter = b.getString(Constants.BUNDLE_IMG_TYPE_STUDENT);
			stuId = b.getString("stuId");
		}else{
			mPath = getIntent().getStringExtra("path");
		}
		mImageView = (CropImageView) findViewById(R.id.gl_modify_avatar_image);
		mSave = (Button) findViewById(R.id.gl_modify_avatar_save);
		mCancel = (Button) findViewById(R.id.gl_modify_avatar_cancel);
		rotateLeft = (Button) findViewById(R.id.gl_modify_avatar_rotate_left);
		rotateRight = (Button) findViewById(R.id.gl_modify_avatar_rotate_right);
		// A missing or undecodable file shows a toast and calls finish. finish does not end this
		// method, so the spinner is still added below.
		try {
			mBitmap = createBitmap(mPath,screenWidth,screenHeight);
			if (mBitmap == null) {
				showToast(getString(R.string.not_find_img));
				finish();
			} else {
				resetImageView(mBitmap);
			}
		} catch (Exception e) {
			showToast(getString(R.string.not_find_img));
			finish();
		}
		
		addProgressbar();
	}
	@Override
	public void initEvent() {
		mSave.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		rotateLeft.setOnClickListener(this);
		rotateRight.setOnClickListener(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (mBitmap != null) {
			mBitmap = null;
		}
	}

	private void getWindowWH() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * Clears the view's earlier image state, then builds a fresh CropImage bound to this view and
	 * mHandler and gives it the bitmap to crop.
	 */
	private void resetImageView(Bitmap b) {
		mImageView.clear();
		mImageView.setImageBitmap(b);
		mImageView.setImageBitmapResetBase(b, true);
		mCrop = new CropImage(this, mImageView, mHandler);

		mCrop.crop(b);
	}
	/**
	 * Handed to CropImage in resetImageView, so it can send SHOW_PROGRESS and REMOVE_PROGRESS
	 * messages. Created as a field of the activity, so it handles them on the thread that built
	 * the activity.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case SHOW_PROGRESS:
				mProgressBar.setVisibility(View.VISIBLE);

				break;
			case REMOVE_PROGRESS:
				// Drops any SHOW_PROGRESS still queued, so a pending show cannot bring the spinner
				// back after it has been hidden.
				mHandler.removeMessages(SHOW_PROGRESS);
				mProgressBar.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case  R.id.gl_modify_avatar_cancel:
			finish();
			break;
		// The dialog opened here is closed by the later subscribers on failure or when the whole
		// save chain ends. cropAndSave's result is written by saveToLocal, and that file is
		// decoded again for upload.
		case R.id.gl_modify_avatar_save:
			showDialog(getString(R.string.upLoading));
			String path = mCrop.saveToLocal(mCrop.cropAndSave());

			Bitmap bitmap = BitmapFactory.decodeFile(path);
			upLoadPicture(bitmap, path);
			break;
		case R.id.gl_modify_avatar_rotate_left:
			// 270 degrees is used for the left button and 90 for the right one.
			mCrop.startRotate(270.0f);
			break;
		case R.id.gl_modify_avatar_rotate_right:
			mCrop.startRotate(90.0f);
			break;
		default:break;
		}

	}
	/**
	 * Encodes the bitmap with FormatJsonImp.getImageStr and picks the request body. A reply of
	 * exactly "True" counts as success; any other reply dismisses the dialog and shows a failure
	 * toast.
	 */
	private void upLoadPicture(Bitmap bitmap,final  String path) {
		String photo = FormatJsonImp.getImageStr(bitmap);
		final UserInfo user = BellSchApplication.getUserInfo();
		String requestXML;
		//学生头像
		if(!TextUtils.isEmpty(parameter)){
			requestXML = parameter.replace(Constants.WAIT_UDAPTE, photo);
		}else{// 家长 和 老师 头像
			String userType;
			// When getIsTandP returns "True", the type sent is "T"; otherwise it is the user's own
			// type.
			if(BellSchApplication.getUserInfo().getIsTandP().equals("True")){
				userType = "T";
			}else{
				userType = BellSchApplication.getUserInfo().getUserType();
			}
			 // The own-photo request carries the school id, user id, sex, email, an empty pwd
			 // element, the chosen type and the photo string.
			 requestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><t>16</t><sch>" + user.getSchserid()
					+ "</sch><uid>"+user.getUserId()+"</uid><type>1</type><sex>"
					+ user.getUserSex() + "</sex><email>"+user.getUserEmail()+"</email><pwd></pwd><usertype>"
					+ userType+"</usertype><userphoto>"+photo+"</userphoto></channel></rss>";
		}

		addObservable(createWebAppObservable(requestXML).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<String>(this){

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				showToast(getString(R.string.exception_network_connection));
				dialog_load.dismiss();
			}
			@Override
			public void onNext(String s) {
				super.onNext(s);
				if(s.equals("True")){
					showToast("修改头像成功");
					// A non-null parameter leads to reloading the student data; otherwise a new
					// login supplies the new photo URL. The upload dialog stays open during either
					// follow-up call.
					if(parameter!=null){
						getStudent();
					}else{
						login(user.getUserPhoneNum(), user.getUpassword(), path);
					}
				} else{
					dialog_load.dismiss();
					showToast("修改头像失败");
				}
			}
		}));
	}

	/**
	 * Requests student info for the current user and school, then copies the matching student's
	 * photo into CacheData.stuInfo before returning RESULT_OK.
	 */
	private void getStudent() {
		final  UserInfo user = BellSchApplication.getUserInfo();
		 addObservable(createWebAppObservable(ParameterUtil.getStudentInfoStr(user.getUserId(),user.getSchserid())).map(new Func1<String, String>() {
			 @Override
			 public String call(String s) {
				 // A JSONException turns into a null value instead of an error, so onError is
				 // reached only by request failures.
				 try {
					 FormatJson.FormatJasonStudentThrowException(s);
					 return Constants.TRUE;
				 } catch (JSONException e) {
					 return null;
				 }
			 }
		 }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<String>(this) {
			 @Override
			 public void onError(Throwable e) {
				 super.onError(e);
				 dialog_load.dismiss();
				 showToast(getString(R.string.get_student_fail));

			 }

			 @Override
			 public void onNext(String s) {
				 super.onNext(s);
				 // The mapped value is not checked here. The student whose id equals stuId has its
				 // photo copied from the cached list; if several match, the last one wins.
				 for(int i = 0;i<CacheData.stuList.size();i++){
					 if(stuId.equals(CacheData.stuList.get(i).getStuId())){
						 CacheData.stuInfo.setStuPhoto(CacheData.stuList.get(i).getStuPhoto());
					 }
				 }
				 Intent intent = new Intent();
				 setResult(RESULT_OK, intent);

				 dialog_load.dismiss();
				 finish();
 			 }
		 }));
	}

	/**
	 * Logs in again with the stored phone number and password, so the server reply carries the
	 * updated photo name.
	 */
	protected void login(String userPhoneNum, String upassword, final String path) {

		addObservable(apiService.requestByName("UserLogin.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getLoginNewStr(userPhoneNum, upassword)))
				.compose(RxSchedulersHelper.<String>io_main()).subscribe(new DefaultSubscriber<String>(this){
					@Override
					public void stopLoading() {
						dialog_load.dismiss();
					}
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						showToast(getString(R.string.exception_network_connection));
					}

					@Override
					public void onNext(String s) {
						super.onNext(s);
						try {
							if(s!=null){
								JSONObject jsonObject = new JSONObject(s);
								String code = jsonObject.getString("code");
								// Codes "1" and "2" each show a login tip, and only "200" carries
								// a result to parse. Any other code leaves the activity open.
								if (code.equals("1")) {
									showToast(getString(R.string.login_tip_null));
								} else if (code.equals("2")) {
									showToast(getString(R.string.login_tip_error));
								} else if (code.equals("200")) {
									UserInfo  user =	FormatJson.FormatJsonLogin(jsonObject.getString("result"));
									KLog.e("值是多少--》"+user);
									// Only a parsed user that has an id is used. Its photo is
									// saved under "userphoto", turned into a full URL from BaseURL
									// plus getImageUrl, and posted as "event_new_photo". The URL
									// is also returned as the "path" result extra.
									if(user!= null&&user.getUserId()!=null){
										BellSchApplication.getShareUsersp().edit().putString("userphoto",user.getUserPhoto()).apply();
										String url = Constants_api.BaseURL + ImageUtils.getImageUrl(user.getUserPhoto());
										mRxManage.post("event_new_photo",url);
										Intent intent = new Intent();
										intent.putExtra("path", url);
										setResult(RESULT_OK, intent);
										finish();
									}
								}
							}else{
								showToast(getString(R.string.exception_network_connection));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}));
	}

	/**
	 * addContentView puts the spinner on top of the inflated layout, centred. It starts INVISIBLE
	 * until SHOW_PROGRESS arrives.
	 */
	protected void addProgressbar() {
		mProgressBar = new ProgressBar(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		addContentView(mProgressBar, params);
		mProgressBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * Decodes in two passes. The first pass, with inJustDecodeBounds set, reads only the image
	 * size, which picks the sample size for the real decode.
	 */
	public Bitmap createBitmap(String path, int asw, int ash) {
		try{
			BitmapFactory.Options options = new BitmapFactory.Options(); // 创建一个options实例对象
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int srcWidth = options.outWidth;
			int srcHeight = options.outHeight;
			int destWidth = 0;
			int destHeight = 0;
			double ratio = 0.0;
			// If either side is smaller than the screen, the ratio stays 0, so inSampleSize is 1
			// and the image loads at full size. Example: 800x600 on a 1080x1920 screen loads at
			// 800x600.
			if (srcWidth < asw || srcHeight < ash) {
				ratio = 0.0;
				destWidth = srcWidth;
				destHeight = srcHeight;
			} else if (srcWidth > srcHeight) {
				ratio = (double) srcWidth / asw;
				destWidth = asw;
				destHeight = (int) (srcHeight / ratio);
			} else {
				ratio = (double) srcHeight / ash;
				destHeight = ash;
				destWidth = (int) (srcWidth / ratio);
			}
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			// Truncating the ratio and adding 1 keeps the sample size at least 1. outWidth and
			// outHeight are fields the decoder fills in, so they do not set the decoded size.
			newOpts.inSampleSize = (int) ratio + 1;
			newOpts.inJustDecodeBounds = false;
			newOpts.outHeight = destHeight;
			newOpts.outWidth = destWidth;

			return BitmapFactory.decodeFile(path, newOpts);
		}catch(Exception e){
			return null;
		}
	
	}

}
