/*
 * Drives the start screen: a splash view covers the layout for 2000 ms, then is removed while the
 * root layout fades in. Six buttons open the test screen, external pages, a recommendation page
 * and a plain-text share. Four icon cells are filled from one IconLoader. The Back key opens a
 * prebuilt exit dialog whose first button ends the activity. Library calls come in start/stop
 * pairs: STApi and icon loading in onResume/onPause, EasyTracker in onStart/onStop.
 */
package net.dalterel.renairyokutest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.sthh.utils.STApi;
import com.tendcloud.tenddata.LYPlatformAnalyticsUtil;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import net.app_c.cloud.sdk.AppCCloud;
import net.app_c.cloud.sdk.AppCCloud.API;

public class MainActivity extends Activity {
	/**
	 * for icon loader
	 */
	private IconLoader<Integer> myIconLoader;
	
	private Resources res;
	
	private Button btn_start,btn_dalterel,btn_recom,btn_share,btn_others,btn_review;
	
	/**
	 * Started with only the PUSH API enabled; the recommendation button later uses its Ad member.
	 */
	private AppCCloud appCCloud;
	
	private WebView web;
	/**
	 * Exit dialog built once in onCreate and reused on every Back press, so its WebView starts
	 * loading at creation, not when the dialog first opens.
	 */
	private Dialog web_d;
	
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//ST
		STApi.onCreate(this);
		//LeadyAnalyst
		LYPlatformAnalyticsUtil.initLy(this);
		
		setContentView(R.layout.activity_main);
		
		// Created on the main thread in onCreate, so the delayed runnable also runs there and may
		// change views.
		handler = new Handler();
		//sleep 2000ms, then remove splash view
        handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
                View splashBg = findViewById(R.id.splash);
                FrameLayout rootLayout = (FrameLayout)findViewById(R.id.frame_layout);
            	AlphaAnimation animation = new AlphaAnimation(0, 1); //AlphaAnimation(float fromAlpha, float toAlpha)
            	animation.setDuration(1000); //アニメーション時間
            	animation.setFillAfter(true); //アニメーション終了後もそのまま
            	// The fade goes from alpha 0 to 1; it is attached to the root before the splash
            	// child is removed, so the remaining layout appears gradually.
            	rootLayout.setAnimation(animation);
            	rootLayout.removeView(splashBg);
               }
		}, 2000);
		
		//btn
		btn_start = (Button)findViewById(R.id.btn_start);
		btn_dalterel = (Button)findViewById(R.id.top_btn_dalterel);
		btn_recom = (Button)findViewById(R.id.top_tab_recom);
		btn_share = (Button)findViewById(R.id.top_tab_share);
		btn_review = (Button)findViewById(R.id.top_tab_review);
		btn_others = (Button)findViewById(R.id.top_tab_others);
		
		res = getResources();
		
		//set the icon cells
		if (myIconLoader == null) {
			// The loader is keyed by the ast_id string resource. All four cells share this one
			// loader, which onResume starts and onPause stops.
			myIconLoader = new IconLoader<Integer>(res.getString(R.string.ast_id), this);
			((IconCell)this.findViewById(R.id.myCell1)).setTitleTextSize(25);
		    ((IconCell)this.findViewById(R.id.myCell1)).addToIconLoader(myIconLoader);
		    ((IconCell)this.findViewById(R.id.myCell2)).setTitleTextSize(25);
		    ((IconCell)this.findViewById(R.id.myCell2)).addToIconLoader(myIconLoader);
		    ((IconCell)this.findViewById(R.id.myCell3)).setTitleTextSize(25);
		    ((IconCell)this.findViewById(R.id.myCell3)).addToIconLoader(myIconLoader);
		    ((IconCell)this.findViewById(R.id.myCell4)).setTitleTextSize(25);
		    ((IconCell)this.findViewById(R.id.myCell4)).addToIconLoader(myIconLoader);
			myIconLoader.setRefreshInterval(30);
		}
		
		appCCloud = new AppCCloud(this).on(API.PUSH).start();
		
		//set webdialog
		web_d = new Dialog(MainActivity.this);
		web_d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		web_d.setContentView(R.layout.web_view);
		web = (WebView)web_d.findViewById(R.id.webview);
		web.loadUrl("http://exit-page.example/");
		
		Button web_d_btn1 = (Button)web_d.findViewById(R.id.web_d_btn1);
		Button web_d_btn2 = (Button)web_d.findViewById(R.id.web_d_btn2);
		
		web_d_btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the dialog and the whole activity.
				web_d.dismiss();
				MainActivity.this.finish();
			}
		});
		web_d_btn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only closes the dialog, leaving the activity running.
				web_d.cancel();
			}
		});
		
		btn_start.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	// Opens the test screen on top of this one; this activity stays in the back stack.
		    	Intent it	 = new Intent(MainActivity.this,TestActivity.class);
		    	startActivity(it);
			}
		});
		
		btn_dalterel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Uri uri = Uri.parse("http://app-maker.example");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
			}
		});
		
		btn_recom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This listener is attached only to btn_recom, so its id is the one case that can
				// match here.
				switch(v.getId()){
				   case R.id.top_tab_recom:
					   appCCloud.Ad.callWebActivity();
					   break;
				}
			}
		});
		
		btn_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();  
                sendIntent.setAction(Intent.ACTION_SEND);  
                sendIntent.setType("text/plain");  
                // Sends the share_link string resource as plain text. The system chooses the
                // receiving app.
                sendIntent.putExtra(Intent.EXTRA_TEXT, res.getString(R.string.share_link));  
                startActivity(sendIntent);  
			}
		});
		
		btn_others.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Uri uri = Uri.parse("http://app-maker.example/app.php");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
			}
		});
		
		btn_review.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// The review address comes from a string resource, unlike the two literal
					// addresses above.
					Uri uri = Uri.parse(res.getString(R.string.review_uri));
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
			}
		});
		
		
	}
	//back button shows the exit dialog
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back shows the exit dialog in place of the default finish, and ret stays false for
			// it. Every other key gets Activity's default handling and returns its result.
			boolean ret = false;
		    switch (keyCode) {
		        case KeyEvent.KEYCODE_BACK:
		            web_d.show();
		            break;
		        default:
		            ret = super.onKeyDown(keyCode, event);
		            break;
		    }
		    return ret;
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}
	@Override
    protected void onResume() {
        super.onResume();
        //ST
        STApi.onResume(this);
        
        // Relies on the loader built in onCreate, which runs before the first onResume. Loading
        // restarts each time the activity returns to the foreground.
        myIconLoader.startLoading();
    }
    @Override
    protected void onPause() {
        super.onPause();
        //ST
        STApi.onPause(this);
        
        // Stops icon loading while the activity is not in front, matching the start in onResume.
        myIconLoader.stopLoading();
    }

    @Override
    public void onStart() {
        // Reports the start to EasyTracker; onStop reports the matching stop.
        super.onStart();
        //GoogleAnalytic
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //GoogleAnalytic
        EasyTracker.getInstance(this).activityStop(this);
    }

}
