// Stand-in for the flip-card widget library's listener, which no registry serves; written from
// SearchableAdapter, its only caller.
package com.calvifen.flipcheckbox;

public interface OnFlipCheckedChangeListener {
	void onCheckedChanged(FlipCheckBox flipCardView, boolean isChecked);
}
