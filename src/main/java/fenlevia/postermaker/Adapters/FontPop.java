/*
 * List adapter that shows one row per font, with each row's TextView drawn in that font as a
 * preview. The type given at construction picks the font set: 0 reads Constants.font2dRec and 1
 * reads Constants.fonts3dRes. Both getCount and getView switch on type the same way, so the row
 * count and the asset paths come from the same array. A row is inflated from list_sample only when
 * no recycled view is offered; otherwise the recycled view's text_v gets the new typeface.
 */
package fenlevia.postermaker.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenlevia.postermaker.Constants;
import fenlevia.postermaker.R;

public class FontPop extends ArrayAdapter {
    private String[] fonts2d;
    private String[] fonts3d;
    Context mContext;
    public int type;


    public FontPop(Context context,String[] fonts,int type) {
        // Super receives only the layout id and no backing list, so the row count comes entirely
        // from the getCount override.
        super(context, R.layout.list_sample);
        mContext = context;
        this.type = type;
        if (type ==0){
            fonts2d = fonts;
        }else if (type ==1) {
            fonts3d = fonts;
        }

    }



    @Override
    public int getCount() {
        // Any type other than 0 or 1 yields zero rows, so the list shows nothing.
        switch (type){
            case 0:
                return Constants.font2dRec.length;

            case 1:
                return Constants.fonts3dRes.length;

            default:
                return 0;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView ==null){
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.list_sample,parent,false);
            TextView name = layout.findViewById(R.id.text_v);

            switch (type){
                case 0:
                    // createFromAsset loads the font file from the app assets on every bind,
                    // including rebinds of recycled rows.
                    name.setTypeface(Typeface.createFromAsset(mContext.getAssets(), Constants.font2dRec[position]));
                    return layout;
                case 1:
                    name.setTypeface(Typeface.createFromAsset(mContext.getAssets(), Constants.fonts3dRes[position]));
                    return layout;
            }
            return layout;
        }else {
            // A recycled row already has text_v, so only its typeface is replaced and the same
            // view is returned.
            switch (type){
                case 0:
                    ((TextView)convertView.findViewById(R.id.text_v)).setTypeface(
                            Typeface.createFromAsset(mContext.getAssets(), Constants.font2dRec[position]));
                    return convertView;

                case 1:
                    ((TextView)convertView.findViewById(R.id.text_v)).setTypeface(
                            Typeface.createFromAsset(mContext.getAssets(), Constants.fonts3dRes[position]));
                    return convertView;
            }
        }
        return convertView;
    }
}
