/*
 * Shows a screen of more games. It sets the window title, loads an ad into the layout's ad view,
 * and points the layout's WebView at a fixed page. Resume and pause are reported to MobclickAgent
 * in pairs.
 */
package com.IxraRex.game.Defense2;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.mobclick.android.MobclickAgent;

public class MoreActivity extends Activity
{
	 public AdFresher _adFresher = new AdFresher();
     
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // 替换你的标题标签
        getWindow().setTitle("More Example Games");
        setContentView(R.layout.more);
        // This runs after setContentView, which AdFresh needs in order to find the ad view.
        _adFresher.AdFresh(this);//广告初始化
        ViewWeb();//定义网页浏览内容
    }
    @Override
	public void onPause()
	  {
		  super.onPause(); 
		  MobclickAgent.onPause(this);
	  } 
    @Override
	  protected void onResume()
	  {
		  super.onResume();
	      MobclickAgent.onResume(this);      //统计时长
	  }
    //网页浏览初始化
    private void ViewWeb()
    {
        WebView web=(WebView)findViewById(R.id.WebView);
        web.loadUrl("http://games.example/");
    }
}
