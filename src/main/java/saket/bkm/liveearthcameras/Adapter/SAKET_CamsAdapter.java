/*
 * Binds a list of cameras to grid cells, each showing an area name and a category icon, and opens
 * the video player when a cell is tapped. Three parallel lists give the area, URL and category for
 * each position. The area list sets the item count, so the other two lists must be at least as
 * long. Before opening the player the adapter shows a full-screen ad if one is ready, and it
 * passes the chosen stream to the player through the static SAKET_Constants.play_vid_url rather
 * than the intent.
 */
package saket.bkm.liveearthcameras.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import saket.bkm.liveearthcameras.R;
import saket.bkm.liveearthcameras.SAKET_VideoViewActivity;
import saket.bkm.liveearthcameras.SplashActivity;
import saket.bkm.liveearthcameras.Utils.SAKET_Constants;

public class SAKET_CamsAdapter extends RecyclerView.Adapter<SAKET_CamsAdapter.Holder> {
    Context mContext;
    ArrayList<String> area_arry;
    ArrayList<String> url_arry;
    ArrayList<String> cat_arry;
    /**
     * One ad is shared by every row and replaced whenever loadInterstitial runs, so a click uses
     * whichever instance was built last.
     */
    InterstitialAd interstitialAd;

    public SAKET_CamsAdapter(Context mContext,ArrayList<String> area_arry,ArrayList<String> url_arry,ArrayList<String> cat_arry) {
        this.mContext = mContext;
        this.area_arry = area_arry;
        this.url_arry = url_arry;
        this.cat_arry = cat_arry;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.saket_cats_items, parent, false);
        // Runs once per created holder, not once per bind, so recycled holders do not request new
        // ads while scrolling.
        loadInterstitial();

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        // sizes are scaled from a 1080px-wide design
        final DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int w = metrics.widthPixels;

        // Multiplying before dividing keeps integer precision: on a 720px screen the cell is
        // 436*720/1080 = 290 by 428*720/1080 = 285 pixels.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(436 * w / 1080, 428 * w / 1080);
        params.topMargin = 45 * w / 1080;
        params.leftMargin = 30 * w / 1080;
        holder.box.setLayoutParams(params);

        final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams( 220 * w / 1080, 220 * w / 1080);
        holder.img.setLayoutParams(params1);

        holder.area.setText(area_arry.get(position));

        // The category text is compared ignoring case, and any value not listed falls through to
        // the generic icon.
        if(cat_arry.get(position).equalsIgnoreCase("beach")){
            holder.img.setImageResource(R.drawable.beach_icon);
        }
        else if(cat_arry.get(position).equalsIgnoreCase("street")){
            holder.img.setImageResource(R.drawable.streetview_icon);
        }
        else if(cat_arry.get(position).equalsIgnoreCase("bar")){
            holder.img.setImageResource(R.drawable.bar_icon);
        }else if(cat_arry.get(position).equalsIgnoreCase("animals")){
            holder.img.setImageResource(R.drawable.animals_icon);
        }else if(cat_arry.get(position).equalsIgnoreCase("temple")){
            holder.img.setImageResource(R.drawable.temple_icon);
        }else if(cat_arry.get(position).equalsIgnoreCase("library")){
            holder.img.setImageResource(R.drawable.library_icon);
        }else if(cat_arry.get(position).equalsIgnoreCase("panorama")){
            holder.img.setImageResource(R.drawable.panorama_icon);
        }else if(cat_arry.get(position).equalsIgnoreCase("aquarium")){
            holder.img.setImageResource(R.drawable.aquarium_icon);
        }
        else{
            holder.img.setImageResource(R.drawable.elseicon);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show the interstitial first if ready, open the video once it is closed
                if (interstitialAd.isLoaded()) {
                    // The listener is set just before show, so navigation runs only after the user
                    // dismisses the ad, and a fresh ad is then requested because a shown
                    // interstitial is not shown again.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // substring(17) requires every stored URL to have at least 17
                            // characters; the player reads what follows them from play_vid_url.
                            SAKET_Constants.play_vid_url = url_arry.get(position).substring(17);
                            Log.e("url",SAKET_Constants.play_vid_url);
                            mContext.startActivity(new Intent(mContext,SAKET_VideoViewActivity.class));
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                }else{
                    // No ad is ready, so the player opens at once and no new ad is requested on
                    // this path.
                    SAKET_Constants.play_vid_url = url_arry.get(position).substring(17);
                    Log.e("url",SAKET_Constants.play_vid_url);
                    mContext.startActivity(new Intent(mContext,SAKET_VideoViewActivity.class));
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return area_arry.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        LinearLayout box;
        ImageView img;
        TextView area;

        public Holder(View itemView) {
            super(itemView);

            box = itemView.findViewById(R.id.box);
            img = itemView.findViewById(R.id.img);
            area = itemView.findViewById(R.id.area);
        }
    }


    /**
     * Builds a new ad with the unit id held by SplashActivity and starts loading it with the
     * consent-aware request; isLoaded stays false until loading finishes.
     */
    private void loadInterstitial() {


        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(SplashActivity.admob_fullscreen_cams_id);
        interstitialAd.loadAd(ConsentSDK.getAdRequest(mContext));

    }


}
