/*
 * Implements a ScrollView that never grows taller than a maximum height, which is read from the
 * MaxHeightScrollView maxHeight XML attribute.
 */
package com.weldaza.sdk.components.customelements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.weldaza.sdk.R;

public class ECMPScrollViewPaymentMethods extends ScrollView {

    /**
     * This is used as a raw pixel count when the attribute is missing, because
     * getDimensionPixelSize returns the default unchanged.
     */
    private final int defaultHeight=200;
    private int maxHeight;

    public ECMPScrollViewPaymentMethods(Context context) {
        super(context);
    }

    public ECMPScrollViewPaymentMethods(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor init is skipped. maxHeight then stays 0, as it also does in the
        // constructor that takes only a context.
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public ECMPScrollViewPaymentMethods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public ECMPScrollViewPaymentMethods(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    private void init(final Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            maxHeight = attributes.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, defaultHeight);
            attributes.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent's height spec is ignored. AT_MOST lets shorter content keep its own height,
        // while taller content is capped and scrolls. For example, with maxHeight 300px, 500px of
        // content measures as 300px and 120px of content measures as 120px.
        int heightMeasureSpecCustom = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpecCustom);
    }

}
