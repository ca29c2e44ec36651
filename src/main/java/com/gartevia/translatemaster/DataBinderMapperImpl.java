/*
 * Turns layout resource ids and view tags into data-binding objects for two layouts. A layout id
 * is first mapped to a small local code through a sparse lookup; getDataBinder then checks the
 * root view's tag against the one tag string expected for that code before building the matching
 * binding. getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString
 * turns binding-variable ids into names. collectDependencies adds one further mapper from the base
 * adapters library.
 */
package com.gartevia.translatemaster;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartevia.translatemaster.databinding.AdsLayoutComposeResultBindingImpl;
import com.gartevia.translatemaster.databinding.LayoutAdsResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means
	 * "not handled here".
	 */
	private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;
	private static final int LAYOUT_ADSLAYOUTCOMPOSERESULT = 1;
	private static final int LAYOUT_LAYOUTADSRESULT = 2;

	static {
		SparseIntArray lookup = new SparseIntArray(2);
		INTERNAL_LAYOUT_ID_LOOKUP = lookup;
		lookup.put(R.layout.ads_layout_compose_result, LAYOUT_ADSLAYOUTCOMPOSERESULT);
		lookup.put(R.layout.layout_ads_result, LAYOUT_LAYOUTADSRESULT);
	}

	public List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result = new ArrayList(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	public String convertBrIdToString(int localId) {
		return InnerBrLookup.sKeys.get(localId);
	}

	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
		// For example, R.layout.layout_ads_result gives 2, and a root tagged
		// "layout/layout_ads_result_0" gives a LayoutAdsResultBindingImpl; an unknown id gives 0
		// and null.
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		int viewId = localizedLayoutId;
		if (localizedLayoutId > 0) {
			Object tagObj = root.getTag();
			// A handled layout whose root has no tag is an error rather than a null result.
			if (tagObj == null) {
				throw new RuntimeException("view must have a tag");
			} else if (viewId == LAYOUT_ADSLAYOUTCOMPOSERESULT) {
				if ("layout/ads_layout_compose_result_0".equals(tagObj)) {
					return new AdsLayoutComposeResultBindingImpl(bindingComponent, root);
				} else {
					throw new IllegalArgumentException("The tag for ads_layout_compose_result is invalid. Received: " + tagObj);
				}
			} else if (viewId == LAYOUT_LAYOUTADSRESULT) {
				if ("layout/layout_ads_result_0".equals(tagObj)) {
					return new LayoutAdsResultBindingImpl(bindingComponent, root);
				} else {
					throw new IllegalArgumentException("The tag for layout_ads_result is invalid. Received: " + tagObj);
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * For a non-empty array, a handled layout still throws if the first root has no tag; every
	 * other path returns null.
	 */
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
		if (roots != null && roots.length != 0) {
			if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
				if (roots[0].getTag() == null) {
					throw new RuntimeException("view must have a tag");
				}
			}

			return null;
		} else {
			return null;
		}
	}

	/**
	 * Both a null tag and an unknown tag give 0.
	 */
	public int getLayoutId(String tag) {
		int result = 0;
		if (tag == null) {
			return result;
		} else {
			Integer tmpVal = (Integer)InnerLayoutIdLookup.sKeys.get(tag);
			if (tmpVal != null) {
				result = tmpVal;
			}

			return result;
		}
	}

	/**
	 * Nested holder, so its table is built only when first used; it maps only id 0, and any other
	 * id gives null.
	 */
	private static class InnerBrLookup {
		static final SparseArray<String> sKeys = new SparseArray(1);

		static {
			sKeys.put(0, "_all");
		}
	}

	/**
	 * Tag strings here must match the ones getDataBinder checks.
	 */
	private static class InnerLayoutIdLookup {
		static final HashMap<String, Integer> sKeys = new HashMap(2);

		static {
			sKeys.put("layout/ads_layout_compose_result_0", R.layout.ads_layout_compose_result);
			sKeys.put("layout/layout_ads_result_0", R.layout.layout_ads_result);
		}
	}
}
