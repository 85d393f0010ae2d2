package com.ironsource.mediationsdk.f;

import com.ironsource.mediationsdk.d.b;
import com.ironsource.mediationsdk.e.l;

/**
 * Stand-in for IronSource's rewarded video listener (an ad service's SDK, not rebuilt), under the
 * names that IronSourceAdapter overrides: opened, closed, availability, rewarded, show failed and
 * clicked.
 */
public interface r {
    void g_();

    void h_();

    void a_(boolean available);

    void a(l placement);

    void a_(b error);

    void b(l placement);
}
