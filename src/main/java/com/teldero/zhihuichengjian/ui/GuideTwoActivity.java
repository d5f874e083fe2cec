package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.teldero.zhihuichengjian.R;

public class GuideTwoActivity extends BaseActivity{
float x1 = 0;
float x2 = 0;
float y1 = 0;
float y2 = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_guidepage2);
	}
	/**
	 * Same 50 px rule as the first guide page, with vertical moves checked first. A right swipe
	 * returns to the first page; a left swipe ends the guide at the login screen.
	 */
	@Override 
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x1 = event.getX();
			y1 = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			x2 = event.getX();
			y2 = event.getY();
			if (y1 - y2 > 50) {

			} else if (y2 - y1 > 50) {

			} else if (x1 - x2 > 50) {
				Intent intent=new Intent();
				intent.setClass(this, LoginActivity.class);
				GuideTwoActivity.this.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				startActivity(intent);	
				finish();
			} else if (x2 - x1 > 50) {
				Intent intent=new Intent();
				intent.setClass(this, GuideOneActivity.class);
				startActivity(intent);	
				GuideTwoActivity.this.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				finish();
			}
		}
		return super.onTouchEvent(event);
	}
}
