/*
 * Shows a store screen listing five flame packs and passes the tapped pack's list position to
 * BTRLib's buyCurrency. onCreate scales the back button and list padding against a 320x480 layout
 * and hides header views this screen does not use. It then builds one SaleItem per entry of the
 * parallel amount and price arrays and hands them to SaleAdapter, which draws each row. A row's
 * list position is the index into those arrays, so reordering them changes which position each
 * pack sends.
 */
package com.dalrilor.btrfull;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import com.dradavex.ads.BBBMediator;

public class PurchaseMenuActivity extends ListActivity implements View.OnClickListener
{
	SaleItem[] sale_data;
	
	private static final float DOLLAR_AMOUNT1 = 1.49f; 
	private static final float DOLLAR_AMOUNT2 = 1.99f;
	private static final float DOLLAR_AMOUNT3 = 2.49f;
	private static final float DOLLAR_AMOUNT4 = 2.99f;
	private static final float DOLLAR_AMOUNT5 = 3.49f;

	private static final int FLAMES_BOUGHT1 = 2000;
	private static final int FLAMES_BOUGHT2 = 4000;
	private static final int FLAMES_BOUGHT3 = 6000;
	private static final int FLAMES_BOUGHT4 = 8000;
	private static final int FLAMES_BOUGHT5 = 10000;

	// Korean
	private static final float KOREAN_WON_AMOUNT1 = 1500.0f; 
	private static final float KOREAN_WON_AMOUNT2 = 2000.0f;
	private static final float KOREAN_WON_AMOUNT3 = 2500.0f;
	private static final float KOREAN_WON_AMOUNT4 = 3000.0f;
	private static final float KOREAN_WON_AMOUNT5 = 3500.0f;
	
	/**
	 * Parallel arrays: index i of NUM_FLAME_ARR pairs with index i of each price array, so all
	 * must keep the same length and order; onCreate sizes everything by NUM_FLAME_ARR.length.
	 */
	private static final int[] NUM_FLAME_ARR = { FLAMES_BOUGHT1, FLAMES_BOUGHT2, FLAMES_BOUGHT3, FLAMES_BOUGHT4, FLAMES_BOUGHT5 };
	private static final float[] DOLLAR_AMOUNT_ARR = { DOLLAR_AMOUNT1, DOLLAR_AMOUNT2, DOLLAR_AMOUNT3, DOLLAR_AMOUNT4, DOLLAR_AMOUNT5 };
	private static final float[] KOREAN_WON_AMOUNT_ARR = { KOREAN_WON_AMOUNT1, KOREAN_WON_AMOUNT2, KOREAN_WON_AMOUNT3, KOREAN_WON_AMOUNT4, KOREAN_WON_AMOUNT5 };

	private Button mBackButton = null;
	private Button mSwapButton = null;
	
	private ListView mList;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_view);
		
		// Listen for button clicks
		mBackButton = findViewById(R.id.back_button);

		mBackButton.setOnClickListener(this);

		// Get the current resolution
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();
		// Calculate the ratios between the original resolution and the current
		float w_ratio = width / 320.0f;
		// The ratios map sizes designed for a 320x480 screen onto this one; for example a 640x960
		// display gives 2.0 for both, so a 100x40 back button becomes 200x80.
		float h_ratio = height / 480.0f;
		// Resize the button based on the screen resolution
		int horizontal_size_w = (int)(mBackButton.getLayoutParams().width * w_ratio);
		int vertical_size_h = (int)(mBackButton.getLayoutParams().height * h_ratio);
		// A new params object replaces the one from the layout XML and drops its rules, so
		// centering has to be added again here.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(horizontal_size_w, vertical_size_h);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mBackButton.setLayoutParams(params);

		// Get the correct fonts for the text
		Typeface myTypeFaceMain = Typeface.createFromAsset(getAssets(),"fonts/SF_Comic_Script_Extended.ttf");
		// Hide unnecessary stuff
		mSwapButton = findViewById(R.id.swap_button);
		mSwapButton.setVisibility(View.INVISIBLE);
		ImageView icon = findViewById(R.id.icon);
		icon.setVisibility(View.INVISIBLE);
	
		// Remove RelativeLayout background
		RelativeLayout main_layout = findViewById(R.id.RelativeLayout8);
		main_layout.setBackgroundDrawable(null);

		// title string
		TextView titleText = findViewById(R.id.main_title);
		titleText.setTypeface(myTypeFaceMain);
		titleText.setText(getResources().getString(R.string.buy_flames));
		
		// Initialize all content in the menu
		sale_data = new SaleItem[NUM_FLAME_ARR.length];

		// Setup option array
        for(int i = 0; i < NUM_FLAME_ARR.length; i++)
        {
            // Fetched inside the loop so that each pack starts from the unfilled template.
            String bought_amount = getString(R.string.buy_amount);

    		// Fill in the flame amount and the price
    		bought_amount = bought_amount.replaceAll("VaLuE1", "" + NUM_FLAME_ARR[i]);
    		// replaceAll treats its first argument as a regex, and these tokens have no special
    		// characters; a float joined to "" prints in its shortest form, so the first pack
    		// fills in 2000 and 1.49.
    		bought_amount = bought_amount.replaceAll("VaLuE2", "" + DOLLAR_AMOUNT_ARR[i]);

            // Initialize menu items
        	sale_data[i] = new SaleItem(R.drawable.flame_pack01, bought_amount, NUM_FLAME_ARR[i], DOLLAR_AMOUNT_ARR[i]);
        }
		
        SaleAdapter adapter = new SaleAdapter(this, R.layout.purchase_list_item, sale_data);
        setListAdapter(adapter);

	       // get the list view
	       mList = getListView();
	       // Only the left and right padding are scaled, by the width ratio; top and bottom keep
	       // their layout values.
	       mList.setPadding((int)(mList.getPaddingLeft() * w_ratio), mList.getPaddingTop(), 
	    		   (int)(mList.getPaddingRight() * w_ratio), mList.getPaddingBottom());

    } // End of onCreate(Bundle savedInstanceState)
    
    /**
     * Keeps a row's child views in the row's tag so that a recycled row skips findViewById.
     */
    static class SaleHolder
    {
    	ImageView imgIcon;
        TextView txtTitle;
    }
 
    public class SaleAdapter extends ArrayAdapter<SaleItem> {
 
	    Context context; 
	    int layoutResourceId;    
	    SaleItem data[] = null;
 
	    public SaleAdapter(Context context, int layoutResourceId, SaleItem[] data) {
	        super(context, layoutResourceId, data);
	        this.layoutResourceId = layoutResourceId;
	        this.context = context;
	        this.data = data;
	    }
 
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View row = convertView;
	        SaleHolder holder = null;
	        
	        // A null convertView means no recycled row is available, so one is inflated and its
	        // holder stored; otherwise the holder stored earlier is reused.
	        if(row == null)
	        {
	            // The cast requires the adapter to be built with an Activity context, as onCreate
	            // does by passing this.
	            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
	            row = inflater.inflate(layoutResourceId, parent, false);
	            
	            holder = new SaleHolder();
	            holder.imgIcon = row.findViewById(R.id.icon);
	            holder.txtTitle = row.findViewById(R.id.text);
	            
	            row.setTag(holder);
	        }
	        else
	        {
	            holder = (SaleHolder)row.getTag();
	        }
	        
	        // position indexes the array given to the constructor, which is sale_data, so rows
	        // follow its order.
	        SaleItem offer = data[position];
	        holder.txtTitle.setText(offer.text);
	        holder.imgIcon.setImageResource(offer.icon);
	        
	        return row;
	    }
    }

    		
    public class SaleItem
    {
    	public String id;
    	public String text;
    	public int icon;
    	public int flames;
    	public float price;
		    	
    	public SaleItem() {};
    	public SaleItem(int icon, String text, int flames, float price)
    	{
    	    this.icon = icon;
    	    this.text = text;
    	    this.flames = flames;
    	    this.price = price;
    	    // The id comes from the flame count, so 2000 gives "btr.flame.2000"; the no-argument
    	    // constructor leaves id and text null and the numbers zero.
    	    id = "btr.flame." + flames;
    	}
    }

    @Override
    protected void onStart() {
	    super.onStart();
    }

	@Override
	protected void onResume() {
	    super.onResume();
	}

	@Override
	public void onClick(View v) 
	{
		// Views are matched by reference; onCreate registers this listener only on the back
		// button.
		if(v == mBackButton)
		{
			finish();
		}
		else if (v == mSwapButton)
		{
		    BBBMediator.showPlacement("tapjoy_offer_wall", "EMPTY", false);
		}

	} // End of onClick(View v)

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Log.d("onListItemClick", "clicked item position " + position);
        // position doubles as the index into sale_data because the adapter was built from that
        // array in that order.
        Log.d("onListItemClick", "clicked item id " + sale_data[position].id);
        
		// The row position, 0 to 4, is passed as-is, so which pack is bought depends on the array
		// order above.
		BTRLib.getInstance().buyCurrency("flame", position);
    }

	//------------------------------------------------------------------------------------------------------
	/**
	 * This is a local check of the state of Internet Activity
	 * @return true is connected to internet, else return false
	 */
	//------------------------------------------------------------------------------------------------------
	private boolean checkInternetConnection()
	{
		boolean internetConnected = false;
		// For checking if we are connected to the internet
	    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);  
	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();  
	    // All three checks must pass; getActiveNetworkInfo returns null when there is no default
	    // network, and that case returns false.
	    if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected())
	    {
	    	// Connected to the internet
			internetConnected = true;
	    }
		return internetConnected;
	} // End of checkInternetConnection()
	

} // end of class PurchaseMenuActivity
