/*
 * Builds the canvas settings panel: two seek bars with labels and a horizontal list of
 * aspect-ratio choices. The ratio list is created once from string and icon arrays plus
 * Ratios.values and shown through an ItemAdapter. Tapping a ratio marks it checked, refreshes the
 * list and passes it to the RatioListener. setState copies a session's CanvasConfig into the
 * controls and re-marks the matching ratio.
 */
package com.welsavex.blank.widget.panel_layout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.CanvasConfig;
import com.welsavex.base.CanvasRatio;
import com.welsavex.base.PhotoSession;
import com.welsavex.base.ItemAdapter;
import com.welsavex.base.RatioItem;
import com.welsavex.base.RatioItemBinder;
import com.welsavex.base.Ratios;
import com.welsavex.base.ScreenUtils;
import com.welsavex.base.SpaceItemDecoration;
import com.welsavex.whiteborder.R;

import java.util.ArrayList;
import java.util.List;

public class CanvasPanelLayout extends ConstraintLayout {
	public PhotoSession state;
	public TextView percentLabel;
	public SeekBar percentSeekBar;
	public TextView sideLabel;
	public SeekBar sideSeekBar;
	public TextView titleLabel;
	private ItemAdapter adapter;
	private List<RatioItem> ratioItems;
	private RatioListener listener;

	public CanvasPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		percentLabel = findViewById(R.id.hb);
		percentSeekBar = findViewById(R.id.h_);
		sideLabel = findViewById(R.id.cj);
		sideSeekBar = findViewById(R.id.ch);
		titleLabel = findViewById(R.id.bt);
		ratioItems = getRatioItems();
		adapter = new ItemAdapter(ratioItems);
		adapter.register(RatioItem.class, new RatioItemBinder(this::onRatioChecked));
		// The same 8 dp gap is passed for both arguments of the decoration.
		int paddingHorizontal = ScreenUtils.dpToPx(8.0F);
		SpaceItemDecoration itemDecoration = new SpaceItemDecoration(paddingHorizontal, paddingHorizontal);
		RecyclerView recyclerView = findViewById(R.id.gu);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL,
				false));
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(itemDecoration);
		// Below Android N the three labels drop their extra font padding.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			TextView labelCornerRadius = findViewById(R.id.ha);
			TextView labelPadding = findViewById(R.id.ci);
			labelCornerRadius.setIncludeFontPadding(false);
			labelPadding.setIncludeFontPadding(false);
			titleLabel.setIncludeFontPadding(false);
		}
	}

	private void onRatioChecked(final RatioItem item) {
		// Other items keep their flags here; setState recomputes all of them.
		item.checked = true;
		adapter.notifyDataSetChanged();
		if (listener != null) {
			listener.onChecked(item);
		}
	}

	private List<RatioItem> getRatioItems() {
		ArrayList<RatioItem> items = new ArrayList<>();
		Resources res = getResources();
		String[] titles = res.getStringArray(R.array.b);
		TypedArray iconRes = res.obtainTypedArray(R.array.a);
		int count = titles.length;
		for (int i = 0; i < count; i++) {
			// Index i ties together the title, icon and Ratios.values entry, so the icon array and
			// Ratios.values must have at least as many entries as the titles array.
			items.add(new RatioItem(i, titles[i], iconRes.getResourceId(i, 0), Ratios.values[i]));
		}
		iconRes.recycle();
		// The second ratio starts out checked before any session is applied.
		items.get(1).checked = true;
		return items;
	}

	public final void setState(final PhotoSession state) {
		this.state = state;
		final CanvasConfig item = state.canvasSettings;
		// The bar runs inverted: a percent of 20 puts the progress at 80.
		percentSeekBar.setProgress(100 - item.percent);
		percentLabel.setText(getResources().getString(R.string.ck, item.percent));
		sideSeekBar.setProgress(item.blurRadius);
		sideLabel.setText(String.valueOf(item.blurRadius));
		CanvasRatio ratioItem = item.ratio;
		// Each item's flag is recomputed from equals against the session's ratio, replacing the
		// default and any tapped choice.
		for (RatioItem obj : ratioItems) {
			if (obj.equals(ratioItem)) {
				obj.checked = true;
			} else {
				obj.checked = false;
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void setOnCheckedRatioListener(final RatioListener listener) {
		this.listener = listener;
	}

	public interface RatioListener {
		void onChecked(final RatioItem item);
	}
}
