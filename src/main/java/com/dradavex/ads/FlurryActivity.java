/*
 * Shows a list of Flurry AppCircle offers plus one fixed extra row, and lets the user accept a
 * Flurry offer. onCreate reads the Flurry key, intent and hook from the launching intent's
 * "flurry" string array, which must hold at least three entries. It then scales the back button to
 * the screen and builds the list at once if AppCircle has ads, or later when onAdsUpdated reports
 * type 202. processOffers turns the offers into a parallel BBBOffer array, which OfferAdapter
 * draws and onListItemClick maps back to an Offer by index. Accepting an offer first attaches user
 * cookies plus a BBBFlurry.md5 hash of those fields.
 */
package com.dradavex.ads;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.AdImage;
import com.flurry.android.AppCircle;
import com.flurry.android.AppCircleCallback;
import com.flurry.android.CallbackEvent;
import com.flurry.android.FlurryAgent;
import com.flurry.android.Offer;

import java.util.HashMap;
import java.util.List;

public class FlurryActivity extends ListActivity implements View.OnClickListener, AppCircleCallback {

	private static final String TAG = "FlurryActivity";
	private static final String SECRET_KEY = "YOUR_SECRET_KEY";
	/**
	 * Static, so each new instance overwrites them in onCreate; FLURRYKEY is read in onStart,
	 * which the lifecycle runs after onCreate.
	 */
	private static	String FLURRYKEY;
	private static	String FLURRYINTENT;
	private static	String FLURRYHOOK;
	
	private OfferAdapter adapter;
	/**
	 * Fetched once per activity instance; later processOffers calls reuse this same list even
	 * after AppCircle updates.
	 */
	private List<Offer> offers;	
	private AppCircle appCircle = null;
	private ListView mList;
	private Button mBackButton;
	private Button mSwapButton;
	/**
	 * Ratio of the display to the 320x480 target, e.g. a 480x800 display gives scaleX 1.5 and
	 * scaleY about 1.67.
	 */
	private float scaleX;
	private float scaleY;	
	
	static class OfferHolder
	{
		ImageView imgIcon;
		TextView txtTitle;
		TextView txtText;
	}

	/**
	 * One list row: type chooses how the row is drawn and what a click does, and for "flurry" rows
	 * index points into offers.
	 */
	static class BBBOffer
	{
		int index;
		String type;
		String name;
		String text;
	}
	
	public static final float  TARGET_WIDTH = 320;
	public static final float  TARGET_HEIGHT = 480;
	
	/**
	 * Holds offers.size() + 1 rows, the last being the "radium" row; null until the Runnable
	 * posted by processOffers runs.
	 */
	private BBBOffer[] offer_data = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offers_view);

    	String[] flurry = getIntent().getExtras().getStringArray("flurry");
    	FLURRYKEY = flurry[0];
    	FLURRYINTENT = flurry[1];
    	FLURRYHOOK = flurry[2];		

    	Log.d(TAG, " onCreate ");
    	
    	mBackButton = findViewById(R.id.back_button);
    	mBackButton.setOnClickListener(this);
    	
		Display disp = getWindowManager().getDefaultDisplay();
		int dwidth = disp.getWidth();
		int dheight = disp.getHeight();
    	
		scaleX = dwidth / TARGET_WIDTH;
		scaleY = dheight / TARGET_HEIGHT; 
		
		// The button keeps its layout size scaled per axis: 100x40 on a 480x800 display becomes
		// 150x66, since 66.67 is truncated by the int cast.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(mBackButton.getLayoutParams().width * scaleX), (int)(mBackButton.getLayoutParams().height * scaleY));
	    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    
	    mBackButton.setLayoutParams(params);    	
    	
    	/// the swap button is kept hidden
    	mSwapButton = findViewById(R.id.swap_button);
    	
    	Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/SF_Comic_Script_Extended.ttf");
    	
    	mSwapButton.setVisibility(View.INVISIBLE);

    	TextView txt = findViewById(R.id.main_title);
    	txt.setTypeface(titleFont);		
    	txt.setText(getString(R.string.earn_flames));
    	
    	appCircle = FlurryAgent.getAppCircle();
    	appCircle.setAppCircleCallback(this);
    	
		if (appCircle.hasAds())
		{
			processOffers();
		}
    }

	@Override
	protected void onStart()
	{
	    super.onStart();
	    Log.d(TAG, " onStart ");
	    FlurryAgent.onStartSession(this, FLURRYKEY);
	}
	
	@Override
	protected void onStop()
	{
		Log.d(TAG, " onStop ");
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	public void onClick(View v)
	{
		if (v == mBackButton)
		{
			Log.d(TAG, " onClick  mBackButton");
			finish();
		}
	}
	
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		Log.d(TAG, "clicked item " + position);
		// position matches the offer_data index because the adapter is built directly from that
		// array; clicking the "radium" row has no effect.
		BBBOffer row = offer_data[position];
		if (row.type.compareTo("flurry") == 0)
		{
			acceptOffer(offers.get(row.index));
		}
		else if (row.type.compareTo("radium") == 0)
		{
		}
	}

	
    @Override
    public void onAdsUpdated(CallbackEvent e) {
        // Only type 202 rebuilds the list; every other event type is ignored.
        if (202 == e.getType()) {
        	processOffers();
        }
    }
    
	@Override
	public void onMarketAppLaunchError(CallbackEvent e)
	{
	}
    
	public void acceptOffer(Offer offer)
	{
		Log.d(TAG, " acceptOffer");
		appCircle.clearUserCookies();
	    // An offer with a price above zero rewards 2000 and any other offer 1000, the same rule
	    // processOffers uses for the row text.
	    int rewardAmount = 1000;
	    if (offer.getPrice() > 0 ) 
	      rewardAmount = 2000;

		// Colon-joined fields passed to BBBFlurry.md5; the amount inside is the same value sent
		// below in the "amount" cookie.
		String strToHash = BBBFlurry.mUuid + ":" + BBBFlurry.mGame + ":" + BBBFlurry.mPlatform + ":" + Integer.toString(rewardAmount) + ":" + SECRET_KEY;
		String hash = BBBFlurry.md5(strToHash);
		
		appCircle.clearUserCookies();
	    appCircle.addUserCookie("userId", BBBFlurry.mUuid);
	    appCircle.addUserCookie("gameId", BBBFlurry.mGame);
	    appCircle.addUserCookie("pId", BBBFlurry.mPlatform);         
	    appCircle.addUserCookie("amount", Integer.toString(rewardAmount));
	    appCircle.addUserCookie("hash", hash);	    
	    
		// Any Throwable from accepting or logging is printed and swallowed, so the activity stays
		// open.
		try {
			final long offerId = offer.getId(); 
			appCircle.acceptOffer(this, offerId);
			FlurryAgent.logEvent("Accepted Offer", new HashMap<String, String>() {
					{ put("offerId", "" + offerId);	}
			} );
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	private void processOffers()
	{
		Log.d(TAG, " processOffers");
		// Checked again because onAdsUpdated calls this too, not just onCreate after its own
		// hasAds check.
		if (appCircle.hasAds()) 
		{
			if (offers == null)
			{
				offers = appCircle.getAllOffers(FLURRYHOOK);
			}
			
			Log.d(TAG, "Got offers: " + offers.size());
			
			// Building is posted to the list view so the array and adapter are set on the UI
			// thread; no row can be clicked before it runs because no adapter exists yet.
			getListView().post(new Runnable()
			{
                @Override
                public void run()
                {
                	// One slot per offer plus one: with 3 offers, indices 0 to 2 become flurry
                	// rows and index 3 the radium row.
                	offer_data = new BBBOffer[offers.size() + 1];
                	
                	for (int i = 0; i < offers.size() + 1; i++)
                	{
                		offer_data[i]= new BBBOffer();
                	}
            		
                	//// SETUP FLURRY OFFERS
                	Log.d(TAG, "start flurry offers.");
        			for (int i = 0; i < offers.size(); i++) {
        				int rewardAmount = 1000;      				
        				if (offers.get(i).getPrice() > 0 ) rewardAmount = 2000;  				
         				offer_data[i].type = "flurry";
        				offer_data[i].index = i;
        				offer_data[i].name = offers.get(i).getName();
        				offer_data[i].text = getString(R.string.offers_text1) + " " + Integer.toString(rewardAmount) + " " + getString(R.string.offers_text2);
        			}
        			Log.d(TAG, "end flurry offers.");
        			
        			//// SETUP RADIUM OFFER
        			Log.d(TAG, "start radium offer");
        			offer_data[offers.size()].type = "radium";
        			offer_data[offers.size()].index = 0;
        			offer_data[offers.size()].name = getString(R.string.more_offers);
        			offer_data[offers.size()].text = " ";
        			Log.d(TAG, "end radium offer");
        			
        			adapter = new OfferAdapter(FlurryActivity.this, R.layout.offer_list_item, offer_data);

        			setListAdapter(adapter);
        			
                	mList = getListView();
                	mList.setPadding((int)(mList.getPaddingLeft() * scaleX), mList.getPaddingTop(), (int)(mList.getPaddingRight() * scaleX), mList.getPaddingBottom());
                }
			});
		} 
		else 
		{
			Log.d(TAG, "No offers were found.");
		}
	}
	
    /**
     * Inner class so getView can read the activity's offers list to fetch each flurry row's image.
     */
    public class OfferAdapter extends ArrayAdapter<BBBOffer> {
        Context context; 
        int layoutResourceId;    
        BBBOffer[] data = null;
        
        public OfferAdapter(Context context, int layoutResourceId, BBBOffer[] data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	
        	Log.d(TAG, "start getView");
        	
            View row = convertView;
            OfferHolder holder = null;
            
            // A recycled row brings its OfferHolder through setTag, so findViewById runs only when
            // a row is first inflated.
            if(row == null)
            {
                LayoutInflater inflater = ((Activity)context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                
                holder = new OfferHolder();
                holder.imgIcon = row.findViewById(R.id.icon);
                holder.txtTitle = row.findViewById(R.id.title);
                holder.txtText= row.findViewById(R.id.text);
                
                row.setTag(holder);
            }
            else
            {
                holder = (OfferHolder)row.getTag();
            }
            
            Log.d(TAG, "get BBBOffer");
            
            BBBOffer data_row = data[position];
            holder.txtTitle.setText(data_row.name);
            holder.txtText.setText(data_row.text);
            
            Log.d(TAG, "get image");
            if (data_row.type.compareTo("flurry") == 0)
            {
            	Log.d(TAG, "flurry image");
            	// The offer's image bytes are decoded into a new bitmap each time the row is
            	// bound.
            	AdImage adimg = offers.get(data_row.index).getImage();
            	BitmapFactory.Options options = new BitmapFactory.Options();
            	options.outHeight = adimg.getHeight();
            	options.outWidth = adimg.getWidth(); 
            	options.outMimeType = adimg.getMimeType();
            	byte[] bMapArray = adimg.getImageData();
            	Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length, options);

            	holder.imgIcon.setImageBitmap(bMap);
            }
            else if (data_row.type.compareTo("radium") == 0)
            {
            	Log.d(TAG, "radium image");
            	holder.imgIcon.setImageResource(R.drawable.offer_icon2);
            }
            Log.d(TAG, "end getView");
            return row;
        }

    }
    
}
