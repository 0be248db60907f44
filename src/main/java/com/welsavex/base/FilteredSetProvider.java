/*
 * Wraps FieldSetProvider so that variant 1 reports no required and no optional fields, while any
 * other variant returns whatever the superclass returns.
 */
package com.welsavex.base;

import java.util.Collections;
import java.util.Set;

public final class FilteredSetProvider extends FieldSetProvider
{
    public final int variant;

    public FilteredSetProvider(ProviderConfig config, AdWebView webView, int variant)
    {
        super(config, 22, webView);
        this.variant = variant;
    }

    @Override
    public Set getRequiredFields(FieldRequest request)
    {
        switch (this.variant) {
            case 1:
                // Collections.EMPTY_SET is shared and immutable, so callers cannot add fields to
                // the set returned here.
                return Collections.EMPTY_SET;
            default:
                return super.getRequiredFields(request);
        }
    }

    @Override
    public Set getOptionalFields(FieldRequest request)
    {
        switch (this.variant) {
            case 1:
                return Collections.EMPTY_SET;
            default:
                return super.getOptionalFields(request);
        }
    }
}
