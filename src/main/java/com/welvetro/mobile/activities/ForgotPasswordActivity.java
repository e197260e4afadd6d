/*
 * Presents a forgot-password form with a username field and a submit button, styled from the
 * application's style model. onCreate binds the views, makes the toolbar the action bar, wires the
 * buttons and then applies the style. setStyle must follow Init because it reads edtUsername and
 * btnForgotPassword. The submit button only opens LoginActivity and the back button finishes the
 * screen; the username text is not read here. The username field's border is redrawn from the
 * global button style on every focus change.
 */
package com.welvetro.mobile.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleButtons;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleLogin;
import com.welvetro.mobile.model.style.StyleModel;

public class ForgotPasswordActivity extends MasterActivity
{
	private EditText edtUsername;
	private Button btnForgotPassword;
	private Toolbar mToolbar;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_pwd);
		Init();
		configureToolbar();
		setData();
		setStyle();
	}
	private void Init(){
		mToolbar=(Toolbar)findViewById(R.id.toolbar);
		edtUsername=(EditText)findViewById(R.id.edtUsername);
		btnForgotPassword =(Button)findViewById(R.id.btnForgotPassword);
	}
	private void configureToolbar() {
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

	}
	/**
	 * Submit starts LoginActivity on top of this screen without finishing it, so back returns
	 * here.
	 */
	private void setData(){

		btnForgotPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ForgotPasswordActivity.this,LoginActivity.class));
			}
		});
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setStyle() {
		// With no style model, nothing is styled, including the toolbar.
		if (MyApplication.I != null)
		{
			setToolbarStyle(findViewById(R.id.toolbarContainer));
			StyleModel model = MyApplication.I;
			try {
				if(model.getLogin()!=null){
					StyleLogin styleLogin=model.getLogin();
					if (styleLogin!= null) {

						String backgroundColor = checkStringIsNull(styleLogin.getBackgroundColor());
						if (backgroundColor.length() > 0)
							edtUsername.setBackgroundColor(Color.parseColor(backgroundColor));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				setNormalButtonStyle(btnForgotPassword);
				StyleGlobal globals = model.getGlobals();
				if(globals!=null){
					final StyleButtons styleButtons=globals.getButtons();
					if (styleButtons != null) {
						if (styleButtons.getBorderWidth().length() > 0) {
							// The width is the first space-separated token with "px" removed: "2px
							// solid" becomes "2", which gives a 2-pixel stroke. A non-integer such
							// as "1.5px" makes parseInt throw. The outer catch logs that failure,
							// and the focus listener and body background are then skipped.
							String bWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
							GradientDrawable dDrawable = new GradientDrawable();
							dDrawable.setShape(GradientDrawable.RECTANGLE);

							String backgroundColor = checkStringIsNull(styleButtons.getBorderColor());
							if (backgroundColor.length() > 0)
								dDrawable.setStroke(Integer.parseInt(bWidth), Color.parseColor(backgroundColor));


							// This replaces the login background color set above whenever a border
							// width is configured, because setBackground swaps the whole drawable.
							edtUsername.setBackground(dDrawable);
						}
						// Focused, the field is filled with the button background color and
						// outlined in the focus border color. Unfocused, it has no fill and is
						// outlined in the normal border color. When no border width is set,
						// neither event changes the field.
						edtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener()
						{
							@Override
							public void onFocusChange(View v, boolean hasFocus)
							{


								if (hasFocus)
								{
									if (styleButtons.getBorderWidth().length() > 0)
									{
										String bWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
										GradientDrawable dDrawable = new GradientDrawable();
										String backgroundColor = checkStringIsNull(styleButtons.getBackgroundColor());
										if (backgroundColor.length() > 0)
											dDrawable.setColor(Color.parseColor(backgroundColor));
										dDrawable.setShape(GradientDrawable.RECTANGLE);
										String focusbordercolor = checkStringIsNull(styleButtons.getFocusBorderColor());
										if (focusbordercolor.length() > 0)
											dDrawable.setStroke(Integer.parseInt(bWidth), Color.parseColor(focusbordercolor));


										edtUsername.setBackground(dDrawable);

									}
								}
								else
								{
									if (styleButtons.getBorderWidth().length() > 0)
									{
										String bWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
										GradientDrawable dDrawable = new GradientDrawable();
										dDrawable.setShape(GradientDrawable.RECTANGLE);
										String focusbordercolor = checkStringIsNull(styleButtons.getBorderColor());
										if (focusbordercolor.length() > 0)
											dDrawable.setStroke(Integer.parseInt(bWidth), Color.parseColor(focusbordercolor));


										edtUsername.setBackground(dDrawable);
									}
								}
							}

						});
					}
					// A null or unparsable color throws here and is logged by the catch below,
					// leaving the container's layout background.
					StyleBody styleBody=globals.getBody();
					if(styleBody!=null){
						findViewById(R.id.container).setBackgroundColor(Color.parseColor(styleBody.getBackgroundColor()));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
