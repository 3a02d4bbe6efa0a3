/*
 * Lets the user set a login password, in a mode chosen by the "type" intent extra. Type 3 resets
 * the password through findpwd_url using the phone and regCode extras, then logs in with the new
 * password to store a token. Every other type sends both fields to set_pwd. Both paths end in
 * getUserInfo, which saves the user, marks the user as logged in, closes LoginActivity and this
 * screen. A TextWatcher on both fields keeps commit disabled while either is empty.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class SetPwdActivity extends BaseActivity {

	@BindView(R.id.pwd1)
	public EditText pwd1;
	@BindView(R.id.pwd2)
	public EditText pwd2;
	@BindView(R.id.commit)
	public TextView commit;
	@BindView(R.id.title)
	public TextView title;
	@BindView(R.id.message)
	public TextView message;
	@BindView(R.id.back)
	public ImageView back;
	@BindView(R.id.pass)
	public TextView pass;
	/**
	 * Both values are read from the intent and used only by the type 3 reset and the login that
	 * follows it.
	 */
	private String phone,regCode;

	@Override
	public int getContentView() {
		return R.layout.activity_set_pwd;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {

		Intent intent = getIntent();
		// Defaults to 2 when the extra is absent, which gives the first-password layout with back
		// visible.
		final int type = intent.getIntExtra("type", 2);
		phone = intent.getStringExtra("phone");
		regCode = intent.getStringExtra("regCode");
		// Type 1 hides back and shows pass. INVISIBLE keeps the hidden view's layout space, so the
		// title bar does not shift between modes.
		if(type==1){
			title.setText("设置登录密码");
			back.setVisibility(View.INVISIBLE);
			pass.setVisibility(View.VISIBLE);
		}else if(type==2){
			title.setText("设置登录密码");
			back.setVisibility(View.VISIBLE);
			pass.setVisibility(View.INVISIBLE);
		}else{
			title.setText("设置新密码");
			back.setVisibility(View.VISIBLE);
			pass.setVisibility(View.INVISIBLE);
		}
		// Each field gets its own watcher instance, but each checks both fields, so typing in
		// either updates commit.
		pwd1.addTextChangedListener(new mTextWatcher());
		pwd2.addTextChangedListener(new mTextWatcher());
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A mismatch only shows the message and sends nothing. The check is exact string
				// equality, so "abc" and "abc " differ.
				if(!pwd1.getText().toString().equals(pwd2.getText().toString())){
					message.setVisibility(View.VISIBLE);
				}else{
					message.setVisibility(View.INVISIBLE);
					// Type 3 sends a single password because the fields already matched. Other
					// types send both values.
					if(type==3) updatePwd(pwd1.getText().toString());
					else setPwd(pwd1.getText().toString(), pwd2.getText().toString());
				}

			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Back closes the screen without setting a password.
				SetPwdActivity.this.finish();
			}
		});

		pass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Pass also just finishes, leaving no password set.
				SetPwdActivity.this.finish();
			}
		});
	}

	@Override
	public void initListener() {

	}

	/**
	 * Enables commit only when both fields are non-empty, and changes its color and background to
	 * match.
	 */
	class mTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {

			if (pwd1.getText().toString().isEmpty() || pwd2.getText().toString().isEmpty()) {
				// The 0x99 alpha is 153 of 255, about 60% opacity, which gives a dimmed white
				// while disabled.
				commit.setTextColor(Color.parseColor("#99FFFFFF"));
				commit.setEnabled(false);
				commit.setBackgroundResource(R.drawable.bg_deepgray2_28);
			} else {
				commit.setTextColor(Color.parseColor("#FFFFFF"));
				commit.setEnabled(true);
				commit.setBackgroundResource(R.drawable.bg_gold_28);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

	}
	/**
	 * Posts the reset with password and confirmPassword set to the same value. The parameter is
	 * final so the callback can reuse it to log in.
	 */
	private void updatePwd(final String password){
		Map map = new HashMap<>();
		map.put("mobile",phone);
		map.put("regCode",regCode);
		map.put("password",password);
		map.put("confirmPassword",password);

		HttpHelper.getHttpHelper().doPost(Connects.findpwd_url, map, new CallBack() {
			@Override
			public void success(int errcode, String result) {
				// After a successful reset, logs in with the new password instead of going
				// straight to getUserInfo.
				login(password);
			}

			@Override
			public void failure(int errcode, final String message) {
				// The failure message is shown on the main thread through runOnUiThread.
				SetPwdActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(SetPwdActivity.this,message,Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
	//设置密码
	private void setPwd(String psw1, String psw2) {
		// Sends only the two password fields, with no phone or code. On success, goes directly to
		// getUserInfo without a login step.
		Map map = new  HashMap();
		map.put("password", psw1);
		map.put("repassword", psw2);

		HttpHelper.getHttpHelper().doPost(Connects.set_pwd, map, new CallBack() {
			@Override
			public void success(int errcode, String result) {
				getUserInfo("APP");
			}

			@Override
			public void failure(int errcode, final String message) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(SetPwdActivity.this,message,Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	//登录
	private void login(String password){
		// Logs in with the stored phone and the new password. On success, stores the returned
		// token and then fetches the user.
		Map map = new HashMap<>();
		map.put("mobile", phone);
		map.put("password", password);
		map.put("src","mobile");
		map.put("systemType", 2);
		HttpHelper.getHttpHelper().doPost(Connects.new_login_url, map, new CallBack() {
			@Override
			public void success(int errcode, final String result) {
				// Strips every double quote from the body, so a response of "abc" in quotes
				// becomes abc. The token is saved before getUserInfo is called.
				String token = result.replace("\"", "");
				PreferencesUtils.setStringPreferences(SetPwdActivity.this, "token", token);
				getUserInfo("APP");
			}

			@Override
			public void failure(int errcode, final String message) {
				showToastUiShort(SetPwdActivity.this, message);
			}
		});
	}
	//信息
	private void getUserInfo(String type){
		// Fetches the profile with type "APP". Only a response that parses into a User completes
		// the flow.
		Map<String, Object> map = new HashMap<>();
		map.put("type", type);
		HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
			@Override
			public void success(int errcode, String result) {
				User instanceByJson = (User) DataFactory.getInstanceByJson(User.class,result);
				// A null parse result counts as failure: nothing is stored and the screen stays
				// open.
				if(instanceByJson!=null){
					PreferencesUtils.putBean(SetPwdActivity.this,"user_info",instanceByJson);
					PreferencesUtils.setBooleanPreferences(SetPwdActivity.this,"is_login",true);
					showToastUiShort(SetPwdActivity.this,"设置成功");
					// Result code 1 is set before finish so the caller receives it.
					setResult(1);
					// Also finishes any LoginActivity tracked by AppManager, so back does not land
					// on the login screen afterwards.
					AppManager.getInstance().finishActivity(LoginActivity.class);
					finish();
				}else{
					showToastUiShort(SetPwdActivity.this,"设置失败");
				}
			}

			@Override
			public void failure(int errcode, String message) {
				// Network or server failures only show the message and leave the screen open for
				// another try.
				showToastUiShort(SetPwdActivity.this, message);
			}
		});
	}
}
