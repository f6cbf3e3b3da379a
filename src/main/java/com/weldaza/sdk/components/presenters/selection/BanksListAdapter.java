/*
 * Builds one ListView row per Bank, with a themed title and a tinted shadow background drawable
 * shared by all rows. Each logo starts as the default resource and is then passed to the bank's
 * setupLogo. A new row is inflated on every getView call; convertView is not used.
 */
package com.weldaza.sdk.components.presenters.selection;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.entities.init.Bank;

import java.util.List;

public class BanksListAdapter extends ArrayAdapter<Bank> {
    private final String TITLE = "title";
    private final List<Bank> banks;
    private final Context context;
    /**
     * Created on the first getView and reused for every later row, so theme values are read once
     * per adapter instance.
     */
    private Drawable tintedDrawable;
    private final int defaultLogoResource;

    public BanksListAdapter(Context context,
                            List<Bank> banks,
                            int defaultLogoResource) {
        // -1 is passed as the resource id because getView inflates its own layout instead of the
        // ArrayAdapter default.
        super(context, -1, banks);
        this.banks = banks;
        this.context = context;
        this.defaultLogoResource = defaultLogoResource;
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {

        View rowView = ((LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.ecmp_payment_method_layout, parent, false);

        Bank item = banks.get(position);

        ImageView logo = rowView.findViewById(R.id.imageViewItemImg);
        TextView title = rowView.findViewById(R.id.textViewItemTitle);
        ImageView selection = rowView.findViewById(R.id.imageViewSelection);
        ImageView background = rowView.findViewById(R.id.imageViewBackground);
        FrameLayout backgroundLogo = rowView.findViewById(R.id.backgroundLogo);

        title.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);

        if (tintedDrawable == null) {
            tintedDrawable = context.getResources().getDrawable(ThemeManager.getInstance().getTheme().showShadow ? R.drawable.ecmp_shadow : R.drawable.ecmp_no_shadow);
            // MULTIPLY blends the field background colour into the shadow or no-shadow drawable,
            // so the row takes the theme colour while keeping the drawable's shading.
            tintedDrawable.setColorFilter(ThemeManager.getInstance().getTheme().fieldBackgroundColor, PorterDuff.Mode.MULTIPLY);
        }

        selection.setColorFilter(ThemeManager.getInstance().getTheme().primaryTintColor);

        background.setBackground(tintedDrawable);

        // default logo for the payment method
        logo.setImageResource(defaultLogoResource);

        // This runs after the default is set, so whatever setupLogo puts into the view replaces
        // the default.
        item.setupLogo(logo, this);

        // With the light-logos option on, the logo sits on the main background drawable; otherwise
        // it sits on the plain field background colour.
        if (ThemeManager.getInstance().getTheme().showLightAPSLogosOnSelection) {
            backgroundLogo.setBackgroundResource(R.drawable.ecmp_background_main);
        } else {
            backgroundLogo.setBackgroundColor(ThemeManager.getInstance().getTheme().fieldBackgroundColor);
        }

        title.setText(item.getName());
        return rowView;
    }

    @Override
    public int getCount() {
        return banks.size();
    }
}
