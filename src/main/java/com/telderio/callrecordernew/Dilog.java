package com.telderio.callrecordernew;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.telderio.callrecorder.R;

import java.io.File;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
public class Dilog extends Activity{
	private Button cancel_btn,save_btn;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		// Ignores outside touches so one of the two buttons decides the file's fate.
		setFinishOnTouchOutside(false);
		setContentView(R.layout.confurm_save_recording_file_dilog);
		getWindow().setFeatureDrawableResource(
                Window.FEATURE_LEFT_ICON, R.drawable.apps_logo);
		 getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		 getWindow().setTitleColor(Color.BLACK);
		save_btn=findViewById(R.id.save_btn_savefile_dilog);
		cancel_btn=findViewById(R.id.cencel_btn_savefile_dilog);
		
		save_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Toast.makeText(Dilog.this, R.string.after_call_dicnt_save_msg, 3000).show();
			    finish();
				
			}
		});
		
		// Cancel deletes the recording named by the "num" and "time" extras; save keeps the file
		// and only closes.
		cancel_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
	      String filename = getFilename(getIntent().getStringExtra("num"),getIntent().getStringExtra("time"));
          File file = new File(filename);
          boolean delete = file.delete();
          // Toasts only when the delete succeeded; a missing file closes silently.
          if(delete)
          {
          	Toast.makeText(Dilog.this,R.string.after_call_dicnt_msg , Toast.LENGTH_LONG).show();
          }
				finish();	
			}
		});
		
	}
	
	public static String getFilename(String num, String time){
		String filepath = Environment.getExternalStorageDirectory().getPath();
		File file = new File(filepath,"/Android/data/Audio Rec");
		if(!file.exists()){
			file.mkdirs();
		}

		// Builds <time>_<num>.mp3 in the Audio Rec folder, the same shape Mp3_Player splits on "_"
		// and ".".
		return (file.getAbsolutePath() + "/" + time+"_"+num + ".mp3");
	}
	
}
