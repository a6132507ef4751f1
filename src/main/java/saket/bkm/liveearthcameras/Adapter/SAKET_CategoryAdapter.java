/*
 * Shows each category as an image tile and, when one is tapped, opens the per-category camera
 * screen. Category names and image resource ids come in two lists matched by position, and the
 * name list sets the item count. The chosen name is handed on through static fields, not intent
 * extras.
 */
package saket.bkm.liveearthcameras.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import saket.bkm.liveearthcameras.R;
import saket.bkm.liveearthcameras.SAKET_CategoryActivity;
import saket.bkm.liveearthcameras.SAKET_CategoryCamActivity;
import saket.bkm.liveearthcameras.Utils.SAKET_Constants;

public class SAKET_CategoryAdapter extends RecyclerView.Adapter<SAKET_CategoryAdapter.Holder>{

    Context mContext;
    ArrayList<String> cat_arry;
    ArrayList<Integer> cat_imgs;


    public SAKET_CategoryAdapter(Context mContext,ArrayList<String> cat_arry,ArrayList<Integer> cat_imgs) {
        this.mContext = mContext;
        this.cat_arry = cat_arry;
        this.cat_imgs = cat_imgs;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.saket_cams_items, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        // sizes are scaled from a 1080px-wide design
        final DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int w = metrics.widthPixels;

        // Tiles scale with screen width: at 720px they are 464*720/1080 = 309 by 212*720/1080 =
        // 141 pixels, with a top margin of 30 and a left margin of 20.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(464 * w / 1080, 212 * w / 1080);
        params.topMargin = 45 * w / 1080;
        params.leftMargin = 30 * w / 1080;
        holder.box.setLayoutParams(params);

        // cat_imgs must hold a resource id for every index of cat_arry, or this throws
        // IndexOutOfBoundsException.
        holder.img.setImageResource(cat_imgs.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both statics are set before startActivity, so the next screen finds the flag and
                // the category name already in place.
                SAKET_CategoryActivity.showCategoryAds = 1;
               SAKET_Constants.cat_name = cat_arry.get(position);
                mContext.startActivity(new Intent(mContext,SAKET_CategoryCamActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return cat_arry.size();
    }

    public class Holder extends RecyclerView.ViewHolder{

        LinearLayout box;
        ImageView img;

        public Holder(View itemView) {
            super(itemView);

            box = itemView.findViewById(R.id.box);
            img = itemView.findViewById(R.id.img);

        }
    }
}
