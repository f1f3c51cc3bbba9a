/*
 * Presents one Flurry AppCircle offer from BBBFlurry.getOffer with yes and no buttons. onCreate
 * reads the Flurry key, intent and hook from the launching intent's "flurry" array and scales the
 * back button and title margin to the screen. It calls processOffer at once if AppCircle already
 * has ads, or later when onAdsUpdated reports type 202. processOffer fills the title, reward text
 * and icon on the UI thread, or finishes the activity when no offer is available. Yes runs
 * acceptOffer, which sets hashed user cookies and accepts the offer; back and no close the
 * activity.
 */
package com.dradavex.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.AdImage;
import com.flurry.android.AppCircle;
import com.flurry.android.AppCircleCallback;
import com.flurry.android.CallbackEvent;
import com.flurry.android.FlurryAgent;
import com.flurry.android.Offer;

import java.util.HashMap;

public class SingleFlurryActivity extends Activity implements View.OnClickListener, AppCircleCallback {

	private static final String TAG = "SingleFlurryActivity";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    private static String FLURRYKEY;
	private static	String FLURRYINTENT;
	private static	String FLURRYHOOK;
	private Button mBackButton;
	private FrameLayout mFrameLayout;
	private Button mYesButton;
	private Button mNoButton;
	/**
	 * Set by processOffer and null until then; acceptOffer copes with null by setting cookies
	 * without accepting anything.
	 */
	private Offer offer;
	
	private float scaleX;
	private float scaleY;
	
	public static final float  TARGET_WIDTH = 320;
	public static final float  TARGET_HEIGHT = 480;
	
	private AppCircle appCircle = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_offer_view);
        
    	String[] flurry = getIntent().getExtras().getStringArray("flurry");
    	FLURRYKEY = flurry[0];
    	FLURRYINTENT = flurry[1];
    	FLURRYHOOK = flurry[2];		

    	mBackButton = findViewById(R.id.back_button);
    	mBackButton.setOnClickListener(this);

    	mYesButton = findViewById(R.id.button_yes);
    	mYesButton.setOnClickListener(this);
    	
    	mNoButton = findViewById(R.id.button_no);
    	mNoButton.setOnClickListener(this);
    	
    	mFrameLayout = findViewById(R.id.offer_layout);
    	
		Display disp = getWindowManager().getDefaultDisplay();
		int dwidth = disp.getWidth();
		int dheight = disp.getHeight();
    	
		scaleX = dwidth / TARGET_WIDTH;
		scaleY = dheight / TARGET_HEIGHT;
    	
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(mBackButton.getLayoutParams().width * scaleX), (int)(mBackButton.getLayoutParams().height * scaleY));
	    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    
	    mBackButton.setLayoutParams(params);    	
	    
    	TextView titleText = findViewById(R.id.title);
    	RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams)(titleText.getLayoutParams()); 
		// Only the top margin is scaled, by the vertical ratio: 20 px on an 800 px tall display
		// becomes 33.
		mlp.setMargins(mlp.leftMargin, (int)(mlp.topMargin * scaleY), mlp.rightMargin, mlp.bottomMargin);
    	titleText.setLayoutParams(mlp);
    	
    	if (appCircle == null) 
    	{
    		appCircle = FlurryAgent.getAppCircle();
    	}
    	appCircle.setAppCircleCallback(this);
    	
		if (appCircle.hasAds())
		{
			processOffer();
		}
    }

	@Override
	protected void onStart()
	{
	    super.onStart();
	    FlurryAgent.onStartSession(this, FLURRYKEY);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	public void onClick(View v)
	{
		if (v == mBackButton) finish();
		// Each check is independent; one clicked view matches at most one button.
		if (v == mYesButton) acceptOffer(offer);
		if (v == mNoButton) finish();
	}
	
    @Override
    public void onAdsUpdated(CallbackEvent e) {
        if (202 == e.getType()) {
        	processOffer();
        }
    }
    
	@Override
	public void onMarketAppLaunchError(CallbackEvent e)
	{
	}
    
	public void acceptOffer(Offer offer)
	{
		if (appCircle != null)
		{
			appCircle.clearUserCookies();
			int rewardAmount = 1000;
			// A null offer still gets cookies with the 1000 amount and its hash, but nothing is
			// accepted or logged.
			if (offer != null && offer.getPrice() > 0 ) 
				rewardAmount = 2000;

			String strToHash = BBBFlurry.mUuid + ":" + BBBFlurry.mGame + ":" + BBBFlurry.mPlatform + ":" + Integer.toString(rewardAmount) + ":" + SECRET_KEY;
			String hash = BBBFlurry.md5(strToHash);

			appCircle.clearUserCookies();
			appCircle.addUserCookie("userId", BBBFlurry.mUuid);
			appCircle.addUserCookie("gameId", BBBFlurry.mGame);
			appCircle.addUserCookie("pId", BBBFlurry.mPlatform);         
			appCircle.addUserCookie("amount", Integer.toString(rewardAmount));
			appCircle.addUserCookie("hash", hash);          

			if (offer != null) {
				try {
					if (appCircle != null)
					{
						final long offerId = offer.getId(); 
						appCircle.acceptOffer(this, offerId);
						FlurryAgent.logEvent("Accepted Offer", new HashMap<String, String>() {
							{ put("offerId", "" + offerId); }
						} );
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
			} 
		}
	}
	
	private void processOffer()
	{
		if (appCircle != null && appCircle.hasAds()) 
		{
			Log.d(TAG, "Has offers.");

			// The offer comes from BBBFlurry, not from the AppCircle list, so hasAds only gates
			// the lookup.
			offer = BBBFlurry.getOffer();
			if (offer != null)
			{
				Log.d(TAG, "Has offers.");

				// Views are filled in a Runnable posted to the frame layout, so the updates run on
				// the UI thread.
				mFrameLayout.post(new Runnable()
				{
					@Override
					public void run()
					{
						Log.d(TAG, "Has offers.");
						
	        			TextView txt = findViewById(R.id.title);
                    	txt.setText(offer.getName());
	        			
	        			Log.d(TAG, "Has offers.");

	        			int rewardAmount = 1000;      				
	        			if (offer.getPrice() > 0 ) rewardAmount = 2000;  			

	        			Log.d(TAG, "Has offers.");
						
	        			TextView textTxt = findViewById(R.id.text);
	        			textTxt.setText(getString(R.string.offers_text1) + " " + Integer.toString(rewardAmount) + " " + getString(R.string.offers_text2));

	        			Log.d(TAG, "Has offers.");
						
	        			AdImage adimg = offer.getImage();
	        			BitmapFactory.Options options = new BitmapFactory.Options();
	        			options.outHeight = adimg.getHeight();
	        			options.outWidth = adimg.getWidth(); 
	        			options.outMimeType = adimg.getMimeType();
	        			byte[] bMapArray = adimg.getImageData();
	        			Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length, options);

						ImageView img = findViewById(R.id.icon);
	        			img.setImageBitmap(bMap);
	        		
						Log.d(TAG, "Has offers.");
					}
				});
			}
			else
			{
				Log.d(TAG, "No offers were found.");	
				// No offer closes the screen at once, whereas when AppCircle has no ads the
				// activity stays open waiting for onAdsUpdated.
				finish();
			}
		} 
		else 
		{
			Log.d(TAG, "No offers were found.");
		}
	}
	
	
}
