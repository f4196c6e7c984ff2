/*
 * Inflates the splash_screen layout into itself and shows a background image and a tip text, taken
 * first from the SplashView XML attributes and replaceable later through setSplashImg and
 * setTipText.
 */
package es.selbezo.splashscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.selbezo.dgc.mobile.R;

/**
 * Vista que incluye un fondo y un tip.
 */
public class SplashView extends RelativeLayout {

    private Drawable imgSrc;
    private String tipText;
    private ImageView splashImg;
    private TextView splashTip;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated layout to this view lets findViewById below find splash_img and
        // splash_tip as children.
        inflater.inflate(R.layout.splash_screen, this, true);

        TypedArray attributes =
                context.getTheme().obtainStyledAttributes(
                        attrs,
                        R.styleable.SplashView,
                        0, 0);

        try {
            // Índice 0: imagen de fondo; índice 1: texto del tip
            imgSrc = attributes.getDrawable(0);
            tipText = attributes.getString(1);
            splashImg = (ImageView) findViewById(R.id.splash_img);
            splashTip = (TextView) findViewById(R.id.splash_tip);
            // An absent attribute leaves the layout's own image or text untouched.
            if (imgSrc != null)
                splashImg.setImageDrawable(imgSrc);
            if (tipText != null)
                splashTip.setText(tipText);
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            attributes.recycle();
        }
    }

    public void setSplashImg(int imgId) {
        // imgId must be a drawable resource id; an unknown id makes getDrawable throw
        // Resources.NotFoundException.
        imgSrc = getResources().getDrawable(imgId);
        splashImg.setImageDrawable(imgSrc);
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        splashTip.setText(tipText);
    }

}
