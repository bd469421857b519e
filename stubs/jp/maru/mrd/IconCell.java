// Stand-in for the icon ad SDK's cell (an ad service that can't be had here): a plain grey
// placeholder view; each call logs one line and does no more.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class IconCell extends View {
	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFBDBDBD);
	}

	public void setTitleTextSize(int size) {
		Log.d("IconCell", "setTitleTextSize " + size);
	}

	public void addToIconLoader(IconLoader<?> loader) {
		Log.d("IconCell", "addToIconLoader");
	}
}
