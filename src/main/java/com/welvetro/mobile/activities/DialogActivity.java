/*
 * Displays a notification-style dialog whose content comes from a JSON string in the "DATA" extra.
 * onCreate reads that string, Init binds the views and applies the dialog style from the
 * application globals, and setData fills the title, message and image according to the JSON "type"
 * and wires the OK button. The back button is routed to the OK button's click, so both leave the
 * screen the same way: to the login flow for a logout message, otherwise by finishing.
 */
package com.welvetro.mobile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.model.style.StyleDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoader;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

public class DialogActivity extends MasterActivity {
    private Bundle bundle;
    private String jsonResponse;
    private TextView dialogTitle,dialogMessage;
    private ImageView dialogImage;
    private Button dialogOK;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notification);
        // Without extras, jsonResponse stays null and the dialog shows its layout defaults with a
        // working OK button.
        bundle=getIntent().getExtras();
        if(bundle!=null)
        jsonResponse=bundle.getString("DATA");
        Init();
        setData();
        // Registered after setData, so dialogOK already has its listener when back is pressed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialogOK.performClick();
            }
        };
        OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
        dispatcher.addCallback(callback);
    }
    private void Init(){
        dialogTitle=(TextView)findViewById(R.id.dialogTitle);
        dialogMessage=(TextView)findViewById(R.id.dialogMessage);
        dialogImage=(ImageView)findViewById(R.id.dialogImage);
        dialogOK=(Button)findViewById(R.id.dialogOK);

        StyleDialog styleDialog = MyApplication.I.getGlobals().getStyleDialog();
        setDialogBackground(styleDialog, (CardView)findViewById(R.id.cardView), (ImageView) findViewById(R.id.layDialogImgTexture));
        setDialogTextFont(styleDialog, dialogMessage);
        setDialogHeaderTextFont(styleDialog, dialogTitle);
        setDialogButtonStyle(styleDialog, dialogOK);
    }
    private void setData(){
        if(jsonResponse!=null){
            try {
                // Only this constructor can throw a JSONException here, so malformed JSON leaves
                // both texts unset.
                JSONObject jsonObject=new JSONObject(jsonResponse);
                // optString returns an empty string for a missing key, so an absent "type" matches
                // none of the type branches and only the logout check can apply.
                String type=jsonObject.optString("type");
                String title=jsonObject.optString("title");
                String message=jsonObject.optString("body");
                String imageUrl="";
                dialogTitle.setText(title);
                dialogMessage.setText(message);
                // "1" and "textonly" need an exact, case-insensitive match. The image types below
                // use contains, so a type such as "imageonly_banner" also matches.
                if (type.equalsIgnoreCase("1"))
                {
                    dialogTitle.setVisibility(View.VISIBLE);
                    dialogMessage.setVisibility(View.VISIBLE);
                }
                else if (type.equalsIgnoreCase("textonly"))
                {
                    dialogTitle.setVisibility(View.VISIBLE);
                    dialogMessage.setVisibility(View.VISIBLE);
                }else if(type.contains("imageonly")){
                    imageUrl=jsonObject.optString("imageurl");
                    ImageLoader.loadImage(getApplicationContext(),imageUrl,null,null,dialogImage);
                    dialogMessage.setVisibility(View.GONE);
                    dialogImage.setVisibility(View.VISIBLE);
                }else if(type.contains("imageandtext")){
                    imageUrl=jsonObject.optString("imageurl");
                    ImageLoader.loadImage(getApplicationContext(),imageUrl,null,null,dialogImage);
                    dialogMessage.setVisibility(View.VISIBLE);
                    dialogImage.setVisibility(View.VISIBLE);
                }else if (message.equalsIgnoreCase("You have been logged out by another device on your account")
                        || title.equalsIgnoreCase("Logout_User")
                ){
                    dialogTitle.setVisibility(View.GONE);
                    dialogImage.setVisibility(View.GONE);
                    dialogMessage.setVisibility(View.VISIBLE);
                    dialogMessage.setText(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision comes from the displayed text, not the type: a "textonly" payload
                // titled "Logout_User" still sends the user to login.
                if(dialogMessage.getText().toString().contains("You have been logged out by another device on your account")
                        || dialogTitle.getText().toString().equalsIgnoreCase("Logout_User")){
                    moveToLogin();
                }else{
                    finish();
                }
            }
        });
    }
}
