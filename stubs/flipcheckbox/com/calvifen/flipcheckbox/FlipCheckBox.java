// Stand-in for the flip-card widget library, which no registry serves; written from SearchableAdapter,
// its only caller, with just the members it calls. A card shows its front face (an inflated layout)
// while unchecked and its rear face (a plain colour) while checked; a tap flips it.
package com.calvifen.flipcheckbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class FlipCheckBox extends FrameLayout {

	private final FrameLayout front;
	private final View rear;
	private boolean checked;
	private int duration;
	private OnFlipCheckedChangeListener listener;

	public FlipCheckBox(Context context) {
		this(context, null);
	}

	public FlipCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		front = new FrameLayout(context);
		rear = new View(context);
		addView(front);
		addView(rear);
		showFace();
		setOnClickListener(v -> setChecked(!checked));
	}

	public void setFrontView(int layout) {
		front.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layout, front, true);
	}

	public View getFrontView() {
		return front.getChildAt(0);
	}

	public void setRearColor(int color) {
		rear.setBackgroundColor(color);
	}

	public void setFlipAnimationDuration(int ms) {
		duration = ms;
	}

	public void setOnFlipCheckedChangeListener(OnFlipCheckedChangeListener listener) {
		this.listener = listener;
	}

	/** Shows the matching face at once, with no animation and no listener call. */
	public void setCheckedInmediate(boolean checked) {
		animate().cancel();
		setRotationY(0);
		this.checked = checked;
		showFace();
	}

	/** Turns to the matching face: half a turn away, the face swap, half a turn back. */
	public void setChecked(boolean checked) {
		if (this.checked == checked) {
			return;
		}
		this.checked = checked;
		animate().rotationY(90).setDuration(duration / 2).withEndAction(() -> {
			showFace();
			setRotationY(-90);
			animate().rotationY(0).setDuration(duration / 2);
		});
		if (listener != null) {
			listener.onCheckedChanged(this, checked);
		}
	}

	private void showFace() {
		front.setVisibility(checked ? INVISIBLE : VISIBLE);
		rear.setVisibility(checked ? VISIBLE : INVISIBLE);
	}
}
