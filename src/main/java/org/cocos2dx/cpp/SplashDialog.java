/*
 * A fullscreen, untitled dialog that shows one layout resource. discard closes it no more than
 * once.
 */
package org.cocos2dx.cpp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class SplashDialog extends Dialog {

    private int splashID;
    private int layoutID;
    private Context context;

    /**
     * Fullscreen, untitled theme. layoutID is the layout resource set as content in onCreate.
     */
    public SplashDialog(Context context, int layoutID) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.context = context;
		this.layoutID = layoutID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutID); 
	}

    /**
     * Clearing context works as a once-only guard: a second call finds it null and does not cancel
     * again.
     */
    public void discard() {
        if (context != null) {
            context = null;
            this.cancel();
        }
    }
}
