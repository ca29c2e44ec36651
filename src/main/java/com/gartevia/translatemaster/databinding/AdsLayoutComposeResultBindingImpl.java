/*
 * Binds a layout that holds one ResultAdsView and no variables. The constructor maps the root view
 * into the binding, and the only state is the dirty flag, guarded by the binding's own lock.
 */
package com.gartevia.translatemaster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.translatemaster.widget.ads.ResultAdsView;

/**
 * The layout's root is the ResultAdsView itself and declares no variables, so a rebind only clears
 * the dirty flag.
 */
public class AdsLayoutComposeResultBindingImpl extends AdsLayoutComposeResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public AdsLayoutComposeResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot for the root; the null includes and id table mean no included layouts
        // or child views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AdsLayoutComposeResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked; slot 0 is the root, cast to ResultAdsView.
        super(bindingComponent, root, 0, (ResultAdsView) bindings[0]);
        // Clears the tag that mapBindings used to find the view.
        this.resultAdsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All bits set until the constructor's invalidateAll lowers it to 1; executeBindings clears
     * it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
