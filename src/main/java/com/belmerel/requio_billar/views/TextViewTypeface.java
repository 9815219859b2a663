/*
 * TextView that, when its layout attributes set a hint, loads a typeface from the asset at that
 * path and applies it with the style the view already had.
 */
package com.belmerel.requio_billar.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewTypeface extends TextView {

	public TextViewTypeface(Context context, AttributeSet attrs) {
		super(context, attrs);

		// the hint holds the asset path of the typeface
		CharSequence hint = getHint();

		if (hint != null) {
			Typeface tfAntigua = getTypeface();
			// 0 is Typeface.NORMAL, used when the view had no typeface.
			int style = 0;
			
			if(tfAntigua != null)
				style = getTypeface().getStyle();
			
			Typeface tf = Typeface.createFromAsset(context.getAssets(), hint
					.toString());
			setTypeface(tf, style);
		}
	}
}
