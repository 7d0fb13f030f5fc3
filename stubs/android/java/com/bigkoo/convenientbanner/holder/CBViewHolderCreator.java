// Stand-in for ConvenientBanner's CBViewHolderCreator: makes a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
